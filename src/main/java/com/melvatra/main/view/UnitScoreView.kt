package com.melvatra.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The score badge of a unit.
 */
class UnitScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
