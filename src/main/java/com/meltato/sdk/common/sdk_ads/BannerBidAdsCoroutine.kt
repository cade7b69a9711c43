/*
 * Works like bannerAdsDto with the fixed key "banner_ads_bid"; callback gets null when
 * adsDataRepository() returns null.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.model.dto.BannerAdsDto

suspend fun ConfigAds.bannerBidAds(callback: (BannerAdsDto?) -> Unit) {
    val bannerDto = this.adsDataRepository()?.getBannerDto("banner_ads_bid")
    callback.invoke(bannerDto)
}
