/*
 * Shared no-op function object for places that need a () -> Unit that does nothing.
 */
package com.meltato.sdk.common.sdk_ads

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
