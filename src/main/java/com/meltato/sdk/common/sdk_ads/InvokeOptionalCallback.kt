/*
 * Wraps a nullable callback as a non-null action. A null callback makes invoke a no-op.
 */
package com.meltato.sdk.common.sdk_ads

class InvokeOptionalCallback(
    private val callback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
