/*
 * Receives MAX ad revenue callbacks and forwards each paid ad, with the activity and screen label,
 * to interstitial or rewarded revenue tracking, chosen by classId.
 */
package com.meltato.sdk.common.sdk_ads.model.intertial

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.meltato.sdk.common.sdk_ads.model.rewarded.RewardedAdsControl

class AdRevenueListener(
    private val activity: Activity,
    private val screen: String,
    private val classId: Int
) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        when (classId) {
            // Only classId 0 goes to interstitial tracking; any other value, such as 1 or -1, goes
            // to rewarded tracking.
            0 -> {
                InterstitialAds.trackInterstitialRevenue(activity, screen, ad)
            }
            else -> {
                RewardedAdsControl.trackRewardedRevenue(activity, screen, ad)
            }
        }
    }

}
