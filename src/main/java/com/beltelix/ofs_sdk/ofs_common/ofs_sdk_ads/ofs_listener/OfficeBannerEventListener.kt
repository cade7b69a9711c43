/*
 * Callbacks for each banner ad event, each passing the same two strings: a param and the ad type.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener

interface OfficeBannerEventListener {

    fun onAdBannerLoaded(param: String, typeAds: String)
    fun onAdBannerFailed(param: String, typeAds: String)
    fun onAdBannerOpened(param: String, typeAds: String)
    fun onAdBannerClicked(param: String, typeAds: String)
    fun onAdBannerClose(param: String, typeAds: String)

}
