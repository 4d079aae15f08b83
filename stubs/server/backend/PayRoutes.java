// Stands in for: the pay server (com.dorraria.pay's ApiConfig base URL): pay-token login with the app's
// session token, form POSTs signed as md5(md5("token=T,values=V") + "," + appExtra) and checked here,
// cashier, order status and third-party pay orders. Orders stay unpaid; only a test's markPaid pays one.
// Served below BackendServer's root at PREFIX, so the pay base URL is baseUrl(server).
package backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class PayRoutes {
    public static final String PREFIX = "pay/";
    /** Answered when a request's gsxsign does not match the one computed here. */
    public static final int CODE_BAD_SIGN = 2003000001;
    /** Answered when gsxtoken is no pay token this server issued. */
    public static final int CODE_BAD_TOKEN = 2003000002;
    public static final int CODE_NO_ORDER = 2003000004;
    public static final long TOKEN_SECONDS = 7200;

    public static final class Order {
        public final long purchaseId;
        public final String orderNumber;
        public final float money;
        public volatile int status; // 0 unpaid, 1 paid

        Order(long purchaseId, String orderNumber, float money) {
            this.purchaseId = purchaseId;
            this.orderNumber = orderNumber;
            this.money = money;
        }
    }

    private static final Map<BackendServer, PayRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private final BackendServer server;
    private final Map<String, Store.User> payTokens = new ConcurrentHashMap<>();
    private final Map<Long, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, String> appExtras = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(100001);

    private PayRoutes(BackendServer server) {
        this.server = server;
    }

    /** Called by BackendServer when it starts. */
    public static void register(BackendServer s) {
        PayRoutes p = new PayRoutes(s);
        BY_SERVER.put(s, p);
        s.route(PREFIX + "auth/login", p::login);
        s.route(PREFIX + "order/getPurchase", req -> p.status(p.signed(req, "order/getPurchase"), req));
        s.route(PREFIX + "zhifu/cashier", req -> p.cashier(p.signed(req, "zhifu/cashier"), req));
        s.route(PREFIX + "pay/thirdPay", req -> p.thirdPay(p.signed(req, "pay/thirdPay"), req));
    }

    public static PayRoutes of(BackendServer s) {
        return BY_SERVER.get(s);
    }

    /** The pay module's base URL on this server (ApiConfig's test environment). */
    public static String baseUrl(BackendServer s) {
        return s.baseUrl() + PREFIX;
    }

    /** The appExtra an app code signs with (PayManager.setAppType's second argument); "" when unset. */
    public void setAppExtra(int appCode, String extra) {
        appExtras.put(String.valueOf(appCode), extra);
    }

    /** Creates an unpaid order, as the app's order service would. */
    public Order createOrder(float money) {
        long id = nextId.getAndIncrement();
        Order o = new Order(id, "NO" + id, money);
        orders.put(id, o);
        return o;
    }

    /** An app login session for phone (as the app's sign-in would start); answers its token. */
    public String appSession(String phone) {
        return server.store.login(server.store.userFor(phone)).get("token").getAsString();
    }

    /** For tests only: records the order as paid. */
    public void markPaid(long purchaseId) {
        orders.get(purchaseId).status = 1;
    }

    private Object login(Request req) throws Exception {
        checkSign(req, "auth/login", "");
        Store.User user = server.store.sessions.get(String.valueOf(req.param("third_token")));
        if (user == null) throw new ApiError(ApiError.LOGGED_OUT, "third token invalid");
        String token = UUID.randomUUID().toString().replace("-", "");
        payTokens.put(token, user);
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.addProperty("expire_time", TOKEN_SECONDS);
        d.addProperty("mobile", user.phoneNum);
        return d;
    }

    /** The pay token's user after the signature check. */
    private Store.User signed(Request req, String payUrl) throws Exception {
        String token = req.headers.getOrDefault("gsxtoken", "");
        Store.User user = payTokens.get(token);
        if (user == null) throw new ApiError(CODE_BAD_TOKEN, "pay token invalid");
        checkSign(req, payUrl, token);
        return user;
    }

    private void checkSign(Request req, String payUrl, String token) throws Exception {
        Map<String, String> params = new TreeMap<>(req.fields);
        params.put("pay_url", payUrl);
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            pairs.add(e.getKey() + "#" + URLEncoder.encode(e.getValue(), "UTF-8")
                    .replace("+", "%20").replace("*", "%2A").replace("~", "%7E"));
        }
        String extra = appExtras.getOrDefault(req.headers.getOrDefault("gsxapptype", ""), "");
        String sign = md5(md5("token=" + token + ",values=" + String.join(",", pairs)) + "," + extra);
        if (!sign.equals(req.headers.get("gsxsign"))) throw new ApiError(CODE_BAD_SIGN, "sign error");
    }

    private Order order(String purchaseId) {
        Order o = null;
        try {
            o = orders.get(Long.parseLong(purchaseId));
        } catch (NumberFormatException ignored) {
        }
        if (o == null) throw new ApiError(CODE_NO_ORDER, "order not found");
        return o;
    }

    private Object status(Store.User user, Request req) {
        JsonObject d = new JsonObject();
        d.addProperty("status", order(req.param("purchase_id")).status);
        return d;
    }

    private Object cashier(Store.User user, Request req) {
        String number = req.param("order_number");
        Order o = orders.values().stream().filter(x -> x.orderNumber.equals(number)).findFirst()
                .orElseThrow(() -> new ApiError(CODE_NO_ORDER, "order not found"));
        JsonObject d = new JsonObject();
        d.addProperty("order_number", o.orderNumber);
        d.addProperty("purchase_id", o.purchaseId);
        d.addProperty("money", o.money);
        d.addProperty("pay_type", req.param("pay_type"));
        return d;
    }

    private Object thirdPay(Store.User user, Request req) throws Exception {
        Order o = order(req.param("purchase_id"));
        if (o.status == 1) throw ApiError.fail("order already paid");
        String nonce = UUID.randomUUID().toString().replace("-", "");
        JsonObject d = new JsonObject();
        if ("alipay".equals(req.param("pay_method"))) {
            d.addProperty("query", "out_trade_no=" + o.orderNumber + "&total_amount=" + o.money
                    + "&nonce=" + nonce + "&sign=" + md5(o.orderNumber + nonce));
        } else if ("weixinpay".equals(req.param("pay_method"))) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wxpaystandin");
            wx.addProperty("partnerid", "1000000001");
            wx.addProperty("prepayid", "wx" + o.purchaseId + nonce.substring(0, 8));
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", nonce);
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", md5(o.purchaseId + nonce));
            d.add("query_weixin", wx);
        } else {
            throw ApiError.fail("pay_method not supported");
        }
        return d;
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
