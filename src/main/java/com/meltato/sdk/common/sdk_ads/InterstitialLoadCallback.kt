/*
 * Interstitial load results go first to the inherited AdsLoadCallback handling, which is built
 * from screen, action, key and script name. They then reach the optional listener adapter. A null
 * adapter is skipped, so only the base handling happens.
 */
package com.meltato.sdk.common.sdk_ads

import sdk.ads.core.AdsLoadCallback

import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.google.android.gms.ads.LoadAdError

/** Invokes [customSDKAdsListenerAdapter] on each load result. */
class InterstitialLoadCallback(
    screenName: String?,
    private val customSDKAdsListenerAdapter: CustomSDKAdsListenerAdapter?,
    actionAdsName: ActionAdsName,
    key: String,
    scriptName: AdsScriptName,
) : AdsLoadCallback(screenName, actionAdsName, key, scriptName) {

    override fun onLoadFailed(
        param: String,
        typeAds: String,
        error: LoadAdError?,
        needShowNow: Boolean,
    ) {
        // The super call runs before the adapter hears of the failure through onAdsLoadFail.
        super.onLoadFailed(param, typeAds, error, needShowNow)
        customSDKAdsListenerAdapter?.onAdsLoadFail()
    }

    override fun onLoadSuccess(param: String, typeAds: String, needShowNow: Boolean) {
        // On success, the order is again base handling first, then onAdsLoaded.
        super.onLoadSuccess(param, typeAds, needShowNow)
        customSDKAdsListenerAdapter?.onAdsLoaded()
    }
}
