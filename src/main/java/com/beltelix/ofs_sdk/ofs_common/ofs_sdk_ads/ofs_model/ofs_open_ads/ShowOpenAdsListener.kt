/*
 * Callbacks reporting whether an open ad was shown, dismissed or failed to show.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_open_ads

interface ShowOpenAdsListener {
    fun onAdsDismiss()
    fun onAdsShowFail()
    fun onAdsShowed()
}
