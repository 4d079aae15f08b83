/*
 * Looks up strings, drawables and colors through the application instance from
 * AppApplication.getInstance. It also has per-activity variants and helpers that turn indexes and
 * color strings into color ints.
 */
package com.dorraria.comm.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dorraria.comm.AppApplication;

public class ResUtils {
    private final static String logTag = "ResUtils";

    public static Application getApplication() {
        return AppApplication.getInstance();
    }

    public static Context getContext() {
        return getApplication();
    }

    /**
     * Any lookup failure, such as an unknown id, gives "" instead of an exception.
     */
    public static String getStringSafe(int resId) {
        try {
            return getContext().getString(resId);
        } catch (Exception e) {
            return "";
        }
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawableFor(Activity activity, int resId) {
        return ContextCompat.getDrawable(activity, resId);
    }

    public static int getColorFor(Activity activity, int resId) {
        // A null activity falls back to the application context.
        if(activity == null) {
            return ContextCompat.getColor(getContext(), resId);
        }
        return ContextCompat.getColor(activity, resId);
    }

    public static final int[] COLORS = new int[]{
            Color.RED,
            Color.GREEN,
            Color.BLUE,
            Color.YELLOW,
    };

    /**
     * Cycles through the four colors: index 5 gives 5 % 4 = 1, which is GREEN. The index must be
     * non-negative, because a negative remainder is out of range.
     */
    public static int getColorByIndex(int index) {
        return COLORS[index % COLORS.length];
    }

    /**
     * Accepts "ff0000" or "#ff0000". An empty string, a parse failure, or a value that parses to
     * 0, such as "#00000000", all give GRAY.
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.GRAY;
        }
        int result = 0;
        try {
            if (color.startsWith("#")) {
                result = Color.parseColor(color);
            } else {
                result = Color.parseColor("#" + color);
            }
        } catch (Exception e) {
            Logger.error("getColor() called with: color = " + color + ", e: " + e);
        }
        if (result == 0) {
            result = Color.GRAY;
        }

        return result;
    }
}
