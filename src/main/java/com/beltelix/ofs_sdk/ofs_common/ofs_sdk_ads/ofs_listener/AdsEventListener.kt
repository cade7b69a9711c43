/*
 * Base listener that turns ad lifecycle callbacks into tracking events run through an executor
 * rather than on the caller's thread. Each callback reads the application context from
 * OfficeMyAdsApp. It builds a TrackingTask whose status matches the event and adds the screen,
 * action name and ad name fixed at construction. It then hands the task to an executor obtained
 * from CommonAdsExecutor. No state changes between calls, so the callbacks keep no required order.
 * Subclasses may override any callback, but tracking then happens only if the override calls
 * super.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener

import android.view.ViewGroup
import com.google.android.gms.ads.LoadAdError
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeMyAdsApp
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionWithAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.TrackingTask
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

/**
 * These three constructor values are copied unchanged into every tracking event this instance
 * sends, so one instance reports under one screen and ad name.
 */
abstract class AdsEventListener(
    val trackingScreen: String, val actionAdsName: ActionAdsName,
    val adsNAme: String
) {
    /**
     * Reports a LOAD_FAIL status for the configured ad.
     */
    open fun onAdFailedToLoad(idAds: String, adType: String, view: ViewGroup?, error: LoadAdError?) {
        val context = OfficeMyAdsApp.context()
        // If getInstance() or newSingleThreadExecutor() returns null, the safe calls skip execute
        // and the event is silently not tracked.
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingTask(
                StatusAdsResult.LOAD_FAIL,
                context,
                actionAdsName,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                adsNAme
            )
        )
    }

    /**
     * Reports a CLOSE status; adType may be null here, unlike in load callbacks.
     */
    open fun onAdClosed(idAds: String, adType: String?) {

        val context = OfficeMyAdsApp.context()
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingTask(
                StatusAdsResult.CLOSE,
                context,
                actionAdsName,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                adsNAme
            )
        )

    }

    /**
     * Reports an OPENED status.
     */
    open fun onAdOpened(idAds: String, adType: String?) {
        val context = OfficeMyAdsApp.context()
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingTask(
                StatusAdsResult.OPENED,
                context,
                actionAdsName,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                adsNAme
            )
        )
    }

    /**
     * Reports a CLICKED status.
     */
    open fun onAdClicked(idAds: String, adType: String?) {
        val context = OfficeMyAdsApp.context()
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingTask(
                StatusAdsResult.CLICKED, context, actionAdsName, trackingScreen,
                ActionWithAds.LOAD_ADS, adsNAme
            )
        )
    }

    /**
     * Reports a LOADED status.
     */
    open fun onAdLoaded(idAds: String, adType: String, view: ViewGroup?) {
        val context = OfficeMyAdsApp.context()
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingTask(
                StatusAdsResult.LOADED, context, actionAdsName, trackingScreen,
                ActionWithAds.LOAD_ADS, adsNAme
            )
        )
    }

    /**
     * Reports an IMPRESSION status.
     */
    open fun onAdImpression(idAds: String, adType: String?) {
        val context = OfficeMyAdsApp.context()
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingTask(
                StatusAdsResult.IMPRESSION, context, actionAdsName, trackingScreen,
                ActionWithAds.LOAD_ADS, adsNAme
            )
        )
    }
}
