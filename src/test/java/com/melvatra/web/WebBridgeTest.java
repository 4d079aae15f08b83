package com.melvatra.web;

import static com.melvatra.web.WebPagesTest.PAGE;
import static com.melvatra.web.WebPagesTest.follow;
import static com.melvatra.web.WebPagesTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.dorraria.comm.bean.UserInfo;
import com.dorraria.comm.util.UserManager;
import com.melvatra.web.base.BaseWebJavascript;
import com.melvatra.web.base.SchemeWebView;
import com.melvatra.web.base.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page's calls to window.bdf reach the app's code and are answered through window.invokeJs. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WebActivity activity;
    private SchemeWebView view;
    private BaseWebJavascript bdf;

    @Before
    public void openPage() {
        Bundle b = new Bundle();
        b.putString("url", PAGE);
        WebActivity.open(app, b);
        activity = follow(WebActivity.class).get();
        view = page(activity).getWebView();
        bdf = (BaseWebJavascript) shadowOf(view).getJavascriptInterface("bdf");
    }

    /** Calls bdf as the page would, then waits (up to 5 s) for the answer the page gets. */
    private String call(String message) throws InterruptedException {
        String before = shadowOf(view).getLastEvaluatedJavascript();
        bdf.postMessage(message);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(view).getLastEvaluatedJavascript();
            if (js != null && !js.equals(before)) return js;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void getUserInfoAnswersWithTheLoggedInUser() throws Exception {
        UserInfo user = new UserInfo();
        user.setNickName("Lin");
        user.setToken("t-1");
        UserManager.getInstance().saveUserInfo2(user);
        String js = call("{\"action\":\"getUserInfo\"}");
        assertTrue(js, js.startsWith("javascript:window.invokeJs && window.invokeJs({\"action\":\"getUserInfo\""));
        assertTrue(js, js.contains("\"nickName\":\"Lin\""));
    }

    @Test
    public void webPreferencesStoresAndReads() throws Exception {
        String stored = call("{\"action\":\"webPreferences\",\"params\":{\"key\":\"fontSize\",\"value\":\"18\"}}");
        assertTrue(stored, stored.contains("\"value\":\"18\""));
        String read = call("{\"action\":\"webPreferences\",\"params\":{\"key\":\"fontSize\"}}");
        assertTrue(read, read.contains("\"key\":\"fontSize\",\"value\":\"18\""));
    }

    @Test
    public void payOrderEndsUnpaid() throws Exception {
        call("{\"action\":\"payOrder\",\"params\":{\"purchaseId\":12,\"price\":9.9}}");
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        // the billing stand-in ends without payment
        String js = null;
        shadowOf(activity).receiveResult(pay, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        js = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("{\"action\":\"payOrder\",\"params\":{\"status\":\"cancel\""));
    }

    @Test
    public void unknownActionAndBadJsonDoNoHarm() throws Exception {
        assertNull(call("{\"action\":\"flyToTheMoon\",\"params\":{}}"));
        assertNull(call("not json {"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void clickBackClosesAPageWithoutHistory() throws Exception {
        call("{\"action\":\"clickBack\"}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webSyncReachesOtherOpenPages() throws Exception {
        Bundle b = new Bundle();
        b.putString("url", PAGE + "#other");
        WebActivity.open(app, b);
        SchemeWebView other = page(follow(WebActivity.class).get()).getWebView();
        call("{\"action\":\"webSync\",\"params\":{\"type\":\"word\",\"data\":\"easy\"}}");
        String js = shadowOf(other).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("{\"action\":\"webSync\",\"type\":\"word\",\"data\":{\"data\":\"easy\"}}"));
    }
}
