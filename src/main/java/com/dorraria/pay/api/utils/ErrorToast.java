/*
 * Shows an ApiError as a toast, using the error's own message or, when that is empty, a fallback
 * text; a null context shows nothing.
 */
package com.dorraria.pay.api.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorraria.comm.util.toast.ToastUtils;
import com.dorraria.pay.res.StringRes;

public class ErrorToast {

    public static void showError(Context context, ApiError error) {
        if (context != null) {
            showErrorWithDefault(context, error, context.getString(StringRes.request_failed));
        }
    }

    public static void showErrorWithDefault(Context context, ApiError error, String defaultError) {
        // error must not be null; it is read before context is checked.
        String msg = error.getMessage();
        defaultError = TextUtils.isEmpty(msg) ? defaultError : msg;

        if (context != null) {
            ToastUtils.showToast(defaultError);
        }
    }
}
