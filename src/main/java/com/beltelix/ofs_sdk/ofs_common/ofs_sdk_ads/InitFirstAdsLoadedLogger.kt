/*
 * Load callback that cancels the load timer and logs a debug event; unlike
 * FirstAdsReadyLoadedAction, it leaves mIsReadyShowFirstAds unchanged.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class InitFirstAdsLoadedLogger(private val ads: OfficeConfigAds) : () -> Unit {
    override fun invoke() {
        ads.mTimerLoadAds?.cancel()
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
