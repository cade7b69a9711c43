/*
 * Handles app-open ad show events for OfficeConfigAds by running the pending full-ads and splash
 * dismiss callbacks. A dismiss passes true and records the show time in mLastTimeShowOpenAds,
 * while a show failure passes false and leaves the timestamp alone. Either way each callback is
 * nulled after it runs so it fires once, and a successful show is only logged.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.ShowOpenAdsListener

class InitOpenAdsShowListener(private val configAds: OfficeConfigAds) :
    ShowOpenAdsListener {
    override fun onAdsDismiss() {
        logDebug("ConfigAds_ getData open ads: onAdsDismiss")
        // The timestamp is set before the callbacks run, so code inside them reads the new time.
        configAds.mLastTimeShowOpenAds = System.currentTimeMillis()
        configAds.onFullAdsDismiss?.action?.invoke(true)
        configAds.onFullAdsDismiss = null
        configAds.onSplashAdsDismiss?.action?.invoke(true)
        configAds.onSplashAdsDismiss = null
    }

    override fun onAdsShowFail(error: String?) {
        logDebug("ConfigAds_ getData open ads: onAdsShowFail")
        configAds.onFullAdsDismiss?.action?.invoke(false)
        configAds.onFullAdsDismiss = null
        configAds.onSplashAdsDismiss?.action?.invoke(false)
        configAds.onSplashAdsDismiss = null
    }

    override fun onAdsShowed() {
        logDebug("ConfigAds_ getData open ads: onAdsShowed")
    }

    // Sends the message as a debug event to Firebase Analytics.
    private fun logDebug(message: String) {
        val log = "[:0]$message"
        try {
            val instance = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", log)
            instance.logEvent("debugException_debug", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
