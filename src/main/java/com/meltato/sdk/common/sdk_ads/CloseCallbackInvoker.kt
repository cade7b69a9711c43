/*
 * Function object that calls the optional close callback, or does nothing when it is null.
 */
package com.meltato.sdk.common.sdk_ads

class CloseCallbackInvoker(
    private val onClosed: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onClosed?.invoke()
    }
}
