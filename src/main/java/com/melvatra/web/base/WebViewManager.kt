/*
 * Keeps a small pool of SchemeWebView instances in a lazily created, process-wide singleton so
 * pages can reuse a view that is already built. prepare queues one view to be created when the
 * calling thread's message queue goes idle, so it needs a thread with a Looper. obtain hands out a
 * pooled or new view after pointing its MutableContextWrapper at the caller's context. recycle
 * releases a view, points it back at the application context, and then returns it to the pool or
 * destroys it. Only instance creation is synchronized; the pool list itself has no locking.
 */
package com.melvatra.web.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.MutableContextWrapper
import android.net.Uri
import android.os.Looper
import com.dorraria.comm.util.CommUtils
import com.dorraria.comm.util.Logger

/**
 * 管理  WebView 的缓存
 */
@SuppressLint("SetJavaScriptEnabled")
internal class WebViewManager private constructor(){
    companion object {
        private const val TAG = "WebViewManager"

        /**
         * 是否开启 预加载 Web
         * 选 true ：开启预加载 WebView
         * 选 false ：关闭预加载 Web
         */
        private const val IS_PREPARE_WEB = true

        /**
         * 是否开启 WebView 的复用
         */
        const val IS_RECYCLER_WEB = false

        /**
         * WebView 缓存 上限 数量
         */
        const val MAX_CACHE_SIZE = 3

        /**
         * Volatile makes the instance written inside the synchronized block visible to the
         * unlocked first read in getOrCreateInstance.
         */
        @Volatile
        private var INSTANCE: WebViewManager? = null

        private fun getOrCreateInstance(): WebViewManager {
            // Double-checked: the lock is taken only while no instance exists, and the second null
            // check stops two racing threads from each building one.
            return INSTANCE ?:
            synchronized(this) {
                INSTANCE ?: WebViewManager().apply {
                    INSTANCE = this
                }
            }
        }

        fun prepare(context: Context){
            Logger.debug(TAG, "prepare() called with: prepare = $IS_PREPARE_WEB, recycler = $IS_RECYCLER_WEB")
            getOrCreateInstance().prepareWebView(context)
        }

        fun obtain(context: Context): SchemeWebView {
            return getOrCreateInstance().obtainWebView(context)
        }

        // 复用开关关闭时恒为 false
        fun isRecycleEnabled(webView: SchemeWebView): Boolean{
            return IS_RECYCLER_WEB
        }

        fun recycle(webView: SchemeWebView){
            getOrCreateInstance().recycleWebView(webView)
        }

        fun canGoBack(webView: SchemeWebView): Boolean{
            return getOrCreateInstance().canWebGoBack(webView)
        }

        fun destroyAll(){
            getOrCreateInstance().destroyCachedWebViews()
        }
    }

    /** 缓存的 WebView 池子 */
    private val webViewCache = ArrayList<SchemeWebView>(1)

    /**
     * 创建 WebView
     */
    private fun createWebView(context: Context): SchemeWebView

            = SchemeWebView(context)

    /**
     * 准备 初始化
     */
    fun prepareWebView(context: Context){
        Logger.debug(TAG, "prepare() called with: size = " + webViewCache.size)
        if (webViewCache.isEmpty() && IS_PREPARE_WEB) {
            // 空闲时预创建 WebView
            Looper.myQueue().addIdleHandler {
                repeat(1) {
                    // The MutableContextWrapper lets obtain and recycle swap the base context
                    // later without rebuilding the WebView.
                    webViewCache.add( createWebView(context = MutableContextWrapper(context)))
                }
                // Returning false removes the idle handler after its first run, so each queued
                // handler adds exactly one view.
                false
            }
        }
    }

    /**
     * 取出一个 WebView 使用
     */
    fun obtainWebView(context: Context): SchemeWebView {
        Logger.debug(TAG, "obtain() before webViewCache.size = " + webViewCache.size)

        // The obtained WebView leaves the cache, so two open pages never share one view.
        if (webViewCache.isEmpty()) {
            webViewCache.add(createWebView(context = MutableContextWrapper(context)))
        }

        // The step above guarantees the pool is not empty here, so removeAt(0) always has an
        // element. Clearing history drops the back stack of the page the view last showed, before
        // its wrapper is pointed at the new caller's context.
        val webView = webViewCache.removeAt(0)
        webView.clearHistory()

        (webView.context as MutableContextWrapper).baseContext = context

        Logger.debug(TAG, "obtain() called with: webViewCache.size = " + webViewCache.size)

        return webView
    }

    /**
     * 判定 WebView 是否可以返回到上一个地址
     */
    fun canWebGoBack(webView: SchemeWebView): Boolean{
        // canBackWeb starts as true, so if canGoBack throws, the method still reports that going
        // back is possible. The list inspection runs only when that first call succeeded, and any
        // exception is logged, not rethrown.
        var e: Exception? = null
        var canBackWeb = true
        try {
            canBackWeb = webView.canGoBack()
        } catch (exp: Exception) {
            e = exp
        }

        if (e == null) {
            try {
                val forwardList = webView.copyBackForwardList()

                val index = forwardList.currentIndex
                Logger.debug(TAG, "canGoBack() called with: currentIndex = $index")
                // At currentIndex 1 the only earlier entry is item 0. If CommUtils.isEmpty reports
                // that entry's host empty, false is returned so back does not stop on it;
                // Uri.parse gives a null host for about:blank, for example.
                if (index == 1) {
                    val currentHost = Uri.parse(forwardList.getItemAtIndex(0).url).host
                    Logger.debug(TAG, "canGoBack() called with: currentHost = $currentHost")
                    if (CommUtils.isEmpty(currentHost)) {
                        canBackWeb = false
                    }
                }

            } catch (exp: Exception) {
                e = exp
            }

        }

        if (e != null) {
            Logger.debug(TAG, "canGoBack() called with: e = $e")
        }

        Logger.debug(TAG, "canGoBack() called with: canBackWeb = $canBackWeb")

        return canBackWeb
    }

    /**
     * 回收 WebView
     */
    fun recycleWebView(webView: SchemeWebView){
        try {
            // Pointing the wrapper back at the application context means a pooled view no longer
            // references the caller's context.
            webView.release()

            (webView.context as MutableContextWrapper)
                .baseContext = webView.context.applicationContext

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The finally block runs even if release fails. The pool is capped at MAX_CACHE_SIZE
            // (3), and the contains checks keep a view recycled twice from entering it twice or being
            // destroyed while pooled.
            if (webViewCache.size < MAX_CACHE_SIZE) {
                if (!webViewCache.contains(webView)) {
                    webViewCache.add(webView)
                }
            } else if (!webViewCache.contains(webView)) {
                // A view that reaches here while the pool already holds three is destroyed and
                // cannot be used again.
                webView.destroy()
            }
        }

        Logger.debug(TAG, "recycle() called with: size = " + webViewCache.size)
    }

    /**
     * Only pooled views are destroyed; views currently handed out by obtain are not in the list
     * and are left alone.
     */
    fun destroyCachedWebViews() {
        Logger.debug(TAG, "destroy() called " + webViewCache.size)
        try {
            for (webView in webViewCache) {
                webView.destroy()
            }
            webViewCache.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
