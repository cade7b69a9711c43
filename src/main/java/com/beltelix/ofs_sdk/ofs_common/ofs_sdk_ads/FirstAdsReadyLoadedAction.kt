/*
 * Callback for when the first full-screen ad loads. It stops the load timer, marks the first ad as
 * ready to show and logs a debug event; unlike the failure callback, it leaves the showing flag
 * untouched.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirstAdsReadyLoadedAction(private val ads: OfficeConfigAds) : () -> Unit {
    override fun invoke() {
        ads.mTimerLoadAds?.cancel()
        ads.mIsReadyShowFirstAds = true
        val message = "[:0]ConfigAds_ getData loadFullAds onAdLoaded, other"
        try {
            val instance = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", message)
            instance.logEvent("debugException_debug", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
