/*
 * Wraps a nullable callback so that invoking it does nothing when null.
 */
package com.meltato.sdk.common.sdk_ads

internal class OptionalCallbackCaller(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
