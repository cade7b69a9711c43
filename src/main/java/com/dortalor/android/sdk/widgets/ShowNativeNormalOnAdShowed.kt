/*
 * On a successful native show, hides the core's shimmer and gives it the loaded ad first, so the
 * view is updated before onAdShowed reaches the listener.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

private suspend fun IKShowWidgetAdListener.showNativeNormalOnAdShowed(
    core: IKWidgetAdViewCore,
    ccAd: IKSdkBaseLoadedAd
) {
    core.hideShimmer()
    core.setCcAdView(ccAd)
    onAdShowed()
}
