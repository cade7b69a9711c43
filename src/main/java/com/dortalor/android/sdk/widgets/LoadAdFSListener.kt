/*
 * Forwards native ad callbacks to the widget's LoadAdCoreSdkAdListener by launching each call on
 * the core's uiScope. onAdShowFail and onAdClick force Dispatchers.Main, while onAdShowed uses the
 * scope's own dispatcher.
 */
package com.dortalor.android.sdk.widgets

import com.google.ik_sdk.s.IkNativeListener
import com.google.ik_sdk.d0.IkEventTracker
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Chuyển callback của native ad sang listener của widget
internal class LoadAdFSListener(
    private val core: IKWidgetAdViewCore,
    private val listener: LoadAdCoreSdkAdListener,
    private val screen: String,
) : IkNativeListener {
    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        core.uiScope.launch {
            // The shimmer is hidden and the ad is stored before the listener is told, so the
            // listener can rely on ccAdView being set.
            core.hideShimmer()
            core.ccAdView = adData
            listener.onAdShowed()
        }
    }

    override fun onAdShowFail(error: IKAdError) {
        core.uiScope.launch(Dispatchers.Main) { listener.onAdShowFail(error) }
        // Tracking runs at once on the caller's thread, so it can happen before the launched
        // failure call.
        IkEventTracker.track("native", "show_failed", screen,
            "error_code" to error.code.toString(),
            "message" to error.message
        )
    }

    override fun onAdClick() {
        core.uiScope.launch(Dispatchers.Main) { listener.onAdClick() }
    }
}
