/*
 * Receives full-screen lifecycle events for the interstitial that FullAdmobLoadCallback.onAdLoaded
 * wires up, and reports each one as a StatusAdsResult under ActionAdsName.FULL and
 * ActionWithAds.SHOW_ADS. A click goes only to TrackingTask, while impression and showed go to
 * both executeActionAds and TrackingTask. Dismissal and show failure do the same and also notify
 * the owner's listener. Dismissal is the only event that changes owner state, by clearing the
 * showing flag set at load. The showed, dismissed and failed-to-show events also log a Firebase
 * debug event, and a failure there is printed and ignored.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_intertial

import android.app.Activity
import android.os.Bundle

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.executeActionAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeMyAdsApp
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionWithAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.TrackingTask
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

/**
 * As in the load callback, context goes to executeActionAds and activity goes to TrackingTask.
 */
class FullAdmobShowCallback(private val ads: InterstitialAds, private val screen: String, private val context: Activity, private val activity: Activity, private val trackingScreen: String):FullScreenContentCallback() {
    override fun onAdClicked() {
        // Clicks are tracked only: there is no executeActionAds dispatch and no listener call.
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingTask(StatusAdsResult.CLICKED, activity, ActionAdsName.FULL, trackingScreen, ActionWithAds.SHOW_ADS, "ads_mob"))
    }

    override fun onAdDismissedFullScreenContent() {
        // The showing flag is cleared before tracking and before the listener call, so onAdDismiss
        // already sees the ad as not showing.
        ads.setAdsShowing(false)
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingTask(StatusAdsResult.CLOSE, activity, ActionAdsName.FULL, trackingScreen, ActionWithAds.SHOW_ADS, "ads_mob"))
        // The listener is notified before the Firebase log and before the CLOSE dispatch at the
        // end of this method.
        ads.iListener.onAdDismiss(screen, "ads_mob")
        var debugError = "InterstitialAds onAdDismissedFullScreenContent: Admob ${""}"
        // Debug messages carry an empty "[tag:line]" prefix
        debugError = buildString { append("[");append("");append(":");append(0);append("]");append(debugError) }
        try {
            val firebase = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            var params = Bundle()
            params.putString("error_debug", debugError)
            firebase.logEvent("debugException_debug", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }

            // CLOSE reaches executeActionAds only after the listener and the Firebase logging have
            // run.
            CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.let { executeActionAds(ActionAdsName.FULL, StatusAdsResult.CLOSE, context,screen, it) }
    }

    /**
     * The showing flag is left untouched here, so it keeps the true value set when the ad loaded.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Here the listener comes first, then the SHOW_FAIL dispatch, tracking and Firebase, which
        // is the reverse of the dismissal order.
        ads.iListener.onAdShowFailed(screen, "ads_mob")
            CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.let { executeActionAds(ActionAdsName.FULL, StatusAdsResult.SHOW_FAIL, context,screen, it) }
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingTask(StatusAdsResult.SHOW_FAIL, activity, ActionAdsName.FULL, trackingScreen, ActionWithAds.SHOW_ADS, "ads_mob"))
        // The AdError's string form is embedded whole, so the logged text includes the SDK's error
        // details.
        val debugError = "InterstitialAds onAdFailedToShowFullScreenContent ads_mob error:$adError "
        val debugFilter = buildString { append("[");append("");append(":");append(0);append("]");append(debugError) }
        try {
            // An exception from getInstance or logEvent falls to the catch below and is only
            // printed.
            FirebaseAnalytics.getInstance(OfficeMyAdsApp.context()).let {
                val params = Bundle()
                params.putString("error_debug", debugFilter)
                it.logEvent("debugException_debug", params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The impression is dispatched and tracked without notifying the listener or changing owner
     * state.
     */
    override fun onAdImpression() {
            CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.let { executeActionAds(ActionAdsName.FULL, StatusAdsResult.IMPRESSION, context,screen, it) }
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingTask(StatusAdsResult.IMPRESSION, activity, ActionAdsName.FULL, trackingScreen, ActionWithAds.SHOW_ADS, "ads_mob"))
    }

    /**
     * There is no listener call on show: the owner learns of it only through executeActionAds and
     * the SHOWED tracking task.
     */
    override fun onAdShowedFullScreenContent() {
        var debugError = "InterstitialAds onAdShowedFullScreenContent: Admob ${""}"
        debugError = buildString { append("[");append("");append(":");append(0);append("]");append(debugError) }
        try {
            val firebase = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            var params = Bundle()
            params.putString("error_debug", debugError)
            firebase.logEvent("debugException_debug", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
            CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.let { executeActionAds(ActionAdsName.FULL, StatusAdsResult.SHOWED, context,screen, it) }
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingTask(StatusAdsResult.SHOWED, activity, ActionAdsName.FULL, trackingScreen, ActionWithAds.SHOW_ADS, "ads_mob"))
    }
}
