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
    @get:JvmName("mainLooperHandler")
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    @JvmStatic
    @get:JvmName("poolExecutor")
    val pool: Executor
        get() {
            return threadPool
        }

    @JvmStatic
    fun execute(runnable: Runnable) {
        val curPool: Executor = pool
        curPool.execute(runnable)
    }

    fun runOnMainThreadDelayed(delayMillis: Long, action: () -> Unit) {
        // Exceptions from action are caught and logged, so they do not crash the main looper.
        // Errors still propagate.
        mainHandler.postDelayed({
            val r: () -> Unit = {
                try {
                    action()
                } catch (e: Exception) {
                    LogUtil.error("delayRunOnMainThread() called e = $e")
                }
            }
            r()
        }, delayMillis)
    }

    val mainThreadHandler: Handler
    get() = mainHandler

    /**
     * Created lazily, once. Tasks posted here run one at a time, in order, on a single background
     * thread.
     */
    val serialThreadHandler: Handler?
        get() {
            if (serialHandler != null) return serialHandler
            // double lock check
            synchronized(
                ThreadUtils::class.java
            ) {
                if (serialHandler == null) {
                    val handlerThread = HandlerThread("serial-looper")
                    // The thread must be started before .looper, which returns null for a thread
                    // that is not alive.
                    handlerThread.start()
                    serialHandler = Handler(handlerThread.looper)
                }
            }
            return serialHandler
        }

    // Static accessors for Java callers.
    @JvmStatic
    fun getPool(): Executor = pool

    @JvmStatic
    fun getMainHandler(): Handler = mainHandler

    @JvmStatic
    fun getSerialHandler(): Handler? = serialThreadHandler
}
