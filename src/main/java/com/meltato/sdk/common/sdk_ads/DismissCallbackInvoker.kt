/*
 * Function object that forwards each call to the required dismiss callback.
 */
package com.meltato.sdk.common.sdk_ads

class DismissCallbackInvoker(
    private val onDismissed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismissed.invoke()
    }
}
