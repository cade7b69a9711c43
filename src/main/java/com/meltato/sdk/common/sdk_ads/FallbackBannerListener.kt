package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.ViewGroup

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.google.android.gms.ads.LoadAdError

import sdk.shared.core.BannerLoadListener

/**
 * Banner listener that loads the backup banner when the banner fails to load.
 *
 * @param trackingScreen Screen identifier for analytics
 * @param ads Configuration object
 * @param activity Activity context
 * @param group Banner container view
 */
class FallbackBannerListener(
    private val trackingScreen: String,
    private val ads: ConfigAds,
    private val activity: Activity,
    private val group: ViewGroup,
    private val layoutType: AdsLayoutType?,
    private val typeAdsName: String?,
    private val onRetry: (() -> Unit)?,
    private val onFailed: () -> Unit,
    nameAd: ActionAdsName?,
    origin: String,
    scriptName: AdsScriptName
) : BannerLoadListener(
    trackingScreen,
    nameAd,
    origin,
    scriptName
) {

    override fun onAdFailedToLoad(
        param: String,
        typeAds: String,
        viewAds: ViewGroup?,
        error: LoadAdError?
    ) {
        // The base handling runs first, then the backup banner load starts into the same group.
        super.onAdFailedToLoad(param, typeAds, viewAds, error)
        // onFailed is wrapped for the backup load, and onRetry is passed too, so either load path
        // may run it.
        ads.loadBackupBanner(
            activity,
            group,
            layoutType,
            typeAdsName,
            trackingScreen,
            FallbackCallbackInvoker(onFailed),
            onRetry
        )
    }

    override fun onAdLoaded(
        param: String,
        typeAds: String,
        viewAds: ViewGroup?
    ) {
        super.onAdLoaded(param, typeAds, viewAds)
        // onRetry also runs when the first banner loads, not only after a backup.
        onRetry?.invoke()
    }
}
