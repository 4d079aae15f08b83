/*
 * Sends log lines to two independent sinks chosen by AppConfig flags: logcat when logEnabled is
 * set, and LogUploadUtil's upload buffer when logUploadEnabled is set. Each one-argument overload
 * forwards to its tag form with the default tag. The tag form writes the prefixed message to
 * logcat and a tag--level--message line to the upload buffer. printLongLog and the stack printers
 * return early unless logEnabled is set, so with logcat off they upload nothing either.
 */
package com.dorraria.comm.util;

import android.util.Log;

import com.dorraria.comm.config.AppConfig;

public class Logger {
    /**
     * Tag of the one-argument overloads and of the helper lines below.
     */
    public static final String TAG = "Logger";

    /**
     * Prepended only to logcat text; uploaded lines carry the tag and a level marker instead.
     */
    public static final String MSG_PREFIX = "--Msg--";

    /**
     * debug
     */
    public static void debug(String msg) {
        debug(TAG, msg);
    }

    /**
     * debug
     */
    public static void debug(String tag, String msg) {
        // The two checks are separate, so a line can go to logcat, to the upload buffer, to both
        // or to neither.
        if (AppConfig.logEnabled)
            Log.d(tag, MSG_PREFIX + msg);
        if (AppConfig.logUploadEnabled)
            LogUploadUtil.INSTANCE.appendLog(tag + "--d--" + msg);
    }

    /**
     * error
     */
    public static void error(String msg) {
        error(TAG, msg);
    }

    /**
     * error
     */
    public static void error(String tag, String msg) {
        if (AppConfig.logEnabled)
            Log.e(tag, MSG_PREFIX + msg);
        if (AppConfig.logUploadEnabled)
            LogUploadUtil.INSTANCE.appendLog(tag + "--e--" + msg);
    }

    /**
     * info
     */
    public static void info(String msg) {
        info(TAG, msg);
    }

    /**
     * info
     */
    public static void info(String tag, String msg) {
        if (AppConfig.logEnabled)
            Log.i(tag, MSG_PREFIX + msg);
        if (AppConfig.logUploadEnabled)
            LogUploadUtil.INSTANCE.appendLog(tag + "--i--" + msg);
    }

    /**
     * 打印超长String
     */
    public static void printLongLog(String tag, String msg) {
        if (!AppConfig.logEnabled) return;

        debug(TAG, "printLongLog() called with: tag = " + tag + ", length = " + msg.length());

        // Example: a 5000-char message logs as tag--0 (chars 0 to 2047), tag--2048 and tag--4096
        // (904 chars). A message of 2048 chars or fewer goes out whole under the plain tag.
        int CHUNK_SIZE = 2048;
        int msgLength = msg.length();
        if (msgLength > CHUNK_SIZE) {
            for (int i = 0; i < msgLength; i += CHUNK_SIZE) {
                int end = i + CHUNK_SIZE;
                // Clamps the last chunk to the message end so the substring stays in range.
                if (end < msgLength) {
                    String s = tag + "--" + i;
                    warn(s, msg.substring(i, end));
                } else {
                    String s = tag + "--" + i;
                    warn(s, msg.substring(i, msgLength));
                }
            }
        } else {
            warn(tag, msg);
        }
    }

    /**
     * 打印调用栈
     */
    public static void printStackTrace() {
        if (!AppConfig.logEnabled) return;

        StackTraceElement[] stackTrace;
        try {
            // The trace starts where the Throwable is made, so frame 0 is this method and frame 1
            // its caller.
            stackTrace = new Throwable().getStackTrace();
            debug(TAG, "printStackTrace() called thread: " + Thread.currentThread().getName() + ", size: " + stackTrace.length);

            for (int i = 0; i < stackTrace.length; i++) {
                warn("printStackTrace--" + i, stackTrace[i].toString());
            }
        } catch (Exception e) {
            error("printStackTrace() called e = " + e);
        }
    }

    /**
     * 打印调用栈
     */
    public static void printStackTrace(int limit) {
        if (!AppConfig.logEnabled) return;

        StackTraceElement[] stackTrace;
        try {
            stackTrace = new Throwable().getStackTrace();
            debug(TAG, "printStackTrace() called thread: " + Thread.currentThread().getName() + ", size: " + stackTrace.length);
            // A limit above the stack depth prints every frame; zero or less prints none.
            int max = Math.min(limit, stackTrace.length);

            for (int i = 0; i < max; i++) {
                warn("printStackTrace--" + i, stackTrace[i].toString());
            }
        } catch (Exception e) {

        }
    }

    /**
     * warn
     */
    public static void warn(String msg) {
        warn(TAG, msg);
    }

    /**
     * warn
     */
    public static void warn(String tag, String msg) {
        if (AppConfig.logEnabled)
            Log.w(tag, MSG_PREFIX + msg);
        if (AppConfig.logUploadEnabled)
            LogUploadUtil.INSTANCE.appendLog(tag + "--w--" + msg);
    }

    /**
     * warn
     */
    public static void warn(String tag, Throwable e) {
        // Logcat gets the prefix as text plus the throwable's stack trace, while the upload line
        // holds only the throwable's toString.
        if (AppConfig.logEnabled)
            Log.w(tag, MSG_PREFIX, e);
        if (AppConfig.logUploadEnabled)
            LogUploadUtil.INSTANCE.appendLog(tag + "--w--" + e);
    }
}
