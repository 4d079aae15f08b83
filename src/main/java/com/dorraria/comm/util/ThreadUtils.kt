/*
 * Provides three execution contexts: a shared cached thread pool for background work, a handler on
 * the main looper, and a lazily started single background looper thread. The handler for that
 * thread runs posted tasks one after another, in the order they were posted.
 */
package com.dorraria.comm.util

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object ThreadUtils {
    @Volatile
    private var threadPool: Executor = Executors.newCachedThreadPool()
    @Volatile
    private var serialHandler: Handler? = null
    @JvmStatic
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    @JvmStatic
    val pool: Executor
        get() {
            return threadPool
        }

    @JvmStatic
    fun execute(runnable: Runnable) {
        pool.execute(runnable)
    }

    /**
     * The action runs on the main thread after delayMillis. An Exception thrown by the action is
     * logged instead of propagating into the main looper.
     */
    fun runOnMainThreadDelayed(delayMillis: Long, action: () -> Unit) {
        mainHandler.postDelayed({
            val r: () -> Unit = {
                try {
                    action()
                } catch (e: Exception) {
                    Logger.error("delayRunOnMainThread() called e = $e")
                }
            }
            r()
        }, delayMillis)
    }

    @JvmStatic
    val serialThreadHandler: Handler?
        get() {
            // This is a double-checked lock. The volatile read lets later calls skip the lock, and
            // the re-check inside the lock stops two racing callers from each starting their own
            // looper thread.
            if (serialHandler != null) return serialHandler
            // double lock check
            synchronized(
                ThreadUtils::class.java
            ) {
                if (serialHandler == null) {
                    val handlerThread = HandlerThread("serial-looper")
                    handlerThread.start()
                    serialHandler = Handler(handlerThread.looper)
                }
            }
            return serialHandler
        }
}
