/*
 * Boolean-taking callback that ignores its argument and just runs onAdsShowFail, if set.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

class ShowRewardedAdsShowFailCallback(
    private val onAdsShowFail: (() -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(adsShowSuccess: Boolean) {
        onAdsShowFail?.invoke()
    }
}
