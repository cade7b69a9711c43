// Stand-in for the IK ad/remote-config SDK, which no registry serves: called members only; no ad loads or shows.
package com.google.ik_sdk.e0

import android.util.Log

object IkLogger {
    fun log(tag: String, message: Any?) {
        Log.d(tag, message.toString())
    }
}

/** The SDK's debug log. */
object a {
    fun a(tag: String, message: Any?) {
        Log.d(tag, message.toString())
    }
}
