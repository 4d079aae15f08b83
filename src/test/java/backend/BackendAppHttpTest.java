package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorraria.comm.bean.UserInfo;
import com.dorraria.comm.httpclient.HttpClient;
import com.dorraria.comm.httpclient.HttpResponse;
import com.dorraria.comm.httpclient.ResponseCallback;
import com.dorraria.comm.util.KeyValueStore;
import com.dorraria.comm.util.UserManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvatra.dict.api.UserAccountApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The replacement backend reached through the app's own HTTP layer (saved domain, HttpClient, interceptors, ResponseCallback). */
@RunWith(RobolectricTestRunner.class)
public class BackendAppHttpTest {
    private static final String PHONE = "13800005678";
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        KeyValueStore.putString("setting", "domdeve", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String path, String json, String token) throws Exception {
        Request req = new Request.Builder().url(server.apiUrl() + path + "?token=" + token)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response r = new OkHttpClient().newCall(req).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** Logs in by SMS code and keeps the user in the app, as the login screen does. */
    private UserInfo login() throws Exception {
        post("login/sendVerificationCode", "{\"phoneNum\":\"" + PHONE + "\"}", "");
        JsonObject r = post("login/loginPassport", "{\"phoneNum\":\"" + PHONE + "\",\"smsCode\":\"" + server.lastSmsCode(PHONE) + "\"}", "");
        UserInfo user = new Gson().fromJson(r.getAsJsonObject("data"), UserInfo.class);
        UserManager.peekInstance().saveUserInfo2(user);
        return user;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        com.dorraria.comm.Waits.until(5000, done);
    }

    /** getUserInfo through the app's service; answers the code its ResponseCallback reports. */
    private int fetchUserInfo() throws InterruptedException {
        int[] code = {-100};
        HttpClient.getInstance().createService(UserAccountApi.AccountApi.class).getUserInfo(new HashMap<>())
                .enqueue(new ResponseCallback<HttpResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(HttpResponse<UserInfo> result) {
                        UserManager.peekInstance().saveUserInfo2(result.getData());
                        code[0] = 0;
                    }

                    @Override
                    public void onException(int errCode, String msg) {
                        code[0] = errCode;
                    }
                });
        await(() -> code[0] != -100);
        return code[0];
    }

    @Test
    public void userInfoUpdatedOnTheServerIsReadIntoTheApp() throws Exception {
        UserInfo user = login();
        post("user/updateUserInfo", "{\"nickName\":\"小鲸鱼\"}", user.getToken());
        assertEquals(0, fetchUserInfo());
        assertEquals("小鲸鱼", UserManager.peekInstance().getUserInfo2().getNickName());
    }

    @Test
    public void afterLogoutTheAppsNextCallIsForcedOut() throws Exception {
        UserInfo user = login();
        post("login/logout", "{}", user.getToken());
        // calls that start-up and earlier tests left in the app's client may answer code 2 and open the logout debounce
        Dispatcher calls = HttpClient.getInstance().getOkHttpClient().dispatcher();
        com.dorraria.comm.Waits.until(30000, () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        com.dorraria.comm.StaleState.reset();
        assertEquals(2, fetchUserInfo());
        assertFalse(UserManager.peekInstance().isLogin());
    }
}
