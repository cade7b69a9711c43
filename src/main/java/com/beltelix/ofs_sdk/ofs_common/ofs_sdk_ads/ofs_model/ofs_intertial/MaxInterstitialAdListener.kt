/*
 * Bridges AppLovin MAX interstitial callbacks to the SDK's own tracking, debug logging and shared
 * InterstitialAds state. Each callback submits up to two tracking jobs to single-thread executors
 * taken from the CommonAdsExecutor singleton: an OfficeConfigAdsTask and a
 * TrackingManager.trackingAllAds call. Most callbacks also send a debug event to Firebase.
 * Display, hide and load callbacks then update flags or the retry counter on interstitialAds
 * before notifying its iListener. Load callbacks are tagged LOAD_ADS and display, hide and click
 * callbacks SHOW_ADS, all with the network type "ads_max".
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_intertial

import android.app.Activity
import android.os.Bundle

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeMyAdsApp
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAdsTask
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionWithAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.TrackingManager
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

/**
 * activity goes to both tracking paths, context goes only to loadBackupAds, param is passed as the
 * screen to OfficeConfigAdsTask and echoed to iListener, and trackingScreen goes only to
 * TrackingManager.
 */
internal class MaxInterstitialAdListener(
    private val activity: Activity,
    private val param: String,
    private val interstitialAds: InterstitialAds,
    private val trackingScreen: String,
    private val context: Activity,
) : MaxAdListener{
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // When getInstance returns null, both tracking jobs are skipped, but the logging, state
        // update and listener call below still run.
        CommonAdsExecutor.getInstance()?.let {
            trackingAdsStatus(
                ActionAdsName.FULL,
                StatusAdsResult.SHOW_FAIL,
                activity,
                param,
                it
            )
        }
        CommonAdsExecutor.getInstance()?.executeTrackingTaskTracking(
            StatusAdsResult.SHOW_FAIL,
            activity,
            ActionAdsName.FULL,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            "ads_max"
        )
        logError("InterstitialAds onAdDisplayFailed MAX:$param")
        // The showing flag is cleared before iListener is called, so it is already false when
        // onAdShowFailed runs.
        interstitialAds.apply {
            setAdsShowing(false)
            iListener.onAdShowFailed(param, "ads_max")
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        CommonAdsExecutor.getInstance()?.let {
            trackingAdsStatus(
                ActionAdsName.FULL,
                StatusAdsResult.SHOWED,
                activity,
                param,
                it
            )
        }
        logError("InterstitialAds onAdDisplayed MAX:$param")
        // Only the showing flag changes here; no iListener method is called for a successful
        // display.
        interstitialAds.setAdsShowing(true)
        CommonAdsExecutor.getInstance()?.executeTrackingTaskTracking(
            StatusAdsResult.SHOWED,
            activity,
            ActionAdsName.FULL,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            "ads_max"
        )
    }

    override fun onAdHidden(ad: MaxAd) {
        CommonAdsExecutor.getInstance()?.let {
            trackingAdsStatus(
                ActionAdsName.FULL,
                StatusAdsResult.CLOSE,
                activity,
                param,
                it
            )
        }
        CommonAdsExecutor.getInstance()?.executeTrackingTaskTracking(
            StatusAdsResult.CLOSE,
            activity,
            ActionAdsName.FULL,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            "ads_max"
        )
        logError("InterstitialAds onAdHidden MAX:$param")
        // Same order as a display failure: the flag is reset first, then onAdDismiss is delivered.
        interstitialAds.apply {
            setAdsShowing(false)
            iListener.onAdDismiss(param, "ads_max")
        }
    }

    /**
     * A click is only tracked; the state and iListener are left untouched.
     */
    override fun onAdClicked(ad: MaxAd) {
        CommonAdsExecutor.getInstance()?.let {
            trackingAdsStatus(
                ActionAdsName.FULL,
                StatusAdsResult.CLICKED,
                activity,
                param,
                it
            )
        }
        CommonAdsExecutor.getInstance()?.executeTrackingTaskTracking(
            StatusAdsResult.CLICKED,
            activity,
            ActionAdsName.FULL,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            "ads_max"
        )
    }

    override fun onAdLoaded(ad: MaxAd) {
        CommonAdsExecutor.getInstance()?.let {
            trackingAdsStatus(
                ActionAdsName.FULL,
                StatusAdsResult.LOADED,
                activity,
                param,
                it
            )
        }
        logError("InterstitialAds onAdLoaded MAX:$param")
        interstitialAds.apply {
            // A successful load restarts the failure count, so after two failed loads retryAttempt
            // goes from 2 back to 0.
            retryAttempt = 0
            mIsFullADsLoading = false
            iListener.onAdLoaded(param, "ads_max")
        }
        CommonAdsExecutor.getInstance()?.executeTrackingTaskTracking(
            StatusAdsResult.LOADED,
            activity,
            ActionAdsName.FULL,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            "ads_max"
        )
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        CommonAdsExecutor.getInstance()?.let {
            trackingAdsStatus(
                ActionAdsName.FULL,
                StatusAdsResult.LOAD_FAIL,
                activity,
                param,
                it
            )
        }
        CommonAdsExecutor.getInstance()?.executeTrackingTaskTracking(
            StatusAdsResult.LOAD_FAIL,
            activity,
            ActionAdsName.FULL,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            "ads_max"
        )
        interstitialAds.apply {
            maxInterstitialAd = null
            // The failed ad reference is dropped before logging and before any backup load starts.
            logError("InterstitialAds onAdLoadFailed MAX:$param,error:$error")
            // retryAttempt is incremented before loadBackupAds is called, so a read there sees the
            // new count; the third failure in a row passes with it at 3.
            retryAttempt++
            loadBackupAds(context, param)
            setAdsShowing(false)
            // The loading flag is cleared and onAdFailed delivered only after the backup load has
            // been started.
            mIsFullADsLoading = false
            iListener.onAdFailed(param, "ads_max")
        }
    }

    // Tracks the ad status on a background thread of the shared executor.
    private fun trackingAdsStatus(
        actionName: ActionAdsName,
        statusResult: StatusAdsResult,
        context: Activity,
        screen: String,
        executor: CommonAdsExecutor
    ) {
        // The task runs on the executor's thread rather than the MAX callback thread, so the
        // callback returns without waiting for tracking.
        executor.newSingleThreadExecutor().execute {
            OfficeConfigAdsTask(actionName, statusResult, context, screen).run()
        }
    }

    // Tracks the action performed with the ad on a background thread.
    private fun CommonAdsExecutor.executeTrackingTaskTracking(
        statusResult: StatusAdsResult,
        context: Activity,
        actionName: ActionAdsName,
        screen: String,
        actionWithAds: ActionWithAds,
        type: String
    ) {
        newSingleThreadExecutor().execute {
            // The network type string passed in is forwarded unchanged; every call in this class
            // passes "ads_max".
            TrackingManager.trackingAllAds(context, actionName, statusResult, screen, actionWithAds, type)
        }
    }

    // Sends the message, prefixed with an empty source position "[:0]", as a Firebase debug event.
    private fun logError(message: String) {
        val buffer = StringBuilder()
        // With param "home", onAdLoaded produces "[:0]InterstitialAds onAdLoaded MAX:home".
        buffer.append("[").append("").append(":").append(0).append("]").append(message)
        val debugMessage = buffer.toString()
        // Exceptions from the Firebase calls are caught and printed, so they do not propagate into
        // the ad callback.
        try {
            val analytics = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", debugMessage)
            analytics.logEvent("debugException_debug", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
