// Stand-in for the IK ad/remote-config SDK, which no registry serves: called members only; no ad loads or shows.
package com.dortalor.sdk.ik_sdk.d0

import android.os.Bundle
import android.util.Log

/** The SDK's analytics event logger: events go to the log only. */
object a {
    @JvmStatic
    fun a(name: String, params: Bundle?) {
        Log.d("IKTracking", name + " " + params?.keySet()?.joinToString { it + "=" + params.get(it) })
    }
}
