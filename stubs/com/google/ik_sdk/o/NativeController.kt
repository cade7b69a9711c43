// Stand-in for the IK ad/remote-config SDK, which no registry serves: called members only; no ad loads or shows.
package com.google.ik_sdk.o

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.google.ik_sdk.a.o
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The native-ad controller. */
class g3 {
    @JvmField
    val a_4 = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    companion object {
        @JvmField
        val h = g3()
    }
}

/** The log line of a native load for a screen. */
fun l0(screen: String): String = "load native: $screen"

/** Loads the display ad of a screen: nothing loads, so the listener hears a failure. */
fun u0(list: ArrayList<Any>, screen: String, listener: o?, extra: Any?): suspend CoroutineScope.() -> Unit = {
    listener?.listener?.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_AD_READY))
}
