package com.meltato.sdk.common.sdk_ads

import ads.sdk.core.ActivityUtils
import ads.sdk.core.AdManagerRewardedInterstitialLoadCallback
import ads.sdk.core.AdmobRewardedInterstitialLoadCallback
import ads.sdk.core.IronRewardedVideoListener
import ads.sdk.core.LogUtil
import ads.sdk.core.MaxRevenueListener
import ads.sdk.core.MaxRewardedListener
import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.ads.MaxRewardedAd
import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListener
import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.RewardedAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.ironsource.mediationsdk.IronSource
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Single shared controller built on ConfigAds. The constructor is private, so callers reach it
 * only through the companion field.
 */
class BaseSdkController private constructor() : ConfigAds() {

    companion object {
        @JvmField
        var instance: BaseSdkController? = null
    }

    fun setAutoReloadRewarded(reloadRewarded: Boolean) {
        // Stores the flag in ConfigAds state. This setter has no other effect.
        mEnableReloadRewardedAds = reloadRewarded
    }

    fun reloadIronBanner(
        activity: Activity?, group: ViewGroup?, screen: String,
        trackingScreen: String, adapter: CustomSDKAdsListenerAdapter?
    ) {
        // A null activity returns without any callback to the adapter.
        activity ?: return
        // Runs on Main because the callbacks below change views: they remove the banner, hide the
        // group and show loading dialogs.
        mConfigUiScope.launch(Dispatchers.Main) {
            IronSourceBannerUtils.loadBannerIronSourceIfNeeded(
                activity = activity,
                viewBanner = group,
                screenAds = screen,
                bmRemoveAds = { removeViewBanner(group) },
                bmShowLoadingScreen = {
                    if (activity is CoreAdsBaseActivity<*, *>) {
                        // Only CoreAdsBaseActivity hosts the loading dialog. Other activities
                        // reload with no dialog shown.
                        activity.showAdsLoadingDialog("Reload iron ads", true)
                    }
                },
                bmHideLoadingScreen = {
                    if (activity is CoreAdsBaseActivity<*, *>) {
                        activity.hideAdsLoadingDialog()
                    }
                },
                bmAdsLoadFail = {
                    group?.visibility = View.GONE
                    setReloadBanner(true)
                },
                bmOnLoaded = { setReloadBanner(false) },
                adTrackingScreen = trackingScreen,
                adapterListener = adapter
            )
        }
    }

    /**
     * Shows the BACK_APP interstitial from the first ready source. The primary controller is tried
     * as IronSource, AdMob, FAN, MAX, then Ad Manager. The backup controller is tried with the
     * same order minus IronSource. Each branch returns right after its show call, so at most one
     * ad is shown per call.
     */
    fun showBackAppFullAds(activity: Activity?, listener: CommonAdsListener?) {
        val screenName = ScreenAds.BACK_APP.value
        // Cleared before any early return, so it stays false even when nothing is shown.
        mNeedToReloadAds = false
        val safeActivity = WeakReference(activity).get()
        if (safeActivity == null) {
            listener?.onAdsShowFail()
            return
        }
        // Uses only the first detail whose screenName is BACK_APP. A null mFullAdDto or a missing
        // entry counts as disabled.
        val fullAdsDetail = mFullAdDto?.fullAdsDetails?.firstOrNull {
            it.screenName == screenName
        }
        val enableAds = fullAdsDetail?.enableAds ?: false
        if (!enableAds) {
            listener?.onAdsShowFail()
            return
        }
        // PRE_SHOW is tracked before the source is chosen, so no ad id is known yet and "unknown"
        // is sent.
        TrackingManager
            .trackingAllAds(
                activity = activity,
                typeAds = ActionAdsName.FULL,
                statusAds = StatusAdsResult.PRE_SHOW,
                screenShowAds = screenName,
                actionWithAds = ActionWithAds.SHOW_ADS,
                idAds = "unknown",
                adsResultCode = "",
                adScriptName = AdsScriptName.INTERSTITIAL_EXIT_NORMAL.value
            )
        try {
            // IronSource readiness is read from the SDK itself rather than from a controller
            // field. That is why this branch clears no cached ad afterwards.
            var enableReload = IronSource.isInterstitialReady()
            if (enableReload) {
                // Set before the show call, so the flag is already raised while the show runs.
                mIsFullAdsShowingAds = true
                getInterAdsController(activity)?.showIronInterstitial(
                    screenShow = screenName,
                    screenCurrent = screenName,
                    adScriptName = AdsScriptName.INTERSTITIAL_IRON_EXIT_NORMAL,
                    listener = listener
                )
                return
            }
            if (getInterAdsController(activity)?.admobInterstitialAd != null) {
                mIsFullAdsShowingAds = true
                getInterAdsController(activity)
                    ?.showAdmobInterstitial(
                        activity = safeActivity, screenShow = screenName,
                        screenCurrent = screenName,
                        adScriptName = AdsScriptName.INTERSTITIAL_ADMOB_EXIT_NORMAL,
                        listener = listener
                    )
                // AdMob interstitials can be shown only once. Dropping the reference keeps a later
                // call from reusing it and falls through to the next source until a new load.
                getInterAdsController(activity)?.admobInterstitialAd = null
                return
            }
            enableReload =
                getInterAdsController(activity)?.fanInterstitialAd?.isAdLoaded == true
            if (enableReload) {
                mIsFullAdsShowingAds = true
                getInterAdsController(activity)?.showFanInterstitial(
                    screenShow = screenName,
                    screenCurrent = screenName,
                    adScriptName = AdsScriptName.INTERSTITIAL_FAN_EXIT_NORMAL,
                    listener = listener
                )
                getInterAdsController(activity)?.fanInterstitialAd = null
                return
            }
            enableReload = getInterAdsController(activity)?.maxInterstitialAd?.isReady == true
            if (enableReload) {
                mIsFullAdsShowingAds = true
                getInterAdsController(activity)?.showMaxInterstitial(
                    screenShow = screenName,
                    screenCurrent = screenName,
                    adScriptName = AdsScriptName.INTERSTITIAL_MAX_EXIT_NORMAL,
                    listener = listener
                )
                getInterAdsController(activity)?.maxInterstitialAd = null
                return
            }
            if (getInterAdsController(activity)?.adManagerInterstitialAd != null) {
                mIsFullAdsShowingAds = true
                getInterAdsController(activity)
                    ?.showAdManagerInterstitial(
                        activity = safeActivity, screenShow = screenName,
                        screenCurrent = screenName,
                        adScriptName = AdsScriptName.INTERSTITIAL_ADMANAGER_EXIT_NORMAL,
                        listener = listener
                    )
                getInterAdsController(activity)?.adManagerInterstitialAd = null
                return
            }

            // Fall back to the backup interstitial controller
            if (getBackUpInterAdsController(activity)?.admobInterstitialAd != null) {
                mIsFullAdsShowingAds = true
                getBackUpInterAdsController(activity)
                    ?.showAdmobInterstitial(
                        activity = safeActivity, screenShow = screenName,
                        screenCurrent = screenName,
                        adScriptName = AdsScriptName.INTERSTITIAL_ADMOB_EXIT_NORMAL,
                        listener = listener
                    )
                getBackUpInterAdsController(activity)?.admobInterstitialAd = null
                return
            }
            enableReload =
                getBackUpInterAdsController(activity)?.fanInterstitialAd?.isAdLoaded == true
            if (enableReload) {
                mIsFullAdsShowingAds = true
                getBackUpInterAdsController(activity)?.showFanInterstitial(
                    screenShow = screenName,
                    screenCurrent = screenName,
                    adScriptName = AdsScriptName.INTERSTITIAL_FAN_EXIT_NORMAL,
                    listener = listener
                )
                getBackUpInterAdsController(activity)?.fanInterstitialAd = null
                return
            }
            enableReload = getBackUpInterAdsController(activity)?.maxInterstitialAd?.isReady == true
            if (enableReload) {
                mIsFullAdsShowingAds = true
                getBackUpInterAdsController(activity)?.showMaxInterstitial(
                    screenShow = screenName,
                    screenCurrent = screenName,
                    adScriptName = AdsScriptName.INTERSTITIAL_MAX_EXIT_NORMAL,
                    listener = listener
                )
                getBackUpInterAdsController(activity)?.maxInterstitialAd = null
                return
            }
            if (getBackUpInterAdsController(activity)?.adManagerInterstitialAd != null) {
                mIsFullAdsShowingAds = true
                getBackUpInterAdsController(activity)
                    ?.showAdManagerInterstitial(
                        activity = safeActivity, screenShow = screenName,
                        screenCurrent = screenName,
                        adScriptName = AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL,
                        listener = listener
                    )
                getBackUpInterAdsController(activity)?.adManagerInterstitialAd = null
                return
            }
            // Reached only when neither controller had a ready ad.
            listener?.onAdsShowFail()
        } catch (ex: Exception) {
            LogUtil.logMessage("ConfigAds_ showExitFullAds, ", ex.stackTraceToString(), "message")
        }
    }

    /**
     * Loads a rewarded ad for `screen`. The network and ad id come only from the IN_APP rewarded
     * entry, and `screen` only labels callbacks and tracking. Every outcome is reported through
     * the controller's loadCallback, except a null activity or a null controller, which report
     * nothing.
     */
    override fun loadRewardedAds(activity: Activity?, screen: String) {
        activity ?: return
        val ads = arrayListOf<RewardedAdsDetails>()
        mConfigUiScope.launch(Dispatchers.Main) {
            // A null repository yields an empty list, which ends in onLoadFail below.
            ads.addAll(mRepository?.getAllRewarded() ?: arrayListOf())
            getRewardAdsController(activity)?.let {
                // WeakReference(...).get() on a live parameter returns the same activity, so this
                // branch is taken only if activity were null, which was ruled out above.
                val safeActivity = WeakReference(activity).get()
                when {
                    safeActivity == null -> {
                        it.loadCallback.onLoadFail(
                            screen,
                            AdsName.AD_MOB.value,
                            screen
                        )
                    }

                    // An already loaded ad is reported as loaded with the AD_MOB name, whichever
                    // network produced it, and no new request is made.
                    it.isRewardedLoaded() -> {
                        it.loadCallback.onLoaded(
                            screen,
                            AdsName.AD_MOB.value,
                            screen
                        )
                    }

                    else -> {
                        // Only the IN_APP entry is consulted. Other rewarded entries in the list
                        // are ignored.
                        val adsConfig =
                            ads.firstOrNull {
                                it.screenName == ScreenAds.IN_APP.value
                            }
                        // adsConfig can be non-null only when the list is non-empty, so this test
                        // reduces to finding an IN_APP entry.
                        if (!ads.isNullOrEmpty() && adsConfig != null) {
                            // When this check fails, no request is made and the failure is
                            // reported under AD_MOB.
                            val checkLoadAds = UtilsAds.checkHasLoadAds(activity)
                            if (checkLoadAds) {
                                Log.e("RewardedManager", "otherAdsName = " + adsConfig.adsName)
                                val otherAdsName = adsConfig.adsName
                                when (otherAdsName) {
                                    AdsName.AD_MOB.value -> {
                                        // For AdMob, adsType decides between a rewarded
                                        // interstitial and a plain rewarded ad. Any other type
                                        // value takes the plain rewarded path.
                                        if (adsConfig.adsType ==
                                            AdsType.REWARD_INTERSTITIAL_AD.value
                                        ) {
                                            val adUnitId = adsConfig.idAds
                                            // A null result from getValidActivity is reported as a
                                            // load failure instead of starting a request.
                                            val validActivity = ActivityUtils.getValidActivity(activity)
                                            if (validActivity == null) {
                                                it.loadCallback.onLoadFail(
                                                    screen,
                                                    AdsName.AD_MOB.value,
                                                    screen
                                                )
                                            } else if (it.rewardedInterstitialAd != null) {
                                                it.loadCallback.onLoaded(
                                                    screen,
                                                    AdsName.AD_MOB.value,
                                                    screen
                                                )
                                            } else {
                                                // The callback receives the controller and both
                                                // activity references, so the loaded ad and its
                                                // result are delivered back through that controller.
                                                RewardedInterstitialAd.load(
                                                    validActivity, adUnitId,
                                                    AdRequest.Builder().build(),
                                                    AdmobRewardedInterstitialLoadCallback(
                                                        it, validActivity, screen, activity, screen,
                                                        AdsScriptName.REWARDED_ADMOB_INTERSTITIAL
                                                    )
                                                )
                                            }
                                        } else {
                                            it.loadAdmobRewarded(
                                                context = activity, screenShow = screen,
                                                adUnit = adsConfig.idAds,
                                                adScriptName = AdsScriptName.REWARDED_ADMOB_NORMAL,
                                            )
                                        }
                                    }

                                    AdsName.AD_MANAGER.value -> {
                                        // Same split as AdMob, but the requests are built with
                                        // AdManagerAdRequest so that Ad Manager units are served.
                                        if (adsConfig.adsType ==
                                            AdsType.REWARD_INTERSTITIAL_AD.value
                                        ) {
                                            val adUnitId = adsConfig.idAds
                                            val validActivity = ActivityUtils.getValidActivity(activity)
                                            if (validActivity == null) {
                                                it.loadCallback.onLoadFail(
                                                    screen,
                                                    AdsName.AD_MANAGER.value,
                                                    screen
                                                )
                                            } else if (it.rewardedInterstitialAd != null) {
                                                it.loadCallback.onLoaded(
                                                    screen,
                                                    AdsName.AD_MANAGER.value,
                                                    screen
                                                )
                                            } else {
                                                RewardedInterstitialAd.load(
                                                    validActivity, adUnitId,
                                                    AdManagerAdRequest.Builder().build(),
                                                    AdManagerRewardedInterstitialLoadCallback(
                                                        it, validActivity, screen, activity, screen,
                                                        AdsScriptName.REWARDED_ADMANAGER_INTERSTITIAL
                                                    )
                                                )
                                            }
                                        } else {
                                            it.loadAdManagerRewarded(
                                                context = activity, screenShow = screen,
                                                adUnit = adsConfig.idAds,
                                                adScriptName = AdsScriptName.REWARDED_ADMANAGER_NORMAL
                                            )
                                        }
                                    }

                                    AdsName.AD_IRON.value -> {
                                        val adUnitId = adsConfig.idAds
                                        val validActivity = ActivityUtils.getValidActivity(activity)
                                        if (validActivity == null) {
                                            it.loadCallback.onLoadFail(
                                                screen,
                                                AdsName.AD_IRON.value,
                                                screen
                                            )
                                        } else if (IronSource.isRewardedVideoAvailable()) {
                                            it.loadCallback.onLoaded(
                                                screen,
                                                AdsName.AD_IRON.value,
                                                screen
                                            )
                                        } else {
                                            // For IronSource, idAds is passed where
                                            // IronSource.init expects the app key, and init covers
                                            // only the rewarded video unit. The result arrives
                                            // later through the listener set below.
                                            IronSource.init(activity, adUnitId, IronSource.AD_UNIT.REWARDED_VIDEO)
                                            IronSource.shouldTrackNetworkState(validActivity, true)
                                            IronSource.setRewardedVideoListener(
                                                IronRewardedVideoListener(
                                                    validActivity, screen, activity, screen, it
                                                )
                                            )
                                        }
                                    }

                                    AdsName.AD_MAX.value -> {
                                        val adUnitId = adsConfig.idAds
                                        val validActivity = ActivityUtils.getValidActivity(activity)
                                        if (validActivity == null) {
                                            it.loadCallback.onLoadFail(
                                                screen,
                                                AdsName.AD_MAX.value,
                                                screen
                                            )
                                        } else if (it.maxRewardedAd?.isReady == true) {
                                            it.loadCallback.onLoaded(
                                                screen,
                                                AdsName.AD_MAX.value,
                                                screen
                                            )
                                        } else {
                                            // AppLovin MAX returns one shared MaxRewardedAd per ad
                                            // unit id. Storing it on the controller lets the ready
                                            // check above find it on the next call.
                                            val rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity)
                                            it.maxRewardedAd = rewardedAd
                                            rewardedAd?.setRevenueListener(
                                                MaxRevenueListener(activity, adUnitId, 1)
                                            )
                                            // The listener is set on every call that reaches this
                                            // branch, so the newest screen and activity replace
                                            // the ones from any earlier call for the same unit.
                                            it.maxRewardedAd?.setListener(
                                                MaxRewardedListener(
                                                    it, screen, screen, validActivity, activity
                                                )
                                            )
                                            if (it.maxRewardedAd != null) {
                                            }
                                        }
                                    }

                                    else -> {
                                        // Any network name not matched above goes to the
                                        // controller's default rewarded load.
                                        it.loadDefaultRewarded(
                                            context = activity,
                                            screenShow = screen
                                        )
                                    }
                                }
                            } else {
                                it.loadCallback.onLoadFail(
                                    screen,
                                    AdsName.AD_MOB.value,
                                    screen
                                )
                            }
                        } else {
                            // Reached when the list is empty or has no IN_APP entry. Failure is
                            // reported under AD_MOB.
                            it.loadCallback.onLoadFail(
                                screen,
                                AdsName.AD_MOB.value,
                                screen
                            )
                        }
                    }
                }
            }
        }
    }
}
