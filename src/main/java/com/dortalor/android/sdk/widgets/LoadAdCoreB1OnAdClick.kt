package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import kotlinx.coroutines.CoroutineScope

// Coroutine block that forwards an ad click to the widget listener.
internal fun loadAdCoreB1OnAdClick(
    sdkAdListener: IKShowWidgetAdListener
): suspend CoroutineScope.() -> Unit = {
    sdkAdListener.onAdClick()
}
