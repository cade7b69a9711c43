package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.Keep
import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// This file shows part of the BaseSdkController class: its singleton accessor and
// the entry points that load interstitial, native full-screen and native ads.
// Members used here but declared in other parts:
// fun loadBackupInterstitialAds(activity: Activity, trackingScreen: String)
// fun loadNativeAds(activity: Activity, group: ViewGroup, screen: String, trackingScreen: String, layoutType: AdsLayoutType, customLayout: Boolean, adapter: CustomSDKAdsListenerAdapter)
class BaseSdkController : ConfigAds() {

    // singleton
    @Keep
    companion object {
        /**
         * The lock is the companion object, so two threads calling at once cannot both see the
         * property uninitialized and create two instances.
         */
        @Synchronized
        fun getInstance(): BaseSdkController {
            if (!::instance.isInitialized) {
                instance = BaseSdkController()
            }
            return instance
        }

        /**
         * Reading this before getInstance has run throws UninitializedPropertyAccessException, and
         * the public setter lets callers replace the instance.
         */
        lateinit var instance: BaseSdkController
    }

    override fun loadInterstitialAds(
        activity: Activity?,
        screenAds: String,
        screenType: ScreenAds,
        trackingScreen: String,
        loadBackupAds: Boolean
    ) {
        if (activity == null) return
        mEnableAutoReloadInterstitialAds = false

        val adsController = getInterAdsController(activity)
        adsController?.let { adsController1 ->
            val fullAdsDto: FullAdsDto? = mFullAdDto
            if (adsController1.isAdShowing) {
                return@let
            }
            if (adsController1.isLoading
            ) {
                val now = System.currentTimeMillis()
                // A pending load blocks new loads for more than 60000 ms. For example, with
                // lastLoadTime 10000, a call at 75000 gives 65000 and proceeds, but a call at
                // 70000 gives exactly 60000 and is still blocked.
                val cal = now - adsController1.lastLoadTime
                // a pending load blocks new loads for up to one minute
                if (cal > 60000L) {
                    adsController1.isLoading = false
                } else return@let
            }
            if (fullAdsDto == null) {
                if (adsController1.hasExistFullAds(
                        null,
                        null
                    )
                ) {
                    adsController1.isLoading = false
                } else {
                    // This flag and timestamp are what the one-minute check above reads on the
                    // next call.
                    adsController1.isLoading = true
                    adsController1.lastLoadTime = System.currentTimeMillis()
                }
            } else {
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.START_LOAD,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    "before_load_ads_name",
                    AdsScriptName.INTERSTITIAL_INAPP_NORMAL.value
                )
                // The timestamp and flag are set before the checks, so every path below that
                // starts no load must clear isLoading. Otherwise the next minute of calls would be
                // skipped.
                adsController1.lastLoadTime = System.currentTimeMillis()
                adsController1.isLoading = true
                try {
                    if (UtilsAds.checkHasLoadAds(activity)) {
                        // The first entry whose screenName matches wins, and a screen with no
                        // entry just clears the flag.
                        val inAppAdsDetails = fullAdsDto.fullAdsDetails.find {
                            it.screenName == screenAds
                        }
                        if (inAppAdsDetails != null) {
                            if (adsController1.hasExistFullAds(
                                    null,
                                    null
                                )
                            ) {
                                adsController1.isLoading = false
                            } else if (inAppAdsDetails.enableAds) {
                                // Any network name not matched here, including an unknown one,
                                // loads through AdMob. Each branch counts the attempt before
                                // starting the load.
                                when (fullAdsDto.inAppAdsName) {
                                    AdsName.AD_MAX.value -> {
                                        adsController1.fullAdLoadCount += 1
                                        adsController1.loadMaxAds(
                                            activity,
                                            screenAds,
                                            fullAdsDto.inAppId,
                                            trackingScreen,
                                            AdsScriptName.INTERSTITIAL_MAX_INAPP_NORMAL
                                        )
                                    }

                                    AdsName.AD_FAN.value -> {
                                        adsController1.fullAdLoadCount += 1
                                        adsController1.loadFanAds(
                                            activity,
                                            screenAds,
                                            fullAdsDto.inAppId,
                                            trackingScreen,
                                            AdsScriptName.INTERSTITIAL_FAN_INAPP_NORMAL
                                        )
                                    }

                                    AdsName.AD_IRON.value -> {
                                        adsController1.fullAdLoadCount += 1
                                        adsController1.loadIronAds(
                                            activity,
                                            screenAds,
                                            fullAdsDto.inAppId,
                                            trackingScreen,
                                            AdsScriptName.INTERSTITIAL_IRON_INAPP_NORMAL
                                        )
                                    }

                                    AdsName.AD_MANAGER.value -> {
                                        adsController1.fullAdLoadCount += 1
                                        adsController1.loadAdManagerAds(
                                            activity,
                                            screenAds,
                                            fullAdsDto.inAppId,
                                            trackingScreen,
                                            AdsScriptName.INTERSTITIAL_ADMANAGER_INAPP_NORMAL
                                        )
                                    }

                                    else -> {
                                        adsController1.fullAdLoadCount += 1
                                        adsController1.loadAdmobAds(
                                            activity,
                                            screenAds,
                                            fullAdsDto.inAppId,
                                            trackingScreen,
                                            AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL
                                        )
                                    }
                                }
                            } else {
                                adsController1.isLoading = false
                            }
                        } else {
                            adsController1.isLoading = false
                        }
                    } else {
                        adsController1.isLoading = false
                    }
                } catch (e: Exception) {
                    // Any exception from the checks or the network calls clears the flag, so a
                    // failed call does not block loads for a minute.
                    adsController1.isLoading = false
                }

            }
        }

        // The return@let exits above leave only the let block, so the backup load is still
        // requested when an ad is showing, a load is pending or no controller exists. START and
        // START_CUSTOM screens never request it.
        if (screenType != ScreenAds.START && screenType != ScreenAds.START_CUSTOM) {
            if (loadBackupAds) {
                loadBackupInterstitialAds(activity, trackingScreen)
            }
        }
    }

    // IN APP
    fun loadInterstitialAds(
        activity: Activity?,
        screenAds: String,
        trackingScreen: String
    ) {
        // In-app calls always use ScreenAds.IN_APP and always ask for a backup load.
        loadInterstitialAds(activity, screenAds, ScreenAds.IN_APP, trackingScreen, true)
    }

    fun loadNativeAdmobFullScreen(
        activity: Activity?,
        screen: String,
        trackingScreen: String,
        adapter: CustomSDKAdsListenerAdapter?
    ) {
        activity ?: return
        // A null mRepository gives a null result, so it reaches the failure callback rather than
        // the catch.
        mConfigUiScope.launch(Dispatchers.Main) {
            try {
                val res = mRepository?.getBannerDto(screen)
                // Only the first native entry that is also enabled is used. Disabled native
                // entries are skipped, not treated as failures.
                val adsDetail = res?.adsDetails?.find {
                    it.adsType == AdsType.NATIVE_AD.value && it.enableAds
                }
                // check iap
                if (!UtilsAds.checkHasLoadAds(activity) || adsDetail == null) {
                    adapter?.onAdsLoadFail()
                    return@launch
                } else {
                    // The screen is prepared before loading, so the listener's results belong to
                    // this screen.
                    mNativeAdModFullScreen.prepareScreen(screen)
                    TrackingManager.trackingAllAds(
                        activity,
                        ActionAdsName.NATIVE,
                        StatusAdsResult.START_LOAD,
                        trackingScreen,
                        ActionWithAds.LOAD_ADS,
                        AdsName.AD_MOB.value,
                        AdsScriptName.NATIVE_FULL_ADMOB_NORMAL.value
                    )
                    mNativeAdModFullScreen.loadAd(
                        activity,
                        adsDetail.idAds,
                        NativeFullScreenAdsListener(
                            trackingScreen,
                            adapter,
                            ActionAdsName.NATIVE,
                            AdsName.AD_MOB.value,
                            AdsScriptName.NATIVE_FULL_ADMOB_NORMAL,
                        )
                    )
                }
            } catch (e: Exception) {
                // With a null adapter, failures here are silently dropped.
                adapter?.onAdsLoadFail()
            }
        }
    }

    fun loadNativeAds(
        activity: Activity?,
        viewGroup: ViewGroup?,
        screen: String,
        trackingScreen: String,
        adapter: CustomSDKAdsListenerAdapter?
    ) {
        // Uses the normal layout with customLayout false.
        loadNativeAds(
            activity,
            viewGroup,
            screen,
            trackingScreen,
            AdsLayoutType.NORMAL_LAYOUT,
            false,
            adapter
        )
    }

    fun loadNativeAds(
        activity: Activity?,
        viewGroup: ViewGroup?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        adapter: CustomSDKAdsListenerAdapter?
    ) {
        // Same as the full overload, with customLayout fixed to false.
        loadNativeAds(
            activity,
            viewGroup,
            screen,
            trackingScreen,
            layoutType,
            false,
            adapter
        )
    }


}
