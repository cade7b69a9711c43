// Stand-in for the IK ad SDK, which no registry serves: called members only; no ad loads or shows.
package com.dortalor.sdk.ik_sdk.loader

import android.os.Handler
import android.os.Looper
import com.dortalor.sdk.ik_sdk.callback.AdLoadCallback

object AdLoaderManager {
    /** There is no ad server: the load fails, on the main thread. */
    @Suppress("UNUSED_PARAMETER")
    fun loadAd(screen: String, adUnitId: String, callback: AdLoadCallback) {
        Handler(Looper.getMainLooper()).post { callback.onAdLoadFail() }
    }
}
