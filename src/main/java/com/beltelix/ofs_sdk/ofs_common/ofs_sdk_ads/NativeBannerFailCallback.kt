/*
 * Turns an optional no-argument callback into a function object that does nothing when the
 * callback is null.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

internal class NativeBannerFailCallback(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
