/*
 * Shows a cached full-screen native AdMob ad in the given view. When loading is allowed and the
 * pool is ready, it picks one ad, tracks a SHOWED event, binds the ad and drops it from the pool,
 * then reports onAdsLoaded. Every other path reports onAdsLoadFail. An optional refill through
 * showAds follows.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity

import ax.bb.dd.s10

import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.model.native_ads.NativeAdmobFullScreenView
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds

suspend fun BaseSdkController.showNativeAdmobFullScreenSuspend(
    activity: Activity,
    adsNativeAdmobView: NativeAdmobFullScreenView?,
    screenName: String,
    autoReLoadAdsAfterShow: Boolean,
    customSDKAdsListenerAdapter: CustomSDKAdsListenerAdapter?
) {
    if (UtilsAds.checkHasLoadAds(activity) && mNativeAdModFullScreen.isReady()) {
        // The pool is captured once, so the checks, the removal and the reload below all act on
        // the same object.
        val mNativeAdModFullScreenData = mNativeAdModFullScreen
        if (UtilsAds.checkHasLoadAds(activity) && mNativeAdModFullScreenData.isReady()) {
            // Takes one cached native ad (with its id) out of the pool
            val data = s10.U(mNativeAdModFullScreenData.nativeAds)
            if (data != null) {
                TrackingManager.instance.trackingAllAds(activity, ActionAdsName.NATIVE, StatusAdsResult.SHOWED,
                    screenName, ActionWithAds.SHOW_ADS, "ads_name" to AdsName.AD_MOB.value,
                    "script_name" to AdsScriptName.NATIVE_FULL_ADMOB_NORMAL.value)
                // The picked pair supplies both arguments to setupAdsView, first and second in
                // order.
                adsNativeAdmobView?.setupAdsView(data.first, data.second)
                // Removal comes after binding, so this ad no longer sits in nativeAds for later
                // calls.
                mNativeAdModFullScreenData.nativeAds.remove(data)
                customSDKAdsListenerAdapter?.onAdsLoaded()
            } else {
                customSDKAdsListenerAdapter?.onAdsLoadFail()
            }
        } else {
            customSDKAdsListenerAdapter?.onAdsLoadFail()
        }
        // The refill runs after any show attempt, successful or not, but never when the first
        // readiness check failed.
        if (autoReLoadAdsAfterShow) {
            mNativeAdModFullScreenData.showAds(activity, screenName, null)
        }
    } else {
        customSDKAdsListenerAdapter?.onAdsLoadFail()
    }
}
