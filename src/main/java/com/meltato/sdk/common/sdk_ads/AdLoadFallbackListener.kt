/*
 * Relays ad load results to the base AdsListener first. On failure it starts a second attempt
 * through configAds.loadWithFallback, using the activity, container, layout, key and placement
 * given at construction. The caller's onLoaded is passed on as is, and onFailed is wrapped so that
 * a null callback is skipped.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.ViewGroup
import sdk.core.common.AdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.google.android.gms.ads.LoadAdError

class AdLoadFallbackListener(
    private val placementId: String,
    private val configAds: ConfigAds,
    private val activity: Activity,
    private val adContainerView: ViewGroup?,
    private val layoutCustomNative: AdsLayoutType,
    private val adKey: String,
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
        // The base class sees the failure before the fallback attempt starts.
        super.onFailed(param, typeAds, adContainer, error)
        configAds.loadWithFallback(
            activity = activity,
            adContainer = adContainerView,
            layoutCustomNative = layoutCustomNative,
            adKey = adKey,
            onFailed = { onFailed?.invoke() },
            onLoaded = onLoaded,
            placementId = placementId
        )
    }

    override fun onLoaded(param: String, typeAds: String, adContainer: ViewGroup?) {
        super.onLoaded(param, typeAds, adContainer)
        // This runs after the base class has handled the success, and a null callback means there
        // is no one to notify.
        onLoaded?.invoke()
    }
}
