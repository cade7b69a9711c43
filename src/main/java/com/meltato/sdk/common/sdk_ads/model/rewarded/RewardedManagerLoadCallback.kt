/*
 * Handles the result of one rewarded-ad load tagged AdsName.AD_MANAGER and feeds it back into
 * RewardedAdsControl. A failed primary load asks the control for a backup load, while a failed
 * backup load is reported to the backup listener. A successful load notifies the matching listener
 * and stores the ad in control.mRewardedAd. The stored ad then gets a paid-event listener that
 * sends revenue to Adjust and Firebase Analytics, and a full-screen callback that clears
 * mRewardedAd on dismissal and reports show results, with each step logged through
 * logAdsWithFormat on the context activity.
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
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * isBackup picks the reporting path: true sends load results to mBackupLoadAdListener, false to
 * adsLoadListener plus the backup fallback; loadActivity serves the backup request and the
 * Firebase instance, context only the logging.
 */
class RewardedManagerLoadCallback(
    private val control: RewardedAdsControl,
    private val isBackup: Boolean,
    private val screen: String,
    private val loadActivity: Activity,
    private val context: Activity
) :
    RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Clearing the slot first means a failed load never leaves an older ad looking ready to
        // show.
        control.mRewardedAd = null
        if (isBackup) {
            control.mBackupLoadAdListener?.onAdFailed(
                screen, AdsName.AD_MANAGER.value
            )
        } else {
            // Only a primary load falls back; a failing backup ends the chain, so failures do not
            // loop.
            control.loadBackupRewardAds(loadActivity, screen)
        }
        context.logAdsWithFormat(
            ActionAdsName.REWARDED,
            StatusAdsResult.LOAD_FAIL,
            AdsName.AD_MANAGER.value,
            screen
        )
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        context.logAdsWithFormat(
            ActionAdsName.REWARDED,
            StatusAdsResult.LOADED,
            AdsName.AD_MANAGER.value,
            screen
        )

        if (isBackup) {
            control.mBackupLoadAdListener?.onAdLoaded(
                screen, AdsName.AD_MANAGER.value
            )
        } else {
            control.adsLoadListener.onAdLoaded(
                screen, AdsName.AD_MANAGER.value
            )
        }
        // The listeners above run before this assignment, so any of them reading
        // control.mRewardedAd inside onAdLoaded still sees the previous value.
        control.mRewardedAd = rewardedAd
        // Report paid impressions to Adjust and Firebase Analytics
        rewardedAd.setOnPaidEventListener { adValue ->
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            // valueMicros counts millionths of the currency unit, so 2500000 becomes 2.5.
            adjustAdRevenue.setRevenue(adValue.valueMicros / 1E6, adValue.currencyCode)
            Adjust.trackAdRevenue(adjustAdRevenue)
            val revenue = adValue.valueMicros / 1E6
            val currencyCode = adValue.currencyCode
            val adUnitId = rewardedAd.adUnitId
            val mediationAdapterClassName =
                rewardedAd.responseInfo.mediationAdapterClassName ?: "unknown"
            // Exceptions from Firebase are swallowed so they cannot escape the paid-event
            // listener; the Adjust report has already been sent by this point.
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
                    // Dismissal always reports to adsLoadListener, even for an ad loaded as a
                    // backup, and drops the shown ad so the control holds none until another load
                    // succeeds.
                    control.mRewardedAd = null
                    control.adsLoadListener.onAdDismiss(
                        screen, AdsName.AD_MANAGER.value
                    )
                    context.logAdsWithFormat(
                        ActionAdsName.REWARDED,
                        StatusAdsResult.CLOSE,
                        AdsName.AD_MANAGER.value,
                        screen
                    )

                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    context.logAdsWithFormat(
                        ActionAdsName.REWARDED,
                        StatusAdsResult.SHOW_FAIL,
                        AdsName.AD_MANAGER.value,
                        screen
                    )
                    // Unlike dismissal, a show failure leaves mRewardedAd set.
                    control.adsLoadListener.onAdShowFailed(
                        screen, AdsName.AD_MANAGER.value
                    )
                }

                override fun onAdShowedFullScreenContent() {
                    context.logAdsWithFormat(
                        ActionAdsName.REWARDED,
                        StatusAdsResult.SHOWED,
                        AdsName.AD_MANAGER.value,
                        screen
                    )
                }

            }
    }
}
