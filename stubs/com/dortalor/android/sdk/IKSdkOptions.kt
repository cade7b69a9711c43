// Stand-in for the IK ad/remote-config/billing SDK, which no registry serves: called members only; no ad loads or shows, billing answers unpaid.
package com.dortalor.android.sdk

object IKSdkOptions {
    /** Set while the app's own screens hold back the open ad. */
    @JvmField
    var c = false
}
