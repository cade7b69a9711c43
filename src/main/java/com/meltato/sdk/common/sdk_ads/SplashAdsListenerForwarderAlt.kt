/*
 * Forwards splash ad dismissal and show failure to the controller's current splash listener, read
 * at the moment each event fires. It ignores both events while that listener is null.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListenerAdapter

internal class SplashAdsListenerForwarderAlt(
    private val controller: BaseSdkController,
) : CommonAdsListenerAdapter() {
    override fun onAdsDismiss() {
        controller.onSplashAdsListener?.onAdsDismiss()

    }

    override fun onAdsShowFail() {
        controller.onSplashAdsListener?.onAdsShowFail()
    }
}
