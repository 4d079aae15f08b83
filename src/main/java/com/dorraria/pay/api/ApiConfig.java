/*
 * Holds the pay API's environment choice, the endpoint URLs derived from it, and the cached login
 * token. setEnvironment must run before any endpoint field is read: it picks a base URL through
 * getBaseUrlFor and builds every endpoint from it. ApiClient.buildSignature later strips that same
 * base URL off request URLs. The token lives in two places, the cache behind CacheManager and
 * BJPayConst.sessionId, and saveToken and clearToken update both together.
 */
package com.dorraria.pay.api;

import com.dorraria.comm.config.CacheKeys;
import com.dorraria.comm.util.KeyValueStore;
import com.dorraria.pay.BJPayConst;
import com.dorraria.pay.cache.CacheManager;

public class ApiConfig {

    //正式环境
    public static final String ONLINE_BASE_URL = "https://payapi.payservice.example/";

    public static final String BETA_BASE_URL = "https://beta-payapi.payservice.example/";

    //测试环境
    public static final String TEST_BASE_URL = "http://test-payapi.payservice.example/";

    /**
     * Endpoint URLs stay null until setEnvironment assigns them; each is the base URL plus a fixed
     * path.
     */
    public static String LOGIN_URL;
    public static String DAIFU_URL;
    public static String THIRD_PAY_URL;
    public static String CASHIER_URL;

    static String PURCHASE_URL;

    private static String baseUrl = "";
    /**
     * Defaults to the test environment, but baseUrl stays empty and no endpoint is built until
     * setEnvironment runs.
     */
    public static BJPayConst.EnvironmentType environment = BJPayConst.EnvironmentType.TYPE_TEST;

    private static final String TOKEN_CACHE_KEY = "com.dorraria.pay.paytoken";

    /**
     * Writing the session field too means requests built right after login carry the new token at
     * once, without reading the cache.
     */
    public static void saveToken(String token, long timeLength) {
        BJPayConst.sessionId = token;
        CacheManager.saveString(TOKEN_CACHE_KEY, token, timeLength);
    }

    public static void clearToken() {
        BJPayConst.sessionId = "";
        CacheManager.remove(TOKEN_CACHE_KEY);
    }

    /**
     * Yields an empty string, never null, when the cache holds no token, which
     * ApiClient.checkLogin treats as logged out.
     */
    public static String getToken() {
        String sessionId = CacheManager.get(TOKEN_CACHE_KEY);
        if (sessionId == null) return "";
        return sessionId;
    }

    /**
     * Picks a host by the environment field alone, so the saved domain setting used by
     * getBaseUrlFor has no effect here; purchaseId is appended as given.
     */
    public static String getProtocolUrl(String purchaseId) {
        String url = "";
        switch (environment) {
            case TYPE_TEST: {
                url = "https://test-zijin.payservice.example/fenqi/protocol?type=fenqi&purchase_id=" + purchaseId;
                break;
            }
            case TYPE_BETA: {
                url = "https://beta-zijin.payservice.example/fenqi/protocol?type=fenqi&purchase_id=" + purchaseId;
                break;
            }
            case TYPE_ONLINE: {
                url = "https://zijin.payservice.example/fenqi/protocol?type=fenqi&purchase_id=" + purchaseId;
                break;
            }
        }
        return url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** The domain saved in the settings (setting/domdeve), when one is set, serves every environment under pay/. */
    public static String getBaseUrlFor(BJPayConst.EnvironmentType environment) {
        // With a non-empty saved domain the environment argument is ignored; a domain "D/" gives
        // "D/pay/".
        String domain = KeyValueStore.getString("setting", CacheKeys.DOM_DEVELOP, null);
        if (domain != null && !domain.isEmpty()) {
            return domain + "pay/";
        }

        String url = "";
        switch (environment) {
            case TYPE_TEST: {
                url = TEST_BASE_URL;
                break;
            }
            case TYPE_BETA: {
                url = BETA_BASE_URL;
                break;
            }
            case TYPE_ONLINE: {
                url = ONLINE_BASE_URL;
                break;
            }
        }
        return url;
    }

    public static void setEnvironment(BJPayConst.EnvironmentType type) {
        environment = type;
        // baseUrl must be set before the endpoints below are built from it; with no saved domain
        // under TYPE_TEST, LOGIN_URL becomes TEST_BASE_URL followed by auth/login.
        baseUrl = getBaseUrlFor(type);

        LOGIN_URL = baseUrl + "auth/login";
        DAIFU_URL = baseUrl + "order/getDaifuPayUrl";
        THIRD_PAY_URL = baseUrl + "pay/thirdPay";
        CASHIER_URL = baseUrl + "zhifu/cashier";
        PURCHASE_URL = baseUrl + "order/getPurchase";
    }

    public static final int UNKNOWN_ERROR_CODE = 999;

    /**
     * Server result codes; handleResponse treats only CODE_OK as success and passes any other code
     * on in an ApiError.
     */
    public static class ErrorCode {

        public static final int CODE_OK = 0;

        public static final int CODE_2003000001 = 2003000001;
        public static final int CODE_2003000002 = 2003000002;
        public static final int CODE_2003000004 = 2003000004;
        public static final int CODE_2003000005 = 2003000005;
        public static final int CODE_2003000006 = 2003000006;
        public static final int CODE_2003000007 = 2003000007;
        public static final int CODE_2003000009 = 2003000009;
    }
}
