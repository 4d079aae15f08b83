/*
 * Reads, writes and clears WebView cookies through the shared CookieManager, keyed by the base URL
 * from getBaseUrl. setCookieList stores raw cookie strings plus Domain and Path entries, and
 * syncCookies merges a cookie list into one string with an expiry. Each writing method then
 * flushes or syncs the store.
 */
package com.dorraria.comm.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

public class CookieUtils {

    private final static String logTag = "CookieUtils";

    /**
     * Returns "" only when an exception is thrown; otherwise returns whatever CookieManager
     * reports for the base URL.
     */
    public static String getCookie(String url) {
        String result = "";
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            String baseUrl = getBaseUrl(url);
            result = cookieManager.getCookie(baseUrl);
        } catch (Exception e) {
            Logger.error("getCookie() called with: e = " + url);
        }
        return result;
    }

    public static void clearCookies() {
        try {
            // With a null callback, completion isn't reported; flush then writes the cleared store
            // to disk.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } catch (Exception e) {
            Logger.error("clearCookie() called e: " + e);
        }
    }

    public static String getBaseUrl(String url) {
        if (CommUtils.isEmpty(url)) {
            return null;
        }
        String baseUrl = url;
        int pathIndex = baseUrl.indexOf('/', 8);
        if (pathIndex != -1 && pathIndex != baseUrl.length() - 1) {
            baseUrl = baseUrl.substring(0, pathIndex + 1);
        }
        return baseUrl;
    }

    public static void setCookieList(String url, ArrayList<String> cookieList) {
        String baseUrl = getBaseUrl(url);

        Logger.debug("setCookie() called with: url = [" + url + "], cookieList = [" + cookieList + "]");
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        //不写可能无cookie
        cookieManager.setAcceptCookie(true);

        if (cookieList != null && cookieList.size() > 0) {
            for (String oldCookie : cookieList) {
                cookieManager.setCookie(baseUrl, oldCookie);
            }
        }

        // Domain and Path are set in separate setCookie calls after the caller's cookies, using
        // the host parsed from the base URL.
        cookieManager.setCookie(baseUrl, "Domain=" + android.net.Uri.parse(baseUrl).getHost());
        cookieManager.setCookie(baseUrl, "Path=/");


        // flush writes the cookies to persistent storage, and it exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        }
    }

    public static void syncCookies(Context context, String originUrl) {
        if (CommUtils.isEmpty(originUrl))
            return;
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        //不写可能无cookie
        cookieManager.setAcceptCookie(true);
        List<HttpCookie> cookies = new ArrayList<>();

        if (!cookies.isEmpty()) {
            long longDate = 0;
            String url = getBaseUrl(originUrl);
            StringBuffer sb = new StringBuffer();
            for (HttpCookie cookie : cookies) {
                if (cookie != null && !cookie.hasExpired()) {
                    // longDate keeps the largest max-age, in seconds, among unexpired cookies. For
                    // example, max-ages 60 and 3600 give 3600 * 1000 ms added to the server time.
                    if (longDate < cookie.getMaxAge()) {
                        longDate = cookie.getMaxAge();
                    }
                    sb.append(cookie.getName());
                    sb.append("=");
                    sb.append(cookie.getValue());
                    sb.append(";");
                }
            }
            longDate = longDate * 1000 + TimeUtils.getCurServiceTime();

            sb.append("expires=");
            sb.append(longDate);
            sb.append(";");

            // Existing cookies are removed first so only the merged string remains.
            cookieManager.removeAllCookie();
            cookieManager.setCookie(url, sb.toString());
            Logger.debug(logTag,"setCookies() called with: baseUrl = [" + url + "], cookie = [" + sb.toString() + "]");
        }
        CookieSyncManager.getInstance().sync();
    }
}
