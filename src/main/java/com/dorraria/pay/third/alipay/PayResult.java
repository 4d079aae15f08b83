/*
 * Splits the raw string at ';' and routes each part by its key prefix into one of three fields.
 * valueOf cuts out the text between the key's "={" and the last '}'. Parts with an unknown key are
 * skipped. toString rebuilds the same format and prints null for any field that is missing.
 */
package com.dorraria.pay.third.alipay;

import android.text.TextUtils;

/**
 * Reads the string PayTask.pay returns, "resultStatus={9000};memo={...};result={...}": the result
 * code is resultStatus and the message is memo. A null or empty string leaves both null.
 */
public class PayResult {
    private String resultStatus;
    private String memo;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) return;
        for (String part : rawResult.split(";")) {
            // "resultStatus" must be tested before "result", because it also starts with "result";
            // in the other order, status parts would land in result.
            if (part.startsWith("resultStatus")) resultStatus = valueOf(part, "resultStatus");
            else if (part.startsWith("memo")) memo = valueOf(part, "memo");
            else if (part.startsWith("result")) result = valueOf(part, "result");
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        int end = part.lastIndexOf('}');
        // The last '}' is used, so a value may itself contain braces. A part without "={" or
        // without a closing brace gives null. For example, "memo={ok}" has a prefix length of 6
        // and its '}' at 8, which gives "ok".
        if (!part.startsWith(prefix) || end < prefix.length()) return null;
        return part.substring(prefix.length(), end);
    }

    public String getResultCode() {
        return resultStatus;
    }

    public String getMessage() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
