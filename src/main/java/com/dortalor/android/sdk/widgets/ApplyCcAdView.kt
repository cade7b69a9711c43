package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import kotlinx.coroutines.delay

// Releases the current ad, waits briefly, then stores the new one.
private suspend fun IKWidgetAdViewCore.applyCcAdView(ad: IKSdkBaseLoadedAd) {
    releaseAd(currentCcAd)
    // currentCcAd is reassigned only after this pause, so reads during those 500 ms see the old
    // value.
    delay(500L)
    currentCcAd = ad
}
