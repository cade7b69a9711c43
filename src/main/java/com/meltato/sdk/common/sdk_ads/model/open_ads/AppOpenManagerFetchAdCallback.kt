/*
 * Receives the outcome of one app-open ad load for a shared AppOpenManager and records it there.
 * On success it clears the manager's loading flag and hooks paid-revenue reporting onto the ad. It
 * then appends the ad to the manager's list with priority 0 and its load time, re-sorts that list
 * by descending priority, and notifies the manager's loadCallback. On failure it clears the flag
 * and reports a failed load with false. In both cases it queues two tracking records on background
 * executors: one plain, and one tagged as a load with adsName.
 */
package com.meltato.sdk.common.sdk_ads.model.open_ads

import android.os.Bundle

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.sdk.common.sdk_ads.MyAdsApp
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsLoadedItem
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.utils.thread.CommonAdsExecutor
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.FirebaseAnalytics

class AppOpenManagerFetchAdCallback(
    private val appOpenManager: AppOpenManager,
    private val adsName: String,
    private val trackingScreen: String
) : AppOpenAd.AppOpenAdLoadCallback() {

    /**
     * The list is updated and sorted before loadCallback fires, so a listener that reads
     * mListOpenAd already sees the new ad in place.
     */
    override fun onAdLoaded(ad: AppOpenAd) {
        appOpenManager.mIsLoadingAds = false
        // The lambda captures this manager and this ad, so each paid event reports that ad's own
        // unit id and adapter.
        ad.onPaidEventListener = OnPaidEventListener {
           onPaidEvent(appOpenManager,ad,it)
        }
        // New ads always enter with priority 0, and the stored timestamp is the moment the load
        // finished.
        appOpenManager.mListOpenAd.add(
            OpenAdsLoadedItem(
                ad,
                0,
                System.currentTimeMillis()
            )
        )
        // sortWith is stable, so under descending priority the new priority-0 ad stays behind
        // earlier ads of equal priority. Any exception thrown while sorting is swallowed, and the
        // callback below still runs.
        kotlin.runCatching {
            if (appOpenManager.mListOpenAd.size > 1) {
                appOpenManager.mListOpenAd.sortWith(AppOpenManagerFetchAdCallbackComparator())
            }
        }
        appOpenManager.loadCallback?.onAdsLoaded()

        val context = MyAdsApp.context()
        // The context is read on the calling thread before the task is queued. If the executor
        // singleton is null, the record is skipped without error.
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
            context.trackAction(
                actionName = ActionAdsName.OPEN,
                statusResult = StatusAdsResult.LOADED,
                screen = trackingScreen
            )
        }

        // This second record adds the load action and adsName, so each successful load is tracked
        // twice.
        val context1 = MyAdsApp.context()
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
            context1.trackAction(
                actionName = ActionAdsName.OPEN,
                statusResult = StatusAdsResult.LOADED,
                screen = trackingScreen,
                actionWithAds = ActionWithAds.LOAD_ADS,
                loadName = adsName
            )
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Failure clears the flag and passes false to onAdsLoadFail; the error details are not
        // forwarded to the listener.
        super.onAdFailedToLoad(loadAdError)
        appOpenManager.mIsLoadingAds = false
        appOpenManager.loadCallback?.onAdsLoadFail(false)

        val context = MyAdsApp.context()
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
            context.trackAction(
                actionName = ActionAdsName.OPEN,
                statusResult = StatusAdsResult.LOAD_FAIL,
                screen = trackingScreen
            )
        }

        val context1 = MyAdsApp.context()
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
            context1.trackAction(
                actionName = ActionAdsName.OPEN,
                statusResult = StatusAdsResult.LOAD_FAIL,
                screen = trackingScreen,
                actionWithAds = ActionWithAds.LOAD_ADS,
                loadName = adsName
            )
        }
    }

    companion object {
        // Reports the paid revenue to Adjust and Firebase Analytics.
        private fun onPaidEvent(appOpenManager: AppOpenManager, ad: AppOpenAd, value: AdValue) {
            // valueMicros counts millionths of the currency unit, so 1,500,000 micros becomes 1.5
            // for both Adjust and Firebase.
            val adjustConfig = AdjustAdRevenue("admob_sdk")
            adjustConfig.setRevenue(value.valueMicros / 1000000.0, value.currencyCode)
            Adjust.trackAdRevenue(adjustConfig)
            val context = appOpenManager.myApplication
            val revenue = value.valueMicros / 1000000.0
            val currencyCode = value.currencyCode
            val adUnitId = ad.adUnitId
            // A null mediation adapter class name is reported as unknown.
            val adapterResponseInfo = ad.responseInfo.mediationAdapterClassName
            var loadedAdapterResponseInfo = "unknown"
            if (adapterResponseInfo != null) loadedAdapterResponseInfo = adapterResponseInfo
            try {
                // If the manager holds no application, this falls back to the app-wide context.
                // Exceptions from Firebase logging are swallowed, but the Adjust call above sits
                // outside this try.
                val analytics = FirebaseAnalytics.getInstance(context ?: MyAdsApp.context())
                val bundle = Bundle()
                bundle.putString(
                    "ad_platform",
                    AdsPlatformName.AD_MANAGER.value
                )
                bundle.putString(
                    "currency",
                    currencyCode
                )
                bundle.putDouble(
                    "value",
                    revenue
                )
                bundle.putString(
                    "ad_unit_name",
                    adUnitId
                )
                bundle.putString(
                    "ad_source",
                    loadedAdapterResponseInfo
                )
                bundle.putString(
                    "ad_format",
                    AdsPlatformFormatName.OPEN_AD.value
                )
                // The bundle always labels the platform as Ad Manager and the format as an open
                // ad, whatever adapter served it.
                analytics.logEvent("paid_ad_impression_1", bundle)
            } catch (e: Exception) { }
        }
    }
}
