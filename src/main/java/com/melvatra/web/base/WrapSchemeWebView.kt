package com.melvatra.web.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Layout slot for a pooled SchemeWebView: the page takes a view from WebViewManager and puts it
 * here, and gives it back when the page is gone.
 */
class WrapSchemeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var webView: SchemeWebView? = null
        private set

    /** Takes a WebView from the pool and shows it in this slot. */
    fun obtain(): SchemeWebView {
        val view = WebViewManager.obtain(context)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        webView = view
        return view
    }

    /** Recycles the WebView when reuse is on, else destroys it. */
    fun release() {
        val view = webView ?: return
        webView = null
        removeView(view)
        if (WebViewManager.isRecycleEnabled(view)) {
            WebViewManager.recycle(view)
        } else {
            view.destroy()
        }
    }
}
