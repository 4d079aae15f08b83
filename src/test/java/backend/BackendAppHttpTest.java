/*
 * Robolectric tests that drive the app's own HttpClient and ResponseCallback against a
 * BackendServer started for each test. setUp writes the server's base URL under the setting store
 * key domdeve before any call is made, and tearDown stops the server. fetchUserInfo enqueues
 * getUserInfo, saves the returned user on success and blocks until the callback has written a
 * code. The tests log in outside the app through AppUser and change or end the session on the
 * server. They then check what the callback and UserManager report.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dorraria.comm.bean.UserInfo;
import com.dorraria.comm.httpclient.HttpClient;
import com.dorraria.comm.httpclient.HttpResponse;
import com.dorraria.comm.httpclient.ResponseCallback;
import com.dorraria.comm.util.KeyValueStore;
import com.dorraria.comm.util.UserManager;
import com.melvatra.dict.api.UserAccountApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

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

    private static void await(BooleanSupplier done) throws InterruptedException {
        com.dorraria.comm.Waits.until(5000, done);
    }

    /** getUserInfo through the app's service; answers the code its ResponseCallback reports. */
    private int fetchUserInfo() throws InterruptedException {
        // -100 marks "no answer yet". The array gives the callback an effectively final holder it
        // can write the code into.
        int[] code = {-100};
        HttpClient.getInstance().createService(UserAccountApi.AccountApi.class).getUserInfo(new HashMap<>())
                .enqueue(new ResponseCallback<HttpResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(HttpResponse<UserInfo> result) {
                        UserManager.getInstance().saveUserInfo(result.getData());
                        code[0] = 0;
                    }

                    @Override
                    public void onException(int errCode, String msg) {
                        code[0] = errCode;
                    }
                });
        // Returns once onSuccess has written 0 or onException has written its error code.
        await(() -> code[0] != -100);
        return code[0];
    }

    @Test
    public void userInfoUpdatedOnTheServerIsReadIntoTheApp() throws Exception {
        UserInfo user = AppUser.login(server, PHONE);
        AppUser.post(server, "user/updateUserInfo", "{\"nickName\":\"小鲸鱼\"}", user.getToken());
        // 0 means onSuccess saved the fetched user, so UserManager's nickname reflects the
        // server-side update.
        assertEquals(0, fetchUserInfo());
        assertEquals("小鲸鱼", UserManager.getInstance().getUserInfo().getNickName());
    }

    @Test
    public void afterLogoutTheAppsNextCallIsForcedOut() throws Exception {
        UserInfo user = AppUser.login(server, PHONE);
        AppUser.post(server, "login/logout", "{}", user.getToken());
        // calls that start-up and earlier tests left in the app's client may answer code 2 and open the logout debounce
        com.dorraria.comm.Waits.httpCallsDone();
        com.dorraria.comm.StaleState.reset();
        // The server answers code 2 for a logged-out token. The app's callback must report 2, and
        // UserManager must then no longer be logged in.
        assertEquals(2, fetchUserInfo());
        assertFalse(UserManager.getInstance().isLogin());
    }
}
