/*
 * Adapts AdsEventListener so a native banner load reports its outcome to two optional lambdas:
 * callback when loading fails and callbackLoadSuccess when it loads. Each lambda runs after the
 * base listener has handled the event.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.view.ViewGroup
import com.google.android.gms.ads.LoadAdError
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.AdsEventListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName

class OfficeConfigAdsLoadBackupNativeBannerAds2(
    private val callback: (() -> Unit)?,
    private val callbackLoadSuccess: (() -> Unit)?,
    screen: String,
    name: ActionAdsName,
    adsType: String
) : AdsEventListener(screen, name, adsType) {

    override fun onAdFailedToLoad(
        param: String,
        typeAds: String,
        container: ViewGroup?,
        loadError: LoadAdError?
    ) {
        super.onAdFailedToLoad(param, typeAds, container, loadError)
        // Runs after super, so the base handling is finished before the caller reacts; a null
        // callback is skipped.
        callback?.invoke()
    }

    override fun onAdLoaded(param: String, typeAds: String, container: ViewGroup?) {
        super.onAdLoaded(param, typeAds, container)
        callbackLoadSuccess?.invoke()
    }
}
