/*
 * Shows or hides the soft keyboard through InputMethodManager, doing nothing when the context or
 * view is null.
 */
package com.dorraria.comm.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    public static void hideSoftInput(Context context, View v) {
        Logger.debug("hideSoftInput()");

        if (v == null || context == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes through the view's window token, so the view must be attached to a
            // window.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Context context, View et) {
        Logger.debug("showSoftInput()");

        if (context == null || et == null) {
            return;
        }

        // Focus comes first because the input method shows only for the focused view.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
