/*
 * Adapts an IronSource Placement callback to the shared four-argument reward handler, putting the
 * placement first, the placement name third, and null in both other slots.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import com.applovin.mediation.MaxReward
import com.google.android.gms.ads.rewarded.RewardItem
import com.ironsource.mediationsdk.model.Placement

class ShowRewardedAdsPlacementCallback(
    private val onSuccess: ((Placement?, RewardItem?, String, MaxReward?) -> Unit)?,
    private val placementName: String,
) : (Placement?) -> Unit {
    override fun invoke(mapIm: Placement?) {
        onSuccess?.invoke(mapIm, null, placementName, null)
    }

}
