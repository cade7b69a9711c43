/*
 * Hides the shimmer, gives the loaded ad to setCcAdView, and only then reports the show to the
 * listener.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

private fun loadAdCore15OnAdShowed(
    core: IKWidgetAdViewCore,
    ad: IKSdkBaseLoadedAd,
    listener: LoadAdSdkAdListener
) {
    core.hideShimmer()
    core.setCcAdView(ad)
    listener.onAdShowed()
}
