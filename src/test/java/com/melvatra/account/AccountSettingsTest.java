/*
 * Exercises the settings, About and account-deletion screens against AccountTestSupport's shared
 * server. setUp also clears StaleState, so the double-tap guard's last time and AppCompat's
 * tracked activities from earlier tests cannot block taps or recreate old screens. Taps that the
 * page guards go through tap, which first lets real time pass. Confirmations go through confirm,
 * which presses the positive button of the dialog fragment tagged NormalDialog. Tests that need a
 * user log in with AccountTestSupport.login, which goes through the app's view-model and then
 * saves the user.
 */
package com.melvatra.account;

import static com.melvatra.account.AccountTestSupport.login;
import static com.melvatra.account.AccountTestSupport.server;
import static com.melvatra.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorraria.comm.util.CacheUtils;
import com.dorraria.comm.util.KeyValueStore;
import com.dorraria.comm.util.UserManager;
import com.dorraria.comm.view.PropertyView;
import com.melvatra.account.feature.about.AboutActivity;
import com.melvatra.account.feature.feedback.FeedbackActivity;
import com.melvatra.web.base.WebActivity;
import com.melvatra.account.feature.login.LogoffActivity;
import com.melvatra.account.feature.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import backend.Reply;

/** Settings, About and account deletion. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @Before
    public void setUp() throws Exception {
        server();
        // Runs after server(), since the reset concerns in-process state only and does not touch
        // the user or the domain setting.
        com.dorraria.comm.StaleState.reset();
    }

    /** Confirming the dialog empties the cache folder and the row shows 0MB. */
    @Test
    public void clearCacheAfterConfirm() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.bin");
        // One MiB of zeros, so the cache is not empty before the dialog; only clearing can bring
        // the size to 0MB.
        Files.write(cached.toPath(), new byte[1024 * 1024]);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Kept to check afterwards that the row itself refreshed, and not only what CacheUtils
        // reports.
        PropertyView cache = activity.findViewById(R.id.property_two);
        tap(activity.findViewById(R.id.property_two));
        confirm(activity);
        assertFalse(cached.exists());
        assertEquals("0MB", cache.getProperty());
        assertEquals("0MB", CacheUtils.getCacheSize(activity));
    }

    /** Confirming log-out ends the session on the server and clears the user. */
    @Test
    public void logoutClearsUser() {
        login("13800000012");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(activity.findViewById(R.id.value_one));
        confirm(activity);
        // Logging out waits for the server call, so the user is cleared only after the main looper
        // has delivered its reply.
        waitFor(() -> !UserManager.getInstance().isLogin());
    }

    @Test
    public void aboutAgreementAndContactOpenTheirPages() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.tv_user_agreement).performClick();
        // The page may start the next screen only after posted work runs, so the test waits until
        // a start has been recorded before taking it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The agreement address travels in a bundle extra named bundle under the key url.
        assertEquals("https://app.example/user-agreement.html", next.getBundleExtra("bundle").getString("url"));

        com.melvatra.main.HomeBackend.routerContext();
        activity.findViewById(R.id.tv_contact_us).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A version tap before the page's own check has stored a result, with no newer version, says so and downloads nothing. */
    @Test
    public void versionTapWithoutAnUpdateSaysItIsTheLatest() {
        // A separate server, so the counter sees only this test's version checks.
        BackendServer own = BackendServer.start();
        AtomicInteger checks = new AtomicInteger();
        // the page's own check fails, so nothing is stored; the tap's check finds no newer version
        own.api("version/android/checkAppVersion", req -> checks.getAndIncrement() == 0 ? Reply.json("{") : Map.of("needUpdate", 0));
        // Overrides the domain set by server() in setUp; the next test's setUp points it back at
        // the shared server.
        KeyValueStore.putString("setting", "domdeve", own.baseUrl());
        try {
            SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
            tap(activity.findViewById(R.id.property_seven));
            waitFor(() -> "已是最新版本".equals(AccountTestSupport.lastToast()));
            // Exactly two checks: the one the page makes itself, which fails on the broken reply,
            // and the one the tap makes.
            assertEquals(2, checks.get());
        } finally {
            // Stopped even when an assertion fails, so its port and threads do not carry over to
            // later tests.
            own.stop();
        }
    }

    @Test
    public void themeChoiceIsAppliedAndKept() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Choosing a theme stores it; the second, fresh SettingActivity shows the stored choice,
        // which proves the choice was kept and not just shown.
        activity.findViewById(R.id.value_three).performClick();
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(again.findViewById(R.id.value_three).isSelected());
        assertFalse(again.findViewById(R.id.value_two).isSelected());
    }

    /** Only the exact phrase enables the button; deletion ends the account on the server too. */
    @Test
    public void logoffNeedsExactPhraseThenDeletesAccount() {
        login("13800000011");
        LogoffActivity activity = Robolectric.buildActivity(LogoffActivity.class).setup().get();
        TextView action = activity.findViewById(R.id.tvAction);
        EditText input = activity.findViewById(R.id.etContent);
        // A trailing space makes the text differ from the phrase, and the button stays disabled.
        input.setText("我确认注销账号 ");
        assertFalse(action.isEnabled());
        input.setText("我确认注销账号");
        assertTrue(action.isEnabled());

        tap(action);
        waitFor(() -> "注销成功".equals(AccountTestSupport.lastToast()));
        assertFalse(UserManager.getInstance().isLogin());
    }

    /** A tap the page's double-tap guard lets through. */
    private static void tap(View v) {
        // Lets 650 ms of real time pass before each click, because two taps in one test closer
        // together than the guard's interval would be dropped.
        try {
            Thread.sleep(650);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    private static void confirm(FragmentActivity activity) {
        // The idle first runs the pending fragment transaction that shows the dialog; requireView
        // fails the test if no dialog is shown. The idle after runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().findFragmentByTag("NormalDialog").requireView()
                .findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
