/*
 * Bridges AppLovin MAX interstitial callbacks into the shared InterstitialAds object and its
 * iListener. Every callback first logs and tracks the event through background executor tasks. All
 * but the click callback then update flags held on interstitialAds, such as adsShowing,
 * mIsFullADsLoading and retryAttempt, and most forward the event to iListener tagged with the
 * AD_MAX name. The state lives on interstitialAds, so this listener only changes it and keeps none
 * of its own.
 */
package com.meltato.sdk.common.sdk_ads.model.intertial

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.thread.CommonAdsExecutor

/**
 * activity is used for logging and tracking, while context is what gets passed to loadBackupAds
 * after a failed load.
 */
class MaxInterstitialListener(
    val activity: Activity,
    val param: String,
    val interstitialAds: InterstitialAds,
    val trackingScreen: String,
    val context: Activity
) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        logStatus(
            ActionAdsName.FULL,
            StatusAdsResult.LOADED,
            param
        )
        // A successful load resets the retry count to zero, so a later failure counts up again
        // from zero.
        interstitialAds.retryAttempt = 0
        interstitialAds.mIsFullADsLoading = false
        interstitialAds.iListener.onAdLoaded(param, AdsName.AD_MAX.value)
        trackingEvent(
            activity,
            ActionAdsName.FULL,
            trackingScreen,
            StatusAdsResult.LOADED,
            ActionWithAds.LOAD_ADS,
            AdsName.AD_MAX.value
        )
    }

    override fun onAdDisplayed(ad: MaxAd) {
        logStatus(
            ActionAdsName.FULL,
            StatusAdsResult.SHOWED,
            param
        )
        // adsShowing is set only once MAX reports the ad as displayed, and it is cleared again by
        // the hidden, load-failed and display-failed callbacks.
        interstitialAds.adsShowing = true
        trackingEvent(
            activity,
            ActionAdsName.FULL,
            trackingScreen,
            StatusAdsResult.SHOWED,
            ActionWithAds.SHOW_ADS,
            AdsName.AD_MAX.value
        )
    }

    override fun onAdHidden(ad: MaxAd) {
        logStatus(
            ActionAdsName.FULL,
            StatusAdsResult.CLOSE,
            param
        )
        trackingEvent(
            activity,
            ActionAdsName.FULL,
            trackingScreen,
            StatusAdsResult.CLOSE,
            ActionWithAds.SHOW_ADS,
            AdsName.AD_MAX.value
        )

        // The flag is cleared before onAdDismiss, so the listener already sees no ad showing when
        // it handles the dismissal.
        interstitialAds.adsShowing = false
        interstitialAds.iListener.onAdDismiss(param, AdsName.AD_MAX.value)
    }

    override fun onAdClicked(ad: MaxAd) {
        logStatus(
            ActionAdsName.FULL,
            StatusAdsResult.CLICKED,
            param
        )
        trackingEvent(
            activity,
            ActionAdsName.FULL,
            trackingScreen,
            StatusAdsResult.CLICKED,
            ActionWithAds.SHOW_ADS,
            AdsName.AD_MAX.value
        )
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        logStatus(
            ActionAdsName.FULL,
            StatusAdsResult.LOAD_FAIL,
            param
        )

        trackingEvent(
            activity,
            ActionAdsName.FULL,
            trackingScreen,
            StatusAdsResult.LOAD_FAIL,
            ActionWithAds.LOAD_ADS,
            AdsName.AD_MAX.value
        )
        // On failure the MAX ad reference is dropped and retryAttempt grows by one. For example,
        // two failed loads in a row with no successful load between them raise it from 0 to 2.
        interstitialAds.maxInterstitialAd = null
        interstitialAds.retryAttempt++
        interstitialAds.loadBackupAds(context, param)
        // These flags are reset only after loadBackupAds has been called, so that call still sees
        // them as they were during the failed load.
        interstitialAds.adsShowing = false
        interstitialAds.mIsFullADsLoading = false
        interstitialAds.iListener.onAdFailed(param, AdsName.AD_MAX.value)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        logStatus(
            ActionAdsName.FULL,
            StatusAdsResult.SHOW_FAIL,
            param
        )
        trackingEvent(
            activity,
            ActionAdsName.FULL,
            trackingScreen,
            StatusAdsResult.SHOW_FAIL,
            ActionWithAds.SHOW_ADS,
            AdsName.AD_MAX.value
        )
        interstitialAds.adsShowing = false
        interstitialAds.iListener.onAdShowFailed(param, AdsName.AD_MAX.value)
    }

    // Reports the ad status on a background thread
    private fun logStatus(
        actionName: ActionAdsName,
        statusResult: StatusAdsResult,
        screen: String
    ) {
        val executor = CommonAdsExecutor.getInstance()
        // If no executor instance is available, the event is dropped without any error.
        if (executor != null) {
            executor.newSingleThreadExecutor().execute {
                TrackingManager.trackingAllAds(activity, actionName, statusResult, screen)
            }
        }
    }

    // Sends the tracking event for the ad action on a background thread
    private fun trackingEvent(
        context: Activity,
        actionName: ActionAdsName,
        screen: String,
        statusResult: StatusAdsResult,
        actionWithAds: ActionWithAds,
        adsName: String
    ) {
        val executor = CommonAdsExecutor.getInstance()
        if (executor != null) {
            executor.newSingleThreadExecutor().execute {
                TrackingManager.trackingAdsInfo(context, actionName, screen, statusResult, actionWithAds, adsName)
            }
        }
    }

}
