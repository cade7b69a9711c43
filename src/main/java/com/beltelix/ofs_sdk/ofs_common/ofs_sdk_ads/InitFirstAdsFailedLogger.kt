/*
 * Failure callback for a first full ad. It clears the showing flag, cancels the load timer and
 * logs a debug event; unlike FirstAdsReadyFailedAction, it does not set mIsReadyShowFirstAds.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class InitFirstAdsFailedLogger(private val ads: OfficeConfigAds) : () -> Unit {
    override fun invoke() {
        ads.mIsFullAdsShowingAds = false
        ads.mTimerLoadAds?.cancel()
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
