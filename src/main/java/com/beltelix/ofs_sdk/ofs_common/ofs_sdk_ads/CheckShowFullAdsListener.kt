/*
 * Open-ads listener that reacts only to a show failure. On a failure it invokes the optional
 * callback and ignores the failure type. Dismiss and shown events do nothing.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.ShowOpenAdsListener

class CheckShowFullAdsListener(
    private val callbackFail: (() -> Unit)?,
) : ShowOpenAdsListener {
    override fun onAdsShowFail(type: String?) {
        callbackFail?.invoke()
    }

    override fun onAdsDismiss() {
    }

    override fun onAdsShowed() {
    }
}
