/*
 * Action that calls the rewarded listener's onAdsDismiss each time it is invoked.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.listener.CustomSDKRewardedAdsListener

class RewardedDismissAction(
    private val listener: CustomSDKRewardedAdsListener
) : () -> Unit {
    override fun invoke() = listener.onAdsDismiss()
}
