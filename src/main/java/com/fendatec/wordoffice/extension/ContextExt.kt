/*
 * Reports whether the active network has internet capability, giving false for a null context or
 * when there is no active network; the extension form forwards here.
 */
package com.fendatec.wordoffice.extension

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** True when the active network can reach the internet. */
fun isInternet(context: Context?): Boolean {
    val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) } ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * The JVM name keeps the extension apart from the top-level function of the same name.
 */
@JvmName("isInternetOf")
fun Context.isInternet(): Boolean = isInternet(this)
