/*
 * Receives IronSource rewarded-video callbacks for one screen and forwards load, dismiss and
 * show-failure events to the RewardedAdsControl's adsLoadListener, and the reward to its optional
 * onPlacementListener. Every handled event is also passed to logEventAdsForScreen with the
 * REWARDED action, a status matching the event, the screen and the AD_IRON type, while start and
 * end callbacks do nothing.
 */
package com.meltato.sdk.common.sdk_ads.model.rewarded

import android.app.Activity
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener

class RewardedIronAdsListener(
    private val context: Activity,
    private val screen: String,
    private val rewardedAdsControl: RewardedAdsControl
) : RewardedVideoListener {
    /**
     * Only a change to true counts: a false value is ignored, and each true call reports a load
     * and logs LOADED again.
     */
    override fun onRewardedVideoAvailabilityChanged(b: Boolean) {
        if (b) {
            rewardedAdsControl.adsLoadListener.onAdLoaded(screen, AdsName.AD_IRON.value)
            logEventAdsForScreen(
                context = context,
                actionName = ActionAdsName.REWARDED,
                statusResult = StatusAdsResult.LOADED,
                screen = screen,
                type = AdsName.AD_IRON.value
            )
        }
    }

    override fun onRewardedVideoAdOpened() = logEventAdsForScreen(
        context = context,
        actionName = ActionAdsName.REWARDED,
        statusResult = StatusAdsResult.SHOWED,
        screen = screen,
        type = AdsName.AD_IRON.value
    )

    override fun onRewardedVideoAdStarted() = Unit

    override fun onRewardedVideoAdEnded() = Unit

    /**
     * The placement may be null and is passed on unchanged; when no onPlacementListener is set,
     * the reward is only logged.
     */
    override fun onRewardedVideoAdRewarded(placementName: Placement?) {
        rewardedAdsControl.onPlacementListener?.invoke(placementName)
        logEventAdsForScreen(
            context = context,
            actionName = ActionAdsName.REWARDED,
            statusResult = StatusAdsResult.REWARDED,
            screen = screen,
            type = AdsName.AD_IRON.value
        )
    }

    override fun onRewardedVideoAdClosed() {
        // The dismiss reaches the listener before the CLOSE event is logged.
        rewardedAdsControl.adsLoadListener.onAdDismiss(screen, AdsName.AD_IRON.value)
        logEventAdsForScreen(
            context = context,
            actionName = ActionAdsName.REWARDED,
            statusResult = StatusAdsResult.CLOSE,
            screen = screen,
            type = AdsName.AD_IRON.value
        )
    }

    override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError?) {
        logEventAdsForScreen(
            context = context,
            actionName = ActionAdsName.REWARDED,
            statusResult = StatusAdsResult.SHOW_FAIL,
            screen = screen,
            type = AdsName.AD_IRON.value
        )
        // Unlike close, the failure is logged first and reported to the listener afterwards.
        rewardedAdsControl.adsLoadListener.onAdShowFailed(screen, AdsName.AD_IRON.value)
    }

    /**
     * Clicks are only logged, and the placement argument is not used.
     */
    override fun onRewardedVideoAdClicked(placement: Placement?) =
        logEventAdsForScreen(
            context = context,
            actionName = ActionAdsName.REWARDED,
            statusResult = StatusAdsResult.CLICKED,
            screen = screen,
            type = AdsName.AD_IRON.value
        )
}
