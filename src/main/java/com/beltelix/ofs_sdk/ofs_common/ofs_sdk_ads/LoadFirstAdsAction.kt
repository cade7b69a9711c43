/*
 * One-shot action that starts loading the first ad. It removes itself from firstLoadAds, resets
 * and restarts the load timer, and logs a debug event. It then loads either a full interstitial or
 * an open ad, depending on the ad type.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ScreenAds

class LoadFirstAdsAction(
    private val ads: OfficeConfigAds,
    private val oldFirstAdsType: String?,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        // firstLoadAds is cleared first, so InitAdsConfigTimer cannot invoke this action a second
        // time.
        ads.firstLoadAds = null
        // All timers are cancelled before mTimerLoadAds starts, so its countdown begins fresh from
        // this call.
        ads.cancelAllTimer()
        ads.mTimerLoadAds?.start()
        val message = "[:0]ConfigAds_ getData firstLoadAds"
        try {
            val instance = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", message)
            instance.logEvent("debugException_debug", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Without a full-ad config, the open ad is forced: a null mFullAdDto gives "open" whatever
        // firstAdsType holds.
        val newFullInterstitialAds =
            if (ads.mFullAdDto == null) "open" else ads.firstAdsType
        // Nothing loads when the new type equals the one passed in, e.g. an old type of "full" and
        // a new type of "full".
        if (oldFirstAdsType != newFullInterstitialAds) {
            if (newFullInterstitialAds == "full") {
                ads.mInterstitialAds?.loadFullFirstAds(
                    activity,
                    ScreenAds.START,
                    ads.mFullAdDto,
                    FirstAdsReadyLoadedAction(ads),
                    FirstAdsReadyFailedAction(ads),
                    "start_app"
                )
            } else {
                ads.loadOpenAds("open_ads")
            }
        }
    }
}
