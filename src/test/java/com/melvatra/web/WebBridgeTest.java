/*
 * Robolectric tests of the JavaScript bridge: each test posts a JSON message straight to the
 * object registered as bdf, as page script would, and checks the JavaScript evaluated back into
 * the view or the screen that gets started. openPage opens WebActivity on the bundled page before
 * every test and keeps its view and bridge in fields. call puts a marker script into the view
 * first, so the first evaluation after the message counts as the answer. Some tests first set up
 * state: a saved user, a local backend server, location data, permission answers or stored
 * switches.
 */
package com.melvatra.web;

import static com.melvatra.web.WebPagesTest.PAGE;
import static com.melvatra.web.WebPagesTest.lastJs;
import static com.melvatra.web.WebPagesTest.follow;
import static com.melvatra.web.WebPagesTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.webkit.WebView;

import com.dorraria.comm.bean.UserInfo;
import com.dorraria.comm.config.CacheKeys;
import com.dorraria.comm.util.KeyValueStore;
import com.dorraria.pay.third.wx.WeixinPayActivity;
import com.dorraria.comm.util.UserManager;
import com.melvatra.web.base.BaseWebJavascript;
import com.melvatra.web.base.SchemeWebView;
import com.melvatra.web.base.WebActivity;
import com.hjq.permissions.PermissionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import backend.BackendServer;

/** A page's calls to window.bdf reach the app's code and are answered through window.invokeJs. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WebActivity activity;
    private SchemeWebView view;
    /**
     * The bridge object itself, cast so tests can call postMessage on it directly without running
     * script in the page.
     */
    private BaseWebJavascript bdf;

    @Before
    public void openPage() throws Exception {
        com.melvatra.main.HomeBackend.routerContext();
        Bundle b = new Bundle();
        b.putString("url", PAGE);
        WebActivity.open(app, b);
        activity = follow(WebActivity.class).get();
        view = page(activity).getWebView();
        bdf = (BaseWebJavascript) shadowOf(view).getJavascriptInterface("bdf");
    }

    /** Calls bdf as the page would, then waits (tries x 50 ms) for the answer the page gets; null when none. */
    private String call(String message, int tries) throws InterruptedException {
        // Evaluating a known marker first means any later evaluation replaces it, so an answer
        // left by an earlier call cannot be mistaken for this one.
        view.evaluateJavascript("mark", null);
        bdf.postMessage(message);
        // Checks before each sleep, so an answer delivered on the first idle returns at once; 40
        // tries wait about two seconds, 200 about ten.
        for (int i = 0; i < tries; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(view).getLastEvaluatedJavascript();
            if (!"mark".equals(js)) return js;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void getUserInfoAnswersWithTheLoggedInUser() throws Exception {
        UserInfo user = new UserInfo();
        user.setNickName("Lin");
        user.setToken("t-1");
        UserManager.getInstance().saveUserInfo(user);
        String js = call("{\"action\":\"getUserInfo\"}", 40);
        assertTrue(js, js.startsWith("javascript:window.invokeJs && window.invokeJs({\"action\":\"getUserInfo\""));
        assertTrue(js, js.contains("\"nickName\":\"Lin\""));
    }

    @Test
    public void webPreferencesStoresAndReads() throws Exception {
        String stored = call("{\"action\":\"webPreferences\",\"params\":{\"key\":\"fontSize\",\"value\":\"18\"}}", 40);
        assertTrue(stored, stored.contains("\"value\":\"18\""));
        // Storing and reading share the key fontSize within one page, so the read returns the 18
        // stored by the previous message.
        String read = call("{\"action\":\"webPreferences\",\"params\":{\"key\":\"fontSize\"}}", 40);
        assertTrue(read, read.contains("\"key\":\"fontSize\",\"value\":\"18\""));
    }

    @Test
    public void payOrderEndsUnpaid() throws Exception {
        // The reply is not awaited here; the 10 passes only let the bridge start the payment
        // screen for a result, which the next line reads.
        call("{\"action\":\"payOrder\",\"params\":{\"purchaseId\":12,\"price\":9.9}}", 10);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        // the WeChat channel's screen runs and ends without payment (WeChat is not installed here)
        Activity screen = Robolectric.buildActivity(WeixinPayActivity.class, pay).setup().get();
        // Up to 100 passes of 25 ms, about 2.5 seconds, for the pay screen to finish itself.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        ShadowActivity result = shadowOf(screen);
        // Hands the pay screen's result back to the web activity as if it had returned, which is
        // what produces the payOrder reply.
        shadowOf(activity).receiveResult(pay, result.getResultCode(), result.getResultIntent());
        String js = lastJs(view);
        assertTrue(js, js.contains("{\"action\":\"payOrder\",\"params\":{\"status\":\"fail\",\"code\":"));
    }

    @Test
    public void queryWordsAnswersFromTheWordDatabase() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            // Stores the server's base URL under the setting domdeve before the call; the reply
            // must then carry word_name entries for both requested words, and the 200 tries leave
            // about ten seconds for the request.
            KeyValueStore.put("setting", "domdeve", server.baseUrl());
            String js = call("{\"action\":\"queryWords\",\"params\":{\"words\":[\"easy\",\"difficult\"]}}", 200);
            assertTrue(js, js.contains("{\"action\":\"queryWords\",\"params\":[{\"word_name\":"));
            assertTrue(js, js.contains("\"word_name\":\"easy\"") && js.contains("\"word_name\":\"difficult\""));
        } finally {
            server.stop();
        }
    }

    @Test
    public void openSettingStartsTheSettingsScreen() {
        bdf.postMessage("{\"action\":\"openSetting\"}");
        // openSetting answers with an activity start rather than JavaScript, so one idle and a
        // read of the started intent replace call.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.melvatra.account.feature.setting.SettingActivity", next.getComponent().getClassName());
    }

    @Test
    public void unknownActionAndBadJsonDoNoHarm() throws Exception {
        // Each null means 40 passes, about two seconds, went by with the marker still last;
        // neither message may start a screen or close the page.
        assertNull(call("{\"action\":\"flyToTheMoon\",\"params\":{}}", 40));
        assertNull(call("not json {", 40));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void clickBackClosesAPageWithoutHistory() throws Exception {
        // The bundled page has no history to go back through, so clickBack must finish the
        // activity.
        call("{\"action\":\"clickBack\"}", 40);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterPushStateGoesBackInsideThePage() throws Exception {
        call("{\"action\":\"pushState\"}", 10);
        // One pushState absorbs one back press: the first is turned into a popState message to the
        // page, the second finishes the activity.
        activity.onBackPressed();
        assertEquals("javascript:window.invokeJs && window.invokeJs({\"action\":\"popState\"})", lastJs(view));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webSyncReachesOtherOpenPages() throws Exception {
        Bundle b = new Bundle();
        b.putString("url", PAGE + "#other");
        // A second page, told apart by the #other fragment, lets the webSync sent from the first
        // page be seen arriving in another view, with its string data wrapped under the key data.
        WebActivity.open(app, b);
        SchemeWebView other = page(follow(WebActivity.class).get()).getWebView();
        call("{\"action\":\"webSync\",\"params\":{\"type\":\"word\",\"data\":\"easy\"}}", 40);
        String js = shadowOf(other).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("{\"action\":\"webSync\",\"type\":\"word\",\"data\":{\"data\":\"easy\"}}"));
    }

    @Test
    public void getLocationAsksForThePermissionFirst() throws Exception {
        String coarse = Manifest.permission.ACCESS_COARSE_LOCATION;
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.5);
        here.setLongitude(121.25);
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Set up before asking, so that once the permission is granted the network provider's last
        // known location, 31.5 and 121.25, is what the page gets.
        location.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // denied at the system prompt (not "don't ask again"): the page gets the empty answer
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(coarse, true);
        bdf.postMessage("{\"action\":\"getLocation\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric shows no permission prompt, so the denial is delivered by hand to each
        // PermissionFragment the request added to the platform fragment manager.
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof PermissionFragment) {
                f.onRequestPermissionsResult(1024, new String[]{coarse}, new int[]{PackageManager.PERMISSION_DENIED});
            }
        }
        assertTrue(lastJs(view), lastJs(view).endsWith("({\"action\":\"getLocation\",\"params\":{}})"));
        shadowOf(app).grantPermissions(coarse);
        String js = call("{\"action\":\"getLocation\"}", 40);
        assertTrue(js, js.endsWith("({\"action\":\"getLocation\",\"params\":{\"latitude\":31.5,\"longitude\":121.25}})"));
    }

    @Test
    public void shakeOneAndLoadedReachThePage() {
        View progress = page(activity).progressBarView();
        progress.setVisibility(View.VISIBLE);
        // Both messages are posted before a single idle, so the assertions see the result of
        // loaded and of the shakeOne sent with the switch off.
        bdf.postMessage("{\"action\":\"loaded\"}");
        KeyValueStore.putBoolean("study", CacheKeys.SWITCH_KEY, false);
        bdf.postMessage("{\"action\":\"shakeOne\",\"params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, progress.getVisibility());
        // With SWITCH_KEY false the first shakeOne leaves the recorded feedback at -1; after
        // setting it true the next one must record LONG_PRESS.
        assertEquals(-1, shadowOf(view).lastHapticFeedbackPerformed());
        KeyValueStore.putBoolean("study", CacheKeys.SWITCH_KEY, true);
        bdf.postMessage("{\"action\":\"shakeOne\",\"params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HapticFeedbackConstants.LONG_PRESS, shadowOf(view).lastHapticFeedbackPerformed());
    }

    @Test
    public void studySettingFollowsTheSoundSwitches() throws Exception {
        // Only the word switch is turned off; the reply must show word false while welcome, stem
        // and answer stay true.
        KeyValueStore.putBoolean(CacheKeys.STUDY, CacheKeys.SWITCH_WORD, false);
        String js = call("{\"action\":\"getStudySetting\"}", 40);
        assertTrue(js, js.contains("\"welcome\":true,\"stem\":true,\"word\":false,\"answer\":true"));
    }
}
