/*
 * Handles the outcome of one native banner load without touching any controller ad slot. On
 * failure, it falls back to the controller's backup native banner loader with the arguments
 * captured at construction. On success, it only notifies the optional listener. In both callbacks
 * the base listener's handling runs first.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.ViewGroup
import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.google.android.gms.ads.LoadAdError
import sdk.ads.core.BaseNativeAdsListener

internal class NativeBannerFanCallback(
    private val tag: String,
    private val controller: BaseSdkController,
    private val activity: Activity,
    private val container: ViewGroup?,
    private val bannerKey: String,
    private val layoutType: AdsLayoutType,
    private val enabled: Boolean,
    private val listener: CustomSDKAdsListenerAdapter?,
    actionName: ActionAdsName,
    adsNameValue: String,
    scriptName: AdsScriptName,
) : BaseNativeAdsListener(
    tag = tag,
    actionName = actionName,
    adsName = adsNameValue,
    adsScriptName = scriptName,
) {
    override fun onNativeLoadFailed(
        key: String,
        typeAds: String,
        error: LoadAdError?,
        isBackgroundAds: Boolean,
    ) {
        super.onNativeLoadFailed(key, typeAds, error, isBackgroundAds)
        // The arguments pass through unchanged, so the backup load renders into the same container
        // and reports to the same listener.
        controller.loadBackupNativeBannerAds(
            activity = activity,
            container = container,
            tag = tag,
            keyConfig = bannerKey,
            layoutType = layoutType,
            enableSumaryAd = enabled,
            listener = listener,
        )
    }

    override fun onNativeLoaded(key: String, typeAds: String, isBackgroundAds: Boolean) {
        super.onNativeLoaded(key, typeAds, isBackgroundAds)
        // With a null listener, a success does nothing beyond the base handling.
        listener?.onAdsLoaded()
    }
}
