package com.dorraria.comm.util.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.dorraria.comm.util.ContextHolder

/** Connectivity checks; also reached as NetworkUtils. */
open class NetworkUtil {
    companion object {
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        @JvmStatic
        fun isNetworkAvailable(): Boolean = isNetworkAvailable(ContextHolder.get())

        /** "wifi", "mobile", "ethernet", "other" or "none". */
        @JvmStatic
        fun getNetworkType(): String {
            val cm = ContextHolder.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
            return when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> "other"
            }
        }
    }
}

typealias NetworkUtils = NetworkUtil
