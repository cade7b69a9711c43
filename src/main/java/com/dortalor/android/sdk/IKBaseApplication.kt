/*
 * Application base that sets up shared SDK state when the process starts. onCreate stores the
 * instance in the companion before the superclass onCreate runs. It then logs the SDK version,
 * records the current network type and connection flag in SdkState, and registers a network
 * callback that can observe later changes. Last, on API 28 and above, it gives WebView a
 * per-process data directory suffix when running outside the main process.
 */
package com.dortalor.android.sdk

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.webkit.WebView
import com.google.ik_sdk.core.BaseSdkApplication
import com.google.ik_sdk.common.IkLogger
import com.google.ik_sdk.common.NetworkHelper
import com.google.ik_sdk.common.IkNetworkCallback
import com.google.ik_sdk.common.SdkState
import com.google.ik_sdk.controller.SdkConfig
import com.dortalor.android.sdk.data.dto.pub.SDKNetworkType

/**
 * Base application of the SDK
 * */

abstract class IKBaseApplication: BaseSdkApplication() {

    companion object {
        @JvmStatic
        lateinit var instance: IKBaseApplication
            private set
    }

    override fun onCreate() {
        instance = this
        super.onCreate()

        IkLogger.log("IKSdkVersion", SdkConfig.VERSION)

        /** init state */
        with(SdkState) {
            networkType = NetworkHelper.getNetworkType(applicationContext)
            // A snapshot taken at start-up; the callback registered below is what can see changes
            // afterwards.
            connected = networkType != SDKNetworkType.NotConnect // Check network connection
            // Getting the ConnectivityManager
            connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // Callback to track network state change
            networkCallback = IkNetworkCallback()

            // Registering the callback
            try {
                // Below API 24 registerDefaultNetworkCallback is unavailable, so a request for
                // networks with internet capability over cellular, Wi-Fi or Ethernet is registered
                // instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { // Backward compatibility for API < 24
                    val networkRequest = NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build()
                    networkCallback?.let { callback ->
                        connectivityManager?.registerNetworkCallback(networkRequest, callback)
                    }
                } else {
                    networkCallback?.let { callback ->
                        connectivityManager?.registerDefaultNetworkCallback(callback)
                    }
                }
            } catch (e: Throwable) {}
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName: String? = try
                {
                    Application.getProcessName()
                }
                catch (e: Exception)
                {
                    null
                }

                // The main process, whose name equals packageName, keeps the default WebView
                // directory; each other process gets its own suffix. A null name, from a failed
                // lookup, leaves it unchanged.
                if (processName != null && packageName != processName)
                {
                    //WebView directory conflict between the background service process and the main process
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        } catch (e: Throwable) {
        }
    }
}
