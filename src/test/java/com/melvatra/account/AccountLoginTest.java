/*
 * Drives the login screens against AccountTestSupport's shared replacement server, which each
 * test's setUp points the app at while clearing any saved user. Screens are started as the app
 * starts them. follow then takes the last started intent, checks its class and sets that activity
 * up, and waitFor idles the main looper until background requests have posted back. WeChat is
 * simulated by installing a package with the SDK's expected signature and delivering SendAuth
 * responses to WXEntryActivity. The area-code test lays its RecyclerView out by hand and reads the
 * pinned header by letting the decoration draw onto a Canvas that records text.
 */
package com.melvatra.account;

import static com.melvatra.account.AccountTestSupport.follow;
import static com.melvatra.account.AccountTestSupport.server;
import static com.melvatra.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorraria.comm.util.UserManager;
import com.melvatra.account.feature.login.AreaCodeActivity;
import com.melvatra.account.feature.login.AreaCodeAdapter;
import com.melvatra.account.feature.login.LoginActivity;
import com.melvatra.account.feature.login.LoginVerifyCodeActivity;
import com.melvatra.account.feature.login.StickyHeaderDecoration;
import com.melvatra.dict.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Login: one-key fallback, SMS-code login, and the area-code list. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Before
    public void setUp() {
        // Besides pointing the app at the server, server() clears the saved user, so every test
        // starts logged out.
        server();
    }

    @Test
    public void oneKeyLoginUnavailableFallsBackToSmsLogin() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        // With a condition that already holds, Waits.until skips its loop and idles the main
        // looper exactly once, running whatever the screen posted.
        waitFor(() -> true);
        follow(LoginVerifyCodeActivity.class);
    }

    /** Phone → code sent → code entered → logged in and saved. */
    @Test
    public void smsLoginEndToEnd() {
        // A null second argument and the application context, as a caller outside an activity
        // would start it; follow then picks up the resulting intent.
        LoginVerifyCodeActivity.start(RuntimeEnvironment.getApplication(), null);
        LoginVerifyCodeActivity activity = follow(LoginVerifyCodeActivity.class).get();
        String phone = "13800000001";
        // smsLogin reads the code the server issued for this phone through lastSmsCode and waits
        // until the page finishes.
        AccountTestSupport.smsLogin(activity, server(), phone);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(phone, UserManager.getInstance().getUserInfo().getPhoneNum());
    }

    @Test
    public void wrongSmsCodeShowsServerMessage() {
        LoginVerifyCodeActivity.start(RuntimeEnvironment.getApplication(), null);
        LoginVerifyCodeActivity activity = follow(LoginVerifyCodeActivity.class).get();
        ((EditText) activity.findViewById(R.id.phone_input)).setText("13800000002");
        activity.findViewById(R.id.action_text).performClick();
        // The code field exists only after a code has been requested, so the second step waits for
        // it to appear.
        waitFor(() -> activity.findViewById(R.id.text_input) != null);

        ((EditText) activity.findViewById(R.id.text_input)).setText("000000x");
        activity.findViewById(R.id.action_text).performClick();
        // lastToast reads both plain toasts and the app's styled ones, whose text sits in a custom
        // view.
        waitFor(() -> "验证码错误".equals(AccountTestSupport.lastToast()));
        assertFalse(activity.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    /** WeChat: a cancelled auth does nothing, a new identity binds a phone by SMS, the bound one then logs in. */
    @Test
    public void weChatLoginBindsAPhoneThenLogsIn() throws Exception {
        AccountTestSupport.installWeChat();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // LoginActivity first sends the user on to the SMS page, as in the first test. Consuming
        // that start here makes the next recorded start the one the WeChat button makes.
        follow(LoginVerifyCodeActivity.class);
        login.findViewById(R.id.action_icon).performClick();
        assertEquals("com.tencent.mm", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());

        // A null code is sent as a user cancel; after one idle no screen may have been started.
        weChatAnswers(null);
        waitFor(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        weChatAnswers("wx-code-1");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // A WeChat identity with no phone yet gets the SMS page again, this time titled for
        // binding a phone.
        LoginVerifyCodeActivity bind = follow(LoginVerifyCodeActivity.class).get();
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.page_title_text)).getText().toString());
        String phone = "13800000021";
        AccountTestSupport.smsLogin(bind, server(), phone);
        assertEquals("wx_wx-code-1", UserManager.getInstance().getUserInfo().getWechatId());

        // Logging out and sending the same code again now finds a bound identity, so login
        // completes with no bind page and LoginActivity finishes.
        UserManager.getInstance().clearUserInfo();
        weChatAnswers("wx-code-1");
        waitFor(() -> UserManager.getInstance().isLogin());
        assertEquals(phone, UserManager.getInstance().getUserInfo().getPhoneNum());
        assertTrue(login.isFinishing());
    }

    /** WeChat's answer to the auth request, delivered to the app's WXEntryActivity as WeChat sends it. */
    private static void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // A cancel carries no code, and a success carries the code WeChat would hand back.
        resp.errCode = code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
        Bundle extras = new Bundle();
        // Writes the response fields into the extras in the SDK's own format, which is what
        // WXEntryActivity reads back.
        resp.toBundle(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(null, Build.SDK_INT, "com.tencent.mm"));
        // Creating and starting the entry activity is how the response reaches the app's handler.
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    /** The server's groups become one list; the top band shows the first visible item's group. */
    @Test
    public void areaCodeListGroupsAndPinsHeaders() {
        AreaCodeActivity activity = Robolectric.buildActivity(AreaCodeActivity.class).setup().get();
        RecyclerView list = findList(activity.findViewById(android.R.id.content));
        AreaCodeAdapter adapter = (AreaCodeAdapter) list.getAdapter();
        // Four rows: two group headers and one entry under each. Headers sit at positions 0 and 2,
        // and getHeaderText on an entry gives its group's title.
        waitFor(() -> adapter.getItemCount() == 4);
        assertTrue(adapter.isHeader(0));
        assertFalse(adapter.isHeader(1));
        assertTrue(adapter.isHeader(2));
        assertEquals("常用", adapter.getHeaderText(1));

        // A fixed 300×100 size and a layout give the list real rows, so scrollBy and the later
        // child lookup have something to act on.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 100);
        // A 60 px scroll still leaves the first group's header pinned; 200 px more reaches the M
        // group.
        list.scrollBy(0, 60);
        assertEquals("常用", pinned(list));
        list.scrollBy(0, 200);
        assertEquals("M", pinned(list));

        ((EditText) activity.findViewById(R.id.edit_text)).setText("852");
        assertEquals(1, adapter.getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 100);
        list.getChildAt(0).performClick();
        assertEquals("852", org.robolectric.Shadows.shadowOf(activity).getResultIntent()
                .getStringExtra(AreaCodeActivity.EXTRA_CODE));
    }

    /**
     * Calls onDrawOver directly with a Canvas that records drawText instead of drawing. The first
     * recorded text is the pinned header, and get(0) fails the test if nothing was drawn.
     */
    private static String pinned(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        };
        ((StickyHeaderDecoration) list.getItemDecorationAt(0)).onDrawOver(canvas, list, new RecyclerView.State());
        return texts.get(0);
    }

    /**
     * A depth-first search of the content view for the first RecyclerView; returns null when there
     * is none.
     */
    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
