/*
 * On a failed interstitial load it reports to the base AdsListener and asks
 * configAds.loadWithRetry to load again with the stored activity, container, placement, key and
 * layout. On success it reports and invokes the caller's onLoaded. Unlike the banner and native
 * retry listeners, it keeps no holder and never touches configAds.currentAd.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.ViewGroup
import sdk.core.common.AdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.google.android.gms.ads.LoadAdError

class InterstitialLoadListener(
    private val placementId: String,
    private val configAds: ConfigAds,
    private val activity: Activity,
    private val adContainerView: ViewGroup?,
    private val key: String,
    private val layoutCustomNative: AdsLayoutType,
    private val onLoaded: (() -> Unit)?,
    private val onFailed: (() -> Unit)?,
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
        // The caller's callbacks are handed to the retry, with onFailed wrapped so that a null one
        // is skipped.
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
        onLoaded?.invoke()
    }
}
