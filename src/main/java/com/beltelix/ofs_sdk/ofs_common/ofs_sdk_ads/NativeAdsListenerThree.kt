/*
 * Turns a failed native ad load into a backup attempt through officeConfigAds.loadBackupNativeAds.
 * The backup attempt targets the same container with the same layout, ad objects and callbacks.
 * loadFailAction is only handed to the backup loader inside a new lambda, so whether it runs is up
 * to that loader. After a successful load and the base-class handling, callbackDone is called.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.LoadAdError
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.AdsEventListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsLayoutType
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NativeAM
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NativeAdsModManager
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NativeFan

/**
 * Apart from trackingScreen, name and adsTag, which go to AdsEventListener, each constructor
 * argument is stored for the backup request.
 */
class NativeAdsListenerThree(
    private val officeConfigAds: OfficeConfigAds,
    private val activity: Activity,
    private val container: ViewGroup,
    private val layoutType: AdsLayoutType,
    private val nativeAdMod: NativeAM,
    private val nativeAdManager: NativeAdsModManager,
    trackingScreen: String,
    private val nativeAdFan: NativeFan,
    private val callbackDone: (() -> Unit)?,
    private val loadFailAction: () -> Unit,
    name: ActionAdsName,
    adsTag: String
) : AdsEventListener(trackingScreen, name, adsTag) {

    /**
     * super is called first so the base-class handling runs before the backup load begins. The
     * event's param, typeAds, adsView and error stay out of the backup call.
     */
    override fun onAdFailedToLoad(param: String, typeAds: String, adsView: ViewGroup?, error: LoadAdError?) {
        super.onAdFailedToLoad(param, typeAds, adsView, error)
        // In a method body, trackingScreen can only mean the member inherited from
        // AdsEventListener. callbackDone is also given to the backup loader, so it can be called
        // from that path as well as from onAdLoaded.
        officeConfigAds.loadBackupNativeAds(
            activity = activity,
            container = container,
            layoutType = layoutType,
            nativeAdMod = nativeAdMod,
            managerMod = nativeAdManager,
            trackingScreen = trackingScreen,
            nativeAdFan = nativeAdFan,
            loadFailAction = { loadFailAction.invoke() },
            callbackDone = callbackDone
        )
    }

    /**
     * A null callbackDone leaves only the base-class handling for a successful load.
     */
    override fun onAdLoaded(param: String, typeAds: String, adsView: ViewGroup?) {
        super.onAdLoaded(param, typeAds, adsView)
        callbackDone?.invoke()
    }
}
