package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.google.android.gms.ads.LoadAdError
import ads.base.listener.BaseNativeAdsListener

/**
 * Native listener for full-screen ads that forwards successful loads to the optional adapter. key,
 * actionName, trackingScreen and scriptName go only to the base listener.
 */
class NativeFullScreenAdsListener(
    key: String,
    private val adapter: CustomSDKAdsListenerAdapter?,
    actionName: ActionAdsName,
    trackingScreen: String,
    scriptName: AdsScriptName,
) : BaseNativeAdsListener(key, actionName, trackingScreen, scriptName) {
    /**
     * Failure is left to the base listener alone, so no backup load is requested and the adapter
     * is not told.
     */
    override fun onNativeLoadFailed(
        param: String,
        typeAds: String,
        loader: LoadAdError,
        isTestMode: Boolean
    ) {
        super.onNativeLoadFailed(param, typeAds, loader, isTestMode)
    }

    override fun onNativeLoaded(param: String, typeAds: String, isTestMode: Boolean) {
        super.onNativeLoaded(param, typeAds, isTestMode)
        adapter?.onAdsLoaded()
    }
}
