/*
 * Show-phase callbacks for open ads; a failed show may carry a message.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener

interface ShowOpenAdsListener {
    fun onAdsShowed()
    fun onAdsDismiss()
    fun onAdsShowFail(mess: String?)
}
