/*
 * A reusable () -> Unit that does nothing when invoked.
 */
package com.meltato.sdk.common.sdk_ads

class CommonAdsNoOpCallback : () -> Unit {
    override fun invoke() = Unit
    companion object { @JvmField val instance = CommonAdsNoOpCallback() }
}
