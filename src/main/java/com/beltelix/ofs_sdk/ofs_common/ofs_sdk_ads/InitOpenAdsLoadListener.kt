/*
 * Handles app-open ad load results for OfficeConfigAds when the first ad to show is of type
 * "open". Either outcome, success or failure including a timeout, cancels the pending load timer
 * and sets mIsReadyShowFirstAds. Readiness for the first ad is therefore reached whether or not an
 * ad loaded, and each result is also sent to Firebase as a debug event.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.LoadOpenAdsListener

class InitOpenAdsLoadListener(private val configAds: OfficeConfigAds) :
    LoadOpenAdsListener {
    override fun onAdsLoadFail(isTimeOut: Boolean) {
        if (configAds.firstAdsType == "open") {
            // Stops the load timer, since a result has already arrived.
            configAds.mTimerLoadAds?.cancel()
            if (configAds.mOpenAdsManager?.isAdAvailable() == true || isTimeOut) {
                configAds.mIsReadyShowFirstAds = true
            } else {
                configAds.mIsReadyShowFirstAds = true
            }
        }
        logDebug("ConfigAds_ getData open ads: onAdsLoadFail")
    }

    override fun onAdsLoaded() {
        if (configAds.firstAdsType == "open") {
            configAds.mTimerLoadAds?.cancel()
            configAds.mIsReadyShowFirstAds = true
        }
        logDebug("ConfigAds_ getData open ads: onAdsLoaded")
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
