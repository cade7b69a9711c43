/*
 * Runs the success step when invoked: it hides the shimmer, stores the loaded ad on the core and
 * then reports the show.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal class LoadAdCoreB1Showed(
    private val core: IKWidgetAdViewCore,
    private val loadedAd: IKSdkBaseLoadedAd,
    private val listener: LoadAdCoreB1SdkAdListener,
) {
    fun invoke() {
        core.hideShimmer()
        core.ccAdView = loadedAd
        listener.onAdShowed()
    }
}
