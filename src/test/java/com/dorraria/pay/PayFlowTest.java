/*
 * Drives the pay module end to end against a replacement backend started fresh for each test.
 * setUp saves an app user whose token comes from PayRoutes, and PayManager's first call turns that
 * into a pay login. Each test then creates an order on the server and checks what PayManager,
 * ThirdPay or OrderApi report back. status turns the callback into one int and pumps the main
 * looper until it arrives. runChannel captures the pay screen ThirdPay asks to start, runs that
 * screen by hand until it finishes, and returns its shadow so the test can read the result.
 */
package com.dorraria.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorraria.comm.bean.UserInfo;
import com.dorraria.comm.util.KeyValueStore;
import com.dorraria.comm.util.UserManager;
import com.dorraria.pay.api.OrderApi;
import com.dorraria.pay.api.utils.ApiClient;
import com.dorraria.pay.api.utils.ApiError;
import com.dorraria.pay.api.utils.SimpleResultCallback;
import com.dorraria.pay.bean.PayOrderStatusModel;
import com.dorraria.pay.bean.ThirdPayModel;
import com.dorraria.pay.third.ThirdPay;
import com.dorraria.pay.third.alipay.AlipayActivity;
import com.dorraria.pay.third.wx.WeixinPayActivity;
import com.melvatra.account.AccountTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.PayRoutes;
import backend.Reply;

@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
    /**
     * One server per test, stopped in tearDown, so routes a test overrides with server.route do
     * not leak into the next test.
     */
    private BackendServer server;
    private PayRoutes pay;
    /**
     * A bare activity, set up in setUp, that serves as the Context for every pay call. ThirdPay
     * starts its screens from it, and ApiClient.cancelRequests is given it to drop calls made with
     * it.
     */
    private Activity host;

    @Before
    public void setUp() {
        PayManager.release(); // drops a pay login that an earlier test left unfinished
        server = BackendServer.start();
        pay = PayRoutes.of(server);
        // the domain setting points the pay module at the replacement server
        KeyValueStore.putString("setting", "domdeve", server.baseUrl());
        PayManager.setEnvironment(BJPayConst.EnvironmentType.TYPE_TEST);
        // Every test signs with this pair. wrongSignatureIsRefused replaces the second argument
        // and expects the server to refuse with CODE_BAD_SIGN.
        PayManager.setAppCode(0, "");
        UserInfo user = new UserInfo();
        user.setUserId(1L);
        // A session token minted by the replacement server for this phone; it is the only
        // credential the pay module gets.
        user.setToken(pay.appSession("13800000000"));
        UserManager.getInstance().saveUserInfo(user); // the app's login hands its token to the pay module
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls at most 200 times, idling the main looper and sleeping 25 ms each round (about 5 s).
     * It returns quietly on timeout, so callers assert the outcome themselves, as status does with
     * assertNotNull.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Runs PayManager.queryOrderStatus; answers the status, or the error code negated. */
    private int status(long purchaseId) throws InterruptedException {
        // A one-slot array, because the anonymous callback cannot assign a local; null means no
        // answer yet.
        final Integer[] out = new Integer[1];
        PayManager.queryOrderStatus(host, String.valueOf(purchaseId), new SimpleResultCallback<PayOrderStatusModel>() {
            @Override
            public void onSuccess(PayOrderStatusModel result, int requestCode) {
                out[0] = result.data.status;
            }

            @Override
            public void onFailure(ApiError error, int requestCode) {
                // Negated so one int carries both outcomes: a failure with code 5 comes back as
                // -5, while a success returns the order status (0 unpaid, 1 paid in these tests).
                out[0] = -error.getCode();
            }
        });
        await(() -> out[0] != null);
        assertNotNull(out[0]);
        return out[0];
    }

    @Test
    public void payTokenLoginThenSignedStatusCall_reportsPaidOnlyAfterServerMarksIt() throws Exception {
        PayRoutes.Order order = pay.createOrder(12.5f);
        // The first query also performs the pay login, so this also checks that the app token was
        // accepted.
        assertEquals(0, status(order.purchaseId));
        pay.markPaid(order.purchaseId);
        assertEquals(1, status(order.purchaseId));
        // No new login is set up, so the next query fails and status returns a negative number.
        UserManager.getInstance().clearUserInfo(); // the app's logout ends the pay login too
        assertTrue(status(order.purchaseId) < 0);
    }

    @Test
    public void wrongSignatureIsRefused() throws Exception {
        PayRoutes.Order order = pay.createOrder(1f);
        // This query completes the pay login while the correct app code is still in place; only
        // the following call is signed with the changed one.
        assertEquals(0, status(order.purchaseId));
        PayManager.setAppCode(0, "another-extra");
        assertEquals(-PayRoutes.CODE_BAD_SIGN, status(order.purchaseId));
    }

    /** Starts a channel through ThirdPay and runs the pay screen it opens until it finishes. */
    private ShadowActivity runChannel(ThirdPay.PayType type, Class<? extends Activity> screen) throws Exception {
        PayRoutes.Order order = pay.createOrder(9.9f);
        // Request code 7 goes with the screen start. The money and purchase id come from the
        // server's order, so the screen works on a real order.
        ThirdPay.pay(host, order.purchaseId, order.money, type, 7);
        // Robolectric records the start for result instead of launching it, so the screen is built
        // by hand from the captured intent; the class check proves which channel was chosen.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), started.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, started).setup();
        // The pay screen ends itself; without this wait the result code and intent would still be
        // unset.
        await(() -> c.get().isFinishing());
        // Whatever the channel did, the server must still report the order as unpaid.
        assertEquals(0, status(order.purchaseId));
        return shadowOf(c.get());
    }

    @Test
    public void alipayEndsUnpaidWithErrorResult() throws Exception {
        ShadowActivity result = runChannel(ThirdPay.PayType.PAY_ALIPAY, AlipayActivity.class);
        assertEquals(Activity.RESULT_FIRST_USER, result.getResultCode());
        // The error code and a message travel back in the result intent under ThirdPay's extra
        // keys.
        assertEquals(-1, result.getResultIntent().getIntExtra(ThirdPay.EXTRA_CODE, 0));
        assertNotNull(result.getResultIntent().getStringExtra(ThirdPay.EXTRA_MSG));
    }

    @Test
    public void weixinAnswerWithoutPayDataEndsUnpaidWithInfoEmpty() throws Exception {
        // With WeChat installed the screen gets past its install check and asks the server for pay
        // data; compare weixinWithoutWeChatEndsUnpaidWithNotInstalled, which stops at CODE_7.
        AccountTestSupport.installWeChat();
        // Replaces the thirdPay route for this test only, with a success reply that carries
        // nothing else.
        server.route(PayRoutes.PREFIX + "pay/thirdPay", req -> Reply.json("{\"code\":0}"));
        ShadowActivity result = runChannel(ThirdPay.PayType.PAY_WEIXIN, WeixinPayActivity.class);
        assertEquals(Activity.RESULT_FIRST_USER, result.getResultCode());
        assertEquals(1003023008, result.getResultIntent().getIntExtra(ThirdPay.EXTRA_CODE, 0));
    }

    /** A pay call answers with the caller's request code; one cancelled with its screen answers nothing. */
    @Test
    public void payCallsKeepTheirRequestCodeAndCancelledOnesStaySilent() throws Exception {
        PayRoutes.Order order = pay.createOrder(9.9f);
        assertEquals(0, status(order.purchaseId)); // the pay login is done
        int[] codes = {0, 0};
        // recordCode stores the request code on success and on failure alike, so the test checks
        // only that 5 comes back, whichever way the call ends.
        OrderApi.thirdPay(host, order.purchaseId, order.money, "alipay", null, 5, recordCode(codes, 0));
        // Zero is the 'not called' sentinel, which is why the request codes used here are nonzero.
        await(() -> codes[0] != 0);
        assertEquals(5, codes[0]);

        OrderApi.thirdPay(host, order.purchaseId, order.money, "alipay", null, 6, recordCode(codes, 1));
        // Cancelled straight after it is sent, before the main looper has run any callback.
        ApiClient.cancelRequests(host);
        // Gives the call half a second to end, and then one idle delivers anything it posted; the
        // slot staying 0 shows no callback ran.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, codes[1]);
    }

    private static SimpleResultCallback<ThirdPayModel> recordCode(int[] codes, int slot) {
        return new SimpleResultCallback<ThirdPayModel>() {
            @Override
            public void onSuccess(ThirdPayModel result, int requestCode) {
                codes[slot] = requestCode;
            }

            @Override
            public void onFailure(ApiError error, int requestCode) {
                codes[slot] = requestCode;
            }
        };
    }

    @Test
    public void weixinWithoutWeChatEndsUnpaidWithNotInstalled() throws Exception {
        // No installWeChat call here, so the screen ends at its install check with CODE_7.
        ShadowActivity result = runChannel(ThirdPay.PayType.PAY_WEIXIN, WeixinPayActivity.class);
        assertEquals(Activity.RESULT_FIRST_USER, result.getResultCode());
        assertEquals(BJPayConst.ErrorCode.CODE_7, result.getResultIntent().getIntExtra(ThirdPay.EXTRA_CODE, 0));
    }
}
