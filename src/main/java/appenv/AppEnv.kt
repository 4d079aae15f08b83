/*
 * Reports whether the app runs in debug mode, read from AppConfig.DEBUG_MODE.
 */
package appenv

import com.dorraria.comm.config.AppConfig

/**
 * 运行环境
 */
object AppEnv {
    @JvmStatic
    fun isDebug(): Boolean = AppConfig.DEBUG_MODE
}
