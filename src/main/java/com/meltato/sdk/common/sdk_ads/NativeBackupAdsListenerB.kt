/*
 * On a failed native load, runs the base listener's handling and then asks the controller for a
 * backup native load. On success, runs the base handling and then notifies the
 * ForwardingAdsListener. actionName, trackingScreen and scriptName reach only the base listener.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.ViewGroup
import ads.base.listener.BaseNativeAdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.google.android.gms.ads.LoadAdError

class NativeBackupAdsListenerB(
    private val adUnitId: String,
    private val controller: BaseSdkController,
    private val activity: Activity,
    private val group: ViewGroup,
    private val layoutType: AdsLayoutType,
    private val fallBackKey: String,
    private val enable: Boolean,
    private val adapter: ForwardingAdsListener,
    actionName: ActionAdsName,
    trackingScreen: String,
    scriptName: AdsScriptName
) : BaseNativeAdsListener(adUnitId, actionName, trackingScreen, scriptName) {
    override fun onNativeLoadFailed(param: String, typeAds: String, loader: LoadAdError, isTestMode: Boolean) {
        super.onNativeLoadFailed(param, typeAds, loader, isTestMode)
        // The backup call takes layoutType before fallBackKey, the reverse of the constructor
        // order, and passes the adUnitId whose load just failed.
        controller.loadBackupNativeAds(
            activity,
            group,
            layoutType,
            fallBackKey,
            adUnitId,
            enable,
            adapter,
        )
    }

    override fun onNativeLoaded(param: String, typeAds: String, isTestMode: Boolean) {
        super.onNativeLoaded(param, typeAds, isTestMode)
        // Because adapter is non-null, success is always forwarded after the base listener has
        // run.
        adapter.onAdsLoaded()
    }
}
