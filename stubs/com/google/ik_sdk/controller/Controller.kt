// Stand-in for the IK ad/remote-config SDK, which no registry serves: called members only; no ad loads or shows.
package com.google.ik_sdk.controller

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

object SdkConfig {
    const val VERSION = "stand-in"
}

/** Splash ads load nothing. */
fun SplashLoadRoutine(context: Context?, activity: Activity?) {}

/** The splash result goes to the listener on the main thread: a failure, or a dismiss. */
fun SplashCallback(callback: IKShowAdListener?, callbackRef: Ref.ObjectRef<Any?>, showTime: Long): (IKAdError?) -> Unit = { error ->
    Handler(Looper.getMainLooper()).post {
        if (error != null) callback?.onAdsShowFail(error) else callback?.onAdsDismiss()
    }
}

/** No splash ad is ever ready: the callback hears NO_AD_READY once, and no wait job is left. */
fun ShowSplashRoutine(
    callbackRef: Ref.ObjectRef<((IKAdError?) -> Unit)?>,
    activity: Activity,
    listener: IKShowAdListener?,
    backCallbackRef: Ref.ObjectRef<Any?>,
    showTime: Long
): Job? {
    callbackRef.element?.invoke(IKAdError(IKSdkErrorCode.NO_AD_READY))
    callbackRef.element = null
    return null
}

class NativePreloadCallback(val listener: Any?)
