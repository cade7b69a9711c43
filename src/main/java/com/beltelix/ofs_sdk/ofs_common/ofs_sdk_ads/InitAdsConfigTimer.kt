/*
 * Ten-second fallback for remote config startup. On expiry it submits a LOAD_FLURRY timeout action
 * and logs the timeout to Firebase Analytics and to logAdsEvent. It then fetches the backup config
 * once and runs any pending first-ad load.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

class InitAdsConfigTimer(
    private val activity: Activity,
    private val ads: OfficeConfigAds
) : CountDownTimer(10000, 1000) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        CommonAdsExecutor.getInstance()?.let {
            executeActionAds(
                ActionAdsName.LOAD_FLURRY,
                StatusAdsResult.TIME_OUT,
                activity, "Splash", it.newSingleThreadExecutor()
            )
        }
        val message = "[:0]ConfigAds_ RemoteConfig timer onFinish"
        try {
            val instance = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", message)
            instance.logEvent("debugException_debug", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val pairs = arrayOf(Pair("action_name", "init_flurry_timeout"))
        // The event is logged on an executor from newSingleThreadExecutor rather than on the
        // timer's callback thread.
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
            logAdsEvent(activity, *pairs)
        }
        // mEnableBackupConfig ensures that a later expiry does not fetch the backup config again.
        if (!ads.mEnableBackupConfig) {
            ads.mFlurryConfig?.fetchConfig()
            ads.mEnableBackupConfig = true
        }
        // firstLoadAds is cleared after it runs, so the pending first-ad load fires only once;
        // LoadFirstAdsAction also clears it itself.
        ads.firstLoadAds?.let {
            it.invoke()
            ads.firstLoadAds = null
        }
    }
}
