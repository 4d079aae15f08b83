package com.dorraria.comm.statusBar

import android.app.Activity
import androidx.core.view.WindowCompat

object StatusBarUtil {
    /** Dark status-bar icons on a light page (light = true), light icons otherwise. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity?, light: Boolean) {
        val window = activity?.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
