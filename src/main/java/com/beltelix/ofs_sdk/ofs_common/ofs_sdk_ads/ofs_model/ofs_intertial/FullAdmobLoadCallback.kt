/*
 * Handles the result of an AdMob interstitial load for one InterstitialAds owner and one screen.
 * On failure it logs a Firebase debug event, reports LOAD_FAIL through executeActionAds and a
 * TrackingTask, clears the loading flag, asks the owner to load backup ads, notifies the listener
 * and drops the stored ad. On success it stores the ad, attaches a paid-event listener, reports
 * LOADED the same two ways and notifies the listener. It then installs a FullAdmobShowCallback
 * built from the same arguments, so later show events reach the same owner. It shares
 * mIsFullADsLoading, objectLoadAdmob and the showing flag with the owner.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_intertial

import android.app.Activity
import android.os.Bundle

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.executeActionAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeMyAdsApp
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionWithAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.TrackingTask
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor
import word.alldocument.edit.extension.PaidEventListener

/**
 * context goes to executeActionAds and loadBackupAds, while activity goes to TrackingTask and
 * PaidEventListener.
 */
class FullAdmobLoadCallback(private val ads: InterstitialAds, private val screen: String, private val context: Activity, private val activity: Activity, private val trackingScreen: String):InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        var debugError = "InterstitialAds onAdFailedToLoad: Admob ${loadAdError.message}\n$loadAdError"
        // Debug messages carry an empty "[tag:line]" prefix
        debugError = buildString { append("[");append("");append(":");append(0);append("]");append(debugError) }
        // Any exception from getInstance or logEvent is printed and swallowed, so the reporting
        // and state updates below still run.
        try {
            val firebase = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            var params = Bundle()
            params.putString("error_debug", debugError)
            firebase.logEvent("debugException_debug", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
            // If getInstance() or newSingleThreadExecutor() yields null, the ?. chain skips this
            // dispatch without error. The tracking task below does its own executor lookup.
            CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.let { executeActionAds(ActionAdsName.FULL, StatusAdsResult.LOAD_FAIL, context,screen, it) }
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingTask(StatusAdsResult.LOAD_FAIL, activity, ActionAdsName.FULL, trackingScreen, ActionWithAds.LOAD_ADS, "ads_mob"))
        // The owner is updated in a fixed order: loading flag off, backup load requested, listener
        // told, and stored ad cleared last.
        ads.mIsFullADsLoading = false
        ads.loadBackupAds(context, screen)
        ads.iListener.onAdFailed(screen, "ads_mob")
        ads.objectLoadAdmob = null
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        // The showing flag is set as soon as the ad loads.
        // FullAdmobShowCallback.onAdDismissedFullScreenContent sets it back to false.
        ads.setAdsShowing(true)
        ads.objectLoadAdmob = ad
        // Paid events for this ad are handed to a listener built from activity and the loaded ad.
        ad.onPaidEventListener = PaidEventListener(activity, ad)
        var debugError = "InterstitialAds onAdLoaded: $screen"
        debugError = buildString { append("[");append("");append(":");append(0);append("]");append(debugError) }
        try {
            val firebase = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            val params = Bundle()
            params.putString("error_debug", debugError)
            firebase.logEvent("debugException_debug", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
            CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.let { executeActionAds(ActionAdsName.FULL, StatusAdsResult.LOADED, context,screen, it) }
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingTask(StatusAdsResult.LOADED, activity, ActionAdsName.FULL, trackingScreen, ActionWithAds.LOAD_ADS, "ads_mob"))
        ads.mIsFullADsLoading = false
        ads.iListener.onAdLoaded(screen, "ads_mob")
        // The show callback is attached last, after the listener has been told the ad loaded.
        ad.fullScreenContentCallback = FullAdmobShowCallback(ads, screen, context, activity, trackingScreen)
    }
}
