/*
 * Action that reports a rewarded show failure to the listener whenever it is invoked.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.listener.CustomSDKRewardedAdsListener

class RewardedShowFailAction(
    private val listener: CustomSDKRewardedAdsListener
) : () -> Unit {
    override fun invoke() = listener.onAdsShowFail()
}
