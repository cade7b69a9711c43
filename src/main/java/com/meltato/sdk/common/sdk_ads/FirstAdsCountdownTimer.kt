/*
 * Polls about every 700 ms while a splash screen waits for the first-open ad, then either shows it
 * through the controller or reports failure to the controller's splash listener. The shared
 * timerRef lets a tick cancel this very timer, and flag marks that onTick already began a show.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.os.CountDownTimer
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import kotlin.jvm.internal.Ref

internal class FirstAdsCountdownTimer(
    millisInFuture: Long,
    private val timerRef: Ref.ObjectRef<CountDownTimer?>,
    private val controller: BaseSdkController,
    private val flag: Ref.BooleanRef,
    private val activity: Activity,
) : CountDownTimer(millisInFuture, 700L) {

    override fun onTick(millisUntilFinished: Long) {
        when {
            UtilsAds.isDisableShowFirstAds() -> {
                timerRef.element?.cancel()
                controller.onSplashAdsListener?.onAdsShowFail()
                controller.setOnSplashAdsListener(null)
            }

            // The flag is set and the timer cancelled before showing, so neither a later tick nor
            // onFinish starts a second show.
            controller.checkAvailableFirstAds(true, true) -> {
                flag.element = true
                timerRef.element?.cancel()
                controller.checkShowFirstOpenAds(
                    activity,
                    SplashAdsListenerForwarderAlt(controller)
                )
            }

            // Keep waiting while ads are still loading; otherwise give up.
            UtilsAds.isDisableShowFirstAds() || !UtilsAds.checkHasLoadAds(activity) -> {
                timerRef.element?.cancel()
                controller.onSplashAdsListener?.onAdsShowFail()
                controller.setOnSplashAdsListener(null)
            }
        }
    }

    /**
     * At timeout the ad is shown only if it is available and no tick has started it; otherwise
     * failure is reported.
     */
    override fun onFinish() {
        if (controller.checkAvailableFirstAds() && !flag.element) {
            controller.checkShowFirstOpenAds(
                activity,
                SplashAdsListenerForwarder(controller)
            )
        } else {
            controller.onSplashAdsListener?.onAdsShowFail()
        }
    }
}
