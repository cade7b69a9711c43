/*
 * Logs a failed ad show under the IkmWidgetAdView tag, then passes that same error on to the
 * listener.
 */
package com.dortalor.android.sdk.widgets

import com.google.ik_sdk.logging.IkLogger
import com.dortalor.android.sdk.data.dto.pub.IKAdError

private fun loadAdCore15OnAdShowFail(listener: LoadAdSdkAdListener,error: IKAdError){
    IkLogger.log("IkmWidgetAdView") {
        "loadAd_ onAdShowFail_ $error"
    }
    listener.onAdShowFail(error)
}
