/*
 * Handles the result of one app-open ad load request and records the outcome in the shared
 * AppOpenManager. On success it attaches a revenue listener to the ad and adds the ad to the
 * manager's loaded list with its configured priority and load time. It keeps that list ordered
 * highest priority first, clears the loading flag, notifies the listener and logs tracking events.
 * On failure it clears the same flag, reports the failure and logs failure events. Each paid event
 * the ad reports later is sent to Adjust and to Firebase Analytics.
 */
package com.meltato.sdk.common.sdk_ads.model.open_ads

import android.os.Bundle

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.sdk.common.sdk_ads.MyAdsApp
import com.meltato.sdk.common.sdk_ads.listener.LoadOpenAdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsItemDetails
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsLoadedItem
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.trackingEvent
import com.meltato.sdk.common.sdk_ads.tracking.trackingEventPriority
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The manager is shared with the other open-ad callbacks, and its list and flag are changed here.
 * The priority stored with the loaded ad comes from openItemAd.
 */
class LoadAdsNextCallback(
    private val manager: AppOpenManager,
    private val callbackLoadAds: LoadOpenAdsListener?,
    private val openItemAd: OpenAdsItemDetails,
    private val trackingScreen: String,
    private val adsName: String
) : AppOpenAd.AppOpenAdLoadCallback() {
    /**
     * Converts the ad's micro-unit value into currency units and reports the same amount twice:
     * once as Adjust ad revenue and once as a Firebase "paid_ad_impression_1" event.
     */
    private fun onPaidEvent(
        manager: AppOpenManager,
        ad: AppOpenAd,
        adValue: AdValue
    ) {
        // Micros are millionths of the currency unit, so valueMicros 1500000 becomes 1.5.
        val value = adValue.valueMicros / 1000000.0

        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
        adjustAdRevenue.setRevenue(value, adValue.currencyCode)
        Adjust.trackAdRevenue(adjustAdRevenue)

        val context = manager.myApplication
        val adPlatformName = AdsPlatformName.AD_MANAGER
        val revenue = adValue.valueMicros / 1000000.0
        val currency = adValue.currencyCode
        val adUnitId = ad.adUnitId
        // The adapter class name can be null, and the event then records "unknown" as its source.
        val network = ad.responseInfo.mediationAdapterClassName ?: "unknown"
        val adFormatName = AdsPlatformFormatName.OPEN_AD

        try {
            // Falls back to the app-wide context when the manager has no application reference.
            // Any exception while logging is discarded, so the paid-event listener returns
            // normally.
            FirebaseAnalytics
                .getInstance(context ?: MyAdsApp.context())
                .logEvent("paid_ad_impression_1",
                    Bundle().apply {
                        putString("ad_platform", adPlatformName.value)
                        putString("currency", currency)
                        putDouble("value", revenue)
                        putString("ad_unit_name", adUnitId)
                        putString("ad_source", network)
                        putString("ad_format", adFormatName.value)
                    }
                )
        } catch (e: Exception) {
        }
    }

    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        // The loading flag is cleared on both outcomes, so it does not stay set after this request
        // ends.
        manager.mIsLoadingAds = false
        callbackLoadAds?.onAdsLoadFail(isLoaded = false)
        MyAdsApp.context().trackingEvent(
            actionName = ActionAdsName.OPEN,
            statusResult = StatusAdsResult.LOAD_FAIL,
            screen = trackingScreen,
            actionWithAds = ActionWithAds.LOAD_ADS,
            type = adsName
        )
        MyAdsApp.context().trackingEventPriority(
            actionName = ActionAdsName.OPEN,
            statusResult = StatusAdsResult.LOAD_FAIL,
            type = adsName,
            screen = trackingScreen
        )
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        // The revenue listener is attached before the ad is stored, so it is in place before any
        // show can reach the ad through the list.
        ad.setOnPaidEventListener { onPaidEvent(manager, ad, it) }
        manager.mListOpenAd.add(
            OpenAdsLoadedItem(
                ad = ad,
                priority = openItemAd.priority,
                timeLoaded = System.currentTimeMillis()
            )
        )
        kotlin.runCatching {
            val list = manager.mListOpenAd
            // Sorts in descending priority, so priorities 1, 3, 2 end up as 3, 2, 1. The sort is
            // stable, so ads with equal priority keep their load order. Any exception from sorting
            // is swallowed by runCatching.
            if (list.size > 1) {
                list.sortWith { first, second -> compareValues(second.priority, first.priority) }
            }
        }
        // Cleared only after the list is updated, so the ad is already in the list when the
        // listener is notified.
        manager.mIsLoadingAds = false

        callbackLoadAds?.onAdsLoaded()
        MyAdsApp.context().trackingEvent(
            actionName = ActionAdsName.OPEN,
            statusResult = StatusAdsResult.LOADED,
            screen = trackingScreen,
            actionWithAds = ActionWithAds.LOAD_ADS,
            type = adsName
        )
        MyAdsApp.context().trackingEventPriority(
            actionName = ActionAdsName.OPEN,
            statusResult = StatusAdsResult.LOADED,
            type = adsName,
            screen = trackingScreen
        )
    }
}
