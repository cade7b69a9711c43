package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import sdk.ads.core.DelayedInterstitialShow
import sdk.ads.core.NativeAdLoader
import sdk.ads.core.findActivity
import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListener
import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.model.native_ads.NativeAdmobFullScreenView
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.ironsource.mediationsdk.IronSource
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseSdkController : ConfigAds() {

    @Keep
    companion object {

        /**
         *Get Instance of this class to call functions below
         */
        @Synchronized
        fun getInstance(): BaseSdkController {
            // The check and the assignment both run under the companion's lock, so concurrent
            // first calls still end up sharing one BaseSdkController.
            if (!::instance.isInitialized) {
                instance = BaseSdkController()
            }
            return instance
        }
    }

    /**
     * Tries sources in a fixed order and shows the first one that is ready. The primary controller
     * goes IronSource, Ad Manager, AdMob, FAN, then MAX, and the backup controller repeats the
     * last four. Every path that shows nothing ends in handleShowFullAdsFail.
     */
    fun showFullFirstAds(
        activity: Activity?,
        screen: String,
        trackingScreen: String,
        iFullAdsListener: CommonAdsListener?,
        readyToAdsCallback: (() -> Unit)? = null
    ) {
        val mActivity = findActivity(activity)
        if (mActivity == null) {
            handleShowFullAdsFail()
            return
        }
        // Refuses to stack a second full-screen ad on one already on screen.
        if (isAnOtherAdsShowing()) {
            handleShowFullAdsFail()
            return
        }
        try {
            if (UtilsAds.checkHasShowAds(mActivity)) {
                val adDetails =
                    mFullAdDto?.fullAdsDetails?.firstOrNull { it.screenName == screen }
                if (adDetails != null) {
                    if (adDetails.enableAds) {
                        if (IronSource.isInterstitialReady()) {
                            // The count and the showing flag are set before the show call, so they
                            // are already in place when the ad's callbacks fire.
                            fullAddShowCount++
                            mIsFullAdsShowingAds = true
                            getInterAdsController(activity)?.showIronAd(
                                screen = screen,
                                trackingScreen = trackingScreen,
                                scriptName = AdsScriptName.INTERSTITIAL_IRON_START_NORMAL,
                                iFullScreenListener = iFullAdsListener,
                            )
                            // In this branch readyToAdsCallback runs after the show call. In every
                            // other branch it runs before.
                            readyToAdsCallback?.invoke()
                        } else if (getInterAdsController(activity)?.adManagerInterstitial != null) {
                            fullAddShowCount++
                            mIsFullAdsShowingAds = true
                            readyToAdsCallback?.invoke()
                            getInterAdsController(activity)?.showAdManagerAd(
                                activity = mActivity,
                                screen = screen,
                                trackingScreen = trackingScreen,
                                scriptName = AdsScriptName.INTERSTITIAL_ADMANAGER_START_NORMAL,
                                iFullScreenListener = iFullAdsListener,
                            )
                        } else if (getInterAdsController(activity)?.adMobInterstitial != null) {
                            fullAddShowCount++
                            mIsFullAdsShowingAds = true
                            readyToAdsCallback?.invoke()
                            getInterAdsController(activity)?.showAdMobAd(
                                activity = mActivity,
                                screen = screen,
                                trackingScreen = trackingScreen,
                                scriptName = AdsScriptName.INTERSTITIAL_ADMOB_START_NORMAL,
                                iFullScreenListener = iFullAdsListener,
                            )
                        } else if (getInterAdsController(activity)?.fanInterstitial?.isAdLoaded == true) {
                            fullAddShowCount++
                            mIsFullAdsShowingAds = true
                            readyToAdsCallback?.invoke()
                            getInterAdsController(activity)?.showFanAd(
                                screen = screen,
                                trackingScreen = trackingScreen,
                                scriptName = AdsScriptName.INTERSTITIAL_FAN_START_NORMAL,
                                iFullScreenListener = iFullAdsListener,
                            )
                        } else if (getInterAdsController(activity)?.maxInterstitial?.isReady() == true) {
                            fullAddShowCount++
                            mIsFullAdsShowingAds = true
                            readyToAdsCallback?.invoke()
                            getInterAdsController(activity)?.showMaxAd(
                                screen = screen,
                                trackingScreen = trackingScreen,
                                scriptName = AdsScriptName.INTERSTITIAL_MAX_START_NORMAL,
                                iFullScreenListener = iFullAdsListener,
                            )
                        } else if (getBackUpInterAdsController(activity)?.adManagerInterstitial != null) {
                            fullAddShowCount++
                            mIsFullAdsShowingAds = true
                            readyToAdsCallback?.invoke()
                            getBackUpInterAdsController(activity)?.showAdManagerAd(
                                activity = mActivity,
                                screen = screen,
                                trackingScreen = trackingScreen,
                                scriptName = AdsScriptName.INTERSTITIAL_ADMANAGER_DEFAULT_NORMAL,
                                iFullScreenListener = iFullAdsListener,
                            )
                        } else if (getBackUpInterAdsController(activity)?.adMobInterstitial != null) {
                            fullAddShowCount++
                            mIsFullAdsShowingAds = true
                            readyToAdsCallback?.invoke()
                            getBackUpInterAdsController(activity)?.showAdMobAd(
                                activity = mActivity,
                                screen = screen,
                                trackingScreen = trackingScreen,
                                scriptName = AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL,
                                iFullScreenListener = iFullAdsListener,
                            )
                        } else if (getBackUpInterAdsController(activity)?.fanInterstitial?.isAdLoaded == true) {
                            fullAddShowCount++
                            mIsFullAdsShowingAds = true
                            readyToAdsCallback?.invoke()
                            getBackUpInterAdsController(activity)?.showFanAd(
                                screen = screen,
                                trackingScreen = trackingScreen,
                                scriptName = AdsScriptName.INTERSTITIAL_FAN_DEFAULT_NORMAL,
                                iFullScreenListener = iFullAdsListener,
                            )
                        } else if (getBackUpInterAdsController(activity)?.maxInterstitial?.isReady() == true) {
                            fullAddShowCount++
                            mIsFullAdsShowingAds = true
                            readyToAdsCallback?.invoke()
                            getBackUpInterAdsController(activity)?.showMaxAd(
                                screen = screen,
                                trackingScreen = trackingScreen,
                                scriptName = AdsScriptName.INTERSTITIAL_MAX_DEFAULT_NORMAL,
                                iFullScreenListener = iFullAdsListener,
                            )
                        } else {
                            // No source is ready. This starts a load for this screen so a later
                            // call can find an ad, but this call still reports failure.
                            loadInterstitialAds(mActivity, screen)
                            handleShowFullAdsFail()
                        }
                    } else {
                        // The screen's config turns ads off, so the showing flag is cleared and
                        // nothing is shown.
                        mIsFullAdsShowingAds = false
                        handleShowFullAdsFail()
                    }
                } else {
                    // No entry in mFullAdDto matches this screen name, so it counts as a failure.
                    mIsFullAdsShowingAds = false
                    handleShowFullAdsFail()
                }
            } else {
                mIsFullAdsShowingAds = false
                handleShowFullAdsFail()
            }
        } catch (ignored: Exception) {
            mIsFullAdsShowingAds = false
            handleShowFullAdsFail()
        }
    }

    fun showInterstitialAds(
        activity: Activity?,
        screen: String,
        trackingScreen: String,
        delay: Long,
        iFullAdsListener: CommonAdsListenerAdapter?
    ) {
        // Auto reload is turned off before the show is scheduled. The delay is in milliseconds on
        // the main looper.
        mEnableAutoReloadInterstitialAds = false
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedInterstitialShow(
                this,
                activity,
                screen,
                trackingScreen,
                iFullAdsListener
            ), delay
        )
    }

    fun showInterstitialAds(
        activity: Activity?,
        screen: String,
        trackingScreen: String,
        iFullAdsListener: CommonAdsListenerAdapter?
    ) {
        // As in the delayed overload, auto reload is turned off before the show.
        mEnableAutoReloadInterstitialAds = false
        showFullAdsWithDelay(
            activity = activity,
            screen = screen,
            trackingScreen = trackingScreen,
            adapter = iFullAdsListener
        )
    }

    /**
     * Two delays stack here. delayReload passes before anything is scheduled, and then delayShow
     * is handed on as showFullAdsWithDelay's own delay. With 1000 and 500, the show path starts
     * after 1000 ms and receives 500. Unlike the other overloads, this one leaves
     * mEnableAutoReloadInterstitialAds unchanged.
     */
    fun showInterstitialAdsWithBlockTime(
        activity: Activity?,
        screen: String,
        trackingScreen: String,
        delayShow: Long,
        delayReload: Long,
        iFullAdsListener: CommonAdsListenerAdapter?
    ) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            showFullAdsWithDelay(
                activity = activity,
                screen = screen,
                delay = delayShow,
                trackingScreen = trackingScreen,
                adapter = iFullAdsListener
            )
        }, delayReload)
    }


    fun showNativeAdmobFullScreen(
        activity: Activity?,
        view: NativeAdmobFullScreenView?,
        screen: String,
        dark: Boolean,
        iFullAdsListener: CustomSDKAdsListenerAdapter?
    ) {
        // A missing view or activity is reported as a load failure, and no tracking event is sent.
        if (view == null || activity == null) {
            iFullAdsListener?.onAdsLoadFail()
            return
        }
        // PRE_SHOW is tracked before the coroutine is launched, so it is recorded even if the show
        // never completes.
        TrackingManager.trackingAllAds(
            activity = activity,
            adsType = ActionAdsName.NATIVE,
            status = StatusAdsResult.PRE_SHOW,
            screen = screen,
            action = ActionWithAds.SHOW_ADS,
            "ads_name" to AdsName.AD_MOB.value,
            "script_name" to AdsScriptName.NATIVE_FULL_ADMOB_NORMAL.value,
        )
        // Runs on the main dispatcher because the show touches views.
        mConfigUiScope.launch(Dispatchers.Main) {
            ShowNativeAdmobFullScreenSuspend(
                activity,
                this@BaseSdkController,
                view,
                screen,
                dark,
                iFullAdsListener
            )
        }
    }

    /**
     * Show native ads exit app
     * @param activity is your activity
     * @param itemView is view contain native ads include (exit, loading)
     **/
    fun showNativeExitAds(
        activity: Activity?,
        itemView: ViewGroup?,
        screen: String,
        readyToAdsCallback: (() -> Unit)? = null
    ) {
        // Without an activity, this returns without hiding itemView or calling readyToAdsCallback.
        activity ?: return
        mConfigUiScope.launch(Dispatchers.Main) {
            try {
                val adNative = mRepository?.getBannerDto(screen)
                    ?.adsDetails?.firstOrNull { it.adsType == AdsType.NATIVE_AD.value }

                // No native entry is configured for this screen. The slot is hidden and the
                // callback still runs, so the caller is not left waiting.
                if (adNative == null) {
                    itemView?.visibility = View.GONE
                    readyToAdsCallback?.invoke()
                    return@launch
                }

                // Ad loading is not allowed here, so the slot is hidden and the callback runs
                // without a load.
                if (!UtilsAds.checkHasLoadAds(activity)) {
                    itemView?.visibility = View.GONE
                    readyToAdsCallback?.invoke()

                } else {
                    // If itemView is null, nothing is shown and readyToAdsCallback is never
                    // called.
                    itemView?.let {
                        when (adNative.adsName) {
                            // A preloaded AdMob exit view is reused when present. It is only
                            // attached if mAdViewExitAppLoaded is also set; otherwise the load
                            // action runs.
                            AdsName.AD_MOB.value -> {
                                //Show native left app first
                                if (mAdMobViewExitApp != null) {
                                    val show = NativeAdLoadAction(
                                        it,
                                        activity,
                                        readyToAdsCallback
                                    )
                                    if (getInstance().mAdViewExitAppLoaded && getInstance().mAdMobViewExitApp != null) {
                                        // Hides the shimmer placeholder once a loaded view is
                                        // attached.
                                        it.findViewById<View>(R.id.nativeAdShimmer_container)?.visibility = View.GONE

                                        val container = it.findViewById<FrameLayout>(R.id.native_ads)
                                        // Clears earlier content so the container holds only the
                                        // cached exit view. If that view still had another parent,
                                        // addView would throw, and the catch below would hide the
                                        // slot.
                                        container?.removeAllViews()
                                        container?.addView(getInstance().mAdMobViewExitApp)
                                    } else {
                                        show.invoke()
                                    }
                                } else {
                                    // With no cached AdMob view, this loads a fresh native ad and
                                    // passes the optional callback through.
                                    NativeAdLoader().loadNativeAd(
                                        it,
                                        activity,
                                        InvokeOptionalCallback(readyToAdsCallback)
                                    )
                                }
                            }

                            // FAN always loads fresh. Nothing is cached for this source.
                            AdsName.AD_FAN.value -> {
                                NativeAdLoader().loadNativeAd(
                                    it,
                                    activity,
                                    ExitAppNativeAdAction(
                                        this@BaseSdkController,
                                        it,
                                        readyToAdsCallback
                                    ),
                                )
                            }

                            else -> {
                                // For an unrecognised ads name, only the callback runs, and
                                // itemView keeps its current visibility.
                                readyToAdsCallback?.invoke()
                            }

                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure hides the slot and still runs the callback, so the caller can move
                // on.
                itemView?.visibility = View.GONE
                readyToAdsCallback?.invoke()
            }
        }
    }
}
