/*
 * Counts down ten seconds, doing nothing on each one-second tick. When it ends, it logs a Flurry
 * load timeout for the splash screen and fires the ConfigAds timeout callback.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.os.CountDownTimer

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult

import ads.sdk.support.AdsTracker

class FlurryTimeoutTimer(private val activity: Activity, private val ads: ConfigAds) :
    CountDownTimer(10000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        AdsTracker.trackAdsAction(
            activity,
            ActionAdsName.LOAD_FLURRY,
            StatusAdsResult.TIME_OUT,
            "Flurry",
            "Splash"
        )
        AdsTracker.trackEvent(activity, Pair("action_name", "init_flurry_timeout"))
        // Clearing timeoutCallback after it runs means a second expiry, or any other code that
        // reads it later, finds null and does not call it again.
        if (ads.timeoutCallback != null) {
            ads.timeoutCallback?.invoke()
            ads.timeoutCallback = null
        }
    }
}
