package com.melvatra.main.feature.homev3

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The home page's target progress strip.
 */
class TargetProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
