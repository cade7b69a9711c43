/*
 * Callbacks for an ad's load, load failure, show failure and dismissal, keyed by id and type.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener

interface LoadAdsListener {
    fun onAdLoaded(idAds: String, adType: String?)
    fun onAdFailed(idAds: String, adType: String?)
    fun onAdShowFailed(idAds: String, adType: String?)
    fun onAdDismiss(idAds: String, adType: String?)
}
