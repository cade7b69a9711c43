/*
 * Native ad listener with the retry flow of InterstitialLoadListener plus bookkeeping. After a
 * success it may copy the ad from callMaxBack into configAds.currentAd, deciding by comparing its
 * key with configAds.currentKey.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.ViewGroup
import sdk.core.common.AdHolder
import sdk.core.common.AdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.google.android.gms.ads.LoadAdError

/**
 * callMaxBack is read only in onLoaded, and only for its ad.
 */
class NativeAdLoadListener(
    private val placementId: String,
    private val configAds: ConfigAds,
    private val activity: Activity,
    private val adContainerView: ViewGroup?,
    private val key: String,
    private val layoutCustomNative: AdsLayoutType,
    private val onLoaded: (() -> Unit)?,
    private val onFailed: (() -> Unit)?,
    private val callMaxBack: AdHolder,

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
        // This is invoked before currentAd changes, so the callback sees the previously stored ad.
        onLoaded?.invoke()
        // Keep the loaded ad when it belongs to the current key or nothing is stored yet
        if (callMaxBack.ad != null && key == configAds.currentKey || configAds.currentAd == null) {
            configAds.currentAd = callMaxBack.ad
        }
    }
}
