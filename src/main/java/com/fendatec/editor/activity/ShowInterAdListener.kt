/*
 * Turns interstitial results into a Boolean for the callback: true when the ad is dismissed, false
 * when it fails to show. Showing and timing out report nothing.
 */
package com.fendatec.editor.activity

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

class ShowInterAdListener(
    private val isShowOption: Boolean,
    private val callback: (onResult: Boolean) -> Unit
) : IKShowAdListener {
    override fun onAdsShowed() {
        // do nothing
    }

    override fun onAdsShowTimeout() {
        // do nothing

    }

    override fun onAdsShowFail(error: IKAdError) {
        if (!isShowOption) {
            callback(false)
        } else {
            callback(false)
        }
    }

    override fun onAdsDismiss() {
        if (!isShowOption) {
            callback(true)
        } else {
            // Only the optional placement stamps lastTimeShowInterAd, which starts the 30000 ms
            // gap that the read-file checks test.
            lastTimeShowInterAd = System.currentTimeMillis()
            callback(true)
        }
    }
}
