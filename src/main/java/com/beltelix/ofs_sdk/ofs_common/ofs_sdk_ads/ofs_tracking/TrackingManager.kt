/*
 * Reports ad activity to Firebase Analytics off the caller's thread, and for shown ads also to
 * Adjust. Each method wraps its work in a task handed to the executor obtained from
 * CommonAdsExecutor; when that instance or its executor is null, the task is skipped and nothing
 * is sent. logEventAds and trackingAllAds build the same ad_track parameters, adding the internet
 * state from OfficeUtilsAds and the source screen read from the shared OfficeConfigAds instance at
 * the moment the task runs. trackingAdsValue logs paid impression revenue.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking

import android.content.Context
import android.os.Bundle
import com.adjust.sdk.AdjustEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.CustomAdjust
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionWithAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeUtilsAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor
import com.adjust.sdk.Adjust

object TrackingManager {
    fun logEventAds(
        context: Context?,
        actionName: ActionAdsName?,
        statusResult: StatusAdsResult?,
        type: String,
        screen: String
    ) {
        val executor = CommonAdsExecutor.getInstance()
        executor?.newSingleThreadExecutor()?.execute {
            var mFirebaseAnalytics: FirebaseAnalytics? = null
            mFirebaseAnalytics = context?.let { FirebaseAnalytics.getInstance(it) }
            val bundle = Bundle()
            // Connection state and screen are prefixed with an underscore, so a call made online
            // for screen "home" sends "_yes" and "_home". actionName and statusResult must be
            // non-null, and their !! checks run inside the task rather than at call time.
            val connectStatus = "_" + (if (OfficeUtilsAds.isConnectionAvailable(context)) "yes" else "no")
            bundle.putString("status_internet", connectStatus)
            bundle.putString("action_name", actionName!!.value)
            bundle.putString("status_Ad_position", "_$screen")
            bundle.putString("status_result", statusResult!!.value)
            bundle.putString("from", OfficeConfigAds.getInstance().mKeyFromScreen)
            mFirebaseAnalytics?.logEvent("ad_track", bundle)
        }
    }

    fun trackingAllAds(
        context: Context?,
        actionName: ActionAdsName,
        statusResult: StatusAdsResult,
        screen: String,
        actionWithAds: ActionWithAds,
        type: String? = null
    ) {

        val executor = CommonAdsExecutor.getInstance()
        executor?.newSingleThreadExecutor()?.execute {
            // Track Adjust event once at least five ads have been shown
            if (statusResult == StatusAdsResult.SHOWED && ++CustomAdjust.watchAdCount >= 5) {
                Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN"))
            }

            // Log to Firebase
            try {
                val bundle = Bundle()
                val firebaseAnalytics = context?.let { FirebaseAnalytics.getInstance(it) }

                val connectStatus = if (OfficeUtilsAds.isConnectionAvailable(context)) "_yes" else "_no"
                bundle.putString("status_internet", connectStatus)
                bundle.putString("action_name", actionName.value)
                bundle.putString("status_Ad_position", "_$screen")
                bundle.putString("status_result", statusResult.value)
                bundle.putString("from", OfficeConfigAds.getInstance().mKeyFromScreen)
                bundle.putString("action_ads", actionWithAds.value)
                // A null type is sent as "unknown"; the action_ads parameter set above is one that
                // logEventAds does not send.
                bundle.putString("ads_name", type ?: "unknown")

                firebaseAnalytics?.logEvent("ad_track", bundle)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }


    /** A paid impression: its value (micros), currency, precision and ad source, as one Firebase event. */
    fun trackingAdsValue(
        context: Context?,
        adsValue: String,
        precisionType: Int,
        adValuemicros: Long,
        currencyCode: String?,
        adSourceId: String?,
        adSourceName: String?,
        adFormat: String
    ) {
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
            val bundle = Bundle()
            bundle.putInt("precision_type", precisionType)
            // Converts micros to currency units, so 1,250,000 micros gives 1.25. The event name is
            // adsValue, and a null context logs nothing.
            bundle.putDouble("value", adValuemicros / 1000000.0)
            bundle.putString("currency", currencyCode)
            bundle.putString("ad_source_id", adSourceId)
            bundle.putString("ad_source_name", adSourceName)
            bundle.putString("ad_format", adFormat)
            context?.let { FirebaseAnalytics.getInstance(it).logEvent(adsValue, bundle) }
        }
    }
}
