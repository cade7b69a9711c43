package com.fendatec.wordoffice.service.ftp

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Environment
import com.fendatec.wordoffice.repository.SharedPrefRepository
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface

/**
 * The FTP transfer's state and network checks, read by the FTP screen and the quick-settings tile.
 * The server itself is FtpServer.
 */
object FtpService {
    /** The password of an FTPS key store; the app ships no key store, so FTPS is not offered. */
    @JvmField
    val KEYSTORE_PASSWORD = CharArray(0)

    @JvmStatic
    fun isRunning(): Boolean = FtpServer.running?.isStopped == false

    /** Wi-Fi or Ethernet: a network that the computers around can reach. */
    @JvmStatic
    fun isConnectedToLocalNetwork(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    @JvmStatic
    fun isConnectedToWifi(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    /** The hotspot's state is hidden API (WifiManager.isWifiApEnabled), asked by reflection. */
    @JvmStatic
    fun isEnabledWifiHotspot(context: Context): Boolean = try {
        val manager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        manager.javaClass.getDeclaredMethod("isWifiApEnabled").invoke(manager) as Boolean
    } catch (e: Exception) {
        false
    }

    /** The folder served when the user has chosen none: the external storage. */
    @JvmStatic
    fun defaultPath(sharedPref: SharedPrefRepository?): String =
        Environment.getExternalStorageDirectory().absolutePath

    /** The first site-local IPv4 address of this device, or null without one. */
    @JvmStatic
    fun getLocalInetAddress(context: Context): InetAddress? =
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress && it.isSiteLocalAddress }
}
