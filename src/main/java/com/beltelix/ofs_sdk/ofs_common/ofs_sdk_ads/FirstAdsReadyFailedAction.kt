/*
 * Callback for when the first full-screen ad fails to load. It clears the showing flag, stops the
 * load timer, marks the first ad as ready so startup can continue, and logs a debug event to
 * Firebase Analytics.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirstAdsReadyFailedAction(private val ads: OfficeConfigAds) : () -> Unit {
    override fun invoke() {
        ads.mIsFullAdsShowingAds = false
        ads.mTimerLoadAds?.cancel()
        ads.mIsReadyShowFirstAds = true
        val message = "[:0]ConfigAds_ getData loadFullAds onAdFailed, other"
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
