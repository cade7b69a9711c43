/*
 * Relays IronSource rewarded video events to a RewardedAdsControl. Availability becomes a load
 * event, a reward goes to the controller's onPlacementListener, and close and show failure reach
 * adsLoadListener tagged "ads_iron". Each handled event is also queued as a REWARDED task on
 * CommonAdsExecutor, while the start and end events are ignored.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_rewarded

import android.app.Activity
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

class RewardedIronAdsListener(
    private val context: Activity,
    private val screen: String,
    private val control: RewardedAdsControl,
) : RewardedVideoListener {
    /**
     * The listener hears the close before the CLOSE task is queued.
     */
    override fun onRewardedVideoAdClosed() {
        control.adsLoadListener.onAdDismiss(screen, "ads_iron")
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
            ActionAdsName.REWARDED,
            StatusAdsResult.CLOSE,
            context,
            screen,
        )
    }

    /**
     * Only a change to available is reported. Losing availability sends nothing to the listener.
     */
    override fun onRewardedVideoAvailabilityChanged(isAvailable: Boolean) {
        if (isAvailable) {
            control.adsLoadListener.onAdLoaded(screen, "ads_iron")
            CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
                ActionAdsName.REWARDED,
                StatusAdsResult.LOADED,
                context,
                screen,
            )
        }
    }

    override fun onRewardedVideoAdStarted() {}

    override fun onRewardedVideoAdEnded() {}

    /**
     * The placement may be null and is passed on unchanged. If onPlacementListener is unset, the
     * safe call skips it and only the REWARDED task is queued.
     */
    override fun onRewardedVideoAdRewarded(placement: Placement?) {
        control.onPlacementListener?.invoke(placement)
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
            ActionAdsName.REWARDED,
            StatusAdsResult.REWARDED,
            context,
            screen,
        )
    }

    /**
     * The SHOW_FAIL task is queued before adsLoadListener is told.
     */
    override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError?) {
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
            ActionAdsName.REWARDED,
            StatusAdsResult.SHOW_FAIL,
            context,
            screen,
        )
        control.adsLoadListener.onAdShowFailed(screen, "ads_iron")
    }

    override fun onRewardedVideoAdOpened() {
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
            ActionAdsName.REWARDED,
            StatusAdsResult.SHOWED,
            context,
            screen,
        )
    }

    override fun onRewardedVideoAdClicked(placement: Placement?) {
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
            ActionAdsName.REWARDED,
            StatusAdsResult.CLICKED,
            context,
            screen,
        )
    }
}
