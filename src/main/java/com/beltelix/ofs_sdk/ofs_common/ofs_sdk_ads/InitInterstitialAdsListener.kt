/*
 * Reacts to interstitial ad lifecycle events on behalf of a shared OfficeConfigAds, whose mutable
 * fields are the state these callbacks coordinate through. When an ad closes or fails to show, it
 * clears the showing flag and runs the pending one-shot callbacks (exit action, full-ads dismiss,
 * splash dismiss) with true. Load results for the first screen cancel the load timer and mark the
 * first ad ready to show. A dismissal also stamps both last-shown times and reports a success
 * event to Firebase Analytics.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.LoadAdsListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeLoggerAds

class InitInterstitialAdsListener(
    private val configAds: OfficeConfigAds,
    private val activity: Activity
) : LoadAdsListener {
    override fun onAdDismiss(param: String, adsId: String?) {
        val screenNameReload =
            configAds.mFullAdDto?.fullAdsDetails?.find { it.screenName == param }?.screenName
                ?: param
        // Preloads the next interstitial for the same screen only when reloading is enabled in the
        // config.
        if (configAds.mNeedToReloadAds) configAds.loadFullAds(activity, screenNameReload)
        configAds.mLastTimeShowFullAds = System.currentTimeMillis()
        // Copies the same instant into the open-ads timestamp, so both last-shown times match
        // after an interstitial closes.
        configAds.mLastTimeShowOpenAds = configAds.mLastTimeShowFullAds
        // Each pending callback is invoked and then set to null, so a later dismiss or show
        // failure cannot run it a second time.
        configAds.adsExitAdsAction?.action?.invoke(true)
        configAds.adsExitAdsAction = null
        configAds.mIsFullAdsShowingAds = false
        configAds.onFullAdsDismiss?.action?.invoke(true)
        configAds.onFullAdsDismiss = null
        configAds.onSplashAdsDismiss?.action?.invoke(true)
        configAds.onSplashAdsDismiss = null
        OfficeLoggerAds.d("ConfigAds_ getData reload: type=${adsId}")
        OfficeLoggerAds.d("ConfigAds_ getData loadFullAds onAdDismiss")
        val instance = FirebaseAnalytics.getInstance(activity)
        val bundle = Bundle()
        bundle.putString("status_result", "show_success")
        instance.logEvent("open_file_in_app", bundle)
        Log.e("OfficeFirebaseTracking", "trackingOpenFileAdsShow: show_success")
    }

    override fun onAdLoaded(param: String, adsId: String?) {
        // Because && binds tighter than ||, this holds for "start" only when firstAdsType is
        // "full", but for "start_custom" whatever firstAdsType is; for example, firstAdsType
        // "open" with param "start" skips the block.
        if (configAds.firstAdsType == "full" && param == "start" || param == "start_custom") {
            configAds.mTimerLoadAds?.cancel()
            configAds.mIsReadyShowFirstAds = true
        }
        logDebug("ConfigAds_ getData loadFullAds onAdLoaded, $param")
    }

    override fun onAdFailed(param: String, adsId: String?) {
        // A failed first-screen load still marks the first ad ready, so readiness does not depend
        // on a successful load.
        configAds.mIsFullAdsShowingAds = false
        if (configAds.firstAdsType == "full" && param == "start" || param == "start_custom") {
            configAds.mTimerLoadAds?.cancel()
            configAds.mIsReadyShowFirstAds = true
        }
        logDebug("ConfigAds_ getData loadFullAds onAdFailed, $param")
    }

    override fun onAdShowFailed(param: String, adsId: String?) {
        // A show failure clears the showing flag and runs and clears the pending one-shot callbacks.
        configAds.adsExitAdsAction?.action?.invoke(true)
        configAds.adsExitAdsAction = null
        configAds.mIsFullAdsShowingAds = false
        configAds.onFullAdsDismiss?.action?.invoke(true)
        configAds.onFullAdsDismiss = null
        configAds.onSplashAdsDismiss?.action?.invoke(true)
        configAds.onSplashAdsDismiss = null
        logDebug("ConfigAds_ getData loadFullAds onAdFailed, $param")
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
