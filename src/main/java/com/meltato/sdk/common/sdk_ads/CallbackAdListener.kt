/*
 * Bridges AdsStateListener to an optional callback that runs only on completion; start and failure
 * events are ignored.
 */
package com.meltato.sdk.common.sdk_ads

import ads.sdk.support.AdsStateListener

class CallbackAdListener(private val callback: (() -> Unit)?) : AdsStateListener {
    override fun onStarted() {
    }

    override fun onCompleted() {
        callback?.invoke()
    }

    override fun onFailed() {
    }
}
