package com.melvatra.web.base

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The plain WebView the simple web page shows.
 */
open class AndroidWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs)
