/*
 * Counts down ten seconds with empty ticks; when it ends, it only records an open-ad load timeout
 * for the splash screen.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.os.CountDownTimer

import ads.sdk.support.AdsTracker

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult

class OpenAdsTimeoutTimer(private val activity: Activity, private val ads: ConfigAds) :
    CountDownTimer(10000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    /**
     * Unlike FlurryTimeoutTimer, nothing on ads is read or changed here, so expiry fires no
     * callback.
     */
    override fun onFinish() {
        AdsTracker.trackAdsAction(
            activity,
            ActionAdsName.LOAD_OPEN,
            StatusAdsResult.TIME_OUT,
            "open_ads",
            "Splash"
        )
    }
}
