// Stand-in for the IK ad/remote-config SDK, which no registry serves: called members only; no ad loads or shows.
package com.google.ik_sdk.nativead

import com.google.ik_sdk.controller.NativePreloadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AdLoaderRepository {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}

object IkNativeAdManager {
    val adLoaderRepository = AdLoaderRepository()
}

/** Native ads preload nothing. */
fun NativeAdPreloadRoutine(callback: NativePreloadCallback, adUnitId: String) {}
