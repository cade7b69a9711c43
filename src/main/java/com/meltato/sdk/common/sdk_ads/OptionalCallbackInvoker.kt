/*
 * A function object that runs the given callback only if it is non-null.
 */
package com.meltato.sdk.common.sdk_ads

internal class OptionalCallbackInvoker(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
