// Stand-in for the IK ad SDK, which no registry serves: called members only; no ad loads or shows.
package com.dortalor.sdk.ik_sdk.utils

import android.view.Window
import com.dortalor.sdk.ik_sdk.activity.InterAdH5Binder

/**
 * Runs the HTML5 interstitial of the binder's screen. No ad loads, so there is no countdown: the
 * close mark shows at once and back leaves the screen.
 */
fun InterAdH5Job(binder: InterAdH5Binder) {
    binder.timeAdText.text = " (X) "
    binder.activity.interceptBack = false
}

object WindowUtils {
    /** The SDK's styling of its lock-screen window; the window keeps the flags its screen set. */
    @Suppress("UNUSED_PARAMETER")
    fun applyWindow(window: Window) {}
}
