/*
 * Handles the load result of an Ad Manager rewarded interstitial for one screen and keeps the
 * shared RewardedAdsControl in step with it. A failed load clears the control's ad, asks the
 * control for a backup rewarded ad and records LOAD_FAIL. A successful load stores the ad, records
 * LOADED and attaches a paid event handler for revenue reporting. It also attaches a full-screen
 * handler that records the show, close and show-failure status and reports close and show failure
 * to the control's adsLoadListener. All status records carry AD_MANAGER and the screen.
 */
package com.meltato.sdk.common.sdk_ads.model.rewarded

import android.app.Activity
import android.os.Bundle

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Status records use context, while backup loading and paid impression reporting use activity,
 * even though both are Activities.
 */
class RewardedInterstitialAdsManagerLoadCallback(
    val control: RewardedAdsControl,
    val context: Activity,
    private val screen: String,
    private val activity: Activity,
) : RewardedInterstitialAdLoadCallback() {
    companion object {
        // Reports the paid impression revenue to Firebase Analytics and Adjust.
        private fun onAdLoadedPaidEvent(
            activity: Activity,
            mRewardedInterstitialAd: RewardedInterstitialAd,
            adValue: AdValue
        ) {
            val adRevenue = AdjustAdRevenue("admob_sdk")
            // Micros become currency units, so valueMicros 250,000 is reported as 0.25. The Adjust
            // revenue object still uses the "admob_sdk" source name.
            adRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
            val mPlatform = AdsPlatformName.AD_MOB
            val value: Double = adValue.valueMicros / 1000000.0
            val currencyCode = adValue.currencyCode
            val mAdsId = mRewardedInterstitialAd.adUnitId
            val mediationAdapterClassName =
                mRewardedInterstitialAd.responseInfo.mediationAdapterClassName ?: "unknown"
            // The Firebase event labels this rewarded interstitial with the REWARDED_VIDEO format
            // value.
            val mFormat = AdsPlatformFormatName.REWARDED_VIDEO

            // Errors in Firebase logging are caught and ignored, so execution always reaches the
            // Adjust call below.
            try {
                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                val params = Bundle().apply {
                    putString("ad_platform", mPlatform.value)
                    putString("currency", currencyCode)
                    putDouble("value", value)
                    putString("ad_unit_name", mAdsId)
                    putString("ad_source", mediationAdapterClassName)
                    putString("ad_format", mFormat.value)
                }
                mFirebaseAnalytics.logEvent("paid_ad_impression_1", params)
            } catch (e: Exception) {
            }

            // Adjust is tracked only after the Firebase attempt, whether or not that attempt threw
            // an exception.
            Adjust.trackAdRevenue(adRevenue)
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Drops the previous ad reference before the backup load starts, so the control never
        // keeps an ad from a failed load.
        control.mRewardedInterstitialAd = null
        control.loadBackupRewardAds(activity, screen)
        recordStatusBackupAds(
            context, ActionAdsName.REWARDED_INTERSTITIAL,
            StatusAdsResult.LOAD_FAIL, AdsName.AD_MANAGER.value, screen
        )
    }

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        // Stores the ad first, because the listener and callback below are attached through the
        // control's field and would be skipped if it were null.
        control.mRewardedInterstitialAd = ad
        recordStatusBackupAds(
            context, ActionAdsName.REWARDED_INTERSTITIAL,
            StatusAdsResult.LOADED, AdsName.AD_MANAGER.value, screen
        )
        control.mRewardedInterstitialAd?.setOnPaidEventListener {
            // Captures this callback's ad rather than the control's field, so revenue stays tied
            // to the loaded ad even if the field changes.
            onAdLoadedPaidEvent(activity, ad, it)
        }
        control.mRewardedInterstitialAd?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // The ad is released before onAdDismiss, so the listener sees the control with
                    // no ad.
                    control.mRewardedInterstitialAd = null
                    control.adsLoadListener.onAdDismiss(screen, AdsName.AD_MANAGER.value)
                    recordStatusBackupAds(
                        context, ActionAdsName.REWARDED_INTERSTITIAL,
                        StatusAdsResult.CLOSE, AdsName.AD_MANAGER.value, screen
                    )
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    recordStatusBackupAds(
                        context, ActionAdsName.REWARDED_INTERSTITIAL,
                        StatusAdsResult.SHOW_FAIL, AdsName.AD_MANAGER.value, screen
                    )
                    // SHOW_FAIL is recorded before the listener is told, and the failed ad remains
                    // stored in the control.
                    control.adsLoadListener.onAdShowFailed(screen, AdsName.AD_MANAGER.value)
                }

                override fun onAdShowedFullScreenContent() {
                    // Only records SHOWED. The listener is not called when the ad appears.
                    recordStatusBackupAds(
                        context, ActionAdsName.REWARDED_INTERSTITIAL,
                        StatusAdsResult.SHOWED, AdsName.AD_MANAGER.value, screen
                    )
                }
            }
    }
}
