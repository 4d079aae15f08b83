package backend;

import com.dorraria.comm.bean.UserInfo;
import com.dorraria.comm.util.UserManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What the tests ask of the replacement server as a user of the app, outside the app's own HTTP layer. */
public final class AppUser {
    private AppUser() {
    }

    /** Posts a JSON body to an API path, as the given user when token is not null. */
    public static JsonObject post(BackendServer server, String path, String json, String token) throws IOException {
        Request.Builder b = new Request.Builder().url(server.apiUrl() + path)
                .post(RequestBody.create(json, MediaType.get("application/json")));
        if (token != null) b.header("token", token);
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** Logs a phone in by SMS code and keeps the user in the app, as the login screen does. */
    public static UserInfo login(BackendServer server, String phone) throws IOException {
        post(server, "login/sendVerificationCode", "{\"phoneNum\":\"" + phone + "\"}", null);
        JsonObject r = post(server, "login/loginPassport",
                "{\"phoneNum\":\"" + phone + "\",\"smsCode\":\"" + server.lastSmsCode(phone) + "\"}", null);
        UserInfo user = new Gson().fromJson(r.getAsJsonObject("data"), UserInfo.class);
        UserManager.getInstance().saveUserInfo(user);
        return user;
    }
}
