/*
 * Handles the result of an AdMob interstitial load for InterstitialAds, and also holds the
 * reporter for paid ad events. On success it stores the ad, attaches a paid-event listener,
 * reports LOADED, tells iListener, and then attaches a FullAdmobContentCallback for the show
 * events. On failure it reports LOAD_FAIL, asks InterstitialAds for its backup ads, tells
 * iListener and drops the stored ad. In both paths mIsFullADsLoading is cleared before iListener
 * is called.
 */
package com.meltato.sdk.common.sdk_ads.model.intertial

import android.app.Activity
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.sdk.common.sdk_ads.ConfigAdsInitOutline0
import com.meltato.sdk.common.sdk_ads.ConfigAdsInitOutline1
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManagerLambda0
import com.meltato.sdk.common.sdk_ads.utils.thread.CommonAdsExecutor
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.mopub.mobileads.InlineAdAdapterLambda0

class FullAdmobLoadCallback(
    private val interstitialAds: InterstitialAds,
    private val screen: String,
    private val context: Activity,
    private val activity: Activity,
    private val trackingScreen: String
    ) : InterstitialAdLoadCallback() {
    companion object {
        /**
         * Converts the paid value from micros to currency units, so 2,500,000 micros becomes 2.5.
         * It then sends that value to Firebase Analytics as a paid_ad_impression_1 event and to
         * Adjust as ad revenue.
         */
        fun onAdLoadedPaidEvent(
            activity: Activity, interstitialAd: InterstitialAd, adValue: AdValue
        ) {
            // The source string is the same fixed value for every revenue event reported through
            // this method.
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(
                adValue.valueMicros / 1000000.0,
                adValue.currencyCode
            )

            val platform = AdsPlatformName.AD_MOB
            val value = adValue.valueMicros / 1000000.0
            val currencyCode = adValue.currencyCode
            val adUnitId = interstitialAd.adUnitId
            val responseInfo = interstitialAd.responseInfo
            var mediationAdapterClassName = responseInfo.mediationAdapterClassName
            // A null adapter class name is replaced with "unknown", so ad_source always gets a
            // string.
            if (mediationAdapterClassName == null) {
                mediationAdapterClassName = "unknown"
            }
            val adsPlatform = AdsPlatformFormatName.INTERSTITIAL
            // Only the Firebase part sits inside the try: any exception there is swallowed, and
            // Adjust still receives the revenue below.
            try {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                val bundle = Bundle().apply {
                    putString("ad_platform", platform.value)
                    putString("currency", currencyCode)
                    putDouble("value", value)
                    putString("ad_unit_name", adUnitId)
                    putString("ad_source", mediationAdapterClassName)
                    putString("ad_format", adsPlatform.value)
                }
                firebaseAnalytics.logEvent("paid_ad_impression_1", bundle)
            } catch (e: Exception) {
                // Analytics failures are ignored
            }
            Adjust.trackAdRevenue(adjustAdRevenue)
        }
    }
    /**
     * Reports the failure to both helpers and to tracking first, and only then updates
     * InterstitialAds.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        val context = this.context
        val actionName = ActionAdsName.FULL
        val statusResult = StatusAdsResult.LOAD_FAIL
        val type = AdsName.AD_MOB.value
        ConfigAdsInitOutline1.m(actionName, "actionName", statusResult, "statusResult", type, "type", screen, "screen")
        CommonAdsExecutor.getInstance()?.let { executor ->
            ConfigAdsInitOutline0.m(actionName, statusResult, context, screen, executor.newSingleThreadExecutor())
        }
        val activity = this.activity
        val screen1 = this.trackingScreen
        // LOAD_ADS marks this as a load step, unlike the SHOW_ADS used in
        // FullAdmobContentCallback.
        val actionWithAds = ActionWithAds.LOAD_ADS
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()
            ?.execute(TrackingManagerLambda0(
                activity, actionName,
                screen1, statusResult,
                actionWithAds, trackingAdsValue(
                    AdsName.AD_MOB,
                    actionName,
                    statusResult, screen1, actionWithAds
                )
            ))
        // The loading flag is cleared before loadBackupAds is called with the stored context and
        // screen.
        interstitialAds.mIsFullADsLoading = false
        interstitialAds.loadBackupAds(this.context, screen)
        interstitialAds.iListener.onAdFailed(screen, AdsName.AD_MOB.value)
        // Cleared last, so loadBackupAds and onAdFailed still see whatever objectLoadAdmob held
        // before this call.
        interstitialAds.objectLoadAdmob = null
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // Stored first, so InterstitialAds already holds the ad while the reporting and listener
        // calls below run.
        interstitialAds.objectLoadAdmob = interstitialAd
        // The paid-event listener is built from the activity field and the ad that just loaded.
        interstitialAds.objectLoadAdmob?.onPaidEventListener =
            InlineAdAdapterLambda0(activity, interstitialAd)
        val context = this.context
        val actionName = ActionAdsName.FULL
        val statusResult = StatusAdsResult.LOADED
        val type = AdsName.AD_MOB.value
        ConfigAdsInitOutline1.m(actionName, "actionName", statusResult, "statusResult", type, "type", screen, "screen")
        CommonAdsExecutor.getInstance()?.let { executor ->
            ConfigAdsInitOutline0.m(actionName, statusResult, context, screen, executor.newSingleThreadExecutor())
        }
        val activity = this.activity
        val screen1 = this.trackingScreen
        val actionWithAds = ActionWithAds.LOAD_ADS
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingManagerLambda0(
                activity, actionName,
                screen1, statusResult,
                actionWithAds, trackingAdsValue(
                    AdsName.AD_MOB, actionName,
                    statusResult, screen1, actionWithAds
                )
            )
        )
        // Cleared only after the load has been reported; iListener is told next.
        interstitialAds.mIsFullADsLoading = false
        interstitialAds.iListener.onAdLoaded(screen, AdsName.AD_MOB.value)
        // Show events go to a new FullAdmobContentCallback built from the same screen, context,
        // activity and trackingScreen. It is attached only after iListener.onAdLoaded returns.
        interstitialAd.fullScreenContentCallback = FullAdmobContentCallback(
            interstitialAds, screen, context,
            this.activity, this.trackingScreen
        )

    }
}
