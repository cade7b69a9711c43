/*
 * Reporting for rewarded ads. runAdsTask hands a status event to an executor, so
 * initFBLogEventAdsTest runs off the caller's thread. The Business singleton logs a Firebase
 * "ad_impression" event and separately reports revenue to Adjust. Neither Business method calls
 * the other, and they share no state beyond the single instance.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_rewarded

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeMyAdsApp
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.Executor

/** A rewarded ad's status for the screen, logged on this executor (the "ad_track" event). */
fun Executor.runAdsTask(actionName: ActionAdsName, statusResult: StatusAdsResult, context: Context?, screen: String) {
    // The call runs whenever the executor reaches it. On a single-thread executor, events keep
    // their submission order.
    execute { OfficeConfigAds.getInstance().initFBLogEventAdsTest(actionName, statusResult, context, screen) }
}

/** A rewarded ad's paid impression: the mediation event and the revenue. */
class Business private constructor() {
    /**
     * Logs only the impression's metadata and no revenue value, so revenue goes out only through
     * onSendImpressionDataAdsEventFirebase.
     */
    fun onLogPurchaseAdsEventFirebaseForMediation(
        precisionType: Int,
        adsNetworkName: String,
        ad_unit_name: String,
        currency: String,
        activity: Activity?
    ) {
        try {
            // With a null activity, it falls back to the application context from OfficeMyAdsApp,
            // so the event is still logged when the caller has no activity.
            FirebaseAnalytics.getInstance(activity ?: OfficeMyAdsApp.context()).logEvent("ad_impression", Bundle().apply {
                putString("ad_platform", "admob")
                putString("ad_source", adsNetworkName)
                putString("ad_unit_name", ad_unit_name)
                putString("currency", currency)
                putInt("precision", precisionType)
            })
        } catch (e: Exception) {
            // Any exception from getting the analytics instance or logging is printed and
            // swallowed, so the ad flow carries on.
            e.printStackTrace()
        }
    }

    /**
     * Reports to Adjust only, under the network "admob_sdk": 150,000 micros becomes 0.15 in the
     * AdValue's currency. No ad unit or source is attached.
     */
    fun onSendImpressionDataAdsEventFirebase(adValue: AdValue) {
        val revenue = AdjustAdRevenue("admob_sdk")
        revenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
        Adjust.trackAdRevenue(revenue)
    }

    companion object {
        /**
         * Created eagerly with the companion object, so getInstance returns the same object
         * without locking.
         */
        private val instance = Business()
        fun getInstance(): Business = instance
    }
}
