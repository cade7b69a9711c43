/*
 * Turns an optional Boolean callback into a no-argument function that always passes true; a null
 * action does nothing.
 */
package com.meltato.sdk.common.sdk_ads

class BooleanAction(private val action: ((Boolean) -> Unit)?) : () -> Unit {
    override fun invoke() {
        action?.invoke(true)
    }
}
