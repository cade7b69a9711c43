/*
 * Bridges an ad's show callbacks to the widget core. Each event updates the core's isAdShown and
 * isLoading flags, is passed on to the core's showListener if one is set, and is reported to
 * AdEventTracker under the "widget" category. The Mode only changes when log lines are written
 * and, on a successful show, which unit id is tracked.
 */
package com.dortalor.android.sdk.widgets

import com.google.ik_sdk.logger.IkLogger
import com.google.ik_sdk.tracking.AdEventTracker
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

internal class SdkAdListener(
    private val adViewCore: IKWidgetAdViewCore,
    private val adUnitId: String,
    private val mode: Mode,
) : IKShowWidgetAdListener {

    /** Where the listener was created; changes only the logging and which unit id a shown ad is tracked with. */
    enum class Mode { LOAD, LOAD_LOGGED, DISPLAY }

    override fun onAdShowFail(error: IKAdError) {
        if (mode == Mode.LOAD_LOGGED) {
            IkLogger.log("IkmWidgetAdView") { "widget showFail" }
        }
        // With keepState set, an ad already marked as shown stays marked after a failed show,
        // while isLoading is cleared in every case.
        if (!adViewCore.keepState) {
            adViewCore.isAdShown = false
        }
        adViewCore.isLoading = false
        adViewCore.showListener?.onAdShowFail(error)
        if (mode == Mode.LOAD) {
            IkLogger.log("IkmWidgetAdView") { "widget showFail: ${error.message}" }
        }
        AdEventTracker.track("widget", "show_failed", adUnitId, Pair("error_code", error.code.toString()), Pair("message", error.message))
        if (mode == Mode.DISPLAY) {
            IkLogger.log("IkmWidgetAdView") { "widget showFail" }
        }
    }

    override fun onAdShowed() {
        adViewCore.isAdShown = true
        adViewCore.isLoading = false
        adViewCore.showListener?.onAdShowed()
        when (mode) {
            Mode.LOAD -> AdEventTracker.track("widget", "showed", adUnitId)
            Mode.LOAD_LOGGED -> {
                AdEventTracker.track("widget", "showed", adUnitId)
                IkLogger.log("IkmWidgetAdView") { "widget showed" }
            }
            Mode.DISPLAY -> {
                // Only DISPLAY tracks with the core's current adUnitId instead of the id given to
                // this listener.
                AdEventTracker.track("widget", "showed", adViewCore.adUnitId)
                IkLogger.log("IkmWidgetAdView") { "widget showed" }
            }
        }
    }

    override fun onAdClick() {
        adViewCore.showListener?.onAdClick()
    }
}
