// Stand-in for the IK SDK's custom event tracker, which no registry serves: events go to the log.
package com.dortalor.android.sdk.tracking.customevent

import android.util.Log

object IKCustomEventTracker {
    fun trackEvent(name: String) {
        Log.d("IKCustomEventTracker", name)
    }
}
