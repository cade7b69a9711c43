package com.meltato.sdk.common.sdk_ads

/**
 * Runs the wrapped callback when invoked.
 *
 * @param callback The callback function to execute
 */
class RetryCallbackInvoker(
    private val callback: () -> Unit
) : () -> Unit {
    /**
     * Adds nothing beyond calling callback; its exceptions reach the caller.
     */
    override fun invoke() {
        callback.invoke()
    }
}
