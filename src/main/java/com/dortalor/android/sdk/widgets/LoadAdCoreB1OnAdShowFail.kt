package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import kotlinx.coroutines.CoroutineScope

// Coroutine block that forwards a show failure to the widget listener.
internal fun loadAdCoreB1OnAdShowFail(
    sdkAdListener: IKShowWidgetAdListener,
    error: IKAdError
): suspend CoroutineScope.() -> Unit = {
    sdkAdListener.onAdShowFail(error)
}
