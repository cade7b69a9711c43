/*
 * Reacts to full-screen events from one app-open ad that is being shown. Every event except a
 * click sets the shared hasShowAds flag, so whoever created this callback can tell that the ad
 * reached an outcome. Showing sets manager.showingAd and notifies both the manager's callback and
 * the listener for this call. Dismissal clears showingAd, removes the ad from the manager's loaded
 * list, notifies both, then asks the manager to fetch a new ad. A failure to show notifies both
 * and removes the ad without fetching. Each event is logged through the tracking extensions.
 */
package com.meltato.sdk.common.sdk_ads.model.open_ads

import android.app.Activity

import com.meltato.sdk.common.sdk_ads.listener.ShowOpenAdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsLoadedItem
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.trackingEvent
import com.meltato.sdk.common.sdk_ads.tracking.trackingEventPriority
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import kotlin.jvm.internal.Ref

/**
 * hasShowAds is a Ref.BooleanRef, so the creator and this callback share one mutable flag.
 */
class ShowAdFullScreenCallback(
    private val hasShowAds: Ref.BooleanRef,
    private val activity: Activity,
    private val trackingScreen: String,
    private val adsName: String,
    private val manager: AppOpenManager,
    private val showAdsListener: ShowOpenAdsListener?,
    private val appOpenAd: OpenAdsLoadedItem?
) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        hasShowAds.element = true
        activity.trackingEvent(
            actionName = ActionAdsName.OPEN,
            statusResult = StatusAdsResult.CLOSE,
            screen = trackingScreen,
            actionWithAds = ActionWithAds.SHOW_ADS,
            type = adsName
        )
        activity.trackingEventPriority(
            actionName = ActionAdsName.OPEN,
            statusResult = StatusAdsResult.CLOSE,
            type = adsName,
            screen = trackingScreen
        )
        // A null appOpenAd skips the removal, and errors from remove are swallowed. Removing the
        // ad stops the same shown ad from being offered again.
        kotlin.runCatching {
            appOpenAd?.let {
                manager.mListOpenAd.remove(it)
            }
        }
        // showingAd is cleared before any listener runs, so listeners already see that no ad is
        // showing.
        manager.showingAd = false
        manager.showAdsCallback?.onAdsDismiss()
        showAdsListener?.onAdsDismiss()
        // isDismissed = true marks this refetch as following a close. It reuses the manager's
        // current adsId and this screen's tracking name.
        manager.fetchAd(isDismissed = true, adsId = manager.adsId, trackingScreen = trackingScreen)
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        hasShowAds.element = true
        activity.trackingEvent(
            actionName = ActionAdsName.OPEN,
            statusResult = StatusAdsResult.SHOW_FAIL,
            screen = trackingScreen,
            actionWithAds = ActionWithAds.SHOW_ADS,
            type = adsName
        )
        activity.trackingEventPriority(
            actionName = ActionAdsName.OPEN,
            statusResult = StatusAdsResult.SHOW_FAIL,
            type = adsName,
            screen = trackingScreen
        )
        // Unlike dismissal, this leaves showingAd unchanged and starts no new fetch.
        manager.showAdsCallback?.onAdsShowFail()
        showAdsListener?.onAdsShowFail()
        kotlin.runCatching {
            appOpenAd?.let {
                manager.mListOpenAd.remove(it)
            }
        }
    }

    override fun onAdImpression() {
        hasShowAds.element = true
        super.onAdImpression()
        // Impressions are logged only through trackingEvent, with no priority event.
        activity.trackingEvent(
            actionName = ActionAdsName.OPEN,
            statusResult = StatusAdsResult.IMPRESSION,
            screen = trackingScreen,
            actionWithAds = ActionWithAds.SHOW_ADS,
            type = adsName
        )
    }

    override fun onAdShowedFullScreenContent() {
        hasShowAds.element = true
        // Set before the callbacks run, so they see the ad as showing.
        manager.showingAd = true
        manager.showAdsCallback?.onAdsShowed()
        showAdsListener?.onAdsShowed()
        activity.trackingEvent(
            actionName = ActionAdsName.OPEN,
            statusResult = StatusAdsResult.SHOWED,
            screen = trackingScreen,
            actionWithAds = ActionWithAds.SHOW_ADS,
            type = adsName
        )
        activity.trackingEventPriority(
            actionName = ActionAdsName.OPEN,
            statusResult = StatusAdsResult.SHOWED,
            type = adsName,
            screen = trackingScreen
        )
    }

    /**
     * A click logs an event but leaves hasShowAds and showingAd unchanged.
     */
    override fun onAdClicked() {
        activity.trackingEvent(
            actionName = ActionAdsName.OPEN,
            statusResult = StatusAdsResult.CLICKED,
            screen = trackingScreen,
            actionWithAds = ActionWithAds.SHOW_ADS,
            type = adsName
        )
    }
}
