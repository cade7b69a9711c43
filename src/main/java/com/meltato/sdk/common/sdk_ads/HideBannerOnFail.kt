/*
 * Failure handler that hides the group and reports onAdsLoadFail to the adapter, skipping either
 * step when its target is null.
 */
package com.meltato.sdk.common.sdk_ads

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter

class HideBannerOnFail(
    private val group: ViewGroup?,
    private val adapter: CustomSDKAdsListenerAdapter?
) : () -> Unit {
    override fun invoke() {
        group?.isVisible = false
        adapter?.onAdsLoadFail()
    }
}
