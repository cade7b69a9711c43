/*
 * Fetches the banner config for nameId from the repository and passes it to callback, which gets
 * null when adsDataRepository() returns null.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.model.dto.BannerAdsDto

suspend fun ConfigAds.bannerAdsDto(nameId: String, callback: (BannerAdsDto?) -> Unit) {
    val bannerDto = this.adsDataRepository()?.getBannerDto(nameId)
    callback.invoke(bannerDto)
}
