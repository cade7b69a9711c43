/*
 * Relays a show failure, with its error unchanged, to the listener's onAdShowFail.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.data.dto.pub.IKAdError

private suspend fun LoadAdCoreSdkAdListener.showWithDisplayAdViewCoreOnAdShowFail(error: IKAdError) {
    onAdShowFail(error)
}
