/*
 * Turns the shared reward callback into a RewardItem-only function, passing the item in the second
 * slot with null Placement and MaxReward and the stored adsName.
 */
package com.meltato.sdk.common.sdk_ads

import com.applovin.mediation.MaxReward
import com.google.android.gms.ads.rewarded.RewardItem
import com.ironsource.mediationsdk.model.Placement

class RewardItemAction(
    private val action: ((Placement?, RewardItem?, String, MaxReward?) -> Unit)?,
    private val adsName: String
) : (RewardItem) -> Unit {
    override fun invoke(rewardItem: RewardItem) {
        action?.invoke(null, rewardItem, adsName, null)
    }
}
