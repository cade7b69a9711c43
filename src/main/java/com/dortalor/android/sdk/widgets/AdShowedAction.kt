/*
 * When invoked, it hides the loading shimmer, attaches the loaded ad to the core view, and then
 * tells the listener the ad showed.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

private class AdShowedAction(
    val core: IKWidgetAdViewCore,
    val loadedAd: IKSdkBaseLoadedAd,
    val listener: SdkAdListener
) {
    fun invoke() {
        core.hideShimmer()
        core.setCcAdView(loadedAd)
        listener.onAdShowed()
    }
}
