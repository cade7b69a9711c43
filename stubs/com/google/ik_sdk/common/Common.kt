// Stand-in for the IK ad/remote-config SDK, which no registry serves: called members only; no ad loads or shows.
package com.google.ik_sdk.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import com.dortalor.android.sdk.data.dto.pub.SDKNetworkType

object IkLogger {
    fun log(tag: String, message: Any?) {
        Log.d(tag, message.toString())
    }
}

object NetworkHelper {
    fun getNetworkType(context: Context): SDKNetworkType {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val caps = manager?.activeNetwork?.let { manager.getNetworkCapabilities(it) } ?: return SDKNetworkType.NotConnect
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> SDKNetworkType.TypeWifi
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> SDKNetworkType.TypeMobile
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> SDKNetworkType.TypeOther
            else -> SDKNetworkType.NotConnect
        }
    }
}

class IkNetworkCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        SdkState.connected = true
    }

    override fun onLost(network: Network) {
        SdkState.connected = false
    }
}

object SdkState {
    var networkType: SDKNetworkType? = null
    var connected = false
    var connectivityManager: ConnectivityManager? = null
    var networkCallback: IkNetworkCallback? = null
}
