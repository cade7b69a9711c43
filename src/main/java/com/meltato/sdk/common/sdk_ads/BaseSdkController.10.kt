package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.widget.Toast
import androidx.annotation.Keep
import ads.core.internal.ActivityUtils
import ads.core.internal.RewardedAdShowListener
import ads.core.internal.RewardedInterstitialShowListener
import com.meltato.sdk.common.sdk_ads.listener.CustomSDKRewardedAdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.ironsource.mediationsdk.IronSource

class BaseSdkController : ConfigAds() {

    fun showRewardedAds(
        activity: Activity?,
        screen: String,
        placementName: String,
        adsListener: CustomSDKRewardedAdsListener,
    ) {
        // A null activity returns with no tracking and no listener changes.
        if (activity == null) {
            return
        }
        // Both callbacks are set before any check below, so they stay in place even when a later
        // check returns early.
        setOnRewardedAdsDismiss(CommonAdsAction(RewardedDismissAction(adsListener)))
        setOnRewardedAdsShowFail(CommonAdsAction(RewardedShowFailAction(adsListener)))

        val rewardedAds = getRewardAdsController(activity) ?: return

        rewardedAds.adsListener = adsListener

        val activityContext = ActivityUtils.toActivity(activity)
        if (activityContext == null) {
            rewardedAds.showFailTracker.trackShowFail(
                screen,
                AdsName.AD_MOB.value,
                screen
            )
            return
        }
        // Every failure path records AdMob as the network, whichever one is loaded, and passes
        // screen twice.
        if (!UtilsAds.checkHasShowAds(activity)) {
            rewardedAds.showFailTracker.trackShowFail(
                screen,
                AdsName.AD_MOB.value,
                screen
            )
            return
        }
        // PRE_SHOW is recorded only after both checks above pass.
        TrackingManager.trackingAllAds(
            activity, ActionAdsName.REWARDED,
            StatusAdsResult.PRE_SHOW,
            screen, ActionWithAds.SHOW_ADS, "unknown", "", null
        )

        // Try AdMob rewarded, then AdMob rewarded interstitial, then AppLovin MAX, then IronSource
        if (rewardedAds.rewardedAd != null) {
            // Only the first network with a loaded ad is shown. AdMob ads are shown once non-null,
            // while MAX must also report isReady.
            rewardedAds.rewardedAd
                ?.show(activityContext, RewardedAdShowListener(rewardedAds))
        } else if (rewardedAds.rewardedInterstitialAd != null) {
            rewardedAds.rewardedInterstitialAd
                ?.show(activityContext, RewardedInterstitialShowListener(rewardedAds))
        } else if (rewardedAds.maxRewardedAd != null && rewardedAds.maxRewardedAd?.isReady == true) {
            rewardedAds.maxRewardedAd?.showAd()
        } else if (IronSource.isRewardedVideoAvailable()) {
            // Only IronSource uses placementName.
            IronSource.showRewardedVideo(placementName)
        } else {
            Toast.makeText(activity, "Ad is not available, please wait and try again", Toast.LENGTH_SHORT)
                .show()
            rewardedAds.showFailTracker.trackShowFail(
                screen,
                AdsName.AD_MOB.value,
                screen
            )
        }
    }

    @Keep
    companion object {
        @JvmField
        var instance: BaseSdkController? = null

        /**
         * Creates one instance on the first call. Since instance is writable, assigning it changes
         * what this returns.
         */
        @Synchronized
        fun getInstance(): BaseSdkController {
            val instanceTmp = BaseSdkController.instance
            if (instanceTmp == null) {
                BaseSdkController.instance = BaseSdkController()
                return BaseSdkController.instance!!
            }
            return instanceTmp
        }
    }
}
