/*
 * Callbacks for the result of loading an open ad; onAdsLoadFail's hasAds defaults to false.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_open_ads

interface LoadOpenAdsListener {
    fun onAdsLoaded()
    fun onAdsLoadFail(hasAds: Boolean = false)
}
