package com.melvatra.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.EditText;

import androidx.lifecycle.LiveData;

import com.dorraria.comm.bean.UserInfo;
import com.dorraria.comm.util.KeyValueStore;
import com.dorraria.comm.util.UserManager;
import com.melvatra.account.api.UserViewModel;
import com.melvatra.account.feature.login.LoginVerifyCodeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import result.Result;

/** The backend replacement the account tests run against, and small waits for async results. */
public final class AccountTestSupport {
    private static BackendServer server;

    private AccountTestSupport() {
    }

    /** Marks WeChat installed: its package, with the signature the WeChat SDK checks. */
    public static void installWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Starts the server once and points the app at it through its own domain setting. */
    static BackendServer server() {
        if (server == null) server = BackendServer.start();
        KeyValueStore.putString("setting", "domdeve", server.baseUrl());
        UserManager.getInstance().clearUserInfo();
        return server;
    }

    /** Runs the main looper until cond holds (requests finish on background threads). */
    static void waitFor(BooleanSupplier cond) {
        com.dorraria.comm.Waits.until(10_000, cond);
    }

    @SuppressWarnings("unchecked")
    static <T> T await(LiveData<T> data) {
        Object[] box = new Object[1];
        data.observeForever(v -> box[0] = v);
        waitFor(() -> box[0] != null);
        return (T) box[0];
    }

    /** Logs a user in by SMS code through the app's view-model and saves it as the app does. */
    @SuppressWarnings("unchecked")
    static UserInfo login(String phone) {
        UserViewModel vm = new UserViewModel();
        await(vm.requestVerifyCode(phone, "86", null));
        Result<UserInfo> r = await(vm.loginVerifyCode(phone, server().lastSmsCode(phone), "86", null));
        UserInfo user = ((Result.Success<UserInfo>) r).getData();
        UserManager.getInstance().saveUserInfo(user);
        return user;
    }

    /** On the SMS page: enters the phone, asks for a code, enters the code the server sent and logs in. */
    public static void smsLogin(LoginVerifyCodeActivity page, BackendServer server, String phone) {
        ((EditText) page.findViewById(R.id.phone_input)).setText(phone);
        page.findViewById(R.id.action_text).performClick();
        waitFor(() -> page.findViewById(R.id.text_input) != null);
        ((EditText) page.findViewById(R.id.text_input)).setText(server.lastSmsCode(phone));
        page.findViewById(R.id.action_text).performClick();
        waitFor(page::isFinishing);
    }

    /** Text of the last toast shown (plain or in the app's toast style). */
    static String lastToast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        String s = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (s != null) return s;
        android.widget.TextView m = t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    /** The activity the app started last, which must be of the given type, brought up. */
    static <T extends Activity> ActivityController<T> follow(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }
}
