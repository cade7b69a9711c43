/*
 * Wraps a widget show listener so that each show outcome first updates the core's isAdShown and
 * isLoading flags, then reaches the wrapped listener, and finally records a "widget" event tagged
 * with the screen.
 */
package com.dortalor.android.sdk.widgets

import com.google.ik_sdk.d0.IkEventTracker
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

class LoadAdCoreB1SdkAdListener(
    private val core: IKWidgetAdViewCore,
    private val listener: IKShowWidgetAdListener?,
    private val screen: String,
) : IKShowWidgetAdListener {
    override fun onAdClick() {
        listener?.onAdClick()
    }

    /**
     * A failure is recorded, passed on to the wrapped listener and tracked here.
     */
    override fun onAdShowFail(error: IKAdError) {
        // A persistent core keeps its earlier isAdShown value after a failure, while isLoading is
        // cleared in every case.
        if (!core.isPersistent) {
            core.isAdShown = false
        }
        core.isLoading = false
        listener?.onAdShowFail(error)

        IkEventTracker.track(
            "widget",
            "show_failed",
            screen,
            "error_code" to error.code.toString(),
            "message" to error.message,
        )
    }

    override fun onAdShowed() {
        // Both flags are updated before the wrapped listener runs, so it already sees the new
        // state.
        core.isAdShown = true
        core.isLoading = false
        listener?.onAdShowed()

        IkEventTracker.track("widget", "showed", screen)
    }

}
