/*
 * Handles the lifecycle callbacks of a backup interstitial ad for OfficeConfigAds. Load, failure
 * and show-failure callbacks only send a Firebase debug event. A dismissal changes the manager's
 * shared state: it may reload the ad for the same screen, sets the last-shown timestamps, clears
 * the showing flag, and runs each pending dismiss callback once.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.LoadAdsListener

internal class BackupInterstitialAdsListener(
    private val manager: OfficeConfigAds,
    private val activity: Activity
) : LoadAdsListener {
    override fun onAdLoaded(param: String, type: String?) {
        logDebugEvent("ConfigAds_ getData BackupInterstitialAds onAdLoaded, $param")
    }

    override fun onAdFailed(param: String, type: String?) {
        logDebugEvent("ConfigAds_ getData BackupInterstitialAds onAdFailed, $param")
    }

    override fun onAdDismiss(param: String, type: String?) {
        // The reload key is the matched entry's screenName, which equals param. When mFullAdDto or
        // a matching entry is missing, param is used directly.
        val adDto =
            manager.mFullAdDto?.fullAdsDetails?.firstOrNull { it.screenName == param }

        if (manager.mNeedToReloadAds) {
            manager.loadFullAds(activity, adDto?.screenName ?: param)
        }

        // Full-ad and open-ad timing both count from this same dismissal instant.
        manager.mLastTimeShowFullAds = System.currentTimeMillis()
        manager.mLastTimeShowOpenAds = manager.mLastTimeShowFullAds

        // Each callback is invoked and then nulled, so a later dismissal cannot fire it again.
        manager.adsExitAdsAction?.action?.invoke(true)
        manager.adsExitAdsAction = null
        // The flag is cleared before onFullAdsDismiss runs, so that callback already sees no full
        // ad showing.
        manager.mIsFullAdsShowingAds = false
        manager.onFullAdsDismiss?.action?.invoke(true)
        manager.onFullAdsDismiss = null

        manager.onSplashAdsDismiss?.action?.invoke(true)
        manager.onSplashAdsDismiss = null

        logDebugEvent("ConfigAds_ getData BackupInterstitialAds onAdDismiss, reload: type=$type")
    }

    override fun onAdShowFailed(param: String, type: String?) {
        logDebugEvent("ConfigAds_ getData BackupInterstitialAds onAdFailed, $param")
    }

    /**
     * The message gets a fixed prefix and is sent as "error_debug" in a "debugException_debug"
     * event. Any exception from Firebase is printed, not rethrown.
     */
    private fun logDebugEvent(message: String) {
        val buffer = StringBuilder()
        buffer.append("[").append("").append(":").append(0).append("]")
        buffer.append(message)
        val errorDebug = buffer.toString()
        try {
            val analytics = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", errorDebug)
            analytics.logEvent("debugException_debug", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
