/*
 * Stores the context given to attach, preferring its application context, and falls back to
 * ResUtils.getContext until attach has run.
 */
package com.dorraria.comm.util;

import android.content.Context;

/** Holds the application context from attachBaseContext on. */
public class ContextHolder {
    private static Context context;

    public static void attach(Context base) {
        context = base.getApplicationContext() != null ? base.getApplicationContext() : base;
    }

    public static Context get() {
        return context != null ? context : ResUtils.getContext();
    }
}
