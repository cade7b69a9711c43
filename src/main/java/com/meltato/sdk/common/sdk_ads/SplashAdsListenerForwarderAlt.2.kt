/*
 * Same relay as the other forwarder: each event goes to the controller's current splash listener,
 * read at call time, and is dropped if none is set.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListener

internal class SplashAdsListenerForwarderAlt(
    private val controller: BaseSdkController,
) : CommonAdsListener {
    override fun onAdsShowFail() {
        controller.onSplashAdsListener?.onAdsShowFail()
    }

    override fun onAdsDismiss() {
        controller.onSplashAdsListener?.onAdsDismiss()
    }

    override fun onAdsShowed(id: Int) {
        controller.onSplashAdsListener?.onAdsShowed(id)
    }
}
