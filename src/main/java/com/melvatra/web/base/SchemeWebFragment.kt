/*
 * Hosts a web page and connects it to native events and screen chrome. When the view is created,
 * the fragment attaches a JavaScript bridge object and sets web view callbacks for title style,
 * page-loaded and a haptic tick. It is registered with EventBus from onCreate to onDestroy, so
 * network, theme, user-info and sync events are forwarded to the page on the main thread through
 * JsBridge. Resume and pause send visibility messages to the page. Title-style JSON sent by the
 * page becomes bar visibility, status bar and back-permission changes.
 */
package com.melvatra.web.base

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import com.melvatra.web.bean.ThemeModeBody
import com.melvatra.web.bean.ThemeModeInfo
import com.dorraria.comm.extension.jsonParseObj
import com.dorraria.comm.statusBar.StatusBarUtil
import com.dorraria.comm.config.CacheKeys
import com.dorraria.comm.util.KeyValueStore
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ResUtils
import event.NetConnectEvent
import event.ThemeModeEvent
import event.UserInfoChangedEvent
import event.WebSyncEvent
import kotlinx.serialization.serializer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 类名：SchemeWebFragment
 * 描述：每个scheme页面Fragment类型和对应fragment不一样，但是共性操作都放这里
 */
open class SchemeWebFragment: CommWebFragment() {

    companion object{
        private const val TAG = "SchemeWebFragment"
    }

    override fun getTagName(): String {
        return TAG
    }

    /**
     * Makes the first onResume send nothing, so only a resume that follows an earlier pause tells
     * the page it is visible again.
     */
    private var isFirstResumed: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration and unregistration are paired with the fragment's lifetime. EventBus throws
        // if the same subscriber is registered twice, so registration must stay out of callbacks
        // that can repeat.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new bridge object is attached each time the view is created.
        val javascript = BaseWebJavascript(activity, mWebView)
        mWebView.attachJavascript(javascript)
        mWebView.onTitleStyle = { style ->
            applyTitleStyleJson(style)
        }
        // The page's own "loaded" ends the progress bar; shakeOne is one haptic tick, off with the study shake switch.
        mWebView.onWebLoaded = { progressBarView().visibility = View.GONE }
        mWebView.onShakeOne = {
            if (KeyValueStore.getBoolean(CacheKeys.STUDY, CacheKeys.SWITCH_KEY, true)) {
                mWebView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is checked before it is cleared, so only the very first resume is skipped.
        if (!isFirstResumed) {
            notifyPageVisible(true)
        }
        isFirstResumed = false
    }

    override fun onPause() {
        super.onPause()
        notifyPageVisible(false)
    }

    private fun notifyPageVisible(visible: Boolean) {
        // The message has the shape
        // {"action":"pageVisibleChanged","params":{"visibilityState":false}}. It is passed through
        // wrapInvokeJs before it is run in the web view.
        val params = JSONObject().apply {
            put("visibilityState", visible)
        }
        val json = JSONObject().apply {
            put("action", "pageVisibleChanged")
            put("params", params)
        }
        JsBridge.invokeJs(mWebView, JsBridge.wrapInvokeJs(json.toString()))
    }

    override fun onStop() {
        super.onStop()
        // onPause only notifies the page, while onStop also pauses the web view itself.
        pauseWebView()
    }

    /**
     * 网络连接状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetConnectEvent(event: NetConnectEvent) {
        val isPageError = mPageState.isPageError
        Logger.debug(
            TAG,
            "onNetConnectEvent() connect = ${event.isConnected}, isPageError: $isPageError"
        )
        // Connect and disconnect events both arrive here, but a reload happens only when the
        // current page is in its error state.
        if (isPageError) {
            mWebView.reload()
        }
    }


    /**
     * 收到深色模式的改变事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThemeModeEvent(event: ThemeModeEvent) {
        // Skipped when the fragment is detached or the page is destroyed, because the web view can
        // no longer take script calls.
        if (!isAdded || isPageDestroyed) return
        try {
            val body = ThemeModeBody(
                method = JsBridge.ACTION_THEME_CHANGED,
                params = ThemeModeInfo(event.getThemeMode())
            )
            val json = jsonParseObj
            // If encoding fails, the error is logged and data becomes null. Any exception thrown
            // by the bridge call is caught by the outer try.
            val data = try {
                json.encodeToString(json.serializersModule.serializer<ThemeModeBody>(), body)
            } catch (e: Exception) {
                Logger.error("Json.encode e: $e")
                e.printStackTrace()
                null
            }
            JsBridge.invokeJs(mWebView, JsBridge.wrapInvokeJs(data))
        } catch (e: Exception) {
            Logger.error("onThemeModeEvent() called with: e = $e")
        }
    }

    /**
     * 通知h5用户信息改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoChangedEvent(event: UserInfoChangedEvent) {
        if (!isAdded || isPageDestroyed) return
        JsBridge.notifyUserInfoChanged(mWebView)
    }

    /**
     * 通知h5同步信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebSyncEvent(event: WebSyncEvent) {
        if (!isAdded || isPageDestroyed) return
        // The page gets the message JsBridge builds from the event; blank data sends an empty sync.
        JsBridge.invokeJs(mWebView, JsBridge.getWebSync(event))
    }

    /**
     * 解析h5传来的标题栏样式json
     */
    fun applyTitleStyleJson(json: String?) {
        // Null or blank input leaves every bar untouched.
        if (json.isNullOrBlank()) return
        var statusBarVisible: String? = null
        var titleBarVisible: String? = null
        var progressBarVisible: String? = null
        var statusBarStyle: String? = null
        var statusBarColor: String? = null
        var allowBack: String? = null
        // optString returns "" for a missing key, so that part stays unchanged. If parsing fails,
        // all six values stay null and the later call changes nothing. For example,
        // {"titleBarVisible":"0","statusBarColor":"#FFFFFF"} hides the title bar, colours the
        // status bar and leaves the rest as they are.
        try {
            val obj = JSONObject(json)
            statusBarVisible = obj.optString("statusBarVisible")
            titleBarVisible = obj.optString("titleBarVisible")
            progressBarVisible = obj.optString("progressBarVisible")
            statusBarStyle = obj.optString("statusBarStyle")
            statusBarColor = obj.optString("statusBarColor")
            allowBack = obj.optString("allowBack")
        } catch (e: Exception) {
            Logger.error("performTitleBarStyle : e = $e")
        }
        performTitleBarStyle(
            statusBarVisible,
            titleBarVisible,
            progressBarVisible,
            statusBarStyle,
            statusBarColor,
            allowBack
        )
    }

    /**
     * Subclasses can override this. For each value, "1" means visible, light or allowed; any other
     * non-blank text means the opposite; null or blank means leave as is. If one step throws, such
     * as a colour parseColor rejects, the earlier steps stay applied and the later ones are
     * skipped.
     */
    open fun performTitleBarStyle(
        statusBarVisible: String? = null,
        titleBarVisible: String? = null,
        progressBarVisible: String? = null,
        statusBarStyle: String? = null,
        statusBarColor: String? = null,
        allowBack: String? = null
    ) {
        Logger.debug("performTitleBarStyle() called with: style = $statusBarStyle, color = $statusBarColor, titleBarVisible = $titleBarVisible")
        try {
            if (!statusBarVisible.isNullOrBlank()) {
                statusBarView().visibility = if (statusBarVisible == "1") View.VISIBLE else View.GONE
            }
            if (!titleBarVisible.isNullOrBlank()) {
                titleBarView().visibility = if (titleBarVisible == "1") View.VISIBLE else View.GONE
            }
            if (!progressBarVisible.isNullOrBlank()) {
                progressBarView().visibility =
                    if (progressBarVisible == "1") View.VISIBLE else View.GONE
            }
            if (!statusBarStyle.isNullOrBlank()) {
                StatusBarUtil.setLightStatusBar(activity, statusBarStyle == "1")
            }
            if (!statusBarColor.isNullOrBlank()) {
                statusBarView().setBackgroundColor(ResUtils.parseColor(statusBarColor))
            }
            if (!allowBack.isNullOrBlank()) {
                setAllowBack(allowBack == "1")
            }
        } catch (e: Exception) {
            Logger.error("performTitleBarStyle() called with: e = $e")
        }


    }
}
