// Stand-in for the IK ad/remote-config/billing SDK, which no registry serves: called members only; no ad loads or shows, billing answers unpaid.
package com.dortalor.android.sdk.format.intertial

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import java.lang.ref.WeakReference

class IKInterstitialAd(val lifecycle: Lifecycle) {
    constructor(owner: LifecycleOwner) : this(owner.lifecycle)

    @JvmField
    val a = HashMap<String, Any>()
    @JvmField
    val b = HashMap<String, WeakReference<IKShowAdListener>>()
    @JvmField
    var c: IKLoadingsAdListener? = null

    /** No interstitial is ever ready: the listener hears a failure. */
    fun show(activity: Activity?, screen: String, listener: IKShowAdListener?) {
        Handler(Looper.getMainLooper()).post { listener?.onAdsShowFail(IKAdError(IKSdkErrorCode.NO_AD_READY)) }
    }

    /** Nothing loaded, so nothing to release. */
    fun destroy() {}
}
