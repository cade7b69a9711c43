/*
 * Receives the outcome of one rewarded-ad load tagged AdsName.AD_MOB and routes it through
 * RewardedAdsControl, writing load results to logcat as well. A primary failure starts the
 * control's backup load, and a backup failure goes to mBackupLoadAdListener, if one is set. On
 * success the matching listener is told, the ad is stored in control.mRewardedAd, and the stored
 * ad is given a revenue listener for Adjust and Firebase plus a full-screen callback. That
 * callback empties mRewardedAd after dismissal and reports each show state to adsLoadListener and
 * logAdsWithFormat.
 */
package com.meltato.sdk.common.sdk_ads.model.rewarded

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * With isBackup false a load failure triggers loadBackupRewardAds, with true it is only reported;
 * loadActivity is also the context for FirebaseAnalytics, while context receives the
 * logAdsWithFormat calls.
 */
class RewardedModLoadCallback(
    private val control: RewardedAdsControl,
    private val isBackup: Boolean,
    private val screen: String,
    private val loadActivity: Activity,
    private val context: Activity
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Logged at error level under the tag "RewardedManager" with the SDK's error message.
        Log.e("RewardedManager", "onAdFailedToLoad: " + adError.message)
        // The slot is emptied before any listener runs, so callers never see a stale ad after a
        // failed load.
        control.mRewardedAd = null
        if (isBackup) {
            control.mBackupLoadAdListener?.onAdFailed(
                screen, AdsName.AD_MOB.value
            )
        } else {
            // A backup load is requested only from a primary failure, which caps the attempts at
            // two.
            control.loadBackupRewardAds(loadActivity, screen)
        }

        context.logAdsWithFormat(
            ActionAdsName.REWARDED,
            StatusAdsResult.LOAD_FAIL,
            AdsName.AD_MOB.value,
            screen
        )
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        Log.e("RewardedManager", "onAdLoaded:")
        context.logAdsWithFormat(
            ActionAdsName.REWARDED,
            StatusAdsResult.LOADED,
            AdsName.AD_MOB.value,
            screen
        )
        if (isBackup) {
            control.mBackupLoadAdListener?.onAdLoaded(
                screen, AdsName.AD_MOB.value
            )
        } else {
            control.adsLoadListener.onAdLoaded(
                screen, AdsName.AD_MOB.value
            )
        }
        // Listeners were notified before this store, so control.mRewardedAd read inside their
        // onAdLoaded is not yet this ad.
        control.mRewardedAd = rewardedAd
        // Report paid impressions to Adjust and Firebase Analytics
        control.mRewardedAd?.setOnPaidEventListener { adValue ->
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            // Micros are divided by one million, e.g. 1230000 micros reports 1.23 in
            // adValue.currencyCode.
            adjustAdRevenue.setRevenue(adValue.valueMicros / 1E6, adValue.currencyCode)
            Adjust.trackAdRevenue(adjustAdRevenue)
            val revenue = adValue.valueMicros / 1E6
            val currencyCode = adValue.currencyCode
            val adUnitId = rewardedAd.adUnitId
            val mediationAdapterClassName =
                rewardedAd.responseInfo.mediationAdapterClassName ?: "unknown"
            // Any Firebase exception is caught and ignored here, after Adjust has already recorded
            // the revenue.
            try {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(loadActivity)
                val bundle = Bundle()
                bundle.putString("ad_platform", AdsPlatformName.AD_MOB.value)
                bundle.putString("currency", currencyCode)
                bundle.putDouble("value", revenue)
                bundle.putString("ad_unit_name", adUnitId)
                bundle.putString("ad_source", mediationAdapterClassName)
                bundle.putString("ad_format", AdsPlatformFormatName.REWARDED_VIDEO.value)
                firebaseAnalytics.logEvent("paid_ad_impression_1", bundle)
            } catch (e: Exception) {
            }
        }
        control.mRewardedAd?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // The shown ad is released on close, and adsLoadListener is told whether the
                    // ad came from a primary or backup load.
                    control.mRewardedAd = null
                    control.adsLoadListener.onAdDismiss(
                        screen, AdsName.AD_MOB.value
                    )
                    context.logAdsWithFormat(
                        ActionAdsName.REWARDED,
                        StatusAdsResult.CLOSE,
                        AdsName.AD_MOB.value,
                        screen
                    )
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    context.logAdsWithFormat(
                        ActionAdsName.REWARDED,
                        StatusAdsResult.SHOW_FAIL,
                        AdsName.AD_MOB.value,
                        screen
                    )
                    // The ad stays in mRewardedAd after a show failure; only dismissal clears it.
                    control.adsLoadListener.onAdShowFailed(
                        screen, AdsName.AD_MOB.value
                    )
                }

                override fun onAdShowedFullScreenContent() {
                    context.logAdsWithFormat(
                        ActionAdsName.REWARDED,
                        StatusAdsResult.SHOWED,
                        AdsName.AD_MOB.value,
                        screen
                    )
                }
            }
    }
}
