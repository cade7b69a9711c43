/*
 * Handles load events for one native banner placement. It first passes each event to the
 * AdsEventListener base. On failure it starts the backup native banner chain with the same
 * loaders, container and callbacks. On success it calls the success callback and may keep the
 * AdMob loader's current ad on the shared OfficeConfigAds for later use on the exit screen.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.view.ViewGroup

import com.google.android.gms.ads.LoadAdError
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.AdsEventListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsLayoutType
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NBannerAM
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NBannerAdsManager
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NBannerFan

/**
 * The tracking screen, action name and network name go only to the base class. The other arguments
 * are kept so a failure can rebuild the backup request.
 */
internal class NativeBannerAdsListener(
    private val ads: OfficeConfigAds,
    private val context: Activity,
    private val viewGroup: ViewGroup,
    private val nativeBannerAdsMod: NBannerAM,
    private val nativeBannerFan: NBannerFan,
    private val nativeAdManager: NBannerAdsManager,
    trackingScreen: String,
    private val screen: String,
    private val layoutType: AdsLayoutType,
    private val callbackLoadSuccess: (() -> Unit)?,
    private val callback: (() -> Unit)?,
    adsName: ActionAdsName,
    extractAdsName: String
) : AdsEventListener(trackingScreen, adsName, extractAdsName) {

    override fun onAdFailedToLoad(
        param: String,
        typeAds: String,
        group: ViewGroup?,
        e: LoadAdError?
    ) {
        // The base handling runs before the backup chain starts.
        super.onAdFailedToLoad(param, typeAds, group, e)
        // The failure callback is wrapped in NativeBannerFailCallback, and the success callback is
        // passed on unchanged, so a backup network that loads still reports success.
        ads.loadBackupNativeBannerAds(
            context,
            this.viewGroup,
            this.nativeBannerAdsMod,
            this.nativeBannerFan,
            this.nativeAdManager,
            this.trackingScreen,
            this.screen,
            this.layoutType,
            NativeBannerFailCallback(this.callback),
            this@NativeBannerAdsListener.callbackLoadSuccess
        )
    }

    override fun onAdLoaded(param: String, typeAds: String, group: ViewGroup?) {
        super.onAdLoaded(param, typeAds, group)
        // Success is reported before the exit-ad bookkeeping, whether or not the ad is kept.
        this.callbackLoadSuccess?.invoke()

        // Keep the loaded ad for the exit screen, or as a fallback when none is stored yet
        if ((nativeBannerAdsMod.mCurrentNativeAd != null
                    && this@NativeBannerAdsListener.screen == ads.mExitScreenGetNativeAds)
            || ads.mNativeAdsMobExit == null
        ) {
            // A matching exit screen with a non-null ad replaces whatever is stored. Otherwise the
            // value is written only when nothing is stored yet, which can write null when the
            // AdMob loader holds no ad. An ad already stored from another screen is kept.
            ads.mNativeAdsMobExit = nativeBannerAdsMod.mCurrentNativeAd
        }
    }
}
