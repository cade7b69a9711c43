/*
 * A no-argument callback that passes true to the wrapped callback, and does nothing when that
 * callback is null.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

class CheckExitsFullOrOpenAdsCallback(private val callbackFail: ((Boolean) -> Unit)?) :
    (() -> Unit) {
    override fun invoke() {
        callbackFail?.invoke(true)
    }
}
