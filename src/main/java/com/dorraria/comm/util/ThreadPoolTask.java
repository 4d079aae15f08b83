/*
 * Runs AsyncTask work and plain runnables on the executor from ThreadUtils.getPool instead of
 * AsyncTask's default executor; doInBackground returns null unless a subclass overrides it.
 */
package com.dorraria.comm.util;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class ThreadPoolTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public final static Executor getExecutor() {
        return ThreadUtils.getPool();
    }

    @Override
    protected Result doInBackground(Params... params) {
        return null;
    }

    public static void executeRunnable(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    public AsyncTask<Params, Progress, Result> executeWithPool(Params... params) {
        return super.executeOnExecutor(getExecutor(), params);
    }
}
