package com.melvatra.main.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * One unit tile of the home page's unit map.
 */
class UnitViewV3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        /** Width of a unit tile in pixels; StartViewV3 centres its bubble on it. */
        @JvmField
        val UNIT_WIDTH: Int = (80 * Resources.getSystem().displayMetrics.density).toInt()
    }
}
