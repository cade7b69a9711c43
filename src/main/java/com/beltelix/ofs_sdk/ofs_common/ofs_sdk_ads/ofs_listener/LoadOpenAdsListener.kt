/*
 * Result callbacks for loading an open ad; a failure carries a boolean state.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener

interface LoadOpenAdsListener {
    fun onAdsLoaded()
    fun onAdsLoadFail(state: Boolean)
}
