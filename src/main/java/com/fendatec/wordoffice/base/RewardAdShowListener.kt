/*
 * Wraps a caller's IKShowRewardAdListener for BaseFragment.showRewardAd, passing dismiss, reward
 * and show-failure events straight through.
 */
package com.fendatec.wordoffice.base

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener

class RewardAdShowListener(
    private val listener: IKShowRewardAdListener,
    private val fragment: BaseFragment<*>
) : IKShowRewardAdListener {

    private val nameScreen = "in_app"

    override fun onAdsDismiss() {
        listener.onAdsDismiss()
        if (fragment.rewardAdCr != null){
        }
    }

    override fun onAdsRewarded() {
        listener.onAdsRewarded()
    }

    override fun onAdsShowFail(error: IKAdError) {
        listener.onAdsShowFail(error)
    }

    /**
     * Not forwarded, like onAdsShowTimeout, so the wrapped listener never learns that the ad
     * appeared or timed out.
     */
    override fun onAdsShowed() {

    }

    override fun onAdsShowTimeout() {

    }
}
