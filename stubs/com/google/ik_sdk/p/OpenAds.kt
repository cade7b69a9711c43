// Stand-in for the IK ad/remote-config SDK, which no registry serves: called members only; no ad loads or shows.
package com.google.ik_sdk.p

import com.google.ik_sdk.a.n

/** The open-ad controller: no ad preloads. */
class p0 {
    fun a(screen: String, listener: n?) {}

    companion object {
        @JvmField
        val h = p0()
    }
}
