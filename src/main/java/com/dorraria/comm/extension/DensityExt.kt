package com.dorraria.comm.extension

import android.util.TypedValue
import com.dorraria.comm.util.ResUtils

/** dp to px with the app's display metrics. */
object DensityExt {
    @JvmStatic
    fun dp(value: Number): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), ResUtils.getContext().resources.displayMetrics
    )
}

val Number.dp: Float
    get() = DensityExt.dp(this)
