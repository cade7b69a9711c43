/*
 * On invoke, the shimmer is hidden and the loaded ad is passed to the widget.
 */
package com.dortalor.android.sdk.widgets

import androidx.camera.core.`ImageCapture$7`
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

class ReCallLoadAdCore5OnAdShowed(
  private val widget: IKWidgetAdViewCore,
  private val loadedAd: IKSdkBaseLoadedAd,
  private val listener: `ImageCapture$7`
) {
  suspend operator fun invoke() {
    widget.hideShimmer()
    widget.setCcAdView(loadedAd)
    // This comes after both widget calls, so the listener is notified only once the ad view is
    // set.
    listener.onAdShowed()
  }
}
