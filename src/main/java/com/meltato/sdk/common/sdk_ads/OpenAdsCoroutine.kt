/*
 * Loads open-ad details from the repository and passes them to callback, or null when
 * adsDataRepository() returns null.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsDetails

suspend fun ConfigAds.openAds(callback: (OpenAdsDetails?) -> Unit) {
    val openAds = this.adsDataRepository()?.getOpenAdsDto()
    callback.invoke(openAds)
}
