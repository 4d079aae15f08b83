/*
 * Routes WebView navigation and page lifecycle events to app code. Page start, finish and load
 * errors are logged and passed to optional callbacks given in the constructor.
 * shouldOverrideUrlLoading decides, for each URL, whether the WebView loads it itself or the app
 * handles it. The callbacks are mutable properties, so they can be set or swapped after
 * construction, and each is invoked only when non-null.
 */
package com.melvatra.web.base

import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.api.ApiEndpoints
import com.dorraria.comm.util.DeviceUtil
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.UrlUtil
import java.util.HashMap

internal class BaseWebViewClient(
    var pageStartedListener: ((url: String?) -> Unit)? = null,
    var pageFinishedListener: ((url: String?) -> Unit)? = null,
    var pageErrorListener: ((url: String?, errorCode: Int, description: String?) -> Unit)? = null
) : WebViewClient() {
    companion object{
        private const val TAG = "BaseWebViewClient"
    }

    private val requestList = ArrayList< String >()

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Logger.debug(TAG,"onPageStarted() called $url")
        pageStartedListener?.invoke(url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Logger.debug(TAG, "onPageFinished() called with: time = ${System.currentTimeMillis() - CommWebFragment.startTime}")
        pageFinishedListener?.invoke(url)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * 加载错误的回调
     * @param webView
     * @param request
     * @param resourceError
     */
    override fun onReceivedError(webView: WebView, request: WebResourceRequest, resourceError: WebResourceError) {
        super.onReceivedError(webView, request, resourceError)
        // The error code and description are read only on API 23 and later, where WebResourceError
        // exposes them; on older versions the error goes to super only and no callback fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val url = request.url.toString()
            val errorCode = resourceError.errorCode
            val description = resourceError.description.toString()

            Logger.debug(TAG, "onReceivedError() 222 : webResourceRequest url = $url, " +
                "\n getErrorCode = $errorCode" +
                ", getDescription = $description")

            pageErrorListener?.invoke(url, errorCode, description)
        }

    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        super.onScaleChanged(view, oldScale, newScale)
        Logger.debug(TAG, "onScaleChanged() oldScale: $oldScale, newScale: $newScale")

        if (oldScale != newScale && view != null) {
            // setInitialScale takes a percentage, so an old scale of 1.5 becomes 150; the check
            // skips null views and calls where the scale did not change.
            view.setInitialScale((oldScale * 100).toInt())
        }
    }

    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        Logger.debug(TAG, "shouldOverrideUrlLoading() called with: time = ${System.currentTimeMillis() - CommWebFragment.startTime}, url = $url")

        // Returning true cancels the WebView's own load, while the super calls let it proceed;
        // branches are tested in order, so the special prefixes and downloadable links are caught
        // before the generic http case.
        return when {
            TextUtils.isEmpty(url) -> super.shouldOverrideUrlLoading(webView, url)

            // Everything after the first colon is the number, so "tel:12345" passes "12345" to
            // DeviceUtil.call and the page stays where it is.
            url.startsWith("tel:") -> url.substring(url.indexOf(":") + 1).also {
                DeviceUtil.call(it)
            }.let { true }

            // URLs with this prefix are dropped: true is returned and nothing loads.
            url.startsWith("bdfumeng") -> true

            // This host is reloaded through loadUrl with a Referer header set to
            // ApiEndpoints.getBaseUrl(), and returning true cancels the original request, which
            // had no such header.
            url.startsWith("https://wx.tenpay.com/") -> HashMap<String, String>().apply {
                put("Referer", ApiEndpoints.getBaseUrl())
            }.also {
                webView.loadUrl(url, it)
            }.let { true }

            // downloadable urls are handed to gotoUrl
            UrlUtil.isDownloadable(url) -> {
                DeviceUtil.gotoUrl(url)
                true
            }

            // http 链接交给 WebView 自己加载
            url.startsWith("http") -> super.shouldOverrideUrlLoading(webView, url)

            else -> {
                // Any URL not starting with http reaches here and is given to DeviceUtil.gotoUrl
                // rather than loaded in the WebView.
                DeviceUtil.gotoUrl(url)
                true
            }
        }
    }
}
