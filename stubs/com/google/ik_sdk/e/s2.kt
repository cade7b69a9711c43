// Stand-in for the IK ad/remote-config SDK, which no registry serves: called members only; no ad loads or shows.
package com.google.ik_sdk.e

/** The SDK's cache of remote-config flags: empty, so each flag takes the caller's default. */
object s2 {
    @JvmField
    val j = HashMap<String, Boolean>()
}
