/*
 * Hosts a pooled SchemeWebView in a fragment and wires the WebView's callbacks into the title and
 * progress bars, fullscreen video and a PageState record of the load. The view is obtained in
 * onViewCreated, and the URL is loaded once in onStart, after subclasses have used onViewCreated
 * to attach the JavaScript bridge. onDestroyView releases the view and has WebViewManager prepare
 * a new one. Back handling walks fullscreen, then the page's announced history, then WebView
 * history, and the bridge listener keeps the pushState count in step with the page.
 */
package com.melvatra.web.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.WebFragmentBinding
import com.dorraria.comm.base.BaseFragment
import com.dorraria.comm.util.Logger

/**
 * Base H5 page: status bar, title bar, progress bar and a pooled SchemeWebView.
 * Arguments: "url", "title", "statusBarVisible", "titleBarVisible" ("1" visible, "0" hidden).
 */
open class CommWebFragment : BaseFragment() {

    companion object {
        private const val TAG = "CommWebFragment"

        /** When the current page load started; BaseWebViewClient logs the time elapsed since. */
        @JvmStatic
        var startTime: Long = 0L
    }

    /**
     * Both flags are reset at each page start and read by subclasses or callers to judge the
     * current load.
     */
    class PageState {
        var isPageError = false
        var isPageFinished = false
    }

    /**
     * Assigned in onViewCreated; getWebView and pauseWebView check isInitialized because they may
     * be called before that.
     */
    lateinit var mWebView: SchemeWebView
    val mPageState = PageState()

    private var binding: WebFragmentBinding? = null
    private var fullscreenHelper: WebFullscreenHelper? = null
    /**
     * When false, handleBack skips WebView history, so back leaves the page once fullscreen and
     * pushed states are used up.
     */
    private var mAllowBack = true
    /**
     * Reset in onDestroyView so a recreated view loads the URL again on the next onStart.
     */
    private var isLoaded = false

    /** History steps the page announced (pushState) and has not popped yet. */
    private var pushedStates = 0

    /**
     * Read lazily on the first page finish; a blank script adds nothing.
     */
    private val vConsoleScript by lazy { requireContext().getVConsoleScript() }

    open fun getTagName(): String = TAG

    open fun allowBack(): Boolean = mAllowBack

    fun setAllowBack(allow: Boolean) {
        mAllowBack = allow
    }

    fun getWebView(): SchemeWebView? = if (::mWebView.isInitialized) mWebView else null

    /**
     * These accessors use binding!!, so they throw between onDestroyView and the next
     * onCreateView.
     */
    fun statusBarView(): View = binding!!.statusBar

    fun titleBarView(): View = binding!!.titleBar

    fun progressBarView(): View = binding!!.progressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = WebFragmentBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        // Paired with release on the same binding view in onDestroyView.
        mWebView = b.webView.obtain()
        val args = arguments ?: Bundle()
        val title = args.getString("title")
        b.titleBar.titleView.text = title ?: ""
        b.titleBar.backView.setOnClickListener { onClickBack() }
        if (activity is WebTransparentActivity) {
            view.setBackgroundColor(Color.TRANSPARENT)
            mWebView.setBackgroundColor(Color.TRANSPARENT)
        }
        fullscreenHelper = WebFullscreenHelper(requireActivity(), mWebView, false)
        mWebView.onReceivedTitle = { t ->
            // A title given by the caller stays; otherwise the page's own title shows.
            if (title.isNullOrBlank() && !t.isNullOrBlank()) b.titleBar.titleView.text = t
        }
        // A null progress counts as 100: 40 shows the bar at 40, while 100 or null hides it.
        mWebView.onProgressChanged = { p ->
            val progress = p ?: 100
            b.progressBar.progress = progress
            b.progressBar.visibility = if (progress >= 100) View.GONE else View.VISIBLE
        }
        mWebView.onShowCustomView = { v, callback -> fullscreenHelper?.enterFullscreen(v, callback) }
        mWebView.onHideCustomView = { fullscreenHelper?.exitFullscreen() }
        mWebView.onPageStarted = {
            mPageState.isPageError = false
            mPageState.isPageFinished = false
        }
        mWebView.onPageFinished = {
            mPageState.isPageFinished = true
            if (vConsoleScript.isNotBlank()) mWebView.evaluateJavascript(vConsoleScript, null)
        }
        // Only an error for the URL currently shown marks the page as failed; errors from other
        // URLs are just logged.
        mWebView.onPageError = { failingUrl, code, description ->
            Logger.debug(TAG, "onPageError() url = $failingUrl, code = $code, description = $description")
            if (failingUrl == mWebView.url) mPageState.isPageError = true
        }
        mWebView.applyClients()
        // Only status and title bar visibility come from the arguments; the other settings stay as
        // they are unless a subclass calls this with values.
        performInitialTitleBarStyle(args.getString("statusBarVisible"), args.getString("titleBarVisible"), null, null, null, null)
    }

    override fun onStart() {
        super.onStart()
        // Loaded here, once the subclass has attached the bridge in its onViewCreated.
        if (!isLoaded) {
            isLoaded = true
            // The listener is attached here, after a subclass may have set baseWebJavascript; with
            // no bridge, nothing is attached.
            mWebView.baseWebJavascript?.attachListener(actionListener)
            startTime = System.currentTimeMillis()
            // A missing url argument is passed to loadUrlSafely as null.
            mWebView.loadUrlSafely(arguments?.getString("url"))
        }
    }

    override fun onResume() {
        super.onResume()
        mWebView.onResume()
    }

    /**
     * The fragment resumes the WebView in every onResume, but pausing is left to callers of this
     * method.
     */
    fun pauseWebView() {
        if (::mWebView.isInitialized) mWebView.onPause()
    }

    override fun onDestroyView() {
        // Fullscreen is left before the WebView is released and the binding dropped.
        fullscreenHelper?.exitFullscreen()
        fullscreenHelper = null
        binding?.webView?.release()
        binding = null
        // A fresh view is made ready while idle, for the next page.
        WebViewManager.prepare(requireContext().applicationContext)
        isLoaded = false
        super.onDestroyView()
    }

    /** Applies the style the page was opened with ("1" = visible / allowed). */
    open fun performInitialTitleBarStyle(
        statusBarVisible: String?,
        titleBarVisible: String?,
        progressBarVisible: String?,
        statusBarStyle: String?,
        statusBarColor: String?,
        allowBack: String?
    ) {
        // Null or blank leaves each setting unchanged; only the exact string 1 means visible or
        // allowed, and any other value hides or forbids.
        if (!statusBarVisible.isNullOrBlank()) {
            statusBarView().visibility = if (statusBarVisible == "1") View.VISIBLE else View.GONE
        }
        if (!titleBarVisible.isNullOrBlank()) {
            titleBarView().visibility = if (titleBarVisible == "1") View.VISIBLE else View.GONE
        }
        if (!progressBarVisible.isNullOrBlank()) {
            progressBarView().visibility = if (progressBarVisible == "1") View.VISIBLE else View.GONE
        }
        if (!allowBack.isNullOrBlank()) {
            setAllowBack(allowBack == "1")
        }
    }

    /**
     * Back inside the page: leaves fullscreen video, then the page's own history steps (the page
     * hears popState), then the WebView history. Returns false when there is nothing to go back to.
     */
    open fun handleBack(): Boolean {
        // Without a view there is nothing to go back in, so the caller handles back.
        if (binding == null) return false
        if (fullscreenHelper?.exitFullscreenIfShowing() == true) return true
        // After two pushState messages, two back presses each send popState to the page, and the
        // third reaches WebView history.
        if (pushedStates > 0) {
            pushedStates--
            JsBridge.invokeJs(mWebView, JsBridge.wrapInvokeJs("{\"action\":\"${JsBridge.ACTION_POP_STATE}\"}"))
            return true
        }
        // The allowBack rule and WebViewManager.canGoBack must both agree before the WebView steps
        // back.
        if (allowBack() && WebViewManager.canGoBack(mWebView)) {
            mWebView.goBack()
            return true
        }
        return false
    }

    private fun onClickBack() {
        // When nothing inside the page can go back, the activity is closed.
        if (!handleBack()) activity?.finish()
    }

    /**
     * Consumes only pushState, popState and clickBack, so BaseWebJavascript's default routing
     * still handles every other action; popState never drives the count below zero.
     */
    private val actionListener = object : BaseWebJavascript.OnActionListener {
        override fun onAction(action: String, params: String): Boolean {
            when (action) {
                JsBridge.ACTION_PUSH_STATE -> pushedStates++
                JsBridge.ACTION_POP_STATE -> if (pushedStates > 0) pushedStates--
                JsBridge.ACTION_CLICK_BACK -> onClickBack()
                else -> return false
            }
            return true
        }
    }
}
