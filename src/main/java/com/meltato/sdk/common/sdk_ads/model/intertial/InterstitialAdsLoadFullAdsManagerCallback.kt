/*
 * Handles the result of loading an Ad Manager interstitial and, once an ad has loaded, each of its
 * five full-screen events. Each load result or full-screen event triggers some or all of the same
 * side effects: a status log through ConfigAdsStatusHelper, a backup-banner request through
 * BannerAdsBackupHelper, a TrackingManagerRunnable run on an executor from CommonAdsExecutor, and
 * a call on the listener of the owning InterstitialAds. The callback writes shared state back into
 * that InterstitialAds instance: the loaded ad reference, the loading flag and the showing flag.
 * After a successful load, a paid-event listener on interstitialAds.objectLoadAdmob sends revenue
 * to Firebase Analytics and Adjust through the companion helper.
 */
package com.meltato.sdk.common.sdk_ads.model.intertial

import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.sdk.common.sdk_ads.ConfigAdsStatusHelper
import com.meltato.sdk.common.sdk_ads.model.banner.BannerAdsBackupHelper
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManagerRunnable
import com.meltato.sdk.common.sdk_ads.utils.thread.CommonAdsExecutor
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * screenName is used for status logs, backup-banner requests and listener calls, while
 * trackingScreenName is used only for the tracking runnables and their tracking data, so the two
 * values may differ.
 */
internal class InterstitialAdsLoadFullAdsManagerCallback(
    private val interstitialAds: InterstitialAds,
    private val appContext: Context,
    private val screenName: String,
    private val trackingScreenName: String,
) : AdManagerInterstitialAdLoadCallback() {
    /**
     * Clearing mAdManagerInterstitialAd leaves the InterstitialAds instance with no ad after a
     * failed load. The LoadAdError itself is not passed on to any of the steps below.
     */
    override fun onAdFailedToLoad(p0: LoadAdError) {
        interstitialAds.mAdManagerInterstitialAd = null
        ConfigAdsStatusHelper.logStatus(
            actionName = ActionAdsName.FULL,
            statusResult = StatusAdsResult.LOAD_FAIL,
            type = AdsName.AD_MANAGER.value,
            screen = screenName
        )
        // When CommonAdsExecutor.instance is null, the backup-banner step is skipped with no
        // error. The tracking step below also needs the instance, so both steps are dropped
        // together.
        CommonAdsExecutor.instance?.let {
            BannerAdsBackupHelper.loadBackUpBannerAd(
                ActionAdsName.FULL,
                StatusAdsResult.LOAD_FAIL,
                appContext,
                screenName,
                it.newSingleThreadExecutor()
            )
        }

        // The runnable and buildTrackingData get the same status and action, here LOAD_FAIL with
        // LOAD_ADS. The tracking executor comes from its own newSingleThreadExecutor() call,
        // separate from the one used for the backup banner.
        CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute(
            TrackingManagerRunnable(
                appContext,
                ActionAdsName.FULL,
                trackingScreenName,
                StatusAdsResult.LOAD_FAIL,
                ActionWithAds.LOAD_ADS,
                InterstitialAdsTrackingHelper.buildTrackingData(
                    valueAds = AdsName.AD_MANAGER,
                    actionName = ActionAdsName.FULL,
                    statusResult = StatusAdsResult.LOAD_FAIL,
                    trackingName = trackingScreenName,
                    actionWithAds = ActionWithAds.LOAD_ADS,
                )
            )
        )
        // The loading flag is reset only after logging and dispatching, but before the listener is
        // told. A listener that starts another load from inside onAdFailed therefore sees the flag
        // as false.
        interstitialAds.mIsFullADsLoading = false
        interstitialAds.iListener.onAdFailed(screenName, AdsName.AD_MANAGER.value)
    }

    /**
     * The ad is stored first, so mAdManagerInterstitialAd already holds it when the status log,
     * backup banner, tracking and listener steps run.
     */
    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
        interstitialAds.mAdManagerInterstitialAd = ad
        ConfigAdsStatusHelper.logStatus(
            actionName = ActionAdsName.FULL,
            statusResult = StatusAdsResult.LOADED,
            type = AdsName.AD_MANAGER.value,
            screen = screenName
        )
        CommonAdsExecutor.instance?.let {
            BannerAdsBackupHelper.loadBackUpBannerAd(
                ActionAdsName.FULL,
                StatusAdsResult.LOADED,
                appContext,
                screenName,
                it.newSingleThreadExecutor()
            )
        }

        CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute(
            TrackingManagerRunnable(
                appContext,
                ActionAdsName.FULL,
                trackingScreenName,
                StatusAdsResult.LOADED,
                ActionWithAds.LOAD_ADS,
                InterstitialAdsTrackingHelper.buildTrackingData(
                    valueAds = AdsName.AD_MANAGER,
                    actionName = ActionAdsName.FULL,
                    statusResult = StatusAdsResult.LOADED,
                    trackingName = trackingScreenName,
                    actionWithAds = ActionWithAds.LOAD_ADS,
                )
            )
        )
        // This step mirrors the failure path: the flag is reset before onAdLoaded, so a listener
        // that reacts by loading again is not blocked by a stale flag.
        interstitialAds.mIsFullADsLoading = false
        interstitialAds.iListener.onAdLoaded(screenName, AdsName.AD_MANAGER.value)
        // The context is copied into a local value that the paid-event lambda captures, together
        // with the ad from this load.
        val context = appContext

        // The paid-event listener is attached to objectLoadAdmob, not to the ad received here. If
        // objectLoadAdmob is null, no revenue is reported for this ad.
        interstitialAds.objectLoadAdmob
            ?.setOnPaidEventListener { adValue -> trackPaidAdRevenue(context, ad, adValue) }

        // The callback is set through the stored field, which at this point holds the ad just
        // loaded. Each override below maps one SDK event to a StatusAdsResult, always with the
        // action SHOW_ADS.
        interstitialAds.mAdManagerInterstitialAd?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                // A click only sends tracking data. It writes no status log, makes no
                // backup-banner request and does not notify the listener.
                override fun onAdClicked() {
                    CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute(
                        TrackingManagerRunnable(
                            appContext,
                            ActionAdsName.FULL,
                            trackingScreenName,
                            StatusAdsResult.CLICKED,
                            ActionWithAds.SHOW_ADS,
                            InterstitialAdsTrackingHelper.buildTrackingData(
                                valueAds = AdsName.AD_MANAGER,
                                actionName = ActionAdsName.FULL,
                                statusResult = StatusAdsResult.CLICKED,
                                trackingName = trackingScreenName,
                                actionWithAds = ActionWithAds.SHOW_ADS,
                            ),
                        )
                    )
                }

                // adsShowing is set to false before anything else, so the flag is already cleared
                // when the listener's onAdDismiss runs. mAdManagerInterstitialAd is not cleared
                // here.
                override fun onAdDismissedFullScreenContent() {
                    interstitialAds.adsShowing = false
                    CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute(
                        TrackingManagerRunnable(
                            appContext,
                            ActionAdsName.FULL,
                            trackingScreenName,
                            StatusAdsResult.CLOSE,
                            ActionWithAds.SHOW_ADS,
                            InterstitialAdsTrackingHelper.buildTrackingData(
                                valueAds = AdsName.AD_MANAGER,
                                actionName = ActionAdsName.FULL,
                                statusResult = StatusAdsResult.CLOSE,
                                trackingName = trackingScreenName,
                                actionWithAds = ActionWithAds.SHOW_ADS,
                            ),
                        )
                    )
                    // On dismissal, the listener is notified before the status log and the
                    // backup-banner request.
                    interstitialAds.iListener.onAdDismiss(
                        screenName,
                        AdsName.AD_MANAGER.value
                    )
                    ConfigAdsStatusHelper.logStatus(
                        actionName = ActionAdsName.FULL,
                        statusResult = StatusAdsResult.CLOSE,
                        type = AdsName.AD_MANAGER.value,
                        screen = screenName
                    )
                    CommonAdsExecutor.instance?.let {
                        BannerAdsBackupHelper.loadBackUpBannerAd(
                            ActionAdsName.FULL,
                            StatusAdsResult.CLOSE,
                            appContext,
                            screenName,
                            it.newSingleThreadExecutor()
                        )
                    }
                }

                // On a show failure, the listener is notified before tracking, logging and the
                // backup-banner request. adsShowing is not changed here, and the AdError is not
                // passed on.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    interstitialAds.iListener.onAdShowFailed(screenName, AdsName.AD_MANAGER.value)
                    CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute(
                        TrackingManagerRunnable(
                            appContext,
                            ActionAdsName.FULL,
                            trackingScreenName,
                            StatusAdsResult.SHOW_FAIL,
                            ActionWithAds.SHOW_ADS,
                            InterstitialAdsTrackingHelper.buildTrackingData(
                                valueAds = AdsName.AD_MANAGER,
                                actionName = ActionAdsName.FULL,
                                statusResult = StatusAdsResult.SHOW_FAIL,
                                trackingName = trackingScreenName,
                                actionWithAds = ActionWithAds.SHOW_ADS,
                            ),
                        )
                    )
                    ConfigAdsStatusHelper.logStatus(
                        actionName = ActionAdsName.FULL,
                        statusResult = StatusAdsResult.SHOW_FAIL,
                        type = AdsName.AD_MANAGER.value,
                        screen = screenName
                    )
                    CommonAdsExecutor.instance?.let {
                        BannerAdsBackupHelper.loadBackUpBannerAd(
                            ActionAdsName.FULL,
                            StatusAdsResult.SHOW_FAIL,
                            appContext,
                            screenName,
                            it.newSingleThreadExecutor()
                        )
                    }
                }

                // An impression runs the status log first, then the backup-banner request, then
                // tracking. This order differs from the load callbacks, which log, request the
                // banner and then track.
                override fun onAdImpression() {
                    ConfigAdsStatusHelper.logStatus(
                        actionName = ActionAdsName.FULL,
                        statusResult = StatusAdsResult.IMPRESSION,
                        type = AdsName.AD_MANAGER.value,
                        screen = screenName
                    )
                    CommonAdsExecutor.instance?.let {
                        BannerAdsBackupHelper.loadBackUpBannerAd(
                            ActionAdsName.FULL,
                            StatusAdsResult.IMPRESSION,
                            appContext,
                            screenName,
                            it.newSingleThreadExecutor()
                        )
                    }
                    CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute(
                        TrackingManagerRunnable(
                            appContext,
                            ActionAdsName.FULL,
                            trackingScreenName,
                            StatusAdsResult.IMPRESSION,
                            ActionWithAds.SHOW_ADS,
                            InterstitialAdsTrackingHelper.buildTrackingData(
                                valueAds = AdsName.AD_MANAGER,
                                actionName = ActionAdsName.FULL,
                                statusResult = StatusAdsResult.IMPRESSION,
                                trackingName = trackingScreenName,
                                actionWithAds = ActionWithAds.SHOW_ADS,
                            ),
                        )
                    )
                }

                // The showed event takes the same three steps as an impression, with SHOWED as the
                // status. adsShowing is not touched here.
                override fun onAdShowedFullScreenContent() {
                    ConfigAdsStatusHelper.logStatus(
                        actionName = ActionAdsName.FULL,
                        statusResult = StatusAdsResult.SHOWED,
                        type = AdsName.AD_MANAGER.value,
                        screen = screenName
                    )
                    CommonAdsExecutor.instance?.let {
                        BannerAdsBackupHelper.loadBackUpBannerAd(
                            ActionAdsName.FULL,
                            StatusAdsResult.SHOWED,
                            appContext,
                            screenName,
                            it.newSingleThreadExecutor()
                        )
                    }
                    CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute(
                        TrackingManagerRunnable(
                            appContext,
                            ActionAdsName.FULL,
                            trackingScreenName,
                            StatusAdsResult.SHOWED,
                            ActionWithAds.SHOW_ADS,
                            InterstitialAdsTrackingHelper.buildTrackingData(
                                valueAds = AdsName.AD_MANAGER,
                                actionName = ActionAdsName.FULL,
                                statusResult = StatusAdsResult.SHOWED,
                                trackingName = trackingScreenName,
                                actionWithAds = ActionWithAds.SHOW_ADS,
                            ),
                        )
                    )
                }
            }
    }

    /**
     * The helper is private to this class, and it is reached only through the paid-event lambda
     * set in onAdLoaded.
     */
    companion object {
        // Reports paid ad revenue to Firebase Analytics and Adjust.
        private fun trackPaidAdRevenue(
            context: Context,
            interstitialAd: AdManagerInterstitialAd,
            adValue: AdValue
        ) {
            // The Adjust revenue is converted from micros with floating-point division; for
            // example, valueMicros 1250000 becomes 1.25 in adValue.currencyCode.
            val revenue = AdjustAdRevenue("admob_sdk")
            revenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
            val adPlatform = AdsPlatformName.AD_MANAGER
            // This is the same conversion again, now for Firebase. Double division keeps
            // fractions, so 1500 micros becomes 0.0015 rather than 0.
            val value = adValue.valueMicros / 1000000.0
            val currencyCode = adValue.currencyCode
            val adUnitId = interstitialAd.adUnitId
            // When the response has no mediation adapter class name, "unknown" is sent as the ad
            // source. An exception while reading responseInfo is outside the try block, so it
            // would skip both the Firebase and the Adjust reports.
            val adNetwork = interstitialAd.responseInfo.mediationAdapterClassName ?: "unknown"
            val format = AdsPlatformFormatName.INTERSTITIAL
            // Only the Firebase steps are inside the try block. Any exception from getInstance,
            // building the Bundle or logEvent is swallowed, so Adjust.trackAdRevenue still runs.
            try {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val adRevenueParams = Bundle().apply {
                    putString(FirebaseAnalytics.Param.AD_PLATFORM, adPlatform.value)
                    putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)
                    putDouble(FirebaseAnalytics.Param.VALUE, value)
                    putString(FirebaseAnalytics.Param.AD_UNIT_NAME, adUnitId)
                    putString(FirebaseAnalytics.Param.AD_SOURCE, adNetwork)
                    putString(FirebaseAnalytics.Param.AD_FORMAT, format.value)
                }
                // Custom event name; the parameters use the standard FirebaseAnalytics.Param keys
                // for ad platform, currency, value, ad unit, ad source and ad format.
                firebaseAnalytics.logEvent("paid_ad_impression_1", adRevenueParams)
            } catch (_: Exception) {
            }
            // Adjust reporting sits outside the try block, so an exception thrown here reaches the
            // code that called the paid-event listener.
            Adjust.trackAdRevenue(revenue)
        }
    }
}
