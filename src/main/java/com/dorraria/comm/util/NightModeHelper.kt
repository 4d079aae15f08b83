/*
 * Holds the chosen theme mode in memory, loads it from the setting store in init, and maps it to
 * AppCompat's night modes. setMode only updates memory and posts a ThemeModeEvent; saving and
 * applying are separate calls to saveMode and applyTheme.
 */
package com.dorraria.comm.util

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import event.ThemeModeEvent
import org.greenrobot.eventbus.EventBus

/** Day/night theme: 0 follows the system, 1 day, 2 night; persisted as setting/setthmemd. */
object NightModeHelper {
    private var mode = 0

    val themeMode: Int
        get() = mode

    fun init() {
        // A missing or non-numeric stored value gives 0, which follows the system.
        mode = KeyValueStore.getString("setting", "setthmemd", null)?.toIntOrNull() ?: 0
        applyTheme(mode)
    }

    fun getMode(): Int = mode

    fun setMode(mode: Int) {
        this.mode = mode
        EventBus.getDefault().post(ThemeModeEvent(mode))
    }

    fun saveMode(mode: Int) = KeyValueStore.putString("setting", "setthmemd", mode.toString())

    fun applyTheme(mode: Int) = AppCompatDelegate.setDefaultNightMode(
        when (mode) {
            1 -> AppCompatDelegate.MODE_NIGHT_NO
            2 -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    )

    @JvmStatic
    fun isNightMode(): Boolean = when (mode) {
        1 -> false
        2 -> true
        else -> ContextHolder.get().resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun isNightModeOpened(): Boolean = isNightMode()
}
