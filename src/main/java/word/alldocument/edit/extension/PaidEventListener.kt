package word.alldocument.edit.extension

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd

/** A full-screen AdMob ad's paid event, reported to Adjust as ad revenue in the ad's currency. */
class PaidEventListener(private val context: Context?, private val ad: InterstitialAd) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
        adjustAdRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
        adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
        Adjust.trackAdRevenue(adjustAdRevenue)
    }
}
