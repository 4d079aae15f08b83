package com.melvatra.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * One sub-unit tile of a unit.
 */
class SubUnitViewV3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
