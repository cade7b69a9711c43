/*
 * Runs the wrapped callback when present; a null callback makes invoke a no-op.
 */
package com.meltato.sdk.common.sdk_ads

internal class OptionalCallbackRunner(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
