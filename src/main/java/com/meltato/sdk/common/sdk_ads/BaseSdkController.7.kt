package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import adsdk.core.internal.NativeExitAdsRenderer
import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListener
import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.FirstAdsType
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.ironsource.mediationsdk.IronSource
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class BaseSdkController : ConfigAds() {

    /**
     * Shows the exit native ad in the container. The callback runs instead whenever the ad cannot
     * be shown.
     */
    fun showCustomNativeExitAds(activity: Activity?, containsEverything: ViewGroup?, actionHandleOnTop: (() -> Unit)?) {
        activity ?: return

        try {
            if (UtilsAds.checkHasLoadAds(activity)) {
                // When ads may load but no container is given, nothing happens and the callback is
                // not invoked.
                if (containsEverything != null) {
                    if (mNativeAdsMobExit != null) {
                        NativeExitAdsRenderer().show(
                            activity,
                            containsEverything,
                            mNativeAdsMobExit,
                            {}
                        )
                    } else {
                        // No loaded exit ad: the container is left as it is and the caller
                        // continues.
                        actionHandleOnTop?.invoke()
                    }
                }
            } else {
                containsEverything?.visibility = View.GONE
                actionHandleOnTop?.invoke()
            }
        } catch (e: Exception) {
            // Any failure hides the container and hands control back, so the caller is never left
            // waiting.
            containsEverything?.visibility = View.GONE
            actionHandleOnTop?.invoke()
        }
    }

    fun showExistFullAds(
        activity: Activity?,
        screen: String,
        trackingScreen: String,
        adsListener: CommonAdsListener?,
        actionHandleOnTop: (() -> Unit)?
    ) {
        mNeedToReloadAds = false
        val activityWeakReference = WeakReference(activity)
        // Returns right away when the activity is null, first calling onAdsShowFail if a listener
        // was given. The reload flag above is cleared even on this early return.
        val activityRef = activityWeakReference.get()
            ?: return adsListener?.onAdsShowFail() ?: return

        try {
            // Priority order: IronSource first, then the main controller's AdMob, Facebook,
            // AppLovin and Ad Manager ads, then the same four from the backup controller. Only the
            // first ready ad is shown.
            if (IronSource.isInterstitialReady()) {
                // The caller's action runs before the ad is shown, in every branch.
                actionHandleOnTop?.invoke()
                mIsFullAdsShowingAds = true
                getInterAdsController(activityRef)?.showIronSourceAds(
                    screen,
                    trackingScreen,
                    AdsScriptName.INTERSTITIAL_OTHER_NORMAL,
                    adsListener
                )
            } else if (getInterAdsController(activityRef)?.adMobInterstitialAd != null) {
                actionHandleOnTop?.invoke()
                mIsFullAdsShowingAds = true
                getInterAdsController(activityRef)?.showAdMobAds(
                    activityRef, screen, trackingScreen,
                    AdsScriptName.INTERSTITIAL_OTHER_NORMAL, adsListener
                )
                // The shown ad is cleared so the same instance is not offered again. The
                // IronSource branch clears nothing here.
                getInterAdsController(activityRef)?.adMobInterstitialAd = null
            } else if (getInterAdsController(activityRef)?.facebookInterstitialAd?.isAdLoaded == true) {
                actionHandleOnTop?.invoke()
                mIsFullAdsShowingAds = true
                getInterAdsController(activityRef)?.showFacebookAds(
                    screen, trackingScreen,
                    AdsScriptName.INTERSTITIAL_OTHER_NORMAL, adsListener
                )
                getInterAdsController(activityRef)?.facebookInterstitialAd = null
            } else if (getInterAdsController(activityRef)?.applovinInterstitialAd?.isReady == true) {
                actionHandleOnTop?.invoke()
                mIsFullAdsShowingAds = true
                getInterAdsController(activityRef)?.showApplovinAds(
                    screen, trackingScreen, AdsScriptName.INTERSTITIAL_OTHER_NORMAL, adsListener
                )
                getInterAdsController(activityRef)?.applovinInterstitialAd = null
            } else if (getInterAdsController(activityRef)?.adManagerInterstitialAd != null) {
                actionHandleOnTop?.invoke()
                mIsFullAdsShowingAds = true
                getInterAdsController(activityRef)?.showAdManagerAds(
                    activityRef, screen, trackingScreen,
                    AdsScriptName.INTERSTITIAL_OTHER_NORMAL, adsListener
                )
                getInterAdsController(activityRef)?.adManagerInterstitialAd = null
            } else if (getBackUpInterAdsController(activityRef)?.adMobInterstitialAd != null) {
                actionHandleOnTop?.invoke()
                mIsFullAdsShowingAds = true
                getBackUpInterAdsController(activityRef)?.showAdMobAds(
                    activityRef, screen, trackingScreen, AdsScriptName.INTERSTITIAL_OTHER_NORMAL,
                    adsListener
                )
                getBackUpInterAdsController(activityRef)?.adMobInterstitialAd = null
            } else if (getBackUpInterAdsController(activityRef)?.facebookInterstitialAd?.isAdLoaded == true) {
                actionHandleOnTop?.invoke()
                mIsFullAdsShowingAds = true
                getBackUpInterAdsController(activityRef)?.showFacebookAds(
                    screen, trackingScreen, AdsScriptName.INTERSTITIAL_OTHER_NORMAL,
                    adsListener
                )
                getBackUpInterAdsController(activityRef)?.facebookInterstitialAd = null
            } else if (getBackUpInterAdsController(activityRef)?.applovinInterstitialAd?.isReady == true) {
                actionHandleOnTop?.invoke()
                mIsFullAdsShowingAds = true
                getBackUpInterAdsController(activityRef)?.showApplovinAds(
                    screen, trackingScreen, AdsScriptName.INTERSTITIAL_OTHER_NORMAL, adsListener
                )
                getBackUpInterAdsController(activityRef)?.applovinInterstitialAd = null
            } else if (getBackUpInterAdsController(activityRef)?.adManagerInterstitialAd != null) {
                actionHandleOnTop?.invoke()
                mIsFullAdsShowingAds = true
                getBackUpInterAdsController(activityRef)?.showAdManagerAds(
                    activityRef, screen, trackingScreen,
                    AdsScriptName.INTERSTITIAL_OTHER_NORMAL, adsListener
                )
                getBackUpInterAdsController(activityRef)?.adManagerInterstitialAd = null
            } else {
                // The listener hears of failure only when no network has a ready ad. An exception
                // in the block below is swallowed without notifying it.
                adsListener?.onAdsShowFail()
            }
        } catch (e: Exception) {
            // a failure while showing is ignored
        }
    }


    /**
     * show first ads default on start app
     */
    fun showFirstOpenAppAds(
        activity: Activity?,
        adsTimeout: Long,
        onSplashAdsListener: CommonAdsListenerAdapter?
    ): CountDownTimer? {
        // refresh network state
        BaseSdkApplication.getInstance().reloadNetworkState()

        // The pre-show event is logged as OPEN only for the open-ad first type; every other type
        // logs as FULL.
        if (firstAdsType != FirstAdsType.OPEN_AD.value) {
            TrackingManager.instance
                .trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.PRE_SHOW,
                    "start_app",
                    ActionWithAds.SHOW_ADS,
                    "unknown",
                    "",
                    null
                )
        } else {
            TrackingManager.instance
                .trackingAllAds(
                    activity,
                    ActionAdsName.OPEN,
                    StatusAdsResult.PRE_SHOW,
                    "start_app",
                    ActionWithAds.SHOW_ADS,
                    "unknown",
                    "",
                    null
                )
        }

        val currentTime = System.currentTimeMillis()
        // These are held in Ref holders so the callbacks built below share the timer. The timer is
        // assigned only after the callback is created.
        val countDownTimer = Ref.ObjectRef<CountDownTimer?>()

        val actionAdsShow = Ref.ObjectRef<(() -> Unit)?>()
        // Both actions receive the same start time taken just above.
        actionAdsShow.element = FirstAdsShownAction(currentTime, this, activity)
        val actionAdsFail = Ref.ObjectRef<(() -> Unit)?>()
        actionAdsFail.element = FirstAdsFailAction(currentTime, this, activity)
        // Replaces any earlier splash listener.
        this.onSplashAdsListener = SplashAdsCallback(activity, actionAdsShow, actionAdsFail, onSplashAdsListener, countDownTimer, this)
        if (UtilsAds.checkHasShowAds(activity) && !UtilsAds.isDisableShowFirstAds && activity != null) {
            // try show first ads
            val isForceShow = Ref.BooleanRef()
            // The timer receives its own holder and a shared force-show flag, initially false.
            countDownTimer.element = FirstAdsCountdownTimer(adsTimeout, countDownTimer, this, isForceShow, activity)
            countDownTimer.element?.start()
            return countDownTimer.element
        }

        // When ads may not be shown, failure is reported at once. The listener is then dropped and
        // null is returned, so the caller gets no timer to cancel.
        this.onSplashAdsListener?.onAdsShowFail()
        this.onSplashAdsListener = null
        return null
    }

    fun showFullAds(
        activity: Activity?,
        screen: String,
        trackingScreen: String,
        timeout: Long,
        onAdsListener: CommonAdsListenerAdapter?
    ) {
        showInterstitialAds(activity, screen, trackingScreen, timeout, onAdsListener)
    }

    fun showFullAdsWithCheckTime(
        activity: Activity?,
        screen: String,
        trackingScreen: String,
        timeout: Long,
        timeBlock: Long,
        onAdsListener: CommonAdsListenerAdapter?
    ) {
        showInterstitialAdsWithBlockTime(activity, screen, trackingScreen, timeout, timeBlock, onAdsListener)
    }

}
