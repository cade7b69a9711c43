// Stand-in for the IK ad/remote-config SDK, which no registry serves: called members only; no ad loads or shows.
package com.google.ik_sdk.tracking

import android.util.Log

object Tracker {
    fun trackEvent(name: String, vararg params: Pair<String, String>) {
        Log.d("Tracker", name + params.joinToString(prefix = " ") { it.first + "=" + it.second })
    }
}
