/*
 * Decides whether to show an interstitial before a file is read. It runs the callback at once when
 * no ad is due, or after the ad fails to show or is dismissed.
 */
package com.fendatec.editor.activity

import com.fendatec.wordoffice.utility.FirebaseConfig
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

fun DocEditorFragment.checkInterAdForReadFile(callback: () -> Unit) {
    val day = getInstallAppDay(context)
    val config = FirebaseConfig.GetLongTermScriptAds.config
    // All three remote config checks must pass: ads enabled, the read-file option enabled, and the
    // install-day count reaching userDay.
    val showInter = config.enable && config.enableInterOptionReadFile && day >= config.userDay
    // At least 30000 ms must have passed since lastTimeShowInterAd; this function never updates
    // that value itself.
    val nextShowTimeReady =
        (System.currentTimeMillis() - lastTimeShowInterAd) >= 30000L
    if (showInter && nextShowTimeReady) {
        showInterAd(object : IKShowAdListener {
            override fun onAdsShowed() {}

            override fun onAdsShowTimeout() {}

            override fun onAdsShowFail(error: IKAdError) {
                callback.invoke()
            }

            override fun onAdsDismiss() {
                callback.invoke()
            }
        }, "optional_read_file")
    } else {
        callback.invoke()
    }
}
