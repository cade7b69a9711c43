// Stand-in for the IK ad/remote-config SDK, which no registry serves: called members only; no ad loads or shows.
package com.google.ik_sdk.a

import com.dortalor.android.sdk.listener.pub.IKLoadDisplayAdViewListener

/** Carries the result of an open-ad preload to the caller's listener. */
class n(val listener: Any?)

/** Carries the result of a display-ad load to the caller's listener. */
class o(val listener: IKLoadDisplayAdViewListener)
