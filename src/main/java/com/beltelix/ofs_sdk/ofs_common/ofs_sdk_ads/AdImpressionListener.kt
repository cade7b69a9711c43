/*
 * Reports each successful ironSource impression to analytics. The revenue goes to Adjust as ad
 * revenue first. Two Firebase events, "paid_ad_impression_1" and "ad_impression", then carry the
 * same revenue with network and unit details, and a fixed "debugException_debug" event follows.
 * Every value is labelled USD.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.content.Context
import android.os.Bundle

import com.adjust.sdk.AdjustAdRevenue
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.adjust.sdk.Adjust

class AdImpressionListener(private val context: Context) : ImpressionDataListener {
    override fun onImpressionSuccess(impressionData: ImpressionData) {
        // The source tag "ironsource_sdk" marks this revenue in Adjust, and the impression's
        // revenue figure is labelled USD as it is, with no conversion.
        val adjustAdRevenue = AdjustAdRevenue("ironsource_sdk")
        adjustAdRevenue.setRevenue(impressionData.revenue, "USD")
        adjustAdRevenue.setAdRevenueNetwork(impressionData.adNetwork)
        adjustAdRevenue.setAdRevenueUnit(impressionData.adUnit)
        adjustAdRevenue.setAdRevenuePlacement(impressionData.placement)
        // This send sits outside any try block, so an exception here would end the method before
        // any Firebase event is logged.
        Adjust.trackAdRevenue(adjustAdRevenue)

        val adUnit: String = impressionData.adUnit
        val value: Number = impressionData.revenue
        val valuePlubLog = value.toDouble()
        val currencyPlubLog = "USD"
        val precision: String = impressionData.precision
        val network: String = impressionData.adNetwork
        // Each Firebase block has its own try, so a failure in one is dropped silently and the
        // next block still runs.
        try {
            val paramsPlubLog = Bundle()
            paramsPlubLog.putDouble("value", valuePlubLog)
            paramsPlubLog.putString("currency", currencyPlubLog)
            paramsPlubLog.putString("precision", precision)
            paramsPlubLog.putString("adunitid", adUnit)
            paramsPlubLog.putString("network", network)

            val multipleFirebase = FirebaseAnalytics.getInstance(context)
            multipleFirebase.logEvent(
                "paid_ad_impression_1",
                paramsPlubLog
            )
        } catch (ex95: java.lang.Exception) {
        }

        // This block fills the parameter names of the Firebase "ad_impression" event: ad_format
        // takes the ad unit, ad_unit_name takes the instance name, and the platform is fixed to
        // "ironSource".
        val adSource: String = impressionData.adNetwork
        val adName: String = impressionData.adUnit
        val adUnitName: String = impressionData.instanceName
        val valueMicros: Double = impressionData.revenue
        val currencyCode = "USD"
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val ploag = Bundle()
            val adPlatform = "ironSource"
            ploag.putString("ad_platform", adPlatform)
            ploag.putString("ad_unit_name", adUnitName)
            ploag.putString("ad_format", adName)
            ploag.putString("ad_source", adSource)
            // This value is the same revenue figure the first event sends.
            ploag.putDouble("value", valueMicros)
            ploag.putString("currency", currencyCode)
            firebaseAnalytics?.logEvent(
                "ad_impression",
                ploag
            )
        } catch (ex95: java.lang.Exception) {
        }

        // This event is logged on every impression with a fixed string. It takes its context from
        // OfficeMyAdsApp.context(), not the constructor's context, and only this block prints a
        // failure's stack trace.
        val error_debug = "[:0]addImpressionDataListener application call"
        try {
            val multipleFirebase = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            val params = Bundle()

            params.putString("error_debug", error_debug)
            multipleFirebase.logEvent("debugException_debug", params)
        } catch (ex95: Exception) {
            ex95.printStackTrace()
        }
    }
}
