// Stand-in for the IK ad SDK, which no registry serves: called members only; events go to the log.
package com.dortalor.sdk.ik_sdk.tracking

import android.util.Log

object TrackingLogger {
    fun log(event: String, immediate: Boolean, vararg params: Pair<String, String>) {
        Log.d("IKTracking", event + " " + params.joinToString { it.first + "=" + it.second })
    }
}

object AnalyticsTracker {
    fun track(event: String, vararg params: Pair<String, String>) {
        TrackingLogger.log(event, false, *params)
    }
}
