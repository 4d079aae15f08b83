/*
 * Robolectric tests that drive the dict module's screens and API helpers against a local backend
 * server. setUp resets shared app state, starts a fresh BackendServer and stores its base URL
 * under the "setting"/"domdeve" key, so the app's requests go to that server; tearDown stops it
 * after each test. Results that arrive asynchronously are awaited by polling a condition for up to
 * 5 seconds, most often a toast matched by toasted. Tests that need an account log in through
 * AppUser before touching the app.
 */
package com.melvatra.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.dorraria.comm.util.KeyValueStore;
import com.dorraria.comm.util.UserManager;
import com.melvatra.dict.api.FileUploadViewModel;
import com.melvatra.dict.api.UserAccountApi;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melvatra.dict.feature.scan.QRBuildActivity;
import com.melvatra.dict.feature.scan.ScanResultActivity;
import com.melvatra.dict.feature.setting.DomainActivity;
import com.melvatra.dict.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import backend.AppUser;
import backend.BackendServer;
import event.AuthEvent;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The dict module's jobs (developer page, QR, scan result, WeChat callback, captcha, upload) against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class DictJobsTest {
    /**
     * Replaced in every setUp and stopped in tearDown, so each test talks to its own server.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        com.dorraria.comm.StaleState.reset();
        server = BackendServer.start();
        // Must follow BackendServer.start, since the base URL stored here is only known once the
        // server runs.
        KeyValueStore.putString("setting", "domdeve", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls the condition through the shared Waits helper with a 5000 ms limit.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        com.dorraria.comm.Waits.until(5000, done);
    }

    /** A toast with this text was shown, plain or in the app's toast layout (text in android:id/message). */
    private static boolean toasted(String text) {
        // Plain toasts are found by their text; the loop below covers toasts built with a custom
        // view.
        if (ShadowToast.showedToast(text)) return true;
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // A toast without a view is skipped; in a custom view only the TextView with
            // android.R.id.message is read.
            TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
            // contentEquals compares characters, so a styled CharSequence still matches the plain
            // string.
            if (message != null && text.contentEquals(message.getText())) return true;
        }
        return false;
    }

    private void login() throws Exception {
        // Logs in this phone number on the current server; only tests that need a user call it.
        AppUser.login(server, "13800001234");
    }

    @Test
    public void scanResultTapCopiesTheTextToTheClipboard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class).putExtra("string", "https://x.example/a");
        ScanResultActivity activity = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        TextView content = activity.findViewById(R.id.tvContent);
        assertEquals("https://x.example/a", content.getText().toString());
        // The tap alone must put the text on the clipboard, which the first clip item and the
        // success toast then confirm.
        content.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://x.example/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(toasted("复制成功"));
    }

    @Test
    public void captchaCheckAcceptsTheIssuedCodeAndRejectsAnother() throws Exception {
        // issueCaptcha yields the captcha's id at index 0 and its code at index 1.
        String[] wrong = server.issueCaptcha();
        // The guess always differs from the code: "0000" unless the code is "0000", then "1111".
        UserAccountApi.INSTANCE.checkCaptcha(wrong[0], wrong[1].equals("0000") ? "1111" : "0000");
        waitFor(() -> toasted("图形验证码错误"));
        // A fresh captcha is issued for the correct answer instead of reusing the one just failed.
        String[] right = server.issueCaptcha();
        UserAccountApi.INSTANCE.checkCaptcha(right[0], right[1]);
        waitFor(() -> toasted("验证成功"));
    }

    @Test
    public void uploadedImageUrlServesTheBytes() throws Exception {
        login();
        File file = File.createTempFile("pic", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        // The upload answers through LiveData; observeForever needs no lifecycle owner, and the
        // one-slot array lets the lambda hand the URL out.
        LiveData<String> url = new FileUploadViewModel().uploadImg(file);
        String[] got = {null};
        url.observeForever(u -> got[0] = u);
        waitFor(() -> got[0] != null);
        // A separate OkHttp client fetches the returned URL; 4 bytes back match the 4 bytes
        // written.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(got[0]).build()).execute()) {
            assertEquals(4, r.body().bytes().length);
        }
    }

    @Test
    public void qrBuiltFromTextDecodesBackToTheText() throws Exception {
        QRBuildActivity activity = Robolectric.buildActivity(QRBuildActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_text)).setText("单词 hello 42");
        activity.findViewById(R.id.primary_text).performClick();
        // The QR image is read back from the ImageView's BitmapDrawable after the tap.
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image_view)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The ARGB pixels feed ZXing's luminance source and hybrid binarizer, so decoding checks
        // the round trip of mixed Chinese, Latin and digit text.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)));
        assertEquals("单词 hello 42", new QRCodeReader().decode(image).getText());
        // After one build, the button's label switches to the regenerate text.
        assertEquals("重新生成", ((TextView) activity.findViewById(R.id.primary_text)).getText().toString());
    }

    @Test
    public void emptyQrInputToastsAndBuildsNoCode() {
        QRBuildActivity activity = Robolectric.buildActivity(QRBuildActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_text)).setText("   ");
        activity.findViewById(R.id.primary_text).performClick();
        assertTrue(toasted("二维码不能为空~"));
        assertEquals(View.GONE, activity.findViewById(R.id.image_view).getVisibility());
    }

    public static class AuthListener {
        String code;

        @Subscribe
        public void onAuth(AuthEvent event) {
            code = event.getCode();
        }
    }

    @Test
    public void weChatAuthResponsePostsItsCode() {
        AuthListener listener = new AuthListener();
        // Registered before the activity exists so the event posted from onResp is caught.
        EventBus.getDefault().register(listener);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        // onResp is called directly with a built response, without any real WeChat round trip.
        activity.onResp(resp);
        // Unregistered before the asserts, so a failing assert cannot leave the listener on the
        // default bus.
        EventBus.getDefault().unregister(listener);
        assertEquals("wx-code-1", listener.code);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void domainSubmitSavesTheDomainTheHttpLayerThenUses() throws Exception {
        login();
        // An unreachable URL (port 1) is stored first, so the prefilled input proves the page
        // reads the current setting.
        KeyValueStore.putString("setting", "domdeve", "http://127.0.0.1:1/");
        DomainActivity activity = Robolectric.buildActivity(DomainActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.domainInput);
        assertEquals("http://127.0.0.1:1/", input.getText().toString());
        input.setText(server.baseUrl());
        // The process exit is posted 1 s later; the paused test clock never reaches it.
        activity.findViewById(R.id.tvSubmit).performClick();
        // Submitting a domain leaves no user logged in.
        assertFalse(UserManager.getInstance().isLogin());
        String[] captcha = server.issueCaptcha();
        // A passing captcha check afterwards shows requests now reach the server entered on the
        // page.
        UserAccountApi.INSTANCE.checkCaptcha(captcha[0], captcha[1]);
        waitFor(() -> toasted("验证成功"));
    }

    @Test
    public void adjustPlanReachesTheServer() throws Exception {
        login();
        DomainActivity activity = Robolectric.buildActivity(DomainActivity.class).setup().get();
        activity.findViewById(R.id.btnAdjustPlan).performClick();
        // The success toast shows the adjust-plan request reached the server and was answered.
        waitFor(() -> toasted("操作成功"));
    }
}
