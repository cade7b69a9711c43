package word.alldocument.edit.ui.activity

import android.os.CountDownTimer

import app.common.core.AdsSharedPref

import com.meltato.sdk.common.sdk_ads.ConfigAds

import kotlin.jvm.internal.Ref

/**
 * Polls every 700 ms for up to 15 s, about 21 ticks, then falls back to onFinish.
 */
class SplashCountDownTimer(
    private val activity: SplashActivity, private val adsState: Ref.BooleanRef
) : CountDownTimer(15000, 700) {
    override fun onTick(l: Long) {
        if (AdsSharedPref.getInstance().getBoolean("ADS_KEY_DISABLE_SHOW_FIRST_ADS", false)) {
            // Calling cancel() inside onTick also means onFinish never runs.
            cancel()
            activity.checkAdsAndPermissions()
            return
        }
        val shouldShow = ConfigAds.a.a().d(true)

        if (shouldShow || ConfigAds.a.a().e_3) {
            // Set before showing so onFinish does not show a second time.
            adsState.element = true
            cancel()
            ConfigAds.a.a().f(activity, null) {
                activity.checkAdsAndPermissions()
            }
        }
    }

    override fun onFinish() {
        val state = ConfigAds.a.a().d()
        // Shows only when the check passes and no tick already did; both routes wait 1000 ms
        // before moving on.
        if (state && !adsState.element) {
            ConfigAds.a.a().f(activity, null) {
                activity.checkAdsAndPermissions(1000)
            }
        } else {
            activity.checkAdsAndPermissions(1000)
        }
    }
}
