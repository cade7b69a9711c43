/*
 * Boolean-taking callback that ignores its argument and just runs onAdsDismiss, if set.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

class ShowRewardedAdsDismissCallback(
    private val onAdsDismiss: (() -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(adDismiss: Boolean) {
        onAdsDismiss?.invoke()
    }
}
