/*
 * Adapts an AdMob RewardItem callback to the shared four-argument reward handler, putting the item
 * second, the placement name third, and null in both other slots.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import com.applovin.mediation.MaxReward
import com.google.android.gms.ads.rewarded.RewardItem
import com.ironsource.mediationsdk.model.Placement

class ShowRewardedAdsRewardItemCallback(
    private val onSuccess: ((Placement?, RewardItem?, String, MaxReward?) -> Unit)?,
    private val placementName: String,
) : (RewardItem?) -> Unit {
    override fun invoke(mapAdmob: RewardItem?) {
        onSuccess?.invoke(null, mapAdmob, placementName, null)
    }

}
