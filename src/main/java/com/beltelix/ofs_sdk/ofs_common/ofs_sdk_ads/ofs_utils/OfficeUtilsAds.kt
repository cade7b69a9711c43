/*
 * Reports whether the device has a usable network connection. On Android 10 and above it checks
 * the active network's transports. Below that it checks the deprecated NetworkInfo. A null context
 * yields false.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

object OfficeUtilsAds {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnectionAvailable(context: Context?): Boolean {
        if (context == null) {
            return false
        } else {
            val mConnectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Null capabilities (no active network) skip the block and reach the final false.
                // Only cellular, Wi-Fi or Ethernet count, so a Bluetooth-only network returns
                // false.
                mConnectivityManager.getNetworkCapabilities(mConnectivityManager.activeNetwork)?.apply {
                    when {
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return true
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> return true
                    }
                }
            } else {
                //noinspection deprecation
                val mActiveInfo = mConnectivityManager.activeNetworkInfo
                // All conditions must hold, so a network that exists but is not connected or not
                // available gives false.
                return mActiveInfo != null && mActiveInfo.isConnected && mActiveInfo.isConnectedOrConnecting && mActiveInfo.isAvailable
            }

            return false
        }
    }

}
