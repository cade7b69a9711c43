/*
 * Polls every 700 ms for up to 15 s for a loaded splash ad while SplashActivity waits, then hands
 * control back through checkAdsAndPermissions. The shared adsState flag records that a tick
 * already showed the ad, so onFinish shows it only if no tick did.
 */
package word.alldocument.edit.ui.activity

import android.os.CountDownTimer

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.CommonAdsAction
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences

import kotlin.jvm.internal.Ref

class SplashCountDownTimer(
    private val activity: SplashActivity, private val adsState: Ref.BooleanRef
) : CountDownTimer(15000, 700) {
    override fun onTick(l: Long) {
        // A stored preference that disables the first ad ends the wait at the next tick.
        if (OfficeBaseAdsPreferences.getInstance().getBoolean("ADS_KEY_DISABLE_SHOW_FIRST_ADS", false)) {
            cancel()
            activity.checkAdsAndPermissions()
            return
        }
        val shouldShow = OfficeConfigAds.instance.hasExistFullAds(activity, "splash")

        if (shouldShow) {
            adsState.element = true
            cancel()
            OfficeConfigAds.instance.onFullAdsDismiss = CommonAdsAction { activity.checkAdsAndPermissions() }
            OfficeConfigAds.instance.showFullAds(activity, "splash")
        }
    }

    override fun onFinish() {
        val state = OfficeConfigAds.instance.hasExistFullAds(activity, "splash")
        // An ad that loaded late is still shown at the end; its dismiss continues with a 1000 ms
        // delay.
        if (state && !adsState.element) {
            OfficeConfigAds.instance.onFullAdsDismiss = CommonAdsAction { activity.checkAdsAndPermissions(1000) }
            OfficeConfigAds.instance.showFullAds(activity, "splash")
        } else {
            activity.checkAdsAndPermissions(1000)
        }
    }
}
