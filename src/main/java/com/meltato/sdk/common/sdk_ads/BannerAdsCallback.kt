/*
 * Reports each banner ad lifecycle event to TrackingManager and adjusts the banner's views when a
 * load succeeds or fails. Every callback sends ActionAdsName.BANNER, trackingScreen, typeAds and
 * scriptName.value together with ActionWithAds.LOAD_ADS. The callbacks differ only in the
 * StatusAdsResult they send, and none of them reads param.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import ads.base.listener.BaseBannerAdsListener
import androidx.core.view.isVisible
import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager

/**
 * The optional view is hidden on both load and failure, while group is hidden only on failure.
 * adapter hears only of successful loads, and failure is reported solely through onFail.
 */
class BannerAdsCallback(
    private val activity: Activity,
    private val view: View?,
    private val adapter: CustomSDKAdsListenerAdapter?,
    private val group: ViewGroup,
    private val onFail: () -> Unit
) :
    BaseBannerAdsListener() {
    override fun onBannerLoadFailed(
        param: String,
        typeAds: String,
        trackingScreen: String,
        scriptName: AdsScriptName
    ) {
        // Tracking runs before the views are hidden and before onFail, so the failure is already
        // recorded whatever onFail then does.
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.BANNER,
            StatusAdsResult.LOAD_FAIL,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
            scriptName.value,
        )
        view?.isVisible = false
        group.isVisible = false
        // onFail is called last, after both views are hidden. This callback never calls
        // adapter.onAdsLoadFail itself.
        onFail()
    }

    override fun onBannerClosed(
        param: String,
        typeAds: String,
        trackingScreen: String,
        scriptName: AdsScriptName
    ) {
        // A close is tracked under the load action with status CLOSE, and the views are left as
        // they are.
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.BANNER,
            StatusAdsResult.CLOSE,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
            scriptName.value,
        )
    }

    /**
     * Ignored events are neither tracked nor reflected in the views.
     */
    override fun onBannerEventIgnored(
        param: String,
        typeAds: String,
        trackingScreen: String,
        scriptName: AdsScriptName
    ) {
    }

    override fun onBannerLoaded(
        param: String,
        typeAds: String,
        trackingScreen: String,
        scriptName: AdsScriptName
    ) {
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.BANNER,
            StatusAdsResult.LOADED,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
            scriptName.value,
        )
        // Only view is hidden on success and group keeps its current visibility, so a group hidden
        // by an earlier failure stays hidden.
        view?.isVisible = false
        adapter?.onAdsLoaded()
    }

    override fun onBannerClicked(
        param: String,
        typeAds: String,
        trackingScreen: String,
        scriptName: AdsScriptName
    ) {
        // Clicks and impressions are only tracked; neither touches the views or the adapter.
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.BANNER,
            StatusAdsResult.CLICKED,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
            scriptName.value,
        )
    }

    override fun onBannerStartLoad(
        param: String,
        typeAds: String,
        trackingScreen: String,
        scriptName: AdsScriptName
    ) {
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.BANNER,
            StatusAdsResult.START_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
            scriptName.value,
        )
    }

    override fun onBannerImpression(
        param: String,
        typeAds: String,
        trackingScreen: String,
        scriptName: AdsScriptName
    ) {
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.BANNER,
            StatusAdsResult.IMPRESSION,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
            scriptName.value,
        )
    }
}
