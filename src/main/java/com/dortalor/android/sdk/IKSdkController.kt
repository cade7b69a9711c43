/*
 * Singleton the publisher app calls to load and show splash-screen ads, preload native ads and
 * send ad tracking events. Loading and preloading launch coroutines and return at once. Showing is
 * a suspend call: it records the last activity, sends a pre_show event, wraps the listener in a
 * SplashCallback held in a reference, and runs the show routine on Dispatchers.Default.
 * trackAdEvent builds the parameter list for these events from SdkState and stored preferences.
 */
package com.dortalor.android.sdk

import android.app.Activity
import com.google.ik_sdk.controller.SplashCallback
import com.google.ik_sdk.controller.ShowSplashRoutine
import com.google.ik_sdk.controller.SplashLoadRoutine
import com.google.ik_sdk.controller.NativePreloadCallback
import com.google.ik_sdk.tracking.Tracker
import com.google.ik_sdk.core.BaseSdkController
import com.google.ik_sdk.core.AdsShowingCheck
import com.google.ik_sdk.common.SdkState
import com.google.ik_sdk.prefs.PreferenceKeys
import com.google.ik_sdk.prefs.PreferenceReader
import com.google.ik_sdk.nativead.IkNativeAdManager
import com.google.ik_sdk.nativead.NativeAdPreloadRoutine
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Controller class between SDK Core & Publisher
 * */
object IKSdkController : BaseSdkController() {

    // ================================== Public Methods

    /**
     * Checks whether another ad is currently showing.
     * */
    override suspend fun isAnOtherAdsShowing(): Boolean = withContext(Dispatchers.Default) {
        // Runs on Dispatchers.Default, off the caller's thread.
        AdsShowingCheck()
    }

    // ================================== Splash Screen Ads

    /**
     * Load Splash screen Ads
     * */
    fun loadSplashScreenAd(activity: Activity? = null) {
        // Both values are read from the reference at once, so the coroutine below holds the
        // activity strongly. With no activity, both context and activity are null.
        val weakContext = WeakReference(activity)
        val context = weakContext.get()?.applicationContext
        val currentActivity = weakContext.get()
        scope.launch(Dispatchers.Main) {
            SplashLoadRoutine(context, activity = currentActivity)
        }
    }

    /**
     * Show Splash screen Ads
     * */
    suspend fun showSplashScreenAd(
        activity: Activity? = null,
        listener: IKShowAdListener? = null
    ): Job? {
        try {
            activity?.let {
                // Stores the activity's fully qualified class name; a failed write is ignored so
                // the show flow goes on.
                PreferenceReader.putString(PreferenceKeys.lastActivityKey, it::class.java.name)
            }
        } catch (e: Throwable) { }
        trackAdEvent("app_start_track", 0, 0, "pre_show", "")
        // Taken once and passed to both the callback and the routine, so both measure from the
        // same moment.
        val showTime = System.currentTimeMillis()
        val backCallbackRef = Ref.ObjectRef<Any?>()
        // The callback sits in a mutable reference so it can be invoked and then cleared, as the
        // error branch below does.
        val callbackRef = Ref.ObjectRef<((IKAdError?) -> Unit)?>()
        callbackRef.element = SplashCallback(
            callback = listener,
            callbackRef = backCallbackRef,
            showTime = showTime
        )
        val activityRef = WeakReference(activity)
        val context = activityRef.get()

        if (context != null) {
            // The caller suspends until the routine, run on Dispatchers.Default, returns its Job.
            return withContext(Dispatchers.Default) {
                ShowSplashRoutine(
                    callbackRef = callbackRef,
                    activity = context,
                    listener = listener,
                    backCallbackRef = backCallbackRef,
                    showTime = showTime
                )
            }
        } else {
            // Error: activity must be required
            callbackRef.element?.invoke(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            // With no activity, the listener gets CONTEXT_NOT_VALID through the callback, the
            // reference is cleared, and null is returned instead of a Job.
            callbackRef.element = null
            return null
        }
    }

    // ================================== Native Preload

    @JvmStatic
    fun preloadNativeAd(adUnitId: String) {
        val repository = IkNativeAdManager.adLoaderRepository
        // Preloading runs on the ad loader repository's own scope, not the controller's, with a
        // callback built from null.
        val callback = NativePreloadCallback(null)
        repository.scope.launch {
            NativeAdPreloadRoutine(callback, adUnitId)
        }
    }

    // ================================== Tracker
    suspend fun trackAdEvent(name: String, time: Long, retryTime: Int, status: String, adType: String, error: IKAdError? = null) {
        // A missing network type becomes an empty string, as does a failed read of the last remote
        // key, so every parameter has a value.
        val networkType = SdkState.networkType?.networkType ?: ""
        val lastRemoteKey = try {
            PreferenceReader.getString(PreferenceKeys.lastRemoteKey)
        } catch (e: Throwable) {
            ""
        }
        // Example: trackAdEvent("app_start_track", 0, 0, "pre_show", "") sends time=0, priority=0,
        // ad_status=pre_show, an empty ad_format and first_ad_from_remote=false.
        val params = mutableListOf(
            "time" to time.toString(),
            "network_type" to networkType,
            "ad_status" to status,
            "ad_format" to adType,
            "lt_remote" to lastRemoteKey,
            "first_ad_from_remote" to false.toString(),
            "priority" to retryTime.toString(),
        )
        // error_code and message are added only when an error is passed, after the fixed
        // parameters.
        error?.let {
            params.add("error_code" to error.code.toString())
            params.add("message" to error.message)
        }
        // The pairs are spread as varargs into a single tracking event.
        Tracker.trackEvent(name, *params.toTypedArray())
    }
}
