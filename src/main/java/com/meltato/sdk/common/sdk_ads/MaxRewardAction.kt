/*
 * Turns the shared four-argument reward callback into a MaxReward-only function, with null
 * Placement and RewardItem and the stored adsName.
 */
package com.meltato.sdk.common.sdk_ads

import com.applovin.mediation.MaxReward
import com.google.android.gms.ads.rewarded.RewardItem
import com.ironsource.mediationsdk.model.Placement

class MaxRewardAction(
    private val action: ((Placement?, RewardItem?, String, MaxReward?) -> Unit)?,
    private val adsName: String
) : (MaxReward) -> Unit {
    override fun invoke(reward: MaxReward) {
        action?.invoke(null, null, adsName, reward)
    }
}
