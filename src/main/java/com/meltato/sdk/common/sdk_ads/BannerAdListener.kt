/*
 * Reports each banner lifecycle event from the ad layer to AdsTracking, using the BANNER action
 * name, the matching status, the screen, the ad type and the script name, with LOAD_ADS as the
 * action in every call. A successful load hides only the optional placeholder view and then runs
 * the optional loaded callback. A failure hides both the placeholder and the container and then
 * runs the required failure callback. The opened event is neither tracked nor changes any view.
 */
package com.meltato.sdk.common.sdk_ads

import android.view.View
import android.view.ViewGroup

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult

import sdk.shared.core.AdsStateListener
import sdk.shared.core.AdsTracking

/**
 * Tracks the banner ad events and manages the visibility of the banner views.
 *
 * @param view View hidden once the banner loads or fails
 * @param onLoaded Callback when the banner loads
 * @param container Banner container, hidden when the banner fails
 * @param onFailed Callback when the banner fails to load
 */
class BannerAdListener(
    private val view: View?,
    private val onLoaded: (() -> Unit)?,
    private val container: ViewGroup,
    private val onFailed : () -> Unit
) : AdsStateListener() {

    override fun onAdFailedToLoad(
        param: String,
        typeAds: String,
        trackingScreen: String,
        scriptName: AdsScriptName
    ) {
        // The first tracking argument is null in every call here.
        AdsTracking.trackAdsAction(
            null,
            ActionAdsName.BANNER,
            StatusAdsResult.LOAD_FAIL,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
            scriptName.value
        )
        view?.visibility = View.GONE
        // Hiding the container as well collapses the whole banner slot, so a failed banner leaves
        // no empty space.
        container.visibility = View.GONE
        // Both views are already hidden when the failure callback runs, so it sees their final
        // visibility.
        onFailed.invoke()
    }

    override fun onAdClosed(param: String, typeAds: String, trackingScreen: String, scriptName: AdsScriptName) {
        AdsTracking.trackAdsAction(
            null,
            ActionAdsName.BANNER,
            StatusAdsResult.CLOSE,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
            scriptName.value
        )
    }

    override fun onAdLoaded(
        param: String,
        typeAds: String,
        trackingScreen: String,
        scriptName: AdsScriptName,
    ) {
        AdsTracking.trackAdsAction(
            null,
            ActionAdsName.BANNER,
            StatusAdsResult.LOADED,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
            scriptName.value
        )
        // The container is left visible so that it can show the loaded banner; only the
        // placeholder goes.
        view?.visibility = View.GONE
        onLoaded?.invoke()
    }

    override fun onAdOpened(param: String, typeAds: String, trackingScreen: String, scriptName: AdsScriptName) {

    }

    override fun onAdClicked(param: String, typeAds: String, trackingScreen: String, scriptName: AdsScriptName) {
        AdsTracking.trackAdsAction(
            null,
            ActionAdsName.BANNER,
            StatusAdsResult.CLICKED,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
            scriptName.value
        )
    }

    /**
     * The tracking screen may be null here, unlike in the other events, and it is passed on
     * unchanged.
     */
    override fun onAdStartLoad(param: String?, typeAds: String, trackingScreen: String?, scriptName: AdsScriptName) {
        AdsTracking.trackAdsAction(
            null,
            ActionAdsName.BANNER,
            StatusAdsResult.START_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
            scriptName.value
        )
    }

    override fun onAdImpression(param: String, typeAds: String, trackingScreen: String, scriptName: AdsScriptName) {
        AdsTracking.trackAdsAction(
            null,
            ActionAdsName.BANNER,
            StatusAdsResult.IMPRESSION,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
            scriptName.value
        )
    }
}
