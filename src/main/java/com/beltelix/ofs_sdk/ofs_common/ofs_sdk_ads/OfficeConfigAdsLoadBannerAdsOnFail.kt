/*
 * Failure action usable as a plain () -> Unit: it hides the optional container first, then calls
 * the optional callbackFail.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.view.View
import android.view.ViewGroup

class OfficeConfigAdsLoadBannerAdsOnFail(
    private val viewGroup: ViewGroup?,
    private val callbackFail: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        viewGroup?.visibility = View.GONE
        callbackFail?.invoke()
    }
}
