/*
 * Banner callbacks for load, failure, click, open, close and impression, each given the ad id and
 * an optional type.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener

interface BannerEventListener {
    fun onAdBannerLoaded(idAds: String, adType: String?)
    fun onAdBannerFailed(idAds: String, adType: String?)
    fun onAdBannerClicked(idAds: String, adType: String?)
    fun onAdBannerOpened(idAds: String, adType: String?)
    fun onAdBannerClose(idAds: String, adType: String?)
    fun onAdImpression(idAds: String, adType: String?)
}
