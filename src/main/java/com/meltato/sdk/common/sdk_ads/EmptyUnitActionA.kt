/*
 * An action that does nothing. Reuse its shared instance.
 */
package com.meltato.sdk.common.sdk_ads

class EmptyUnitActionA : () -> Unit {
    override fun invoke() = Unit
    companion object { @JvmField val instance = EmptyUnitActionA() }
}
