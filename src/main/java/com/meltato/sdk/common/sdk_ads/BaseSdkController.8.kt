package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import ads.sdk.core.getActivity
import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.ironsource.mediationsdk.IronSource

// Full-screen ad display: delay and display-counter checks, and the choice of
// which ad network's interstitial to show.
class BaseSdkController : ConfigAds() {

    fun showFullAdsWithDelay(
        activity: Activity,
        screenName: String,
        screenAds: ScreenAds,
        timeInterval: Long,
        idSelect: String,
        adsListener: CommonAdsListenerAdapter?,
    ) {
        val mActivity = activity.getActivity()
        // The pre-show callback fires before any check, so a caller can get onAdsPreShow followed
        // directly by onAdsShowFail.
        adsListener?.onAdsPreShow()
        if (mActivity == null) {
            mFullAdsListener?.onAdsShowFail()
            adsListener?.onAdsShowFail()
            handleShowFullAdsFail()
            return
        }
        // Unlike the cooldown failure, this path leaves mIsFullAdsShowingAds untouched.
        if (isAnOtherAdsShowing()) {
            mFullAdsListener?.onAdsShowFail()
            adsListener?.onAdsShowFail()
            handleShowFullAdsFail()
            return
        }
        val mClickTime = System.currentTimeMillis()
        // START screens are exempt from the cooldown. Every other screen must wait timeInterval ms
        // after mLastTimeShowFullAds.
        if (screenName != ScreenAds.START.value && screenName != ScreenAds.START_CUSTOM.value) {
            if (mClickTime - mLastTimeShowFullAds < timeInterval) {
                mIsFullAdsShowingAds = false
                mFullAdsListener?.onAdsShowFail()
                adsListener?.onAdsShowFail()
                handleShowFullAdsFail()
                return
            }
        }
        // Any exception from the script lookup, the counter math or a network show call ends in
        // the same failure reporting.
        try {
            if (UtilsAds.checkHasShowAds(mActivity)) {
                // Only the first script whose screenName matches is used; later duplicates are
                // ignored. A null config or list also lands in the failure branch.
                val completeScript = mFullAdDto?.fullAdsDetails?.firstOrNull { it.screenName == screenName }

                if (completeScript == null) {
                    mFullAdsListener?.onAdsShowFail()
                    adsListener?.onAdsShowFail()
                    mIsFullAdsShowingAds = false
                    handleShowFullAdsFail()
                    return
                }
                // A count of 0 means this screen has never been asked. It is lifted to 1 so the
                // first call is judged by the first-time rule.
                if (completeScript.displayTimeCount == 0) {
                    completeScript.displayTimeCount += 1
                }
                // Each screen's script is a cycle counter kept on the shared config object, so the
                // count survives across calls. An ad shows when the count is a multiple of
                // nextTimeShow. Example with nextTimeShow = 3 and firstTimeShow = 1: calls 1, 3
                // and 6 show, and calls 2, 4 and 5 skip. A nextTimeShow of 0 throws
                // ArithmeticException, which the catch below reports as a failed show.
                var skipLoadAndShow =
                    (completeScript.displayTimeCount % completeScript.nextTimeShow) != 0
                // The first-call exception applies only when firstTimeShow is 1, since count 1 is
                // divisible by nothing else.
                if (skipLoadAndShow && completeScript.displayTimeCount == 1 &&
                    (completeScript.displayTimeCount % completeScript.firstTimeShow) == 0
                ) {
                    /// hiển thị theo chu kỳ 1 lần đầu
                    skipLoadAndShow = false
                }
                // The count advances before the enableAds and readiness checks. A disabled script,
                // or a call where no network is ready, still uses up a cycle slot.
                completeScript.displayTimeCount += 1
                if (skipLoadAndShow) {
                    mIsFullAdsShowingAds = false
                    handleShowFullAdsFail()
                    mFullAdsListener?.onAdsShowFail()
                    adsListener?.onAdsShowFail()
                    return
                }
                if (!completeScript.enableAds) {
                    mFullAdsListener?.onAdsShowFail()
                    adsListener?.onAdsShowFail()
                    mIsFullAdsShowingAds = false
                    handleShowFullAdsFail()
                    return
                }
                // PRE_SHOW is tracked once the gating passes, even if no network turns out to have
                // an ad ready.
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.PRE_SHOW,
                    idSelect,
                    ActionWithAds.SHOW_ADS,
                    "unknown",
                    "",
                    null
                )
                // The configured target network is tried first. If its ad isn't ready, control
                // falls through to the fixed priority chain below rather than failing.
                if (completeScript.targetAdsName == AdsName.AD_IRON.value && IronSource.isInterstitialReady()) {
                    fullAddShowCount += 1
                    mIsFullAdsShowingAds = true
                    // The flag and both onAdsShowed callbacks are set before the network show call
                    // is made, in every branch.
                    mFullAdsListener?.onAdsShowed(0)
                    adsListener?.onAdsShowed(0)
                    getInterAdsController(activity)?.showIronInterstitial(
                        screenName,
                        idSelect,
                        AdsScriptName.INTERSTITIAL_IRON_INAPP_NORMAL,
                        adsListener
                    )
                    return
                } else if (completeScript.targetAdsName == AdsName.AD_MANAGER.value) {

                    // A null controller makes this check false, so the call falls through to the
                    // priority chain.
                    if (getInterAdsController(activity)?.adManagerInterstitialAd != null) {
                        fullAddShowCount += 1
                        mIsFullAdsShowingAds = true
                        mFullAdsListener?.onAdsShowed(0)
                        adsListener?.onAdsShowed(0)
                        getInterAdsController(activity)?.showAdManagerInterstitial(
                            mActivity,
                            screenName,
                            idSelect,
                            AdsScriptName.INTERSTITIAL_ADMANAGER_INAPP_NORMAL,
                            adsListener
                        )
                        return
                    }
                } else if (completeScript.targetAdsName == AdsName.AD_MOB.value) {
                    if (getInterAdsController(activity)?.admobInterstitialAd != null) {
                        fullAddShowCount += 1
                        mIsFullAdsShowingAds = true
                        mFullAdsListener?.onAdsShowed(0)
                        adsListener?.onAdsShowed(0)

                        getInterAdsController(activity)?.showAdmobInterstitial(
                            mActivity,
                            screenName,
                            idSelect,
                            AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL,
                            adsListener
                        )
                        return
                    }
                } else if (completeScript.targetAdsName == AdsName.AD_FAN.value) {
                    val mInterstitialAd = getInterAdsController(activity)?.fanInterstitialAd

                    if (mInterstitialAd?.isAdLoaded == true) {
                        fullAddShowCount += 1
                        mIsFullAdsShowingAds = true
                        mFullAdsListener?.onAdsShowed(0)
                        adsListener?.onAdsShowed(0)

                        getInterAdsController(activity)?.showFanInterstitial(
                            screenName,
                            idSelect,
                            AdsScriptName.INTERSTITIAL_FAN_INAPP_NORMAL,
                            adsListener
                        )
                        return
                    }
                }else if (completeScript.targetAdsName == AdsName.AD_MAX.value) {
                    val mInterstitialAd = getInterAdsController(activity)?.maxInterstitialAd

                    if (mInterstitialAd?.isReady == true) {
                        fullAddShowCount += 1
                        mIsFullAdsShowingAds = true
                        mFullAdsListener?.onAdsShowed(0)
                        adsListener?.onAdsShowed(0)

                        getInterAdsController(activity)?.showMaxInterstitial(
                            screenName,
                            idSelect,
                            AdsScriptName.INTERSTITIAL_MAX_INAPP_NORMAL,
                            adsListener
                        )
                        return
                    }
                }

                // This is the fallback priority for the primary controller: IronSource, Ad
                // Manager, AdMob, FAN, then MAX. The first ready ad wins.
                if (IronSource.isInterstitialReady()) {
                    fullAddShowCount += 1
                    mIsFullAdsShowingAds = true
                    mFullAdsListener?.onAdsShowed(0)
                    adsListener?.onAdsShowed(0)
                    getInterAdsController(activity)?.showIronInterstitial(
                        screenName,
                        idSelect,
                        AdsScriptName.INTERSTITIAL_IRON_INAPP_NORMAL,
                        adsListener
                    )
                } else if (getInterAdsController(activity)?.adManagerInterstitialAd != null) {
                    fullAddShowCount += 1
                    mIsFullAdsShowingAds = true
                    mFullAdsListener?.onAdsShowed(0)
                    adsListener?.onAdsShowed(0)
                    getInterAdsController(activity)?.showAdManagerInterstitial(
                        mActivity,
                        screenName,
                        idSelect,
                        AdsScriptName.INTERSTITIAL_ADMANAGER_INAPP_NORMAL,
                        adsListener
                    )
                } else if (getInterAdsController(activity)?.admobInterstitialAd != null) {
                    fullAddShowCount += 1
                    mIsFullAdsShowingAds = true
                    mFullAdsListener?.onAdsShowed(0)
                    adsListener?.onAdsShowed(0)
                    getInterAdsController(activity)?.showAdmobInterstitial(
                        mActivity,
                        screenName,
                        idSelect,
                        AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL,
                        adsListener
                    )
                } else {
                    val mInterstitialAd = getInterAdsController(activity)?.fanInterstitialAd

                    if (mInterstitialAd?.isAdLoaded == true) {
                        fullAddShowCount += 1
                        mIsFullAdsShowingAds = true
                        mFullAdsListener?.onAdsShowed(0)
                        adsListener?.onAdsShowed(0)

                        getInterAdsController(activity)?.showFanInterstitial(
                            screenName,
                            idSelect,
                            AdsScriptName.INTERSTITIAL_FAN_INAPP_NORMAL,
                            adsListener
                        )
                    } else {
                        val mInterstitialAd = getInterAdsController(activity)?.maxInterstitialAd

                        if (mInterstitialAd?.isReady== true) {
                            fullAddShowCount += 1
                            mIsFullAdsShowingAds = true
                            mFullAdsListener?.onAdsShowed(0)
                            adsListener?.onAdsShowed(0)

                            getInterAdsController(activity)?.showMaxInterstitial(
                                screenName,
                                idSelect,
                                AdsScriptName.INTERSTITIAL_MAX_INAPP_NORMAL,
                                adsListener
                            )
                        } else {
                            // With nothing ready on the primary controller, the backup controller
                            // is tried in the same order, minus IronSource, using the DEFAULT
                            // script names.
                            if (getBackUpInterAdsController(activity)?.adManagerInterstitialAd != null) {
                                fullAddShowCount += 1
                                mIsFullAdsShowingAds = true
                                mFullAdsListener?.onAdsShowed(0)
                                adsListener?.onAdsShowed(0)

                                getBackUpInterAdsController(activity)?.showAdManagerInterstitial(
                                    mActivity,
                                    screenName,
                                    idSelect,
                                    AdsScriptName.INTERSTITIAL_ADMANAGER_DEFAULT_NORMAL, adsListener
                                )
                                // After a backup ad is shown, loading for this screen is started
                                // again with isReload = false.
                                loadInterstitialAds(mActivity, screenName, isReload = false)
                            } else if (getBackUpInterAdsController(activity)?.admobInterstitialAd != null) {
                                fullAddShowCount += 1
                                mIsFullAdsShowingAds = true
                                mFullAdsListener?.onAdsShowed(0)
                                adsListener?.onAdsShowed(0)

                                getBackUpInterAdsController(activity)?.showAdmobInterstitial(
                                    mActivity,
                                    screenName,
                                    idSelect,
                                    AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL, adsListener
                                )
                                loadInterstitialAds(mActivity, screenName, isReload = false)
                            } else {
                                val mFanInterstitialAd = getBackUpInterAdsController(activity)?.fanInterstitialAd

                                if (mFanInterstitialAd?.isAdLoaded == true) {
                                    fullAddShowCount += 1
                                    mIsFullAdsShowingAds = true
                                    mFullAdsListener?.onAdsShowed(0)
                                    adsListener?.onAdsShowed(0)

                                    getBackUpInterAdsController(activity)?.showFanInterstitial(
                                        screenName,
                                        idSelect,
                                        AdsScriptName.INTERSTITIAL_FAN_DEFAULT_NORMAL, adsListener
                                    )
                                    loadInterstitialAds(mActivity, screenName, isReload = false)
                                } else {
                                    val mDefaultInterstitialAd = getBackUpInterAdsController(activity)?.maxInterstitialAd

                                    if (mDefaultInterstitialAd?.isReady == true) {
                                        fullAddShowCount += 1
                                        mIsFullAdsShowingAds = true
                                        mFullAdsListener?.onAdsShowed(0)
                                        adsListener?.onAdsShowed(0)

                                        getBackUpInterAdsController(activity)?.showMaxInterstitial(
                                            screenName,
                                            idSelect,
                                            AdsScriptName.INTERSTITIAL_MAX_DEFAULT_NORMAL, adsListener
                                        )
                                        loadInterstitialAds(mActivity, screenName, isReload = false)
                                    } else {
                                        // No network on either controller had an ad. Loading is
                                        // started with the default isReload before the failure is
                                        // recorded.
                                        mFullAdsListener?.onAdsShowFail()
                                        adsListener?.onAdsShowFail()
                                        loadInterstitialAds(mActivity, screenName)
                                        handleShowFullAdsFail()
                                    }
                                }
                            }
                        }

                    }
                }

            } else {
                // Reached when UtilsAds.checkHasShowAds returns false for this activity.
                mFullAdsListener?.onAdsShowFail()
                adsListener?.onAdsShowFail()
                mIsFullAdsShowingAds = false
                handleShowFullAdsFail()
            }
        } catch (ex: Exception) {
            mFullAdsListener?.onAdsShowFail()
            adsListener?.onAdsShowFail()
            mIsFullAdsShowingAds = false
            handleShowFullAdsFail()
        }
    }

}
