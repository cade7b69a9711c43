/*
 * Sends debug and error messages to Firebase Analytics as events, each prefixed by createLog. d
 * and e differ only in event name and bundle key. Exceptions raised while getting the analytics
 * instance or logging are printed and not rethrown.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeMyAdsApp

object OfficeLoggerAds {

    @JvmStatic
    fun d(message: String) {
        var message = message
        message = createLog(message)
        try {
            // A new analytics instance is fetched on every call, using the application context
            // from OfficeMyAdsApp.
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            val path = Bundle()
            path.putString("error_debug", message)
            mFirebaseAnalytics.logEvent("debugException_debug", path)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }


    @JvmStatic
    fun e(message: String) {
        var message = message
        message = createLog(message)
        try {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            val path = Bundle()
            path.putString("error_message", message)
            mFirebaseAnalytics.logEvent("debugException_exception", path)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Adds a fixed prefix, so "boom" becomes "[:0]boom".
     */
    @JvmStatic
    fun createLog(message: String): String = "[${""}:${0}]$message"

}
