/*
 * Forwards ad events from an AdListener to the `ImageCapture$7` callback, running each callback
 * call in a coroutine launched on core.uiScope. Show failures are also reported to EventTracker
 * under a format label picked from classId, tagged recall_ad=yes and carrying the error code and
 * message. A successful show hides the shimmer and stores the loaded ad in core.ccAdView before
 * the callback is told. The listener keeps no state of its own; all shared state lives in core.
 */
package com.dortalor.android.sdk.widgets

import androidx.camera.core.`ImageCapture$7`

import com.google.ik_sdk.tracking.EventTracker
import com.google.ik_sdk.listeners.AdListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// classId selects the ad format (banner, native, mrec, ...) this listener reports for
class ReCallLoadAdListener(
    private val core: IKWidgetAdViewCore,
    private val callback: `ImageCapture$7`,
    private val classId:Int
): AdListener {
    /**
     * Every classId branch, else included, does the same thing: it posts onAdClick to the callback
     * on Dispatchers.Main. Clicks send no tracking event.
     */
    override fun onAdClick() {
        when(classId){
            0 ->{
                core.uiScope.launch(Dispatchers.Main) {
                    callback.onAdClick()
                }
            }
            1 ->{
                core.uiScope.launch(Dispatchers.Main) {
                    callback.onAdClick()
                }
            }
            2 ->{
                core.uiScope.launch(Dispatchers.Main) {
                    callback.onAdClick()
                }
            }
            3 ->{
                core.uiScope.launch(Dispatchers.Main) {
                    callback.onAdClick()
                }
            }
            4 ->{
                core.uiScope.launch(Dispatchers.Main) {
                    callback.onAdClick()
                }
            }
            else ->{
                core.uiScope.launch(Dispatchers.Main) {
                    callback.onAdClick()
                }
            }
        }

    }

    /**
     * The callback is posted to Dispatchers.Main, but the tracking call runs right away on the
     * caller's thread and does not wait for the callback. The first tracking argument maps classId
     * as follows: 0 banner, 1 native, 2 mrec, 3 banner_inline, 4 banner_collapse, any other value
     * native.
     */
    override fun onAdShowFail(e: IKAdError) {
        when(classId){
            0 ->{
                core.uiScope.launch(Dispatchers.Main) {
                    callback.onAdShowFail(e)
                }
                // e.code is turned into a string for the event, and e.message is passed as it
                // stands.
                EventTracker.track(
                    "banner", "show_failed", core.placementName,
                    "recall_ad" to "yes",
                    "error_code" to e.code.toString(),
                    "message" to e.message
                )
            }
            1 ->{
                core.uiScope.launch(Dispatchers.Main) {
                    callback.onAdShowFail(e)
                }
                EventTracker.track(
                    "native", "show_failed", core.placementName,
                    "recall_ad" to "yes",
                    "error_code" to e.code.toString(),
                    "message" to e.message
                )
            }
            2 ->{
                core.uiScope.launch(Dispatchers.Main) {
                    callback.onAdShowFail(e)
                }
                EventTracker.track(
                    "mrec", "show_failed", core.placementName,
                    "recall_ad" to "yes",
                    "error_code" to e.code.toString(),
                    "message" to e.message
                )
            }
            3 ->{
                core.uiScope.launch(Dispatchers.Main) {
                    callback.onAdShowFail(e)
                }
                EventTracker.track(
                    "banner_inline", "show_failed", core.placementName,
                    "recall_ad" to "yes",
                    "error_code" to e.code.toString(),
                    "message" to e.message
                )
            }
            4 ->{
                core.uiScope.launch(Dispatchers.Main) {
                    callback.onAdShowFail(e)
                }
                EventTracker.track(
                    "banner_collapse", "show_failed", core.placementName,
                    "recall_ad" to "yes",
                    "error_code" to e.code.toString(),
                    "message" to e.message
                )
            }
            else ->{
                // Unknown classId values, for example 7, fall back to the native label, the same
                // as classId 1.
                core.uiScope.launch(Dispatchers.Main) {
                    callback.onAdShowFail(e)
                }
                EventTracker.track(
                    "native", "show_failed", core.placementName,
                    "recall_ad" to "yes",
                    "error_code" to e.code.toString(),
                    "message" to e.message
                )
            }
        }
    }

    /**
     * No dispatcher is given here, so the block runs in whatever context core.uiScope carries,
     * unlike the other two methods, which name Dispatchers.Main. Every branch is identical.
     */
    override fun onAdShowed(ad: IKSdkBaseLoadedAd) {
        when(classId){
            0 ->{
                core.uiScope.launch {
                    // The shimmer is hidden and the ad is stored before callback.onAdShowed in the
                    // same coroutine, so code reacting to the callback can already read
                    // core.ccAdView.
                    core.hideShimmer()
                    // Each successful show replaces any ad held in ccAdView before it.
                    core.ccAdView  = ad
                    callback.onAdShowed()
                }
            }
            1 ->{
                core.uiScope.launch {
                    core.hideShimmer()
                    core.ccAdView  = ad
                    callback.onAdShowed()
                }
            }
            2 ->{
                core.uiScope.launch {
                    core.hideShimmer()
                    core.ccAdView  = ad
                    callback.onAdShowed()
                }
            }
            3 ->{
                core.uiScope.launch {
                    core.hideShimmer()
                    core.ccAdView  = ad
                    callback.onAdShowed()
                }
            }
            4 ->{
                core.uiScope.launch {
                    core.hideShimmer()
                    core.ccAdView  = ad
                    callback.onAdShowed()
                }
            }
            else ->{
                core.uiScope.launch {
                    core.hideShimmer()
                    core.ccAdView  = ad
                    callback.onAdShowed()
                }
            }
        }
    }
}
