package com.dorraria.comm;

import androidx.appcompat.app.AppCompatDelegate;

import com.dorraria.comm.util.ClickUtils;

import java.lang.reflect.Field;
import java.util.Collection;

/** Static state that outlives a test in the shared class loader: clears what a later test's taps and theme change meet. */
public final class StaleState {
    public static void reset() throws Exception {
        // the double-tap guard keeps the last tap's time
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // AppCompat recreates every activity it still tracks on a night-mode change, earlier tests' ones too
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }
}
