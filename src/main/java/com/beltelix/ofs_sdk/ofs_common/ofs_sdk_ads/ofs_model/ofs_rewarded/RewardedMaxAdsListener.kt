/*
 * Relays AppLovin MAX rewarded ad events to a RewardedAdsControl, tagging listener calls
 * "ads_max". A load success or a close goes straight to adsLoadListener. A load failure hands over
 * to the controller's backup path, which reports as "ads_mob". A reward goes to
 * onRewardedMaxListener. Each handled event is also queued as a REWARDED task on
 * CommonAdsExecutor.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_rewarded

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

/**
 * context is used for the queued tasks, and activity is passed to loadBackupRewardAds.
 */
class RewardedMaxAdsListener(
    private val control: RewardedAdsControl,
    private val screen: String,
    private val context: Activity,
    private val activity: Activity,
) : MaxRewardedAdListener {

    override fun onAdLoaded(maxAd: MaxAd?) {
        control.adsLoadListener.onAdLoaded(screen, "ads_max")
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
            ActionAdsName.REWARDED,
            StatusAdsResult.LOADED,
            context,
            screen
        )
    }

    override fun onAdLoadFailed(maxAd: String?, maxError: MaxError?) {
        // The backup check in loadBackupRewardAds does not look at mRewardedMaxAd, so it decides
        // only from the AdMob, rewarded interstitial and IronSource state.
        control.loadBackupRewardAds(activity, screen)
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
            ActionAdsName.REWARDED,
            StatusAdsResult.LOAD_FAIL,
            context,
            screen
        )
    }

    override fun onAdDisplayFailed(maxAd: MaxAd?, maxError: MaxError?) {
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
            ActionAdsName.REWARDED,
            StatusAdsResult.SHOW_FAIL,
            context,
            screen
        )
        // The SHOW_FAIL task is queued first, then the listener is told.
        control.adsLoadListener.onAdShowFailed(screen, "ads_max")
    }

    override fun onAdDisplayed(maxAd: MaxAd?) {
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
            ActionAdsName.REWARDED,
            StatusAdsResult.SHOWED,
            context,
            screen
        )
    }

    override fun onAdClicked(maxAd: MaxAd?) {
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
            ActionAdsName.REWARDED,
            StatusAdsResult.CLICKED,
            context,
            screen,
        )
    }

    override fun onAdHidden(maxAd: MaxAd?) {
        // The listener hears the close before the CLOSE task is queued.
        control.adsLoadListener.onAdDismiss(screen, "ads_max")
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
            ActionAdsName.REWARDED,
            StatusAdsResult.CLOSE,
            context,
            screen
        )
    }

    override fun onUserRewarded(maxAd: MaxAd?, reward: MaxReward?) {
        // The reward may be null and is passed on as is. Nothing is invoked if
        // onRewardedMaxListener is unset.
        control.onRewardedMaxListener?.invoke(reward)
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
            ActionAdsName.REWARDED,
            StatusAdsResult.REWARDED,
            context,
            screen
        )
    }

    /**
     * Video start and completion are not reported. Only onUserRewarded signals the reward.
     */
    override fun onRewardedVideoStarted(maxAd: MaxAd?) {}

    override fun onRewardedVideoCompleted(maxAd: MaxAd?) {}
}
