/*
 * Robolectric tests of the web screens: opening each kind of page, the messages native code pushes
 * into a page, the web view pool, fullscreen video and the URL rules. The static helpers are
 * shared with WebBridgeTest: follow builds the activity from the intent just started, page finds
 * its web fragment, and lastJs idles the main looper before reading the last evaluated script.
 * Each check reads what Robolectric's shadows recorded: loaded URLs, evaluated scripts, started
 * intents, visibility and reload counts.
 */
package com.melvatra.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorraria.comm.view.CommTitleBarView;
import com.melvatra.web.base.AndroidWebView;
import com.melvatra.web.base.BaseWebJavascript;
import com.melvatra.web.base.SchemeWebFragment;
import com.melvatra.web.base.SchemeWebView;
import com.melvatra.web.base.SimpleWebActivity;
import com.melvatra.web.base.WebActivity;
import com.melvatra.web.base.WebTransparentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import event.NetConnectEvent;
import event.ThemeModeEvent;
import event.WebSyncEvent;

/** The web pages: opening each page type, what native tells the page, the pool and fullscreen video. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    static final String PAGE = "file:///android_asset/web/page.html";

    private final Application app = RuntimeEnvironment.getApplication();

    static <T extends android.app.Activity> ActivityController<T> follow(Class<T> type) {
        // Takes and removes the next started intent, so it suits one call per open; a wrong class
        // fails here before the activity is built.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    static SchemeWebFragment page(androidx.fragment.app.FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SchemeWebFragment) return (SchemeWebFragment) f;
        }
        throw new AssertionError("no web page");
    }

    static String lastJs(SchemeWebView view) {
        // Idling first runs anything queued on the main looper, so a reply posted there is
        // evaluated before the last script is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    @Test
    public void webActivityOpensUrlWithTitleAndBridge() {
        Bundle b = new Bundle();
        b.putString("url", PAGE);
        b.putString("title", "Word list");
        WebActivity.open(app, b);
        WebActivity activity = follow(WebActivity.class).get();
        SchemeWebFragment page = page(activity);
        SchemeWebView view = page.getWebView();
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
        // The title extra in the bundle must reach the page's title bar, and the bridge must be
        // registered under the name bdf.
        assertEquals("Word list", ((CommTitleBarView) page.titleBarView()).getTitleView().getText().toString());
        assertTrue(shadowOf(view).getJavascriptInterface("bdf") instanceof BaseWebJavascript);
    }

    @Test
    public void dialogUrlOpensTransparentPageWithoutBars() {
        WebTransparentActivity.startUrl(app, PAGE + "?bdfDialog=1");
        WebTransparentActivity activity = follow(WebTransparentActivity.class).get();
        SchemeWebFragment page = page(activity);
        assertEquals(PAGE + "?bdfDialog=1", shadowOf(page.getWebView()).getLastLoadedUrl());
        // A URL with bdfDialog=1, opened through startUrl, must show the page without title bar
        // and status bar.
        assertEquals(View.GONE, page.titleBarView().getVisibility());
        assertEquals(View.GONE, page.statusBarView().getVisibility());
    }

    @Test
    public void simplePageTitleFollowsThePage() {
        SimpleWebActivity.start(app, "Help", PAGE);
        SimpleWebActivity activity = follow(SimpleWebActivity.class).get();
        AndroidWebView view = activity.findViewById(res.R.id.web_view);
        CommTitleBarView bar = activity.findViewById(res.R.id.title_bar);
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
        assertEquals("Help", bar.getTitleView().getText().toString());
        // The title passed to start shows first; calling the chrome client as the web view would
        // when the page reports its title must replace it.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "Page title");
        assertEquals("Page title", bar.getTitleView().getText().toString());
    }

    @Test
    public void nativeMessagesReachThePage() {
        Bundle b = new Bundle();
        b.putString("url", PAGE);
        WebActivity.open(app, b);
        ActivityController<WebActivity> controller = follow(WebActivity.class);
        SchemeWebFragment page = page(controller.get());
        SchemeWebView view = page.getWebView();

        // Pausing and resuming the activity must each tell the page its visibility through
        // visibilityState.
        controller.pause();
        assertTrue(lastJs(view).contains("\"visibilityState\":false"));
        controller.resume();
        assertTrue(lastJs(view).contains("\"visibilityState\":true"));

        // Events posted on the default EventBus reach the open page as invokeJs calls; a theme
        // mode of 2 must arrive as themeModeChanged with themeMode 2.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ThemeModeEvent(2));
        String js = lastJs(view);
        assertTrue(js, js.startsWith("javascript:window.invokeJs && window.invokeJs("));
        assertTrue(js, js.contains("\"method\":\"themeModeChanged\"") && js.contains("\"themeMode\":2"));

        // An empty data string still sends the webSync type; non-empty data comes wrapped as an
        // object under the key data.
        org.greenrobot.eventbus.EventBus.getDefault().post(new WebSyncEvent("note", ""));
        assertTrue(lastJs(view).contains("\"action\":\"webSync\",\"type\":\"note\""));
        org.greenrobot.eventbus.EventBus.getDefault().post(new WebSyncEvent("note", "easy"));
        assertTrue(lastJs(view).contains("\"action\":\"webSync\",\"type\":\"note\",\"data\":{\"data\":\"easy\"}"));
        // a secure page's insecure scripts and frames are not loaded beside the bridge
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());

        // a page that failed to load is loaded again when the network comes back
        page.getMPageState().setPageError(true);
        // Marking the page state as failed first is what makes the reconnect event reload it,
        // exactly once.
        org.greenrobot.eventbus.EventBus.getDefault().post(new NetConnectEvent(true));
        assertEquals(1, shadowOf(view).getReloadInvocations());
    }

    @Test
    public void titleBarStyleFromThePageAppliesToTheBars() {
        Bundle b = new Bundle();
        b.putString("url", PAGE);
        WebActivity.open(app, b);
        SchemeWebFragment page = page(follow(WebActivity.class).get());
        // Visibility flags come as the strings 0 and 1: 0 hides the title bar and 1 keeps the
        // status bar shown.
        page.getWebView().notifyTitleStyle("{\"titleBarVisible\":\"0\",\"statusBarVisible\":\"1\"}");
        assertEquals(View.GONE, page.titleBarView().getVisibility());
        assertEquals(View.VISIBLE, page.statusBarView().getVisibility());
    }

    @Test
    public void poolHandsOutEachViewOnceAndTakesItBack() {
        // The pool lives in the companion, so it is shared across the process; two obtains with
        // none returned in between must give different views.
        SchemeWebView first = com.melvatra.web.base.WebViewManager.Companion.obtain(app);
        SchemeWebView second = com.melvatra.web.base.WebViewManager.Companion.obtain(app);
        assertNotSame(first, second);
        com.melvatra.web.base.WebViewManager.Companion.recycle(first);
        // A recycled view is handed out again by the next obtain, the same instance rather than a
        // new one.
        assertSame(first, com.melvatra.web.base.WebViewManager.Companion.obtain(app));
    }

    @Test
    public void fullscreenVideoHidesThePageUntilBack() {
        Bundle b = new Bundle();
        b.putString("url", PAGE);
        WebActivity.open(app, b);
        WebActivity activity = follow(WebActivity.class).get();
        SchemeWebView view = page(activity).getWebView();
        boolean[] hidden = {false};
        // Calling onShowCustomView as the web view does for fullscreen video must hide the web
        // view; the one-element array lets the lambda record the hide callback.
        shadowOf(view).getWebChromeClient().onShowCustomView(new FrameLayout(activity), () -> hidden[0] = true);
        assertEquals(View.GONE, view.getVisibility());
        // Back while the custom view shows must leave fullscreen, calling the callback and showing
        // the web view again, instead of closing the activity.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(hidden[0]);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void urlRulesRouteEachScheme() {
        Bundle b = new Bundle();
        b.putString("url", PAGE);
        WebActivity.open(app, b);
        SchemeWebView view = page(follow(WebActivity.class).get()).getWebView();
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();

        // tel links are taken from the web view and passed to the dialer with the number kept.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:10086"));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().contains("10086"));

        // The bdfumeng scheme is consumed without starting anything.
        assertTrue(client.shouldOverrideUrlLoading(view, "bdfumeng://event"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // A plain http page returns false, so the web view loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(view, "http://127.0.0.1/next.html"));

        // The payment host is loaded in the same view by the client, with a Referer header added,
        // and the method returns true.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://wx.tenpay.com/pay?id=1"));
        assertEquals("https://wx.tenpay.com/pay?id=1", shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getLastAdditionalHttpHeaders().containsKey("Referer"));

        // An app scheme and an apk download both leave the web view as an ACTION_VIEW intent
        // carrying the unchanged URI.
        for (String external : new String[]{"weixin://dl/business", "http://127.0.0.1/app.apk"}) {
            assertTrue(client.shouldOverrideUrlLoading(view, external));
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(Uri.parse(external), open.getData());
        }
    }
}
