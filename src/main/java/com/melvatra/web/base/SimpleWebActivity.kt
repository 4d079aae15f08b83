/*
 * Shows a single URL passed in intent extras in an AndroidWebView with a title bar. start builds
 * the intent with "title" and "url" extras, and onCreate inflates the layout before setupWebView
 * runs. A blank URL closes the activity at once. The title bar first shows the passed title, and
 * TitleChromeClient replaces it with each non-blank title the page reports.
 */
package com.melvatra.web.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.dorraria.comm.base.BaseActivity
import com.dorraria.comm.view.CommTitleBarView
import res.R

/**
 * 类名：SimpleWebActivity
 * 描述：用来加载一些简单的不依赖除了监听退标题栏不一样没其他外的网页界面
 */
class SimpleWebActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, title: String?, url: String) {
            val intent = Intent(context, SimpleWebActivity::class.java)
                .putExtra("title", title)
                .putExtra("url", url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_web)
        setupWebView()
    }

    private fun setupWebView() {
        val intent = intent
        val title = intent?.getStringExtra("title") ?: ""
        val url = intent?.getStringExtra("url")
        // Returning after finish keeps the views from being looked up or loaded with no URL.
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        val webView = findViewById<AndroidWebView>(R.id.web_view)
        webView.loadUrl(url)
        val titleBar = findViewById<CommTitleBarView>(R.id.title_bar)
        titleBar.titleView.text = title
        webView.webChromeClient = TitleChromeClient(titleBar)
    }


    class TitleChromeClient(
        private val titleBar: CommTitleBarView
    ) : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // Blank page titles are ignored, so the title from the extra stays shown.
            if (!title.isNullOrBlank()) {
                titleBar.titleView.text = title
            }
        }
    }


}
