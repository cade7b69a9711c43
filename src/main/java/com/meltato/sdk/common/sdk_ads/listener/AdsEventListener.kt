/*
 * Reports ad lifecycle events to tracking. Each open callback reads the app context and pairs a
 * fixed status with this listener's screen, action name and network name. It then hands them to
 * TrackingManager.trackingAds through a CommonAdsExecutor single-thread executor. Constructor
 * values never change, so every event from one instance carries the same tags. Subclasses override
 * callbacks to add behaviour, and an override that does not call super sends no tracking event.
 */
package com.meltato.sdk.common.sdk_ads.listener

import android.content.Context
import android.view.ViewGroup
import com.meltato.sdk.common.sdk_ads.MyAdsApp
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.thread.CommonAdsExecutor
import com.google.android.gms.ads.LoadAdError

/**
 * The three constructor values are the only per-instance state and are read by every callback.
 */
abstract class AdsEventListener(val trackingScreen: String, val actionAdsName: ActionAdsName, val adsNAme: String) {

    open fun onAdLoaded(param: String, typeAds: String, group: ViewGroup?) {
        // Context and tags are captured into locals on the calling thread, so the background task
        // uses exactly the values seen when the callback fired.
        val context: Context = MyAdsApp.context()
        val actionName = actionAdsName
        val statusResult = StatusAdsResult.LOADED
        val screen = trackingScreen
        // Every callback here sends LOAD_ADS as the action, so only the status tells events apart;
        // a click is tracked as LOAD_ADS with CLICKED.
        val actionWithAds = ActionWithAds.LOAD_ADS
        val adNetworkName = adsNAme
        // Tracking is sent off the calling thread
        val executor = CommonAdsExecutor.getInstance()
        // If getInstance returns null, the event is dropped with no retry or queueing.
        if (executor != null) {
            executor.newSingleThreadExecutor().execute {
                TrackingManager.trackingAds(context, actionName, screen, statusResult, actionWithAds, adNetworkName)
            }
        }
    }

    /**
     * The LoadAdError is not forwarded, so tracking receives only the LOAD_FAIL status, not the
     * failure cause.
     */
    open fun onAdFailedToLoad(
        param: String,
        typeAds: String,
        group: ViewGroup?, e: LoadAdError?
    ) {
        val context: Context = MyAdsApp.context()
        val actionName = actionAdsName
        val statusResult = StatusAdsResult.LOAD_FAIL
        val screen = trackingScreen
        val actionWithAds = ActionWithAds.LOAD_ADS
        val adNetworkName = adsNAme
        val executor = CommonAdsExecutor.getInstance()
        if (executor != null) {
            executor.newSingleThreadExecutor().execute {
                TrackingManager.trackingAds(context, actionName, screen, statusResult, actionWithAds, adNetworkName)
            }
        }
    }

    /**
     * Click tracking needs no ViewGroup, unlike the load callbacks.
     */
    open fun onAdClicked(param: String, typeAds: String) {
        val context: Context = MyAdsApp.context()
        val actionName = actionAdsName
        val statusResult = StatusAdsResult.CLICKED
        val screen = trackingScreen
        val actionWithAds = ActionWithAds.LOAD_ADS
        val adNetworkName = adsNAme
        val executor = CommonAdsExecutor.getInstance()
        if (executor != null) {
            executor.newSingleThreadExecutor().execute {
                TrackingManager.trackingAds(context, actionName, screen, statusResult, actionWithAds, adNetworkName)
            }
        }
    }

    /**
     * Sends CLOSE through the same executor path as every other callback.
     */
    open fun onAdClosed(param: String, typeAds: String) {
        val context: Context = MyAdsApp.context()
        val actionName = actionAdsName
        val statusResult = StatusAdsResult.CLOSE
        val screen = trackingScreen
        val actionWithAds = ActionWithAds.LOAD_ADS
        val adNetworkName = adsNAme
        val executor = CommonAdsExecutor.getInstance()
        if (executor != null) {
            executor.newSingleThreadExecutor().execute {
                TrackingManager.trackingAds(context, actionName, screen, statusResult, actionWithAds, adNetworkName)
            }
        }
    }

    open fun onAdOpened(param: String, typeAds: String) {
        val context: Context = MyAdsApp.context()
        val actionName = actionAdsName
        val statusResult = StatusAdsResult.OPENED
        val screen = trackingScreen
        val actionWithAds = ActionWithAds.LOAD_ADS
        val adNetworkName = adsNAme
        val executor = CommonAdsExecutor.getInstance()
        if (executor != null) {
            executor.newSingleThreadExecutor().execute {
                TrackingManager.trackingAds(context, actionName, screen, statusResult, actionWithAds, adNetworkName)
            }
        }
    }

    /**
     * Impressions are tracked separately from OPENED, so one shown ad can produce both events.
     */
    open fun onAdImpression(param: String, typeAds: String) {
        val context: Context = MyAdsApp.context()
        val actionName = actionAdsName
        val statusResult = StatusAdsResult.IMPRESSION
        val screen = trackingScreen
        val actionWithAds = ActionWithAds.LOAD_ADS
        val adNetworkName = adsNAme
        val executor = CommonAdsExecutor.getInstance()
        if (executor != null) {
            executor.newSingleThreadExecutor().execute {
                TrackingManager.trackingAds(context, actionName, screen, statusResult, actionWithAds, adNetworkName)
            }
        }
    }
}
