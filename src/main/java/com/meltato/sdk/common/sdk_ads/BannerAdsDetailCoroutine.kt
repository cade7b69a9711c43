/*
 * Picks, from a possibly null banner config, the first ad detail that is a banner, is enabled and
 * is named nameId.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.BannerAdsDto

suspend fun BannerAdsDto?.bannerAdsDetail(nameId: AdsName): AdsDetail? {
    // Returns null if the receiver, its list or a match is missing; with duplicates, list order
    // decides.
    return this?.adsDetails?.firstOrNull { it.adsType == AdsType.BANNER_AD.value && it.enableAds && nameId.value == it.adsName }
}
