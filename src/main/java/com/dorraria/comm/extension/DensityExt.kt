package com.dorraria.comm.extension

import com.dorraria.comm.util.ScreenUtil

/** dp → px for the current screen. */
object DensityExt {
    @JvmStatic
    fun dp(value: Int): Float = ScreenUtil.dpToPxCurrent(value.toFloat()).toFloat()
}
