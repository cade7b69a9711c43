/*
 * Forwards the full-screen lifecycle events of an interstitial ad from the Google Mobile Ads SDK
 * to the owning InterstitialAds, to tracking and to Firebase Analytics. Each callback reports one
 * status under ActionAdsName.FULL in two ways: logTrackingEvent queues a TrackingTask with
 * trackingScreen, and executeActionAds runs with screen on an executor from CommonAdsExecutor.
 * Dismiss and show-failure also notify interstitialAds.iListener, and dismiss clears the
 * isAdsShowing flag that the owner reads. Both background paths are skipped when
 * CommonAdsExecutor.getInstance() returns null.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_intertial

import android.content.Context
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
 * Takes two screen names: screen goes to the listener and executeActionAds, and trackingScreen
 * goes only to TrackingTask.
 */
class FullScreenAdsCallback(
    private val interstitialAds: InterstitialAds,
    private val screen: String,
    private val context: Context,
    private val trackingScreen: String,
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        logTrackingEvent(ActionAdsName.FULL, StatusAdsResult.CLICKED, trackingScreen)
    }

    override fun onAdDismissedFullScreenContent() {
        // Cleared first, so the owner no longer treats the ad as showing when the listener
        // callback below runs.
        interstitialAds.isAdsShowing = false
        logTrackingEvent(ActionAdsName.FULL, StatusAdsResult.CLOSE, trackingScreen)
        interstitialAds.iListener.onAdDismiss(screen, "ads_manager")
        // The empty segment and the 0 produce the prefix "[:0]", so the logged text is
        // "[:0]InterstitialAds onAdDismissedFullScreenContent: AD_MANAGER ".
        val buffer = StringBuffer().append("[")
            .append("").append(":").append(0).append("]")
            .append("InterstitialAds onAdDismissedFullScreenContent: AD_MANAGER ")
        val message = StringBuilder().append(buffer.toString())

        val messageOutput = message.toString()
        var firebaseAnalytics: FirebaseAnalytics? = null
        // Any exception from getting the analytics instance or logging is caught and printed, so
        // the executeActionAds dispatch below still runs.
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", messageOutput)
            firebaseAnalytics.logEvent("debugException_debug", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With no executor instance, CLOSE is not passed to executeActionAds, but the listener and
        // tracking have already been told.
        CommonAdsExecutor.getInstance()?.let {
            executeActionAds(
                ActionAdsName.FULL,
                StatusAdsResult.CLOSE,
                context,
                screen,
                it.newSingleThreadExecutor()
            )
        }
    }

    /**
     * The listener is told before the Firebase and tracking work, so it hears of the failure even
     * if those steps go wrong.
     */
    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        interstitialAds.iListener.onAdShowFailed(screen, "ads_manager")
        val buffer = StringBuffer().append("[")
            .append("").append(":").append(0).append("]")
            .append("InterstitialAds onAdFailedToShowFullScreenContent ads_manager ")
        // p0 is appended through its string form, so the Firebase message carries the SDK's error
        // details after "error:".
        val message = StringBuilder().append(buffer.toString())
            .append("error:").append(p0).append(" ")

        val messageOutput = message.toString()
        var firebaseAnalytics: FirebaseAnalytics? = null
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", messageOutput)
            firebaseAnalytics.logEvent("debugException_debug", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        logTrackingEvent(ActionAdsName.FULL, StatusAdsResult.SHOW_FAIL, trackingScreen)
        CommonAdsExecutor.getInstance()?.let {
            executeActionAds(
                ActionAdsName.FULL,
                StatusAdsResult.SHOW_FAIL,
                context,
                screen,
                it.newSingleThreadExecutor()
            )
        }
    }

    /**
     * Only reports the status; unlike dismiss and show-failure, it does not notify the listener or
     * log to Firebase.
     */
    override fun onAdImpression() {
        CommonAdsExecutor.getInstance()?.let {
            executeActionAds(
                ActionAdsName.FULL,
                StatusAdsResult.IMPRESSION,
                context,
                screen,
                it.newSingleThreadExecutor()
            )
        }
        logTrackingEvent(ActionAdsName.FULL, StatusAdsResult.IMPRESSION, trackingScreen)
    }

    override fun onAdShowedFullScreenContent() {
        // Same "[:0]" prefix as the other callbacks, followed by "InterstitialAds
        // onAdShowedFullScreenContent: AD_MANAGER ".
        val messageOutput =
            StringBuffer().append("[").append("")
                .append(":").append(0).append("]")
                .append("InterstitialAds onAdShowedFullScreenContent: AD_MANAGER ")
        var firebaseAnalytics: FirebaseAnalytics? = null
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", messageOutput.toString())
            firebaseAnalytics.logEvent("debugException_debug", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        CommonAdsExecutor.getInstance()?.let {
            executeActionAds(
                ActionAdsName.FULL,
                StatusAdsResult.SHOWED,
                context,
                screen,
                it.newSingleThreadExecutor()
            )
        }
        logTrackingEvent(ActionAdsName.FULL, StatusAdsResult.SHOWED, trackingScreen)
    }

    // Queues a "show ads" tracking event for the Ad Manager source on a background executor.
    private fun logTrackingEvent(actionName: ActionAdsName, statusResult: StatusAdsResult, screen: String) {
        // With no executor instance, the event is dropped without an error; otherwise each event
        // gets an executor from newSingleThreadExecutor, and the task runs off the callback
        // thread.
        val executor = CommonAdsExecutor.getInstance() ?: return
        executor.newSingleThreadExecutor()
            .execute(TrackingTask(statusResult, context, actionName, screen, ActionWithAds.SHOW_ADS, "ads_manager"))
    }
}
