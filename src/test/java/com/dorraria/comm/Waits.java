package com.dorraria.comm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorraria.comm.httpclient.HttpClient;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

/** Waits for the app's background work (HTTP, database threads) to post its results to the main thread. */
public final class Waits {
    /** Idles the main looper until done holds, failing after millis. */
    public static void until(long millis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Idles the main looper until the app's HTTP client has no call left; their callbacks have then run. */
    public static void httpCallsDone() {
        Dispatcher calls = HttpClient.getInstance().getOkHttpClient().dispatcher();
        until(30000, () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
    }
}
