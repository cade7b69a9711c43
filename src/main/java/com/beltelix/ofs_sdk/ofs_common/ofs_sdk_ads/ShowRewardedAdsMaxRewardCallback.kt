/*
 * Adapts an AppLovin MaxReward callback to the shared four-argument reward handler, putting the
 * reward fourth, the placement name third, and null in both other slots.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import com.applovin.mediation.MaxReward
import com.google.android.gms.ads.rewarded.RewardItem
import com.ironsource.mediationsdk.model.Placement

class ShowRewardedAdsMaxRewardCallback(
    private val onSuccess: ((Placement?, RewardItem?, String, MaxReward?) -> Unit)?,
    private val placementName: String,
) : (MaxReward?) -> Unit {
    override fun invoke(mapMax: MaxReward?) {
        onSuccess?.invoke(null, null, placementName, mapMax)
    }

}
