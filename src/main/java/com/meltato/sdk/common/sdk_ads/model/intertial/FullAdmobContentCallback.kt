/*
 * Reacts to full-screen AdMob interstitial events once an ad has loaded. Each event is sent to
 * tracking, and every event except a click is also passed to the ConfigAdsInitOutline helpers. The
 * owning InterstitialAds has its adsShowing flag set true when content appears and false when it
 * is dismissed. The dismiss and show-failure events also notify its iListener. Two screen labels
 * travel separately: screen goes to the listener and the helpers, and trackingScreen goes to
 * TrackingManagerLambda0. In the same way, context feeds ConfigAdsInitOutline0 and activity feeds
 * tracking.
 */
package com.meltato.sdk.common.sdk_ads.model.intertial

import android.app.Activity
import com.meltato.sdk.common.sdk_ads.ConfigAdsInitOutline0
import com.meltato.sdk.common.sdk_ads.ConfigAdsInitOutline1
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManagerLambda0
import com.meltato.sdk.common.sdk_ads.utils.thread.CommonAdsExecutor
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Constructed in FullAdmobLoadCallback.onAdLoaded from that callback's own fields, so the load and
 * show events for one ad carry the same labels.
 */
class FullAdmobContentCallback(
    private val interstitialAds: InterstitialAds,
    private val screen: String,
    private val context: Activity,
    private val activity: Activity,
    private val trackingScreen: String
    ) : FullScreenContentCallback() {

    /**
     * A click is only tracked: neither the listener nor either ConfigAdsInitOutline helper is
     * called here.
     */
    override fun onAdClicked() {
        val context = this.activity
        val actionName = ActionAdsName.FULL
        val statusResult = StatusAdsResult.CLICKED
        val screen = this.trackingScreen
        val actionWithAds = ActionWithAds.SHOW_ADS
        // If CommonAdsExecutor.getInstance() or newSingleThreadExecutor() returns null, the ?.
        // chain skips the tracking task without raising an error.
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingManagerLambda0(
                context, actionName,
                screen, statusResult,
                actionWithAds, trackingAdsValue(
                    AdsName.AD_MOB, actionName,
                    statusResult, screen, actionWithAds
                )
            )
        )
    }

    override fun onAdDismissedFullScreenContent() {
        // Cleared first, so the flag already reads false when the tracking, listener and helper
        // calls below run.
        interstitialAds.adsShowing = false
        val activity = this.activity
        val actionName = ActionAdsName.FULL
        val statusResult = StatusAdsResult.CLOSE
        val screen = this.trackingScreen
        val actionWithAds = ActionWithAds.SHOW_ADS
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingManagerLambda0(
                activity, actionName,
                screen, statusResult,
                actionWithAds, trackingAdsValue(
                    AdsName.AD_MOB, actionName,
                    statusResult, screen, actionWithAds
                )
            )
        )
        // The listener gets the plain screen label and AdsName.AD_MOB.value, not trackingScreen.
        interstitialAds.iListener.onAdDismiss(this.screen, AdsName.AD_MOB.value)
        val context = this.context
        val actionName1 = ActionAdsName.FULL
        val statusResult1 = StatusAdsResult.CLOSE
        val type = AdsName.AD_MOB.value
        // Arguments are passed as value and label pairs, for example FULL with "actionName" and
        // CLOSE with "statusResult".
        ConfigAdsInitOutline1.m(actionName1, "actionName", statusResult1, "statusResult", type, "type", this.screen, "screen")
        // ConfigAdsInitOutline0 is called only when an executor instance exists; otherwise this
        // step is skipped.
        CommonAdsExecutor.getInstance()?.let { executor ->
            ConfigAdsInitOutline0.m(
                actionName1,
                statusResult1,
                context,
                this.screen,
                executor.newSingleThreadExecutor()
            )
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // The listener hears of the failure before any reporting happens; adError is never read.
        interstitialAds.iListener.onAdShowFailed(screen, AdsName.AD_MOB.value)
        val context = this.context
        val actionName = ActionAdsName.FULL
        val statusResult = StatusAdsResult.SHOW_FAIL
        val type = AdsName.AD_MOB.value
        ConfigAdsInitOutline1.m(actionName, "actionName", statusResult, "statusResult", type, "type", screen, "screen")
        CommonAdsExecutor.getInstance()?.let { executor ->
            ConfigAdsInitOutline0.m(
                actionName,
                statusResult,
                context,
                screen,
                executor.newSingleThreadExecutor()
            )
        }
        // The tracking below reuses actionName and statusResult from above, so it reports FULL
        // with SHOW_FAIL under trackingScreen.
        val activity = this.activity
        val screen1 = this.trackingScreen
        val actionWithAds = ActionWithAds.SHOW_ADS
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingManagerLambda0(
                activity, actionName,
                screen1, statusResult,
                actionWithAds, trackingAdsValue(
                    AdsName.AD_MOB, actionName,
                    statusResult, screen1, actionWithAds
                )
            )
        )
    }


    /**
     * An impression is reported to the helpers and to tracking, but it changes neither adsShowing
     * nor the listener.
     */
    override fun onAdImpression() {
        val context = this.context
        val actionName = ActionAdsName.FULL
        val statusResult = StatusAdsResult.IMPRESSION
        val type = AdsName.AD_MOB.value
        ConfigAdsInitOutline1.m(actionName, "actionName", statusResult, "statusResult", type, "type", screen, "screen")
        CommonAdsExecutor.getInstance()?.let { executor ->
            ConfigAdsInitOutline0.m(
                actionName,
                statusResult,
                context,
                screen,
                executor.newSingleThreadExecutor()
            )
        }
        val activity = this.activity
        val screen1 = this.trackingScreen
        val actionWithAds = ActionWithAds.SHOW_ADS
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingManagerLambda0(
                activity, actionName,
                screen1, statusResult,
                actionWithAds, trackingAdsValue(
                    AdsName.AD_MOB, actionName,
                    statusResult, screen1, actionWithAds
                )
            )
        )
    }

    override fun onAdShowedFullScreenContent() {
        // Set before any of the reporting calls below run.
        interstitialAds.adsShowing = true
        val context = this.context
        val actionName = ActionAdsName.FULL
        val statusResult = StatusAdsResult.SHOWED
        val type = AdsName.AD_MOB.value
        ConfigAdsInitOutline1.m(actionName, "actionName", statusResult, "statusResult", type, "type", screen, "screen")
        CommonAdsExecutor.getInstance()?.let { executor ->
            ConfigAdsInitOutline0.m(
                actionName,
                statusResult,
                context,
                screen,
                executor.newSingleThreadExecutor()
            )
        }
        // The tracking below reuses the FULL and SHOWED values already passed to the helpers, but
        // pairs them with trackingScreen instead of screen.
        val activity = this.activity
        val screen1 = this.trackingScreen
        val actionWithAds = ActionWithAds.SHOW_ADS
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingManagerLambda0(
                activity, actionName,
                screen1, statusResult,
                actionWithAds, trackingAdsValue(
                    AdsName.AD_MOB, actionName,
                    statusResult, screen1, actionWithAds
                )
            )
        )
    }

}
