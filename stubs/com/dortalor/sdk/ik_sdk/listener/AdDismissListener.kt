// Stand-in for the IK ad SDK, which no registry serves: called members only; no ad loads or shows.
package com.dortalor.sdk.ik_sdk.listener

/** Hears an ad screen show, report an event and close. */
interface AdDismissListener {
    fun onAdShow(code: Int)
    fun onAdEvent(code: Int)
    fun onAdDismiss()
}
