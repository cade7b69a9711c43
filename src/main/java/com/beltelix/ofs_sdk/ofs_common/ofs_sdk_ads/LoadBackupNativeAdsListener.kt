/*
 * Extends AdsEventListener for a backup native ad, letting the base class handle each event first
 * and then running an optional caller hook: callback on load failure and callbackDone on success.
 * Either hook may be null, in which case only the base handling runs.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.view.ViewGroup

import com.google.android.gms.ads.LoadAdError
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.AdsEventListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName

internal class LoadBackupNativeAdsListener(
    private val callback: (() -> Unit)?,
    private val callbackDone: (() -> Unit)?,
    screenId : String,
    actionAdsName: ActionAdsName,
    adsId: String
) :
    AdsEventListener(screenId, actionAdsName, adsId) {
    override fun onAdFailedToLoad(param: String, typeAds: String, adsContainer: ViewGroup?, error: LoadAdError?) {
        super.onAdFailedToLoad(param, typeAds, adsContainer, error)
        callback?.invoke()
    }

    override fun onAdLoaded(
        param: String,
        typeAds: String,
        adsContainer: ViewGroup?,
    ) {
        super.onAdLoaded(param, typeAds, adsContainer)
        callbackDone?.invoke()
    }
}
