/*
 * Holds a show failure and replays it into the given listener when invoke is called.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class LoadAdCoreB1ShowFail(
    private val listener: LoadAdCoreB1SdkAdListener,
    private val error: IKAdError,
) {
    fun invoke() {
        listener.onAdShowFail(error)
    }
}
