/*
 * Handles the outcome of one native banner load. On failure, it passes the captured activity,
 * container, key, layout and listener to the controller's backup native banner loader. On success,
 * it notifies the listener and may store the loader's native ad in the controller's
 * mNativeAdsMobExit slot. In both callbacks the base listener's handling runs first.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.google.android.gms.ads.LoadAdError
import sdk.ads.core.AdManagerNativeLoader
import sdk.ads.core.BaseNativeAdsListener

internal class NativeBannerAdManagerCallback(
    private val tag: String,
    private val controller: BaseSdkController,
    private val activity: Activity,
    private val container: ViewGroup?,
    private val bannerKey: String,
    private val layoutType: AdsLayoutType,
    private val enabled: Boolean,
    private val listener: CustomSDKAdsListenerAdapter?,
    private val adManagerHelper: AdManagerNativeLoader,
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
        Log.e("ConfigAds_", "onAdBannerFailed: ")
        // The backup load gets the same arguments captured at construction, so it uses the
        // caller's container and reports to the same listener.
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
        Log.e("ConfigAds_", "onAdLoadSuccess: ")
        listener?.onAdsLoaded()

        // The loaded ad replaces the slot when this banner's key equals the controller's
        // mExitScreenGetNativeAds key. It also fills the slot whenever the slot is still null. For
        // example, if the slot holds an ad and the key differs, the existing ad is kept.
        if ((adManagerHelper.nativeAd != null && bannerKey == controller.mExitScreenGetNativeAds) ||
            controller.mNativeAdsMobExit == null
        ) {
            controller.mNativeAdsMobExit = adManagerHelper.nativeAd
        }
    }
}
