package com.melvatra.web.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The place in the web fragment's layout that holds the page's web view.
 */
class WrapSchemeWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
