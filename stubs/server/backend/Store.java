// Stands in for: the backend's account and record storage (users, login sessions, SMS and captcha
// codes, events, feedback, uploaded logs and files, the configured latest app version), in memory.
// Part of the local replacement server.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {
    /** One account: the fields of the app's UserInfo plus what the server keeps for it. */
    public static final class User {
        public final long userId;
        public final String phoneNum;
        public String nickName;
        public String school = "";
        public String avatar = "";
        public String wechatId = "";
        public String wechatNickName = "";
        public String wechatAvatar = "";
        public String recommendId = "";
        public String password;
        public int newStudyWordNumber = 20;
        public int reviewWordNumber = 40;

        User(long userId, String phoneNum) {
            this.userId = userId;
            this.phoneNum = phoneNum;
            this.nickName = "用户" + phoneNum.substring(Math.max(0, phoneNum.length() - 4));
        }

        /** The app's UserInfo as the login and user endpoints answer it. */
        JsonObject toJson(String token) {
            JsonObject o = new JsonObject();
            o.addProperty("token", token == null ? "" : token);
            o.addProperty("phoneNum", phoneNum);
            o.addProperty("nickName", nickName);
            o.addProperty("wechatNickName", wechatNickName);
            o.addProperty("school", school);
            o.addProperty("avatar", avatar);
            o.addProperty("userId", userId);
            o.addProperty("wechatId", wechatId);
            return o;
        }
    }

    /** A stored upload: the bytes and how they were sent. */
    public static final class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;
        public final Long userId;

        Upload(String fileName, String contentType, byte[] bytes, Long userId) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
            this.userId = userId;
        }
    }

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextUserId = new AtomicLong(10001);

    final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    final Map<String, User> sessions = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, String> captchas = new ConcurrentHashMap<>();
    final Map<String, String> oneKeyTokens = new ConcurrentHashMap<>();
    final List<JsonObject> events = new CopyOnWriteArrayList<>();
    final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    final List<Upload> logs = new CopyOnWriteArrayList<>();
    final Map<String, Upload> uploads = new ConcurrentHashMap<>();

    volatile int latestVersionCode;
    volatile String latestVersionName;

    Store(BackendServer server) {
        this.server = server;
        JsonObject v = DataFiles.readJson("study.json").getAsJsonObject().getAsJsonObject("version");
        latestVersionCode = v.get("versionCode").getAsInt();
        latestVersionName = v.get("versionName").getAsString();
    }

    void setLatestVersion(int code, String name) {
        latestVersionCode = code;
        latestVersionName = name;
    }

    /** The user whose token the request carries; a missing or ended session answers code 2. */
    public User user(Request req) {
        String token = req.token();
        User u = token == null ? null : sessions.get(token);
        if (u == null || usersByPhone.get(u.phoneNum) != u) throw new ApiError(ApiError.LOGGED_OUT, "登录已失效，请重新登录");
        return u;
    }

    /** The user of the request's token, or null when it carries none that is valid. */
    public User userOrNull(Request req) {
        try {
            return user(req);
        } catch (ApiError e) {
            return null;
        }
    }

    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        // the SMS gateway's stand-in: the code goes to the server's console
        System.out.println("backend: SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks and uses up the SMS code last sent to phone. */
    void useSms(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw ApiError.fail("验证码错误");
        smsCodes.remove(phone);
    }

    User userFor(String phone) {
        return usersByPhone.computeIfAbsent(phone, p -> new User(nextUserId.getAndIncrement(), p));
    }

    /** Starts a session for u and answers its UserInfo with the new token. */
    JsonObject login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u);
        return u.toJson(token);
    }

    void logout(String token) {
        sessions.remove(token);
    }

    void delete(User u) {
        usersByPhone.remove(u.phoneNum, u);
        sessions.values().removeIf(s -> s == u);
        server.study.forget(u.userId);
    }

    String[] issueCaptcha() {
        String id = UUID.randomUUID().toString();
        String code = String.format("%04d", random.nextInt(10_000));
        captchas.put(id, code);
        return new String[]{id, code};
    }

    void checkCaptcha(String id, String code) {
        String issued = id == null ? null : captchas.get(id);
        if (issued == null || !issued.equalsIgnoreCase(code == null ? "" : code)) throw ApiError.fail("图形验证码错误");
        captchas.remove(id);
    }

    /** Stores an upload and answers the URL the server then serves it at. */
    String storeUpload(Request.FilePart part, Long userId) {
        String id = UUID.randomUUID().toString().replace("-", "");
        String name = part.fileName == null || part.fileName.isBlank() ? "file" : part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(id, new Upload(name, part.contentType, part.bytes, userId));
        return server.baseUrl() + "files/upload/" + id + "/" + name;
    }
}
