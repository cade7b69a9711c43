/*
 * Boolean-taking callback that ignores its argument and just runs callbackDone, if set.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

class ShowExistFullAdsCallback(
    private val callbackDone: (() -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(isAdLoadSuccess: Boolean) {
        callbackDone?.invoke()
    }
}
