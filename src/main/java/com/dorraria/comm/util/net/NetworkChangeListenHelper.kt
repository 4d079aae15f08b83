/*
 * Watches the device's connectivity and reports it to a single listener as a yes/no flag.
 * registerNetworkListener stores the listener, creates a NetworkStateCallback and registers it
 * with ConnectivityManager. The callback maps onAvailable and onLost to integer states, and
 * handleOnNetworkChange turns those into onNetworkChanged(true) or onNetworkChanged(false).
 * onCapabilitiesChanged only logs whether a validated network is Wi-Fi or another transport.
 * unregisterNetworkListener removes the callback and clears both fields, after which no further
 * events reach the old listener.
 */
package com.dorraria.comm.util.net

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.ResUtils

/**
 * Lint's missing-permission warning is suppressed here; registering a network callback needs
 * ACCESS_NETWORK_STATE declared by the app.
 */
@SuppressLint("MissingPermission")
class NetworkChangeListenHelper {

    companion object {
        private const val TAG = "NetworkChangeListenHelper"

        // 网络状态常量
        private const val NETWORK_STATE_UNAVAILABLE = 0
        private const val NETWORK_STATE_AVAILABLE = 1
    }

    /**
     * Both fields are set together on register and cleared together on unregister; the inner
     * callback reads the listener through the outer instance on every event.
     */
    private var networkChangeListener: NetworkChangeListener? = null
    private var networkCallback: NetworkStateCallback? = null


    /**
     * 注册网络监听
     */
    fun registerNetworkListener(networkChangeListener: NetworkChangeListener) {
        Logger.debug(TAG, "hasRegisterNetworkCallback")
        this.networkChangeListener = networkChangeListener
        // Each call creates a new callback and replaces the stored reference, along with the
        // listener.
        networkCallback = NetworkStateCallback()
        val connectivityManager = ResUtils.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder()
        // Built with no capabilities or transports added, so the builder's defaults decide which
        // networks are reported.
        val request = builder.build()
        connectivityManager.registerNetworkCallback(request, networkCallback!!)
    }

    /**
     * 注销网络监听
     */
    fun unregisterNetworkListener() {
        // The null check turns a repeated call, or a call with no prior register, into a no-op.
        if (networkCallback != null) {
            val connectivityManager = ResUtils.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(networkCallback!!)
            networkCallback = null
            networkChangeListener = null
        }
    }

    /**
     * 网络回调处理类
     */
    inner class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            Logger.debug(TAG, "onAvailable() called with: network = $network")
            // Callbacks arrive per network, so with several networks each onAvailable and onLost
            // is forwarded separately; the listener runs on ConnectivityManager's callback thread,
            // not necessarily the main thread.
            handleOnNetworkChange(NETWORK_STATE_AVAILABLE)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            Logger.debug(TAG, "onLost() called with: network = $network")
            handleOnNetworkChange(NETWORK_STATE_UNAVAILABLE)
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                // 判断当前网络是否是wifi网络
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    Logger.debug(TAG, "onCapabilitiesChanged wifi connected")
                } else {
                    Logger.debug(TAG, "onCapabilitiesChanged Mobile Networks connected")
                }
            }
        }
    }

    /**
     * 处理网络状态变化通知
     */
    private fun handleOnNetworkChange(networkState: Int) {
        Logger.debug(TAG, "handleOnNetworkChange() called with: networkState = $networkState")
        // Values other than the two constants match no branch and are dropped; the ?. call skips
        // notification once unregister has cleared the listener.
        when (networkState) {
            NETWORK_STATE_AVAILABLE -> {
                networkChangeListener?.onNetworkChanged(true) // 网络可用时通知监听者
            }

            NETWORK_STATE_UNAVAILABLE -> {
                networkChangeListener?.onNetworkChanged(false) // 网络不可用时通知监听者
            }
        }
    }

    /**
     * 网络状态变化监听器接口
     * 用于通知网络状态变化事件
     */
    interface NetworkChangeListener {
        /**
         * 网络状态变化回调
         * @param connect 网络是否可用，true表示网络可用，false表示网络不可用
         */
        fun onNetworkChanged(connect: Boolean)
    }

}
