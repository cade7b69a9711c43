/*
 * Relays dismiss and show-failure events to the splash listener the controller holds when each
 * event fires. If none is set, the event is dropped.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListenerAdapter

internal class SplashAdsListenerForwarder(
    private val controller: BaseSdkController,
) : CommonAdsListenerAdapter() {
    override fun onAdsDismiss() {
        controller.onSplashAdsListener?.onAdsDismiss()
    }

    override fun onAdsShowFail() {
        controller.onSplashAdsListener?.onAdsShowFail()
    }
}
