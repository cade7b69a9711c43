/*
 * A no-op () -> Unit action, exposed to Java as a static instance field.
 */
package com.meltato.sdk.common.sdk_ads

class NoOpCallback : () -> Unit {
    override fun invoke() = Unit
    companion object { @JvmField val instance = NoOpCallback() }
}
