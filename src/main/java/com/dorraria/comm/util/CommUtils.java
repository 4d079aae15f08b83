package com.dorraria.comm.util;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Small string helpers. */
public class CommUtils {
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Keeps the digits and a leading '+', as a tel: URI wants them. */
    public static String formatPhoneNumber(String phone) {
        return phone.trim().replaceAll("(?!^\\+)[^0-9]", "");
    }

    /** True when the text holds characters an HTTP header cannot carry. */
    public static boolean needsEncoding(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') return true;
        }
        return false;
    }

    public static String encode(String s) {
        try {
            return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return s;
        }
    }

    public static String md5(String s) {
        return Md5Utils.getMd5(s.getBytes(StandardCharsets.UTF_8));
    }

    public static String getString(int resId) {
        return ResUtils.getStringSafe(resId);
    }
}
