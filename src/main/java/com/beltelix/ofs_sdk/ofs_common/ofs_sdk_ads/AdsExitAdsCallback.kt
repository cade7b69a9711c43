/*
 * Stateless singleton callback that ignores its Boolean, for callers that need a no-op callback.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

object AdsExitAdsCallback : ((Boolean) -> Unit) {
    override fun invoke(result: Boolean) {
    }
}
