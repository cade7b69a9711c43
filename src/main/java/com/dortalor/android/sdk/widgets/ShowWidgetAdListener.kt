/*
 * Passes show results for a widget ad on to an SdkAdListener through the widget's uiScope. Clicks
 * and failures are sent to the main dispatcher. Failures are also tracked as native show_failed
 * events with the error code and message.
 */
package com.dortalor.android.sdk.widgets

import com.google.ik_sdk.listener.ShowAdCallback
import com.google.ik_sdk.tracking.EventTracker
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowWidgetAdListener(
    val widgetCore: IKWidgetAdViewCore,
    val adListener: SdkAdListener,
    val screenName: String
) : ShowAdCallback {
    override fun onAdClick() {
        widgetCore.uiScope.launch(Dispatchers.Main) {
            adListener.onAdClick()
        }
    }

    override fun onAdShowFail(error: IKAdError) {
        widgetCore.uiScope.launch(Dispatchers.Main) {
            adListener.onAdShowFail(error)
        }
        EventTracker.trackAdEvent(
            "native",
            "show_failed",
            screenName,
            Pair("error_code", error.code.toString()),
            Pair("message", error.message)
        )
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        // Unlike the other callbacks, this uses uiScope's own dispatcher. The shimmer is hidden
        // and the loaded ad attached before onAdShowed, so the listener is told only once the ad
        // is in place.
        widgetCore.uiScope.launch {
            widgetCore.hideShimmer() // hide shimmer
            widgetCore.setCcAdView(adData)
            adListener.onAdShowed()
        }
    }
}
