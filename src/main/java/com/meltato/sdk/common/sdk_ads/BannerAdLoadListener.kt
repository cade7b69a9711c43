/*
 * Follows the same flow as AdLoadFallbackListener. The base AdsListener is told first, then on
 * failure configAds.loadWithFallback gets the stored activity, container, layout, key and
 * placement, and on success the caller's onLoaded runs.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.ViewGroup
import sdk.core.common.AdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.google.android.gms.ads.LoadAdError

/**
 * The constructor fields hold everything needed to repeat the load, while actionName, tagName and
 * scriptName go only to AdsListener.
 */
class BannerAdLoadListener(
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
        super.onFailed(param, typeAds, adContainer, error)
        // The container passed on is the one stored here, not the adContainer argument that came
        // with the failure.
        configAds.loadWithFallback(
            activity = activity,
            adContainer = adContainerView,
            layoutCustomNative = layoutCustomNative,
            adKey = adKey,
            onFailed = { this.onFailed!!.invoke() },
            onLoaded = onLoaded,
            placementId = placementId,
        )
    }

    override fun onLoaded(param: String, typeAds: String, adContainer: ViewGroup?) {
        super.onLoaded(param, typeAds, adContainer)
        onLoaded?.invoke()
    }
}
