/*
 * Relays each splash ad event to whatever listener the controller holds at the moment of the call;
 * if that listener is null, the event is dropped.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListener

internal class SplashAdsListenerForwarder(
    private val controller: BaseSdkController,
) : CommonAdsListener {
    override fun onAdsDismiss() {
        controller.onSplashAdsListener?.onAdsDismiss()
    }

    override fun onAdsShowed(id: Int) {
        controller.onSplashAdsListener?.onAdsShowed(id)
    }

    override fun onAdsShowFail() {
        controller.onSplashAdsListener?.onAdsShowFail()
    }
}
