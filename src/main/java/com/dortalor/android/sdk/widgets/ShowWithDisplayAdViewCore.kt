/*
 * Checks whether a native widget ad can be shown, then hands rendering to a background task. Each
 * failed check reports a failure and returns early, in this order: ads disabled, view gone, no
 * widget config for the screen, config disabled, and no ad layout. When the checks pass, the ad
 * container is cleared, the loading layout is inflated into the shimmer view, and the chosen
 * layout is stored on the widget. Results from the task come back through ShowWidgetAdListener.
 */
package com.dortalor.android.sdk.widgets

import android.view.LayoutInflater
import android.view.View
import com.google.ik_sdk.common.AdAvailabilityChecker
import com.google.ik_sdk.common.IkLogger
import com.google.ik_sdk.config.WidgetConfigRepository
import com.google.ik_sdk.nativead.IkNativeAdManager
import com.google.ik_sdk.nativead.ShowListenerAdapter
import com.google.ik_sdk.nativead.ShowListenerCallback
import com.google.ik_sdk.nativead.ShowWidgetAdLogMessage
import com.google.ik_sdk.nativead.ShowWidgetAdTask
import com.google.ik_sdk.tracking.EventTracker
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun IKWidgetAdViewCore.showWithDisplayAdViewCore(
    screenId: String,
    displayAdView: IkmDisplayWidgetAdView
) {
    // This check runs before the pre_show event and reports through _adCallback directly, so a
    // disabled case is never tracked as pre_show.
    if (AdAvailabilityChecker.isAdEnabled().not()) {
        _adCallback?.onAdShowFail(
            IKAdError(
                IKSdkErrorCode.USER_PREMIUM
            )
        )
        IkLogger.log("IkmWidgetAdView") { "showWithDisplayAdViewCore_ onAdShowFail_ ${IKSdkErrorCode.USER_PREMIUM}" }
        return
    }

    EventTracker.trackAdEvent(
        "native", "pre_show",
        screenId
    )

    val adListener = SdkAdListener(this, screenId, 2)

    // Only GONE fails here; an INVISIBLE view passes.
    if (this@showWithDisplayAdViewCore.visibility == View.GONE) {
        IkLogger.log("IkmWidgetAdView") { "showWithDisplayAdViewCore_ onAdShowFail_ ${IKSdkErrorCode.VIEW_GROUP_NOT_VISIBLE}" }
        adListener.onAdShowFail(
            IKAdError(
                IKSdkErrorCode.VIEW_GROUP_NOT_VISIBLE
            )
        )
        return
    }

    val screenIdAd = WidgetConfigRepository.getInstance()?.getWidgetDetail(screenId)

    if (screenIdAd == null) {
        adListener.onAdShowFail(
            IKAdError(
                IKSdkErrorCode.NO_SCREEN_ID_AD
            )
        )
        return
    }

    // Comparing with != true treats a null flag as disabled.
    if (screenIdAd.enable != true) {
        adListener.onAdShowFail(
            IKAdError(
                IKSdkErrorCode.DISABLE_SHOW
            )
        )
        return
    }

    adViewLayout?.removeAllViews()
    // A loading layout of -1 skips inflation and leaves the shimmer view as it was.
    if (mLoadingAdLayout != -1) {
        mShimmerView?.removeAllViews()
        LayoutInflater.from(context)
            .inflate(mLoadingAdLayout, mShimmerView, true)
    }

    // mAdLayout wins when set; tempAdLayout is only a fallback, and whichever is chosen is written
    // back to mAdLayout.
    val mAdLayout = mAdLayout ?: tempAdLayout

    if (mAdLayout == null) {
        IkLogger.log("IkmWidgetAdView") { "showWithDisplayAdViewCore_ onAdShowFail_ ${IKSdkErrorCode.VIEW_GROUP_NULL}" }
        val adError = IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL)
        EventTracker.trackAdEvent(
            "native",
            "show_failed",
            screenId,
            Pair("error_code", adError.code.toString()),
            Pair("message", adError.message)
        )
        adListener.onAdShowFail(adError)
        return
    } else {
        this.mAdLayout = mAdLayout
    }

    val onShowAdCompleteListener =
        ShowWidgetAdListener(this, adListener, screenId)

    // The same ShowWidgetAdListener is wrapped by both an adapter and a callback and is also
    // passed to the task directly, so every result route ends in it.
    IkLogger.log("IKNativeController_", ShowWidgetAdLogMessage.INSTANCE)
    val listenerAdapter = ShowListenerAdapter(onShowAdCompleteListener)
    val listenerCallback = ShowListenerCallback(onShowAdCompleteListener)
    // The show task is a prebuilt suspend block that renders the ad off the main thread
    IkNativeAdManager.nativeController.adScope.launch(
        Dispatchers.Default,
        block = ShowWidgetAdTask(
            displayAdView,
            screenId,
            this,
            mAdLayout,
            listenerAdapter,
            onShowAdCompleteListener,
            listenerCallback,
            null
        ) as suspend CoroutineScope.() -> Unit
    )
}
