/*
 * Returns false when the context, the connectivity service, the active network or its capabilities
 * are missing. Returns true only when the active network declares internet capability.
 */
package word.office.ads.iap_sub

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the device has a network connection that reaches the internet. */
object InternetLibrary {
    @JvmStatic
    fun isInternet(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
