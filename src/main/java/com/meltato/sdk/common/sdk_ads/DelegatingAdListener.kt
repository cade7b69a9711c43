/*
 * Forwards every show, dismiss and show-failure event unchanged to the wrapped callback, adding no
 * behaviour of its own.
 */
package com.meltato.sdk.common.sdk_ads

import sdk.shared.core.AdsShowCallback

class DelegatingAdListener(private val delegate: AdsShowCallback) : AdsShowCallback {

    override fun onAdsShowed() {
        delegate.onAdsShowed()
    }

    override fun onAdsDismiss() {
        delegate.onAdsDismiss()
    }

    override fun onAdsShowFail() {
        delegate.onAdsShowFail()
    }
}
