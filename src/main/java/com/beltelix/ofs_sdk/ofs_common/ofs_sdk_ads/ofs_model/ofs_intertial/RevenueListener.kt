package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_intertial

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

/** A MAX interstitial's paid impression, reported to Adjust as ad revenue (MAX pays in USD). */
class RevenueListener(private val context: Context?) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
        adjustAdRevenue.setRevenue(ad.revenue, "USD")
        adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
        adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
        adjustAdRevenue.setAdRevenuePlacement(ad.placement)
        Adjust.trackAdRevenue(adjustAdRevenue)
    }
}
