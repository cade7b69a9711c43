package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * Holds an ad error and, when invoked as a Function0, returns the show-failure log text for it.
 */
private class LoadAdCore6ShowFailMessage(
    private val error: IKAdError
) : Function0<String> {
    /**
     * The text is built again on every call from the stored error.
     */
    override fun invoke(): String {
        return "loadAd_ onAdShowFail_ $error"
    }
}
