// Stand-in for the IK ad/remote-config/billing SDK, which no registry serves: called members only; no ad loads or shows, billing answers unpaid.
package com.dortalor.android.sdk.format.intertial

import androidx.lifecycle.Lifecycle
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import java.lang.ref.WeakReference

class IKInterstitialAd(val lifecycle: Lifecycle) {
    @JvmField
    val a = HashMap<String, Any>()
    @JvmField
    val b = HashMap<String, WeakReference<IKShowAdListener>>()
    @JvmField
    var c: IKLoadingsAdListener? = null
}
