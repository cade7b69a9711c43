/*
 * Passes the error from a failed ad show to the listener without logging it.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.data.dto.pub.IKAdError

private fun loadAdCore6OnAdShowFail(listener: LoadAdSdkAdListener,error: IKAdError){
    listener.onAdShowFail(error)
}
