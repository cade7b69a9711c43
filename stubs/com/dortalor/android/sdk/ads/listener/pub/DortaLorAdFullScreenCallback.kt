// Stand-in for the IK ad SDK's house-ad module, which no registry serves: called members only; no house ad loads.
package com.dortalor.android.sdk.ads.listener.pub

/** Hears a full-screen house ad show and close. */
interface DortaLorAdFullScreenCallback {
    fun onAdShowed()
    fun onAdDismissed()
}
