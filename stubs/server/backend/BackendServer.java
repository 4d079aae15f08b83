// Stands in for: the app's HTTP backend (base URL + "appApi/" + path, every call a POST answered as
// {code,msg,traceId,data}; code 0 success, 2 logged out). A small working replacement on the JDK's HTTP
// server, bound to 127.0.0.1 only, holding its state in memory. Start it with BackendServer.start()
// (tests) or `java backend.BackendServer [port]` (see README); more routes (the pay server's) are added
// with route(path, handler).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public final class BackendServer {
    /** The API root below the base URL (ApiEndpoints.apiPrefix). */
    public static final String API_PREFIX = "appApi/";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Route> prefixRoutes = new ConcurrentHashMap<>();

    /** Accounts, sessions, SMS codes, events, feedback, logs and uploads. */
    public final Store store;
    /** The study data file and each user's recorded progress. */
    public final Study study;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        store = new Store(this);
        study = new Study(this, DataFiles.readJson("study.json"));
        AccountRoutes.register(this);
        StudyRoutes.register(this);
        CommonRoutes.register(this);
        payRoutes();
    }

    /** Starts the server on a free loopback port. */
    public static BackendServer start() {
        return start(0);
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend server could not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/": the value for the app's base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** baseUrl() + API_PREFIX: the root the app's services post to. */
    public String apiUrl() {
        return baseUrl() + API_PREFIX;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Adds (or replaces) the handler for a path below the server root, e.g. "pay/order/create". A path ending in "*" matches every path it starts. */
    public BackendServer route(String path, Route handler) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.endsWith("*")) prefixRoutes.put(p.substring(0, p.length() - 1), handler);
        else routes.put(p, handler);
        return this;
    }

    /** Adds the handler for an app API path, e.g. "user/getUserInfo" (served at API_PREFIX + path). */
    public BackendServer api(String path, Route handler) {
        return route(API_PREFIX + path, handler);
    }

    // ---------- state helpers for tests ----------

    /** The last SMS code sent to a phone number, or null. */
    public String lastSmsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    public int eventCount() {
        return store.events.size();
    }

    /** The stored events, each as the app sent it ({eventId, params}). */
    public List<JsonObject> events() {
        return List.copyOf(store.events);
    }

    public int feedbackCount() {
        return store.feedback.size();
    }

    public int logCount() {
        return store.logs.size();
    }

    public int uploadCount() {
        return store.uploads.size();
    }

    /** Sets the latest app version the version check compares against. */
    public void setLatestVersion(int versionCode, String versionName) {
        store.setLatestVersion(versionCode, versionName);
    }

    /** Issues an image captcha; returns {captchaId, code}. */
    public String[] issueCaptcha() {
        return store.issueCaptcha();
    }

    /** Registers a one-key-login (carrier) token for a phone number, as the carrier's service would. */
    public String oneKeyToken(String phone) {
        String token = UUID.randomUUID().toString();
        store.oneKeyTokens.put(token, phone);
        return token;
    }

    // ---------- HTTP ----------

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/")) path = path.substring(1);
            Route route = routes.get(path);
            if (route == null) {
                String best = null;
                for (String p : prefixRoutes.keySet()) {
                    if (path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
                }
                if (best != null) route = prefixRoutes.get(best);
            }
            if (route == null) {
                send(ex, Reply.notFound());
                return;
            }
            Map<String, List<String>> headers = ex.getRequestHeaders();
            Request req = new Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), headers, body);
            Reply reply;
            try {
                Object data = route.handle(req);
                reply = data instanceof Reply ? (Reply) data : envelope(0, "success", data);
            } catch (ApiError e) {
                reply = envelope(e.code, e.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            send(ex, reply);
        }
    }

    private static Reply envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("traceId", UUID.randomUUID().toString().replace("-", ""));
        JsonElement d = data == null ? null : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
        if (d != null) o.add("data", d);
        return Reply.json(GSON.toJson(o));
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }

    /** Registers backend.PayRoutes (the pay server's endpoints) when that class is present. */
    private void payRoutes() {
        try {
            Class<?> c = Class.forName("backend.PayRoutes");
            c.getMethod("register", BackendServer.class).invoke(null, this);
        } catch (ClassNotFoundException absent) {
            // the pay server's routes are not part of this build
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("PayRoutes.register failed", e);
        }
    }

    /** `java backend.BackendServer [port]`: runs the server until the process ends. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend server at " + s.baseUrl() + " (API root " + s.apiUrl() + ")");
        Thread.currentThread().join();
    }
}
