/*
 * A WebView subclass that applies one fixed set of settings in each constructor, appends app,
 * device and user tokens to the default user agent, and forwards page and Chrome events to
 * optional Kotlin lambda listeners. Callers set listeners through the public properties and then
 * call applyClients, which passes the listener values held at that moment into ChromeClient and
 * BaseWebViewClient. Other listeners are fired directly by the notify methods, which read the
 * current field each time. attachJavascript registers a bridge object under the name "bdf", and
 * release detaches it. release, also run by destroy, stops loading, blanks the page, drops
 * listeners and clients, and removes the view from its parent.
 */
package com.melvatra.web.base

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dorraria.comm.bean.TargetInfo
import com.dorraria.comm.util.ContextHolder
import com.dorraria.comm.util.DeviceIdProvider
import com.dorraria.comm.util.ChannelUtils
import com.dorraria.comm.util.DeviceUtil
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.NightModeHelper
import com.dorraria.comm.util.ScreenUtil
import com.dorraria.comm.util.UserManager

/**
 * H5 加载基类 WebView：统一配置与多种拦截器实现；
 */
@SuppressLint("SetJavaScriptEnabled")
open class SchemeWebView : WebView {

    companion object {
        private const val TAG = "SchemeWebView"

        /**
         * Builds the suffix that the constructors append to the default WebView user agent. Each
         * token has the form key/value, and single spaces separate the tokens. The string starts
         * with a space, so it stays apart from the default agent text, and it also ends with a
         * space. User info is read on every call, so the result reflects the user who is logged in
         * at construction time.
         */
        fun buildUserAgent(): String {
            val userInfo = UserManager.getInstance().getUserInfo()
            userInfo.userId
            val userName = userInfo.nickName
            val userAvatar = userInfo.avatar
            val sb = StringBuffer()
            // The nickname is Base64-encoded with NO_WRAP so that spaces, non-ASCII text or line
            // breaks cannot split or end a token. For example, the nickname "ab" becomes UTF-8
            // bytes 0x61 0x62, which encode to "YWI=".
            sb.append(" ")
                .append("DictAPP/android")
                .append(" ")
                .append("appId/")
                .append(25)
                .append(" ")
                .append("version/")
                .append(DeviceUtil.getVersionCode(ContextHolder.get()))
                .append(" ")
                .append("targetVersion/")
                .append(TargetInfo.getTargetVersion())
                .append(" ")
                .append("model/")
                .append(DeviceUtil.getDeviceModel())
                .append(" ")
                .append("os/")
                .append(DeviceUtil.getOsVersion())
                .append(" ")
                .append("deviceId/")
                .append(DeviceIdProvider.getDeviceId())
                .append(" ")
                .append("umid/")
                .append(DeviceIdProvider.getUmid())
                .append(" ")
                .append("channel/")
                .append(ChannelUtils.getChannel())
                .append(" ")
                .append("statusBarHeight/")
                .append(ScreenUtil.getStatusBarHeight())
                .append(" ")
                .append("density/")
                .append(ScreenUtil.getDensity())
                .append(" ")
                .append("themeMode/")
                .append(NightModeHelper.themeMode)
                .append(" ")
                .append("nickName/")
                .append(Base64.encodeToString(userName.toByteArray(), Base64.NO_WRAP))
                .append(" ")
                .append("avatar/")
                .append(userAvatar)
                .append(" ")
            val userAgent = sb.toString()
            Logger.debug("getWebUserAgent() called userAgent: $userAgent")
            return userAgent
        }
    }

    //-------------------------------------------------------------------------------------
    //### listener
    //1.onReceivedTitle
    private var titleListener: ((webTitle: String?) -> Unit)? = null

    //2.onProgressChanged
    private var progressListener: ((newProgress: Int?) -> Unit)? = null

    //3.onShowCustomView
    private var customViewShowListener: ((view: View?, callBack: WebChromeClient.CustomViewCallback?) -> Unit)? = null

    //4.onHideCustomView
    private var customViewHideListener: (() -> Unit)? = null

    //5.onShowFileChooser
    private var fileChooserListener: ((filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: Boolean) -> Unit)? = null

    //5.onPageStarted
    private var pageStartedListener: ((url: String?) -> Unit)? = null

    //6.onPageFinished
    private var pageFinishedListener: ((url: String?) -> Unit)? = null

    //6.onPageError
    private var pageErrorListener: ((failingUrl: String?, errorCode: Int?, description: String?) -> Unit)? = null

    //7.onConsumeKtUrl
    private var consumeUrlListener: ((url: String, action: String, data: String) -> Unit)? = null

    //7.onTitleStyle
    private var titleStyleListener: ((params: String) -> Unit)? = null

    //7.onWebLoaded
    private var webLoadedListener: (() -> Unit)? = null

    //8.onShakeOne
    private var shakeOneListener: ((params: String) -> Unit)? = null

    /**
     * Receives url, action and data through the OverrideUrlListener interface declared at the end
     * of the class. It is stored by setOverrideUrlListener.
     */
    private var overrideUrlListener: OverrideUrlListener? = null

    //-------------------------------------------------------------------------------------
    //### javascript
    /** 关联的 Javascript 对象 */
    var baseWebJavascript: BaseWebJavascript? = null

    /** Public getters and setters properties for callbacks */
    var onReceivedTitle: ((String?) -> Unit)?
        get() = titleListener
        set(value) { titleListener = value }

    var onProgressChanged: ((Int?) -> Unit)?
        get() = progressListener
        set(value) { progressListener = value }

    var onShowCustomView: ((View?, WebChromeClient.CustomViewCallback?) -> Unit)?
        get() = customViewShowListener
        set(value) { customViewShowListener = value }

    var onHideCustomView: (() -> Unit)?
        get() = customViewHideListener
        set(value) { customViewHideListener = value }

    /**
     * The Boolean passed to the listener has no further meaning shown here; the ValueCallback must
     * be answered by whoever handles the chooser.
     */
    var onShowFileChooser: ((ValueCallback<Array<Uri>>?, Boolean) -> Unit)?
        get() = fileChooserListener
        set(value) { fileChooserListener = value }

    var onPageStarted: ((String?) -> Unit)?
        get() = pageStartedListener
        set(value) { pageStartedListener = value }

    var onPageFinished: ((String?) -> Unit)?
        get() = pageFinishedListener
        set(value) { pageFinishedListener = value }

    var onPageError: ((String?, Int?, String?) -> Unit)?
        get() = pageErrorListener
        set(value) { pageErrorListener = value }

    /**
     * Backs consumeUrlListener, which clearListeners resets along with the other page listeners.
     */
    var onConsumeKtUrl: ((String, String, String) -> Unit)?
        get() = consumeUrlListener
        set(value) { consumeUrlListener = value }

    var onTitleStyle: ((String) -> Unit)?
        get() = titleStyleListener
        set(value) { titleStyleListener = value }

    var onWebLoaded: (() -> Unit)?
        get() = webLoadedListener
        set(value) { webLoadedListener = value }

    var onShakeOne: ((String) -> Unit)?
        get() = shakeOneListener
        set(value) { shakeOneListener = value }

    //-------------------------------------------------------------------------------------
    //### override constructors
    constructor(context: Context) : super(context) {
        // The whole setup runs inside try so that a failing settings call is only logged and does
        // not abort construction. Settings set before the failure stay applied, and the rest are
        // skipped.
        try {
            // Mixed content mode and setAcceptThirdPartyCookies exist only from API 21, so both
            // calls are gated on LOLLIPOP.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptThirdPartyCookies(this, true)
            }
            settings.blockNetworkImage = false
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            overScrollMode = OVER_SCROLL_NEVER
            scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY

            // JavaScript and DOM storage are needed for the bridge registered in attachJavascript
            // and for page scripts. LOAD_NO_CACHE makes every load go to the network.
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.domStorageEnabled = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            // Text zoom is pinned at 100 percent and user zoom is turned off, including the
            // built-in and on-screen zoom controls.
            settings.textZoom = 100
            settings.setSupportZoom(false)
            // Together with useWideViewPort, pages honor their viewport meta tag and are zoomed
            // out to fit the content width.
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.builtInZoomControls = false
            settings.displayZoomControls = false
            settings.mediaPlaybackRequiresUserGesture = false
            settings.javaScriptCanOpenWindowsAutomatically = true

            // Appends to, rather than replaces, the agent the WebView already has, so the engine's
            // default tokens stay in front of the app tokens.
            val userAgentString = settings.userAgentString + buildUserAgent()
            settings.userAgentString = userAgentString
        } catch (e: Exception) {
            Logger.error("SchemeWebView init called e: $e")
        }

        Logger.info(TAG, "constructor() called with: context = $context")
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Same setup as the single-argument constructor, for inflation from XML with attributes.
        // Any change to the settings has to be made in all three constructors.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptThirdPartyCookies(this, true)
            }
            settings.blockNetworkImage = false
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            overScrollMode = OVER_SCROLL_NEVER
            scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY

            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.domStorageEnabled = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            settings.textZoom = 100
            settings.setSupportZoom(false)
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.builtInZoomControls = false
            settings.displayZoomControls = false
            settings.mediaPlaybackRequiresUserGesture = false
            settings.javaScriptCanOpenWindowsAutomatically = true

            val userAgentString = settings.userAgentString + buildUserAgent()
            settings.userAgentString = userAgentString
        } catch (e: Exception) {
            Logger.error("SchemeWebView init called e: $e")
        }

        Logger.info(TAG, "constructor() called with: context = $context, attrs = $attrs")
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Same setup again, for inflation with a default style attribute.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptThirdPartyCookies(this, true)
            }
            settings.blockNetworkImage = false
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            overScrollMode = OVER_SCROLL_NEVER
            scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY

            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.domStorageEnabled = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            settings.textZoom = 100
            settings.setSupportZoom(false)
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.builtInZoomControls = false
            settings.displayZoomControls = false
            settings.mediaPlaybackRequiresUserGesture = false
            settings.javaScriptCanOpenWindowsAutomatically = true

            val userAgentString = settings.userAgentString + buildUserAgent()
            settings.userAgentString = userAgentString
        } catch (e: Exception) {
            Logger.error("SchemeWebView init called e: $e")
        }

        Logger.info(TAG, "constructor() called with: context = $context, attrs = $attrs, defStyleAttr = $defStyleAttr")
    }

    //-------------------------------------------------------------------------------------
    //### override methods
    override fun destroy() {
        // release runs first, while the view still has its parent and clients, so it can detach
        // listeners and leave the hierarchy before the native destroy.
        release()

        removeAllViews()
        super.destroy()
    }

    //-------------------------------------------------------------------------------------
    //### public methods
    fun setUserAgent(userAgent: String?) {
        // A null agent is ignored. A non-null one replaces the whole string, including the suffix
        // added by buildUserAgent.
        if (null == userAgent) return
        Logger.debug("setUserAgent() called with: userAgent = $userAgent")
        settings.userAgentString = userAgent
    }

    /** 与 Javascript 关联 */
    fun attachJavascript(webJavascript: BaseWebJavascript) {
        this.baseWebJavascript = webJavascript

        // Page scripts reach the object as window.bdf. A WebView exposes a newly added interface
        // only from the next page load on, so this should be called before loadUrlSafely or
        // loadHtml.
        addJavascriptInterface(webJavascript, "bdf")
    }

    /** 应用 client */
    fun applyClients() {
        // Builds both clients from the listener values held right now. Both clients are rebuilt on
        // every call, so calling it again picks up listeners set in between.
        val chromeClient = ChromeClient(
            titleListener,
            progressListener,
            customViewShowListener,
            customViewHideListener,
            fileChooserListener
        )
        webChromeClient = chromeClient

        webViewClient = BaseWebViewClient(
            pageStartedListener,
            pageFinishedListener,
            pageErrorListener
        )
    }

    fun setOverrideUrlListener(listener: OverrideUrlListener) {
        this.overrideUrlListener = listener
    }

    fun loadUrlSafely(url: String?) {
        Logger.debug("loadUrlWrap() called with: url = $url")
        // Null, empty and whitespace-only URLs are skipped silently, with only the debug log
        // above.
        if (!url.isNullOrBlank()) loadUrl(url)
    }

    fun loadHtml(html: String) {
        Logger.debug("loadHtml() called with: length = ${html.length}")
        // A null base URL gives the content an about:blank origin, and a null history URL adds no
        // real address to the back stack.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    fun isHorizontalScrollbarOverlay(): Boolean {
        // Returns the WebView's own flag for whether the horizontal scrollbar is drawn over the
        // content.
        return overlayHorizontalScrollbar()
    }

    //-------------------------------------------------------------------------------------
    //### callback triggers
    fun notifyShakeOne(json: String) {
        // Invokes the listener currently held in the field, so changes after applyClients still
        // take effect here; with no listener set the call does nothing.
        shakeOneListener?.invoke(json)
    }

    fun notifyTitleStyle(json: String) {
        titleStyleListener?.invoke(json)
    }

    fun notifyWebLoaded() {
        webLoadedListener?.invoke()
    }

    /** 解绑 client */
    private fun clearListeners() {
        // Resets the listed listener fields to null; after this the public getters for those
        // listeners return null.
        titleListener = null
        progressListener = null
        customViewShowListener = null
        customViewHideListener = null
        fileChooserListener = null
        pageStartedListener = null
        pageFinishedListener = null
        consumeUrlListener = null

        // Detaches the bridge from this view and from its listener so the script object no longer
        // reaches the view after release.
        baseWebJavascript?.let { javascript ->
            javascript.attachWebView(null)
            javascript.attachListener(null)
        }

        webChromeClient = null
        // A plain WebViewClient replaces the custom one instead of null, so the custom client's
        // callbacks stop while page navigation still goes through a client.
        webViewClient = WebViewClient()
        setOnTouchListener(null)
    }

    /** 释放资源 */
    fun release() {
        try {
            // Loading is stopped first so that no further callbacks arrive while the listeners are
            // being cleared.
            stopLoading()
            // 清除历史记录的方法
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            this.clearHistory()
            this.clearAnimation()
            clearListeners()

            // The parent is cast to ViewGroup, so the view leaves the layout. The catch below logs
            // a failed step, and the steps after it are skipped.
            if (parent != null) {
                ((parent) as ViewGroup).removeView(this)
            }
        } catch (e: Exception) {
            Logger.error("release() called $e")
        }
    }

    //-------------------------------------------------------------------------------------
    //### inner interfaces
    interface OverrideUrlListener {
        /**
         * Receives a URL split into the URL itself, an action and its data.
         */
        fun onUrlAction(url: String, action: String, data: String)
    }

}
