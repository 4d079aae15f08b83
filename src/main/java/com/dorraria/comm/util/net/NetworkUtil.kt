/*
 * Answers connectivity questions from the platform's ConnectivityManager: each public call reads
 * the active network's info through activeNetwork, and the no-argument forms take their Context
 * from ContextHolder. Availability means there is an active network and it is connected.
 * getNetworkType maps the same info onto a short label.
 */
package com.dorraria.comm.util.net

import android.content.Context
import android.net.ConnectivityManager
import com.dorraria.comm.util.ContextHolder

/** Connectivity checks. */
open class NetworkUtil {
    companion object {
        @Suppress("DEPRECATION")
        private fun activeNetwork(context: Context) =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

        /**
         * With no active network, activeNetwork gives null, and the == true comparison turns that
         * into false.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun isNetworkAvailable(context: Context): Boolean = activeNetwork(context)?.isConnected == true

        @JvmStatic
        fun isNetworkAvailable(): Boolean = isNetworkAvailable(ContextHolder.get())

        /** "wifi", "mobile", "ethernet", "other" or "none". */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun getNetworkType(): String {
            val info = activeNetwork(ContextHolder.get())
            return when {
                // Checked first, so a network that is present but not connected reports "none"
                // rather than its type.
                info == null || !info.isConnected -> "none"
                info.type == ConnectivityManager.TYPE_WIFI -> "wifi"
                info.type == ConnectivityManager.TYPE_MOBILE -> "mobile"
                info.type == ConnectivityManager.TYPE_ETHERNET -> "ethernet"
                else -> "other"
            }
        }
    }
}
