/*
 * Loads and shows a native widget ad for a screen inside the core's layout. The checks run in this
 * order: user state, view visibility, the remote enable flag and then the ad layout. Each one that
 * fails reports an IKAdError and returns. If all pass, the function prepares the loading
 * placeholder, fixes the layout on the core and starts the load on the controller's scope. Results
 * come back through LoadAdFSListener.
 */
package com.dortalor.android.sdk.widgets

import android.view.LayoutInflater
import android.view.View
import com.google.ik_sdk.d0.IkEventTracker
import com.google.ik_sdk.e0.IkLogger
import com.google.ik_sdk.e0.IkUserState
import com.google.ik_sdk.g.IkWidgetDetailSource
import com.google.ik_sdk.o.IkNativeAdManager
import com.google.ik_sdk.o.NativeAdFailCallback
import com.google.ik_sdk.o.NativeAdLoadCallback
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Load native ad cho widget theo [screen] và hiển thị vào layout của [core].
 */
internal suspend fun loadAdFSCore(core: IKWidgetAdViewCore, screen: String) {
    // When isPremium() is false, this path logs both messages and reports straight to
    // core.showListener. It skips the placement tracking and the wrapping listener.
    if (!IkUserState.isPremium()) {
        IkLogger.log("IkmWidgetAdView") { LoadAdCoreLogs.PREMIUM_BLOCKED }
        IkLogger.log("IkmWidgetAdView") { LoadAdCoreLogs.PREMIUM_BLOCKED_DETAIL }
        core.showListener?.onAdShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
        return
    }
    IkEventTracker.track("widget", "ad_placement", screen)

    // From this point on, every failure goes through this wrapper rather than through
    // core.showListener directly.
    val listener = LoadAdCoreSdkAdListener(core, screen, 1)
    // Only GONE stops the load, so an INVISIBLE view still loads.
    if (core.visibility == View.GONE) {
        IkLogger.log("IkmWidgetAdView") { LoadAdCoreLogs.VIEW_NOT_VISIBLE }
        listener.onAdShowFail(IKAdError(IKSdkErrorCode.VIEW_GROUP_NOT_VISIBLE))
        return
    }
    // If there is no source, or fetchDetail returns null, a detail built locally for this screen
    // is used instead.
    val remote = IkWidgetDetailSource.get()?.fetchDetail(screen)
        ?: IKSdkProdWidgetDetailDto(screen, "native", null, null, true, null, true)
    // A null enable counts as disabled, the same as false.
    if (remote.enable != true) {
        listener.onAdShowFail(IKAdError(IKSdkErrorCode.DISABLE_SHOW))
        return
    }

    core.adViewLayout?.removeAllViews()
    // A value of -1 means no loading layout is set. Otherwise the container is emptied before
    // inflating, so repeated loads do not stack placeholders.
    if (core.mLoadingAdLayout != -1) {
        core.loadingContainer?.removeAllViews()
        LayoutInflater.from(core.context).inflate(
            core.mLoadingAdLayout,
            core.loadingContainer,
            true
        )
    }
    IkEventTracker.track("native", "pre_show", screen)

    // mAdLayout is preferred and tempAdLayout is the fallback. The chosen layout is written back
    // so later loads use it.
    val layoutView = core.mAdLayout ?: core.tempAdLayout
    if (layoutView == null) {
        IkLogger.log("IkmWidgetAdView") { LoadAdCoreLogs.LAYOUT_NULL }
        val error = IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL)
        // This failure is tracked here as well as passed to the listener.
        IkEventTracker.track(
            "native",
            "show_failed",
            screen,
            "error_code" to error.code.toString(),
            "message" to error.message,
        )
        listener.onAdShowFail(error)
        return
    }
    core.mAdLayout = layoutView

    val controller = IkNativeAdManager.controller
    val showListener = LoadAdFSListener(core, listener, screen)
    IkLogger.log("IKNativeController_") { LoadAdCoreLogs.NATIVE_SHOW_START }
    val loadCallback = NativeAdLoadCallback(showListener)
    val failCallback = NativeAdFailCallback(showListener)
    val adList = ArrayList<Any>()
    // Load và show native ad trên background dispatcher
    controller.scope.launch(Dispatchers.Default) {
        // The function returns without waiting for this work. Both callbacks wrap showListener,
        // and the outcome arrives through them.
        controller.loadAndShowWidgetAd(
            remote,
            loadCallback,
            failCallback,
            showListener,
            core,
            layoutView,
            screen,
            adList,
        )
    }
}
