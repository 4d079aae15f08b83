/*
 * Plain JUnit tests that call BackendServer's HTTP API directly with OkHttp, using a fresh server
 * for each test. Each request posts to apiUrl plus the path, with appId, version and the current
 * token as query parameters. login requests an SMS code, reads back the code the server recorded
 * through lastSmsCode and logs in. It keeps the returned token in a field, so later posts in the
 * same test are authenticated. The tests cover profile update, a wrong code, logout, the version
 * check, file upload and study progress.
 */
package backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The replacement backend over plain HTTP, posting as the app's services do (JSON body, token and version in the query). */
public class BackendServerTest {
    private static final String PHONE = "13800001234";
    private final OkHttpClient http = new OkHttpClient();
    private BackendServer server;
    /**
     * JUnit makes a new instance for each test method, so a token set by login lasts only for that
     * test.
     */
    private String token = "";

    @Before
    public void setUp() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends json as an application/json body. version goes into the query, where checkAppVersion
     * compares it.
     */
    private JsonObject post(String path, String json, int version) throws Exception {
        return send(path, RequestBody.create(json, MediaType.get("application/json")), version);
    }

    private JsonObject send(String path, RequestBody body, int version) throws Exception {
        Request req = new Request.Builder()
                .url(server.apiUrl() + path + "?appId=25&version=" + version + "&token=" + token).post(body).build();
        try (Response r = http.newCall(req).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private JsonObject login() throws Exception {
        post("login/sendVerificationCode", "{\"phoneNum\":\"" + PHONE + "\",\"code\":\"86\"}", 1);
        JsonObject r = post("login/loginPassport", "{\"phoneNum\":\"" + PHONE + "\",\"code\":\"86\",\"smsCode\":\""
                + server.lastSmsCode(PHONE) + "\"}", 1);
        // Asserting code 0 here makes a failed login stop the test at login and not at a later
        // step.
        assertEquals(0, r.get("code").getAsInt());
        // Stored so every later request in this test carries the session token.
        token = r.getAsJsonObject("data").get("token").getAsString();
        return r.getAsJsonObject("data");
    }

    @Test
    public void smsLoginThenUserInfoReadAndUpdate() throws Exception {
        assertEquals(PHONE, login().get("phoneNum").getAsString());
        post("user/updateUserInfo", "{\"nickName\":\"小鲸鱼\"}", 1);
        JsonObject info = post("user/getUserInfo", "{}", 1);
        assertEquals("小鲸鱼", info.getAsJsonObject("data").get("nickName").getAsString());
    }

    @Test
    public void wrongSmsCodeAnswersFailureWithMessage() throws Exception {
        post("login/sendVerificationCode", "{\"phoneNum\":\"" + PHONE + "\"}", 1);
        JsonObject r = post("login/loginPassport", "{\"phoneNum\":\"" + PHONE + "\",\"smsCode\":\"x\"}", 1);
        // A wrong code answers code 1 with a message, not an HTTP error.
        assertEquals(1, r.get("code").getAsInt());
        assertEquals("验证码错误", r.get("msg").getAsString());
    }

    @Test
    public void afterLogoutTheOldTokenAnswersLoggedOut() throws Exception {
        login();
        assertEquals(0, post("login/logout", "{}", 1).get("code").getAsInt());
        // The token was valid before logout. Afterwards the same token gets code 2.
        assertEquals(2, post("user/getUserInfo", "{}", 1).get("code").getAsInt());
    }

    @Test
    public void versionCheckComparesTheSentVersionCode() throws Exception {
        // With the latest code 120, a sent 119 needs an update and an equal 120 does not.
        server.setLatestVersion(120, "1.2.0");
        JsonObject older = post("version/android/checkAppVersion", "{}", 119).getAsJsonObject("data");
        assertEquals(1, older.get("needUpdate").getAsInt());
        assertEquals("1.2.0", older.get("lastVersion").getAsString());
        assertEquals(0, post("version/android/checkAppVersion", "{}", 120).getAsJsonObject("data").get("needUpdate").getAsInt());
    }

    @Test
    public void uploadedFileIsServedAtTheReturnedUrl() throws Exception {
        login();
        byte[] bytes = "picture".getBytes(StandardCharsets.UTF_8);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.png", RequestBody.create(bytes, MediaType.get("image/png"))).build();
        // The upload path comes from CommonRoutes. The returned url, fetched with a plain GET,
        // must give back the uploaded bytes unchanged.
        String url = send(CommonRoutes.UPLOAD_PATH, body, 1).getAsJsonObject("data").get("url").getAsString();
        try (Response r = http.newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(bytes, r.body().bytes());
        }
    }

    @Test
    public void answeringAUnitFinishesItAndMovesTheStudyOn() throws Exception {
        login();
        // Two results for unit u1011: one right and one wrong.
        String results = "{\"resultList\":[{\"questionId\":\"q10111\",\"unitId\":\"u1011\",\"result\":true},"
                + "{\"questionId\":\"q10112\",\"unitId\":\"u1011\",\"result\":false}]}";
        assertEquals(0, post("question/batchCheckResult", results, 1).get("code").getAsInt());
        // a wrong answer leaves the unit doing and its question served again
        assertEquals(1, post("question/requireQuestion", "{\"unitId\":\"u1011\"}", 1).getAsJsonArray("data").size());
        // replace turns the only false into true, so both questions are now answered right.
        post("question/batchCheckResult", results.replace("false", "true"), 1);
        JsonObject part = post("home/v3.0/getChapterDetails", "{\"partId\":\"101\"}", 1).getAsJsonObject("data");
        // The first unit is expected to be finished with a scoreText of "50分", and the second unit
        // is expected to become DOING.
        assertEquals(Study.FINISHED, part.getAsJsonArray("unitList").get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals("50分", part.getAsJsonArray("unitList").get(0).getAsJsonObject().get("scoreText").getAsString());
        assertEquals(Study.DOING, part.getAsJsonArray("unitList").get(1).getAsJsonObject().get("status").getAsInt());
        // An unknown unit id answers code 1.
        assertEquals(1, post("question/requireQuestion", "{\"unitId\":\"nope\"}", 1).get("code").getAsInt());
    }
}
