/*
 * Reports whether the device has an active network meant for internet traffic. From Android 6.0 it
 * uses NetworkCapabilities; before that it uses the older NetworkInfo.
 */
package com.yz.baselib.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

/**
 * 网络状态工具
 */
object NetWorkUtil {
    /**
     * 是否有可用的网络连接
     */
    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        if (context == null) return false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without an active network there are no capabilities, and that counts as not
            // connected.
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            // INTERNET means the network is meant to reach the internet.
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            @Suppress("DEPRECATION")
            cm.activeNetworkInfo?.isConnected == true
        }
    }
}
