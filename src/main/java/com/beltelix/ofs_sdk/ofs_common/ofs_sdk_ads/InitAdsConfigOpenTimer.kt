/*
 * Ten-second countdown that does nothing on each tick and acts only when it runs out. On expiry it
 * submits a LOAD_OPEN action with TIME_OUT status for the Splash screen and logs a debug event. It
 * then marks the first ad as ready, so startup no longer waits on the open ad.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

class InitAdsConfigOpenTimer(
    private val activity: Activity,
    private val ads: OfficeConfigAds
) : CountDownTimer(10000, 1000) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        // If the executor singleton is null, the timeout action is skipped, but
        // mIsReadyShowFirstAds below is still set.
        CommonAdsExecutor.getInstance()?.let {
            executeActionAds(
                ActionAdsName.LOAD_OPEN,
                StatusAdsResult.TIME_OUT,
                activity, "Splash", it.newSingleThreadExecutor()
            )
        }
        val message = "[:0]ConfigAds_ RemoteConfig load open ads timer onFinish"
        try {
            val instance = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", message)
            instance.logEvent("debugException_debug", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ads.mIsReadyShowFirstAds = true
    }
}
