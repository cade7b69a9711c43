/*
 * Turns an ad SDK's callbacks into updates on one widget ad view and its listener. A click is
 * passed to the listener on the main dispatcher. A shown ad hides the shimmer, puts the loaded ad
 * into the view, notifies the listener and then asks for an auto reload using the widget detail. A
 * show failure is passed to the listener and logged to analytics under the format name chosen by
 * classId.
 */
package com.dortalor.android.sdk.widgets

import com.google.ik_sdk.analytics.Analytics
import com.google.ik_sdk.listener.SdkAdListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// classId picks the ad format reported: 0 banner, 1 mrec, 2 banner_inline, 3 banner_collapse, else native
private class LoadAdCoreB1Listener3(
    val adViewCore: IKWidgetAdViewCore,
    val widgetDetail: IKSdkProdWidgetDetailDto,
    val sdkListener: LoadAdCoreB1SdkAdListener,
    val adUnitId: String,
    val classId: Int
) : SdkAdListener
{
    override fun onAdClick() {
        // Every branch does the same thing, so classId changes nothing for a click.
        when(classId) {
            0 -> {
                adViewCore.uiScope.launch(Dispatchers.Main) {
                    sdkListener.onAdClick()
                }
            }
            1 -> {
                adViewCore.uiScope.launch(Dispatchers.Main) {
                    sdkListener.onAdClick()
                }
            }
            2 -> {
                adViewCore.uiScope.launch(Dispatchers.Main) {
                    sdkListener.onAdClick()
                }
            }
            3 -> {
                adViewCore.uiScope.launch(Dispatchers.Main) {
                    sdkListener.onAdClick()
                }
            }
            else -> {
                adViewCore.uiScope.launch(Dispatchers.Main) {
                    sdkListener.onAdClick()
                }
            }
        }
    }

    // All five branches run the same steps, so classId has no effect on what happens here.
    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        when(classId) {
            0 -> {
                // The view updates run in order inside one coroutine on uiScope, with no
                // dispatcher given. So the ad is hidden behind no shimmer and placed in the view
                // before the listener hears onAdShowed.
                adViewCore.uiScope.launch {
                    adViewCore.hideShimmer()
                    adViewCore.setCcAdView(adData)
                    sdkListener.onAdShowed()
                }
                // This is called as soon as launch returns. It does not wait for the view updates
                // in the coroutine to finish.
                adViewCore.autoReload(widgetDetail)
            }
            1 -> {
                adViewCore.uiScope.launch {
                    adViewCore.hideShimmer()
                    adViewCore.setCcAdView(adData)
                    sdkListener.onAdShowed()
                }
                adViewCore.autoReload(widgetDetail)
            }
            2 -> {
                adViewCore.uiScope.launch {
                    adViewCore.hideShimmer()
                    adViewCore.setCcAdView(adData)
                    sdkListener.onAdShowed()
                }
                adViewCore.autoReload(widgetDetail)
            }
            3 -> {
                adViewCore.uiScope.launch {
                    adViewCore.hideShimmer()
                    adViewCore.setCcAdView(adData)
                    sdkListener.onAdShowed()
                }
                adViewCore.autoReload(widgetDetail)
            }
            else -> {
                adViewCore.uiScope.launch {
                    adViewCore.hideShimmer()
                    adViewCore.setCcAdView(adData)
                    sdkListener.onAdShowed()
                }
                adViewCore.autoReload(widgetDetail)
            }
        }
    }

    // Each branch sends the error to the listener and logs an event with the format name,
    // "show_failed", adUnitId, the error code as text and the error message. For example, classId
    // 1 with error code 3 logs ("mrec", "show_failed", adUnitId, "error_code" to "3", "message" to
    // the message).
    override fun onAdShowFail(error: IKAdError) {
        when(classId) {
            0 -> {
                // For banner the listener call is posted to Main. The analytics event below is
                // logged straight away on the calling thread, so it can be recorded before the
                // listener is told.
                adViewCore.uiScope.launch(Dispatchers.Main) {
                    sdkListener.onAdShowFail(error)
                }
                Analytics.logEvent(
                    "banner",
                    "show_failed",
                    adUnitId,
                    "error_code" to error.code.toString(),
                    "message" to error.message
                )
            }
            1 -> {
                // For mrec, banner_inline and banner_collapse, the listener is called directly on
                // the callback's thread, before the analytics event is logged.
                sdkListener.onAdShowFail(error)
                Analytics.logEvent(
                    "mrec",
                    "show_failed",
                    adUnitId,
                    "error_code" to error.code.toString(),
                    "message" to error.message
                )
            }
            2 -> {
                sdkListener.onAdShowFail(error)
                Analytics.logEvent(
                    "banner_inline",
                    "show_failed",
                    adUnitId,
                    "error_code" to error.code.toString(),
                    "message" to error.message
                )
            }
            3 -> {
                sdkListener.onAdShowFail(error)
                Analytics.logEvent(
                    "banner_collapse",
                    "show_failed",
                    adUnitId,
                    "error_code" to error.code.toString(),
                    "message" to error.message
                )
            }
            else -> {
                // Any classId other than 0 to 3 is treated as native and, like banner, is sent to
                // the listener on the main dispatcher.
                adViewCore.uiScope.launch(Dispatchers.Main) {
                    sdkListener.onAdShowFail(error)
                }
                Analytics.logEvent(
                    "native",
                    "show_failed",
                    adUnitId,
                    "error_code" to error.code.toString(),
                    "message" to error.message
                )
            }
        }
    }
}
