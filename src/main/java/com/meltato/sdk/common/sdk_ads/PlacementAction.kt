/*
 * Turns the shared reward callback into a Placement-only function: the placement goes first,
 * RewardItem and MaxReward are null, and adsName is passed through.
 */
package com.meltato.sdk.common.sdk_ads

import com.applovin.mediation.MaxReward
import com.google.android.gms.ads.rewarded.RewardItem
import com.ironsource.mediationsdk.model.Placement

class PlacementAction(
    private val action: ((Placement?, RewardItem?, String, MaxReward?) -> Unit)?,
    private val adsName: String
) : (Placement) -> Unit {
    override fun invoke(placement: Placement) {
        action?.invoke(placement, null, adsName, null)
    }
}
