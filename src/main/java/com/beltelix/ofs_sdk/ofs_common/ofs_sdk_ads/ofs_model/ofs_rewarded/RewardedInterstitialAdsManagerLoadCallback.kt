/*
 * Handles the result of an Ad Manager rewarded interstitial load for a RewardedAdsControl, in the
 * same way as the AdMob variant but tagging full-screen events "ads_manager". A loaded ad goes
 * into the controller's mRewardedInterstitialAd slot, the same slot the AdMob variant uses, so
 * whichever callback finishes last decides the stored ad. A failure clears that slot and hands
 * over to loadBackupRewardAds. Each stage is also queued as a REWARDED_INTERSTITIAL task on
 * CommonAdsExecutor.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_rewarded

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

/**
 * context is passed to the reporting tasks. activity is used for the backup load and for revenue
 * logging.
 */
class RewardedInterstitialAdsManagerLoadCallback(
    private val control: RewardedAdsControl,
    private val context: Activity,
    private val screen: String,
    private val activity: Activity,
) : RewardedInterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        control.mRewardedInterstitialAd = null
        // The backup path reports under "ads_mob" even though this callback belongs to the Ad
        // Manager flow.
        control.loadBackupRewardAds(activity, screen)
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
            ActionAdsName.REWARDED_INTERSTITIAL,
            StatusAdsResult.LOAD_FAIL,
            context,
            screen
        )
    }

    /**
     * Only the slot records this success. adsLoadListener does not hear onAdLoaded from this
     * callback.
     */
    override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
        control.mRewardedInterstitialAd = rewardedInterstitialAd

        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
            ActionAdsName.REWARDED_INTERSTITIAL,
            StatusAdsResult.LOADED,
            context,
            screen
        )

        // Paid events log the ad source's name and id, using empty strings when the response has
        // no loaded adapter info, and then forward the raw value.
        control.mRewardedInterstitialAd?.onPaidEventListener = OnPaidEventListener { adValue ->
            val loadedAdapterResponseInfo = rewardedInterstitialAd.responseInfo.loadedAdapterResponseInfo
            val adValuePrecision = adValue.precisionType
            Business.getInstance().onLogPurchaseAdsEventFirebaseForMediation(
                precisionType = adValuePrecision,
                adsNetworkName = loadedAdapterResponseInfo?.adSourceName ?: "",
                ad_unit_name = loadedAdapterResponseInfo?.adSourceId ?: "",
                currency = adValue.currencyCode,
                activity = activity
            )
            Business.getInstance().onSendImpressionDataAdsEventFirebase(adValue)
        }

        // Attached through the controller's slot, so this callback reaches the ad only while the
        // ad is still stored there.
        control.mRewardedInterstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Clearing the slot lets a later load store a fresh ad.
                control.mRewardedInterstitialAd = null
                control.adsLoadListener.onAdDismiss(screen, "ads_manager")
                CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
                    ActionAdsName.REWARDED_INTERSTITIAL,
                    StatusAdsResult.CLOSE,
                    context,
                    screen
                )
            }

            // A show failure keeps the ad in the slot and reports SHOW_FAIL before telling the
            // listener.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
                    ActionAdsName.REWARDED_INTERSTITIAL,
                    StatusAdsResult.SHOW_FAIL,
                    context,
                    screen
                )
                control.adsLoadListener.onAdShowFailed(screen, "ads_manager")
            }

            override fun onAdShowedFullScreenContent() {
                CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
                    ActionAdsName.REWARDED_INTERSTITIAL,
                    StatusAdsResult.SHOWED,
                    context,
                    screen
                )
            }
        })
    }
}
