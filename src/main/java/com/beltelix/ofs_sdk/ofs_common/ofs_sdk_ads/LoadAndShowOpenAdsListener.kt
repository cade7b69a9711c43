/*
 * Forwards each open-ad show event unchanged to the wrapped ShowOpenAdsListener, one to one,
 * adding no state or behavior of its own.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.ShowOpenAdsListener

class LoadAndShowOpenAdsListener(private val callback: ShowOpenAdsListener) : ShowOpenAdsListener {
    override fun onAdsDismiss() {
        callback.onAdsDismiss()
    }

    override fun onAdsShowFail(error: String?) {
        callback.onAdsShowFail(error)
    }

    override fun onAdsShowed() {
        callback.onAdsShowed()
    }

}
