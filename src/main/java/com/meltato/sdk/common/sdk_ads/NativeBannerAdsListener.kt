/*
 * Native banner listener that asks the controller for a backup native banner load on failure. On
 * success it notifies the adapter and may copy holder.a into the controller's shared
 * mNativeAdsMobExit, where a later load can overwrite it.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.ViewGroup
import ads.base.listener.BaseNativeAdsListener
import ax.bb.dd.ee2
import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.google.android.gms.ads.LoadAdError

class NativeBannerAdsListener(
    private val unitId: String,
    private val controller: BaseSdkController,
    private val activity: Activity,
    private val group: ViewGroup,
    private val fallBackKey: String,
    private val layoutType: AdsLayoutType,
    private val enable: Boolean,
    private val adapter: CustomSDKAdsListenerAdapter?,
    private val holder: ee2,
    actionName: ActionAdsName,
    trackingScreen: String,
    scriptName: AdsScriptName
) :
    BaseNativeAdsListener(unitId, actionName, trackingScreen, scriptName) {
    override fun onNativeLoadFailed(
        param: String,
        typeAds: String,
        loader: LoadAdError,
        isTestMode: Boolean
    ) {
        super.onNativeLoadFailed(param, typeAds, loader, isTestMode)
        // The unitId passed here is the one that just failed. The arguments go in the order
        // unitId, fallBackKey, layoutType, which differs from the constructor's order.
        controller.loadBackupNativeBannerAds(
            activity,
            group,
            unitId,
            fallBackKey,
            layoutType,
            enable,
            adapter,
        )
    }

    override fun onNativeLoaded(param: String, typeAds: String, isTestMode: Boolean) {
        super.onNativeLoaded(param, typeAds, isTestMode)
        adapter?.onAdsLoaded()

        // Keep the loaded ad for the exit screen
        if (holder.a != null && fallBackKey == controller.mExitScreenGetNativeAds || controller.mNativeAdsMobExit == null) {
            controller.mNativeAdsMobExit = holder.a
        }
    }
}
