/*
 * After init, it is the process-wide uncaught exception handler. It logs each uncaught throwable
 * with its full stack trace, then passes it on to the previously installed handler, if there is
 * one.
 */
package com.dorraria.comm.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final static String TAG = CrashHandler.class.getSimpleName();

    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance;

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }

        return instance;
    }

    /**
     * Renders the whole trace into one string so a single log call carries it.
     */
    private String stackTraceToString(Throwable t) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        t.printStackTrace(printWriter);
        printWriter.close();
        return stringWriter.toString();
    }

    public void init() {
        // The previous handler must be captured before it is replaced, or uncaughtException would
        // have nothing to chain to.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Logger.error(TAG, "uncaughtException() called with: t = [" + t + "], e = [" + e + "]");

        String error = stackTraceToString(e);
        Logger.error(TAG, "uncaughtException() called with: error = " + error);

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
