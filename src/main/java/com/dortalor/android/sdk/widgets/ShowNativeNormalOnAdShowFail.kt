/*
 * Passes a show failure, with its IKAdError unchanged, to the listener's onAdShowFail.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

private suspend fun IKShowWidgetAdListener.showNativeNormalOnAdShowFail(error: IKAdError) {
    onAdShowFail(error)
}
