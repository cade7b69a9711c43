/*
 * Receives show callbacks from the underlying ad SDK for one widget and passes them to a
 * SdkAdListener, which updates the widget core and its public listener. A successful show hides
 * the shimmer and stores the loaded ad on the core inside the core's uiScope, while auto-reload is
 * requested at once from the calling thread. Show failures are routed by Kind: some go straight to
 * the SdkAdListener on the main dispatcher, others go through the core's handleShowFail with a
 * matching IKAdFormat. Every failure is also tracked under the Kind's own category with the error
 * code and message.
 */
package com.dortalor.android.sdk.widgets

import com.google.ik_sdk.listener.SdkShowAdListener
import com.google.ik_sdk.logger.IkLogger
import com.google.ik_sdk.tracking.AdEventTracker
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class WidgetAdListener(
    val adViewCore: IKWidgetAdViewCore,
    val widgetDetail: IKSdkProdWidgetDetailDto,
    val sdkAdListener: SdkAdListener,
    val adUnitId: String,
    val kind: Kind,
) : SdkShowAdListener {

    /** Ad type shown through this listener; decides how a failed show is handled and tracked. */
    enum class Kind { BANNER, BANNER_INLINE, BANNER_COLLAPSE, NATIVE, MREC }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        adViewCore.uiScope.launch {
            adViewCore.hideShimmer()
            adViewCore.ccAdView = adData
            sdkAdListener.onAdShowed()
        }
        // This call sits outside the launched block, so it does not wait for the ad to be stored
        // or the shimmer to be hidden.
        adViewCore.autoReload(widgetDetail)
    }

    override fun onAdShowFail(error: IKAdError) {
        // For BANNER and NATIVE, the failure is tracked without waiting for the launched callback
        // to run. BANNER_COLLAPSE and NATIVE write no log line.
        when (kind) {
            Kind.BANNER -> {
                IkLogger.log("IkmWidgetAdView") { "banner showFail: ${error.message}" }
                adViewCore.uiScope.launch(Dispatchers.Main) {
                    sdkAdListener.onAdShowFail(error)
                }
                AdEventTracker.track("banner", "show_failed", adUnitId, Pair("error_code", error.code.toString()), Pair("message", error.message))
            }
            Kind.BANNER_INLINE -> {
                IkLogger.log("IkmWidgetAdView") { "banner_inline showFail: ${error.message}" }
                adViewCore.handleShowFail(adUnitId, IKAdFormat.BANNER_INLINE, sdkAdListener)
                AdEventTracker.track("banner_inline", "show_failed", adUnitId, Pair("error_code", error.code.toString()), Pair("message", error.message))
            }
            Kind.BANNER_COLLAPSE -> {
                adViewCore.handleShowFail(adUnitId, IKAdFormat.BANNER_COLLAPSE, sdkAdListener)
                AdEventTracker.track("banner_collapse", "show_failed", adUnitId, Pair("error_code", error.code.toString()), Pair("message", error.message))
            }
            Kind.NATIVE -> {
                adViewCore.uiScope.launch(Dispatchers.Main) {
                    sdkAdListener.onAdShowFail(error)
                }
                AdEventTracker.track("native", "show_failed", adUnitId, Pair("error_code", error.code.toString()), Pair("message", error.message))
            }
            Kind.MREC -> {
                IkLogger.log("IkmWidgetAdView") { "mrec showFail: ${error.message}" }
                adViewCore.handleShowFail(adUnitId, IKAdFormat.MREC, sdkAdListener)
                AdEventTracker.track("mrec", "show_failed", adUnitId, Pair("error_code", error.code.toString()), Pair("message", error.message))
            }
        }
    }

    override fun onAdClick() {
        // Click forwarding runs on the main dispatcher, the same as the failure paths that launch
        // on Main.
        adViewCore.uiScope.launch(Dispatchers.Main) {
            sdkAdListener.onAdClick()
        }
    }
}
