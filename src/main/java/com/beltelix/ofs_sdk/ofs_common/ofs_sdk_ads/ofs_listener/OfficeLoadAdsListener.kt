/*
 * Callbacks for an ad's load, load failure, show failure and dismissal, each given param and
 * typeAds strings.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener

interface OfficeLoadAdsListener {

    fun onAdLoaded(param : String,typeAds : String)
    fun onAdFailed(param : String,typeAds : String)
    fun onAdShowFailed(param : String,typeAds : String)
    fun onAdDismiss(param : String,typeAds : String)
}
