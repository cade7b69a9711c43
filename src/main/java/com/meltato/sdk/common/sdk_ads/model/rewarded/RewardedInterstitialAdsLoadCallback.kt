/*
 * Handles the load result of an AdMob rewarded interstitial for one screen and keeps the shared
 * RewardedAdsControl up to date. A failed load clears the control's ad, asks the control for a
 * backup rewarded ad and records LOAD_FAIL. A successful load stores the ad in the control,
 * records LOADED and attaches two handlers to it. One reports each paid impression's revenue to
 * Adjust and Firebase Analytics. The other records the show, close and show-failure status and
 * reports close and show failure to the control's adsLoadListener. Every status record is tagged
 * AD_MOB and the screen name.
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
 * Both context and activity are Activities: status records go through context, while backup
 * loading and revenue reporting use activity.
 */
class RewardedInterstitialAdsLoadCallback(
    val control: RewardedAdsControl,
    val context: Activity,
    val screen: String,
    private val activity: Activity,
) : RewardedInterstitialAdLoadCallback() {
    companion object {
        // Reports the paid impression revenue to Adjust and Firebase Analytics.
        private fun onAdLoadedPaidEvent(
            activity: Activity,
            mRewardedInterstitialAd: RewardedInterstitialAd,
            adValue: AdValue
        ) {
            val adRevenue = AdjustAdRevenue("admob_sdk")
            // Converts micros to currency units, so valueMicros 1,500,000 becomes 1.5 in the
            // currency code the ad reports.
            adRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
            // Adjust is tracked before the Firebase block, so an exception inside that block
            // cannot stop the Adjust report.
            Adjust.trackAdRevenue(adRevenue)
            val mPlatform = AdsPlatformName.AD_MOB
            val value: Double = adValue.valueMicros / 1000000.0
            val currencyCode = adValue.currencyCode
            val mAdsId = mRewardedInterstitialAd.adUnitId
            val mediationAdapterClassName =
                mRewardedInterstitialAd.responseInfo.mediationAdapterClassName ?: "unknown"
            val mFormat = AdsPlatformFormatName.REWARDED_VIDEO

            // Any exception from Firebase logging is swallowed, so the paid event handler returns
            // normally and no event is logged.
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
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Clears the old ad first, so the control holds no ad while the backup load runs.
        control.mRewardedInterstitialAd = null
        control.loadBackupRewardAds(activity, screen)
        recordStatusBackupAds(
            context, ActionAdsName.REWARDED_INTERSTITIAL,
            StatusAdsResult.LOAD_FAIL, AdsName.AD_MOB.value, screen
        )
    }

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        // The ad must be stored in the control before the handlers below are attached, because
        // they are set through the control's field.
        control.mRewardedInterstitialAd = ad
        recordStatusBackupAds(
            context, ActionAdsName.REWARDED_INTERSTITIAL,
            StatusAdsResult.LOADED, AdsName.AD_MOB.value, screen
        )

        control.mRewardedInterstitialAd?.setOnPaidEventListener {
            // Uses the ad passed to this callback, so revenue is reported for this ad even if the
            // control later holds another one.
            onAdLoadedPaidEvent(activity, ad, it)
        }

        control.mRewardedInterstitialAd?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Clears the ad before notifying the listener, so the control holds no ad when
                    // onAdDismiss runs.
                    control.mRewardedInterstitialAd = null
                    control.adsLoadListener.onAdDismiss(screen, AdsName.AD_MOB.value)
                    recordStatusBackupAds(
                        context, ActionAdsName.REWARDED_INTERSTITIAL,
                        StatusAdsResult.CLOSE, AdsName.AD_MOB.value, screen
                    )
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    recordStatusBackupAds(
                        context, ActionAdsName.REWARDED_INTERSTITIAL,
                        StatusAdsResult.SHOW_FAIL, AdsName.AD_MOB.value, screen
                    )
                    // The ad is not cleared on a show failure, so the control keeps its reference
                    // to it.
                    control.adsLoadListener.onAdShowFailed(screen, AdsName.AD_MOB.value)
                }

                override fun onAdShowedFullScreenContent() {
                    recordStatusBackupAds(
                        context, ActionAdsName.REWARDED_INTERSTITIAL,
                        StatusAdsResult.SHOWED, AdsName.AD_MOB.value, screen
                    )
                }
            }
    }
}
