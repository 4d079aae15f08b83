package com.dorraria.comm.extension

import com.dorraria.comm.util.ResUtils

/**
 * dp → px with the app's display density, in the forms the callers use: `24.dp`, `24.dp()`,
 * `24.dpToPx()`, `24.dp2px()` and `DensityExt.dp(24)`.
 */
object DensityExt {
    @JvmStatic
    fun dp(value: Int): Float = value * ResUtils.getContext().resources.displayMetrics.density
}

val Int.dp: Float
    get() = DensityExt.dp(this)

fun Int.dp(): Float = DensityExt.dp(this)

fun Int.dpToPx(): Float = DensityExt.dp(this)

fun Int.dp2px(): Float = DensityExt.dp(this)
