/*
 * Handles the load result of one app-open ad unit among several requested at the same time. All
 * callbacks of one fetch share a counter, a check list and the expected callback count. Each
 * callback marks its own entry in the check list and bumps the counter. It then either settles the
 * fetch, when it is the last to arrive, or reports success early, when an entry placed before its
 * own has already loaded successfully. The notifiedFetches set lets onAdsLoaded fire at most once
 * per shared counter object, and a loaded ad is also stored in the manager's list and given a
 * paid-event hook for revenue reporting.
 */
package com.meltato.sdk.common.sdk_ads.model.open_ads

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import android.os.Bundle
import com.meltato.sdk.common.sdk_ads.MyAdsApp
import com.meltato.sdk.common.sdk_ads.listener.LoadOpenAdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsCheckLoadedItem
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsItemDetails
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsLoadedItem
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.thread.CommonAdsExecutor
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref
import java.util.Collections
import java.util.WeakHashMap

// Fetches whose listener has already been told the outcome, keyed by their shared counter.
private val notifiedFetches: MutableSet<Ref.IntRef> =
    Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<Ref.IntRef, Boolean>()))

/**
 * One instance is created per ad unit, and countCallback and countListAds have to be the same
 * objects across every instance of a fetch for the counting and look-back checks to work.
 * itemAdSize is the number of callbacks the fetch waits for, and entries earlier in countListAds
 * are treated as higher priority than later ones.
 */
internal class AppOpenManagerFetAdsParallelCallback(
    private val countCallback: Ref.IntRef,
    private val countListAds: ArrayList<OpenAdsCheckLoadedItem>,
    private val itemAdSize: Int,
    private val appOpenManager: AppOpenManager,
    private val callbackLoadAds: LoadOpenAdsListener?,
    private val trackingScreen: String,
    private val adsName: String,
    private val openItemAd: OpenAdsItemDetails
) : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            // The increment comes before the checks so that the last callback sees the counter
            // equal to itemAdSize; with itemAdSize 3, the third arrival reads 3 whichever order
            // they come in.
            countCallback.element++
            countListAds.firstOrNull { it.openAdId == openItemAd.idAds }?.apply {
                // A failed unit is marked as finished but not successful, so it never counts as a
                // loaded ad in the checks below.
                isLoaded = true
            }
            if (countCallback.element == itemAdSize) {
                appOpenManager.mIsLoadingAds = false
                // Success if any unit of this fetch loaded; the add returns false when an earlier
                // callback already reported early, so onAdsLoaded is not called a second time.
                if (countListAds.any { it.isLoadedSuccess && it.isLoaded }) {
                    if (notifiedFetches.add(countCallback)) callbackLoadAds?.onAdsLoaded()
                } else {
                    // No unit loaded, so the listener gets the failure.
                    callbackLoadAds?.onAdsLoadFail(false)
                }
            } else {
                // Check if any higher priority ad has already loaded
                val myIndex = countListAds.indexOfFirst { it.openAdId == openItemAd.idAds }
                // Only entries before this one are checked, and an index of -1 (entry not found)
                // or 0 skips the check; with [A, B, C], if C fails while A has loaded and B is
                // still pending, the listener is told now instead of waiting for B.
                val hasHigherPriorityLoaded = myIndex > 0 && (0 until myIndex).any { idx ->
                    countListAds.getOrNull(idx)?.let { it.isLoaded && it.isLoadedSuccess } == true
                }
                if (hasHigherPriorityLoaded && notifiedFetches.add(countCallback)) {
                    appOpenManager.mIsLoadingAds = false
                    callbackLoadAds?.onAdsLoaded()
                }
            }

            // Tracking is sent on background threads
            val context = MyAdsApp.context()
            // If the executor singleton is null the event is not sent, and each event is handed to
            // its own single-thread executor.
            CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
                TrackingManager.sendTrackingEvent(
                    context,
                    ActionAdsName.OPEN,
                    trackingScreen,
                    StatusAdsResult.LOAD_FAIL,
                    ActionWithAds.LOAD_ADS,
                    adsName
                )
            }
            val contextAll = MyAdsApp.context()
            CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
                TrackingManager.sendAllAdsEvent(
                    contextAll,
                    ActionAdsName.OPEN,
                    StatusAdsResult.LOAD_FAIL,
                    trackingScreen
                )
            }
        }

        override fun onAdLoaded(ad: AppOpenAd) {
            // Revenue arrives in micros and is divided by 1,000,000, so 2,500,000 micros is
            // reported as 2.5 in the ad's currency, first to Adjust and then to Firebase.
            ad.setOnPaidEventListener { adValue ->
                val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                adjustAdRevenue.setRevenue(
                    adValue.valueMicros / 1000000.0,
                    adValue.currencyCode
                )
                Adjust.trackAdRevenue(adjustAdRevenue)
                val context = appOpenManager.myApplication
                val adSource = AdsPlatformName.AD_MANAGER.value
                val revenueAd = adValue.valueMicros / 1000000.0
                val currency = adValue.currencyCode
                val unitId = ad.adUnitId
                // Falls back to "unknown" when the response names no mediation adapter.
                val networkName = ad.responseInfo.mediationAdapterClassName ?: "unknown"
                val typeAds = AdsPlatformFormatName.OPEN_AD.value
                try {
                    // Uses the manager's application when it is set, otherwise the app-wide
                    // context; any exception while logging is caught and dropped, so the paid
                    // handler does not throw.
                    val firebaseAnalytics = context?.let { FirebaseAnalytics.getInstance(it) }
                        ?: FirebaseAnalytics.getInstance(MyAdsApp.context())

                    val bundle = Bundle().apply {
                        putString(FirebaseAnalytics.Param.AD_PLATFORM, adSource)
                        putString(FirebaseAnalytics.Param.CURRENCY, currency)
                        putDouble(FirebaseAnalytics.Param.VALUE, revenueAd)
                        putString(FirebaseAnalytics.Param.AD_UNIT_NAME, unitId)
                        putString(FirebaseAnalytics.Param.AD_SOURCE, networkName)
                        putString(FirebaseAnalytics.Param.AD_FORMAT, typeAds)
                    }
                    firebaseAnalytics.logEvent("paid_ad_impression_1", bundle)
                } catch (e: Exception) {

                }
            }
            // The ad is stored before the counter and listener logic, so it is already in the list
            // whenever onAdsLoaded fires.
            appOpenManager.mListOpenAd.add(
                OpenAdsLoadedItem(
                    ad,
                    openItemAd.priority,
                    System.currentTimeMillis()
                )
            )
            // Sort loaded ads by priority so the highest priority ad is at index 0
            try {
                // The sort runs only when more than one ad is stored, and any exception it throws
                // is ignored.
                appOpenManager.mListOpenAd.takeIf { it.size > 1 }?.sortWith(
                    AppOpenManagerFetAdsParallelLoadedComparator()
                )
            } catch (e: Throwable) {
                // ignore
            }
            countCallback.element++
            countListAds.firstOrNull { it.openAdId == openItemAd.idAds }?.apply {
                isLoaded = true
                // Both flags are set before the checks, so this entry counts as a loaded ad when
                // later callbacks look back at it.
                isLoadedSuccess = true
            }
            // On the last arrival success is certain because this ad loaded; the guard skips the
            // call if an early notice already went out.
            if (countCallback.element == itemAdSize) {
                // All callbacks done — this ad loaded, so report success
                appOpenManager.mIsLoadingAds = false
                if (notifiedFetches.add(countCallback)) callbackLoadAds?.onAdsLoaded()
            } else {
                // Check if a higher priority ad has already been loaded —
                // if so, we can stop waiting and show it immediately
                val myIndex = countListAds.indexOfFirst { it.openAdId == openItemAd.idAds }
                // This ad's own success is not enough to finish early; with [A, B], if B loads
                // first it waits for A, and A's callback then settles the fetch.
                val hasHigherPriorityLoaded = myIndex > 0 && (0 until myIndex).any { idx ->
                    countListAds.getOrNull(idx)?.let { it.isLoaded && it.isLoadedSuccess } == true
                }
                if (hasHigherPriorityLoaded && notifiedFetches.add(countCallback)) {
                    appOpenManager.mIsLoadingAds = false
                    callbackLoadAds?.onAdsLoaded()
                }
            }
            // Tracking is sent on background threads
            val context = MyAdsApp.context()
            // Same background tracking as the failure path, reporting LOADED instead of LOAD_FAIL.
            CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
                TrackingManager.sendTrackingEvent(
                    context,
                    ActionAdsName.OPEN,
                    trackingScreen,
                    StatusAdsResult.LOADED,
                    ActionWithAds.LOAD_ADS,
                    adsName
                )
            }
            val contextAll = MyAdsApp.context()
            CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
                TrackingManager.sendAllAdsEvent(
                    contextAll,
                    ActionAdsName.OPEN,
                    StatusAdsResult.LOADED,
                    trackingScreen
                )
            }
        }
    }
