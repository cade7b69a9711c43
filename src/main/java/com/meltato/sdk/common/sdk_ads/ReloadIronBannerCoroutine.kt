/*
 * Reloads the banner for a key only when the controller's current banner is AD_IRON and the key's
 * first enabled banner-type detail is also AD_IRON. In every other case it does nothing.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.ViewGroup
import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType

internal suspend fun BaseSdkController.reloadIronBannerCoroutine(
    currentActivity: Activity,
    controller: BaseSdkController,
    keyConfig: String,
    typeAds: ViewGroup?,
    currentActivityTag: String,
    listener: CustomSDKAdsListenerAdapter?,
) {
    // A missing repository, banner entry or enabled banner detail leaves adsDetail null. That
    // fails the check below and skips the reload.
    val adsDetail = controller.mRepository?.let { repo ->
        repo.getBannerDto(keyConfig)?.adsDetails?.firstOrNull {
            it.adsType == AdsType.BANNER_AD.value && it.enableAds
        }
    }

    if (controller.mCurrentBannerAdsName == AdsName.AD_IRON && adsDetail?.adsName == AdsName.AD_IRON.value) {
        try {
            controller.loadBannerAds(
                currentActivity,
                typeAds,
                keyConfig,
                currentActivityTag,
                listener,
            )
        } catch (e: Exception) {
            // a failed reload leaves the current banner in place
        }
    }
}
