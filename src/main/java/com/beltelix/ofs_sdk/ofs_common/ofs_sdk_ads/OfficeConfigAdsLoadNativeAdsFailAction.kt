/*
 * Wraps loadFailAction as a function object; invoking it only calls loadFailAction.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

class OfficeConfigAdsLoadNativeAdsFailAction(
    private val loadFailAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        loadFailAction.invoke()
    }
}
