/*
 * Handles the result of an AdMob rewarded interstitial load for a RewardedAdsControl. It stores
 * the ad in the controller's mRewardedInterstitialAd slot, where isRewardAdExist finds it. A
 * failed load clears the slot and starts the controller's backup path. A successful load attaches
 * paid-event logging and a full-screen callback that reports dismissal and show failure to the
 * controller's adsLoadListener under "ads_mob". Each stage is also queued as a
 * REWARDED_INTERSTITIAL task on CommonAdsExecutor.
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
 * context is used only for the queued tasks. activity is used for the backup load and for revenue
 * logging.
 */
class RewardedInterstitialAdsLoadCallback(
    private val control: RewardedAdsControl,
    private val context: Activity,
    private val screen: String,
    private val activity: Activity,
) : RewardedInterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        control.mRewardedInterstitialAd = null
        // Every failure takes the backup path, and loadBackupRewardAds reports the final outcome
        // to the listener under "ads_mob".
        control.loadBackupRewardAds(activity, screen)
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
            ActionAdsName.REWARDED_INTERSTITIAL,
            StatusAdsResult.LOAD_FAIL,
            context,
            screen
        )
    }

    /**
     * This callback does not notify the listener of a successful load. The stored ad becomes
     * visible through the controller's slot and isRewardAdExist.
     */
    override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
        control.mRewardedInterstitialAd = rewardedInterstitialAd

        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
            ActionAdsName.REWARDED_INTERSTITIAL,
            StatusAdsResult.LOADED,
            context,
            screen
        )

        // Both listeners are attached through the controller's slot, so they are set only if the
        // ad is still stored there at that moment.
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

        // Dismissal clears the slot, which stops isRewardAdExist from counting this ad. A show
        // failure reports SHOW_FAIL and keeps the ad stored.
        control.mRewardedInterstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                control.mRewardedInterstitialAd = null
                // The listener hears the dismissal before the CLOSE task is queued.
                control.adsLoadListener.onAdDismiss(screen, "ads_mob")
                CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
                    ActionAdsName.REWARDED_INTERSTITIAL,
                    StatusAdsResult.CLOSE,
                    context,
                    screen
                )
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
                    ActionAdsName.REWARDED_INTERSTITIAL,
                    StatusAdsResult.SHOW_FAIL,
                    context,
                    screen
                )
                control.adsLoadListener.onAdShowFailed(screen, "ads_mob")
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
