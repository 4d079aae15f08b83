/*
 * Forwards WebView chrome events to optional lambdas. Title and progress always run the default
 * handling and then notify. Fullscreen video and the file chooser are handed over entirely to
 * their listener when one is set and fall back to WebChromeClient only when it is null. The file
 * chooser listener receives just the capture flag rather than the full chooser params.
 */
package com.melvatra.web.base

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/** WebChromeClient that hands the page's title, progress, fullscreen video and file requests to SchemeWebView's listeners. */
internal class ChromeClient(
    private val titleListener: ((webTitle: String?) -> Unit)?,
    private val progressListener: ((newProgress: Int?) -> Unit)?,
    private val customViewShowListener: ((view: View?, callBack: CustomViewCallback?) -> Unit)?,
    private val customViewHideListener: (() -> Unit)?,
    private val fileChooserListener: ((filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: Boolean) -> Unit)?
) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        titleListener?.invoke(title)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progressListener?.invoke(newProgress)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        if (customViewShowListener == null) {
            super.onShowCustomView(view, callback)
        } else {
            customViewShowListener.invoke(view, callback)
        }
    }

    override fun onHideCustomView() {
        if (customViewHideListener == null) {
            super.onHideCustomView()
        } else {
            customViewHideListener.invoke()
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Returning true tells WebView that the listener now owns filePathCallback and must invoke
        // it, even with null, before another chooser request can be made.
        val listener = fileChooserListener ?: return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        // Missing params count as no capture.
        listener.invoke(filePathCallback, fileChooserParams?.isCaptureEnabled == true)
        return true
    }
}
