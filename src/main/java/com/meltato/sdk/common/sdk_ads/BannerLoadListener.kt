/*
 * Handles banner loads. On failure it logs and asks configAds.loadWithRetry to load again for the
 * same placement and key. On success it logs, notifies the caller and may keep the banner held by
 * callMaxBack as configAds.currentAd, choosing by comparing key with configAds.currentKey.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import sdk.core.common.AdsListener
import sdk.core.common.BannerAdHolder
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.google.android.gms.ads.LoadAdError

class BannerLoadListener(
    private val placementId: String,
    private val configAds: ConfigAds,
    private val activity: Activity,
    private val adContainerView: ViewGroup?,
    private val key: String,
    private val layoutCustomNative: AdsLayoutType,
    private val onLoaded: (() -> Unit)?,
    private val onFailed: (() -> Unit)?,
    private val callMaxBack: BannerAdHolder,
    actionName: ActionAdsName,
    tagName: String,
    scriptName: AdsScriptName
) : AdsListener(placementId, actionName, tagName, scriptName) {
    override fun onFailed(
        param: String,
        typeAds: String,
        adContainer: ViewGroup?,
        error: LoadAdError?
    ) {
        super.onFailed(param, typeAds, adContainer, error)
        Log.e("ConfigAds_", "onAdBannerFailed: ")
        // The retry targets adContainerView, and the adContainer reported with the failure is not
        // used.
        configAds.loadWithRetry(
            activity = activity,
            adContainer = adContainerView,
            placementId = placementId,
            key = key,
            layoutCustomNative = layoutCustomNative,
            onFailed = { this.onFailed?.invoke() },
            onLoaded = onLoaded,
        )
    }

    override fun onLoaded(param: String, typeAds: String, adContainer: ViewGroup?) {
        super.onLoaded(param, typeAds, adContainer)
        Log.e("ConfigAds_", "onAdLoadSuccess: ")
        // The caller is notified before currentAd is updated, so inside onLoaded
        // configAds.currentAd still holds the earlier ad.
        onLoaded?.invoke()
        // Keep the loaded ad when it belongs to the current key or nothing is stored yet
        if (callMaxBack.ad != null && key == configAds.currentKey || configAds.currentAd == null) {
            configAds.currentAd = callMaxBack.ad
        }
    }
}
