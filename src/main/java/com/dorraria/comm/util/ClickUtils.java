/*
 * Debounces clicks through one static timestamp shared by both methods, which update it only when
 * a click is accepted.
 */
package com.dorraria.comm.util;

public class ClickUtils {

    private final static int DOUBLE_CLICK_INTERVAL = 600;
    private static long lastClickTime;

    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long interval = Math.abs(currentTime - lastClickTime);
        if (interval <= DOUBLE_CLICK_INTERVAL) {
            Logger.info("isDoubleClick() called ignore");
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static boolean isRepeatClick(long interval) {
        long curTime = System.currentTimeMillis();
        long duration = curTime - lastClickTime;
        // A zero or negative gap, such as a second click in the same millisecond, counts as a new
        // click and resets the timestamp. For example, with interval 1000, last 5000 and now 5600,
        // the click is rejected and the timestamp stays at 5000.
        if (duration > 0 && duration < interval) {
            return true;
        } else {
            lastClickTime = curTime;
            return false;
        }
    }
}
