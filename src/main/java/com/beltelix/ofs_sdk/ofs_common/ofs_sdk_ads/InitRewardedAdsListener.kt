/*
 * Handles rewarded ad events for OfficeConfigAds. A dismiss runs onRewardedAdsDismiss with true
 * and, when reloading is enabled, loads the next rewarded ad for the "home" screen, whatever
 * screen was passed in. A show failure runs onRewardedAdsShowFail with false. Unlike in the
 * interstitial listener, these callbacks are not cleared after use, so they stay set for later
 * ads, and load results are only logged.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.LoadAdsListener

class InitRewardedAdsListener(private val configAds: OfficeConfigAds, private val activity: Activity) :
    LoadAdsListener {
    override fun onAdDismiss(
        param: String, adsId: String?
    ) {
        configAds.onRewardedAdsDismiss?.action?.invoke(true)
        if (configAds.mEnableReloadRewardedAds) configAds.loadRewardedAds(activity, "home")
    }

    override fun onAdLoaded(
        param: String, adsId: String?
    ) {
        logDebug("ConfigAds_ RewardAdLoaded")
    }

    override fun onAdFailed(
        param: String, adsId: String?
    ) {
        logDebug("ConfigAds_ RewardAdFailed")
    }

    override fun onAdShowFailed(param: String, adsId: String?) {
        configAds.onRewardedAdsShowFail?.action?.invoke(false)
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
