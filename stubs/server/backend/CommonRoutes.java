// Stands in for: the backend's common endpoints (event report, feedback, log upload, file upload and
// the files it then serves, OSS STS token and the OSS bucket, version check, offline files, word database,
// common/tab/popup/splash config). Part of the local replacement server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class CommonRoutes {
    /** Multipart image upload (UploadApi.upload). */
    static final String UPLOAD_PATH = "common/upload";
    /** The OSS bucket the STS token is for (ApiEndpoints.ossBucketName). */
    static final String OSS_BUCKET = "example-bucket";

    private CommonRoutes() {
    }

    /** The version code the app sends: a "versionCode" field, else the "version" query parameter every request carries. */
    static int clientVersion(Request req) {
        String v = req.fields.get("versionCode");
        if (v == null) v = req.query.get("version");
        try {
            return v == null ? 0 : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void register(BackendServer s) {
        Store store = s.store;
        Study st = s.study;
        JsonObject data = st.data;

        s.api("event/appEventReport", req -> {
            JsonObject e = req.jsonObject();
            if (!e.has("eventId") || e.get("eventId").getAsString().isBlank()) throw ApiError.fail("参数错误");
            store.events.add(e);
            return null;
        });
        s.api("feedback/addFeedAppFeedBack", req -> {
            if (req.param("content") == null || req.param("content").isBlank()) throw ApiError.fail("请输入反馈内容");
            Map<String, String> f = new LinkedHashMap<>(req.fields);
            Store.User u = store.userOrNull(req);
            if (u != null) f.put("userId", String.valueOf(u.userId));
            store.feedback.add(f);
            return null;
        });
        s.api("logCollect/logReport", req -> {
            Request.FilePart part = file(req);
            Store.User u = store.userOrNull(req);
            store.logs.add(new Store.Upload(part.fileName, part.contentType, part.bytes, u == null ? null : u.userId));
            return null;
        });
        s.api(UPLOAD_PATH, req -> {
            Store.User u = store.user(req);
            JsonObject o = new JsonObject();
            o.addProperty("url", store.storeUpload(file(req), u.userId));
            return o;
        });
        s.route("files/upload/*", req -> {
            String[] seg = req.path.substring("files/upload/".length()).split("/");
            Store.Upload up = store.uploads.get(seg[0]);
            return up == null ? Reply.notFound() : Reply.bytes(up.contentType, up.bytes);
        });
        s.api("oss/getStsToken", req -> {
            store.user(req);
            JsonObject o = new JsonObject();
            // The key id, secret and security token are random strings made on each call, not
            // credentials issued by an STS service, so only this server's bucket route, which
            // checks none of them, takes the uploads they are meant for.
            o.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            o.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("securityToken", UUID.randomUUID().toString() + UUID.randomUUID());
            o.addProperty("expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
            return o;
        });
        // The bucket, as the OSS SDK reaches it on an IP endpoint (the server's address): path-style
        // BUCKET/KEY; PUT stores an object, GET reads it back.
        Map<String, byte[]> objects = new ConcurrentHashMap<>();
        s.route(OSS_BUCKET + "/*", req -> {
            String key = req.path.substring(OSS_BUCKET.length() + 1);
            if (req.method.equals("PUT")) {
                objects.put(key, req.body);
                return Reply.bytes("text/plain", new byte[0]);
            }
            byte[] b = objects.get(key);
            return b == null ? Reply.notFound() : Reply.bytes("application/octet-stream", b);
        });
        s.api("version/android/checkAppVersion", req -> {
            JsonObject v = data.getAsJsonObject("version");
            boolean newer = clientVersion(req) < store.latestVersionCode;
            JsonObject o = new JsonObject();
            o.addProperty("needUpdate", newer ? 1 : 0);
            o.addProperty("lastVersion", store.latestVersionName);
            if (newer) {
                o.addProperty("updateTitle", v.get("updateTitle").getAsString());
                o.addProperty("updateSubtitle", "v" + store.latestVersionName);
                o.add("updateInfo", v.get("updateInfo"));
                o.addProperty("updateType", v.get("updateType").getAsInt());
                o.addProperty("allowSkip", v.get("allowSkip").getAsInt());
                o.addProperty("inStationNew", v.get("inStationNew").getAsInt());
                byte[] apk = apk(store);
                o.addProperty("appUrl", s.baseUrl() + "files/app/" + store.latestVersionName + ".apk");
                o.addProperty("size", apk.length);
                o.addProperty("md5", md5(apk));
            }
            return o;
        });
        s.route("files/app/*", req -> req.path.equals("files/app/" + store.latestVersionName + ".apk")
                ? Reply.bytes("application/vnd.android.package-archive", apk(store)) : Reply.notFound());
        // asked at every start, before any login: answered without a token
        s.api("offlineFile/getOfflineFileInfo", req -> {
            JsonArray list = new JsonArray();
            File[] files = DataFiles.file("offline").listFiles();
            if (files != null) {
                for (File f : files) {
                    byte[] b = Files.readAllBytes(f.toPath());
                    JsonObject o = new JsonObject();
                    o.addProperty("fileName", f.getName());
                    o.addProperty("url", s.baseUrl() + "files/offline/" + f.getName());
                    o.addProperty("length", b.length);
                    o.addProperty("md5", md5(b));
                    list.add(o);
                }
            }
            return list;
        });
        s.route("files/offline/*", req -> {
            File f = DataFiles.file("offline/" + new File(req.path).getName());
            return f.isFile() ? Reply.bytes("text/html; charset=utf-8", Files.readAllBytes(f.toPath())) : Reply.notFound();
        });
        // the word database file itself, streamed to WordUtil
        s.api("offline/newDB", req -> Reply.bytes("application/octet-stream", WordDb.bytes()));

        s.api("common/commonConfig", req -> data.get("commonConfig"));
        s.api("common/appDynamicTab", req -> data.get("tabs"));
        s.api("common/spreadControlConfig", req -> data.get("splash"));
        s.api("user/popUpComment", req -> {
            // shown once a day to a user; later calls that day answer no page
            Study.Progress p = st.of(store.user(req));
            JsonObject o = new JsonObject();
            o.addProperty("url", p.popupDays.add(LocalDate.now()) ? data.getAsJsonObject("popup").get("url").getAsString() : "");
            return o;
        });
    }

    private static Request.FilePart file(Request req) {
        Request.FilePart part = req.files.get("file");
        if (part == null || part.bytes.length == 0) throw ApiError.fail("文件不能为空");
        return part;
    }

    /**
     * The served package is this short text, not an installable APK; the size and md5 that the
     * version check reports come from the same bytes, so they match what files/app/ serves for the
     * latest version.
     */
    private static byte[] apk(Store store) {
        return ("apk " + store.latestVersionName).getBytes(StandardCharsets.UTF_8);
    }

    static String md5(byte[] b) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
