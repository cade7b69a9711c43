package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import kotlinx.coroutines.CoroutineScope

// Coroutine block that hides the shimmer, keeps the shown ad and notifies the widget listener.
internal fun loadAdCoreB1OnAdShowed(
    widgetCore: IKWidgetAdViewCore,
    ad: IKSdkBaseLoadedAd?,
    sdkAdListener: IKShowWidgetAdListener
): suspend CoroutineScope.() -> Unit = {
    widgetCore.hideShimmer()
    widgetCore.ccAdView = ad
    sdkAdListener.onAdShowed()
}
