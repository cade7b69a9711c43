package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.annotation.Keep
import ads.sdk.core.NativeAdManagerController
import ads.sdk.core.NativeAdmobController
import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.listener.ShowOpenAdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsItemDetails
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseSdkController : ConfigAds() {

    @Keep
    companion object {
        private lateinit var instance: BaseSdkController

        /**
         * Synchronized so that concurrent first calls create one shared instance.
         */
        @Synchronized
        fun getInstance(): BaseSdkController {
            if (!::instance.isInitialized) {
                instance = BaseSdkController()
            }
            return instance
        }
    }

    fun handleShowBannerAdsType(
        activity: Activity?,
        containerAds: ViewGroup?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        listener: CustomSDKAdsListenerAdapter?
    ) {
        // A null activity returns without notifying the listener.
        if (activity == null) return
        mConfigUiScope.launch {
            try {
                val bannerAdsDto = mRepository?.getBannerDto(screen)
                // When loading is not allowed or the screen has no banner config, the whole
                // container is hidden and the listener gets onAdsLoadFail. A thrown exception
                // below is handled the same way.
                if (UtilsAds.checkHasLoadAds(activity) && bannerAdsDto != null) {
                    val nativeBannerContainer =
                        containerAds?.findViewById<ViewGroup>(R.id.customBanner_nativeBanner)
                    val bannerContainer =
                        containerAds?.findViewById<ViewGroup>(R.id.customBanner_banner)
                    val nativeContainer =
                        (containerAds?.findViewById<ViewGroup>(R.id.customBanner_nativeAds))
                    // Exactly one of the three child containers is shown for the configured type,
                    // and the other two are hidden. Any type other than native banner or native
                    // falls to the classic banner.
                    if (bannerAdsDto.bannerAdsType == AdsType.NATIVE_BANNER_AD.value) {
                        nativeBannerContainer?.visibility = VISIBLE
                        bannerContainer?.visibility = GONE
                        nativeContainer?.visibility = GONE
                        loadNativeBannerAds(
                            activity,
                            nativeBannerContainer,
                            screen,
                            trackingScreen,
                            layoutType,
                            true,
                            listener
                        )
                    } else if (bannerAdsDto.bannerAdsType == AdsType.NATIVE_AD.value) {
                        nativeContainer?.visibility = VISIBLE
                        nativeBannerContainer?.visibility = GONE
                        bannerContainer?.visibility = GONE
                        loadNativeAds(
                            activity,
                            nativeContainer,
                            screen,
                            trackingScreen,
                            layoutType,
                            true,
                            listener
                        )
                    } else {
                        bannerContainer?.visibility = VISIBLE
                        nativeBannerContainer?.visibility = GONE
                        nativeContainer?.visibility = GONE
                        loadBannerAds(
                            activity,
                            bannerContainer,
                            screen,
                            trackingScreen,
                            true,
                            listener
                        )
                    }
                } else {
                    containerAds?.visibility = GONE
                    listener?.onAdsLoadFail()
                }
            } catch (e: Exception) {
                containerAds?.visibility = GONE
                listener?.onAdsLoadFail()
            }
        }
    }

    /**
     * This returns true only when a rewarded ad is already loaded. Otherwise it starts an "in_app"
     * load and returns false, so a later call may return true. With no controller it returns false
     * and loads nothing.
     */
    fun isRewardAdExist(activity: Activity?): Boolean {
        getRewardAdsController(activity) ?: return false
        val rewardAdsController = getRewardAdsController(activity)
        var isRewardExist = rewardAdsController?.isAdsLoaded() ?: false
        if (isRewardExist) {
            return true
        } else {
            loadRewardedAds(activity, "in_app")
            return false
        }
    }

    fun loadAndShowOpenAds(
        activity: Activity?,
        countDown: Long,
        openFrom: String,
        callback: ShowOpenAdsListener
    ) {
        if (activity == null) return
        Log.e("ConfigAds_", "loadAndShowOpenAds: $isAnOtherAdsShowing")
        // Every refusal goes through onAdsShowFail, so the caller is not left waiting. A null
        // activity, though, returns above without any callback.
        if (isAnOtherAdsShowing || openAdsController == null || isRemoveAds) {
            callback.onAdsShowFail()
            return
        }
        mConfigUiScope.launch(Dispatchers.Main) {
            // If the repository has no in-app entry, this falls back to AdMob with the
            // otherOpenAds id for the IN_APP screen.
            val openAdsItemDetails = mRepository?.getOpenAdsItemDto(ScreenAds.IN_APP.value)
                ?: OpenAdsItemDetails(
                    true,
                    AdsName.AD_MOB.value,
                    otherOpenAds.idAds,
                    ScreenAds.IN_APP.value
                )
            // The listener passed on is a new object that forwards every call to callback by
            // delegation.
            openAdsController?.showOpenAds(
                activity,
                countDown,
                openFrom,
                openAdsItemDetails,
                object : ShowOpenAdsListener by callback {},
                null
            )
        }
    }

    fun loadBackupInterstitialAds(activity: Activity?, trackingScreen: String) {
        if (activity == null) return
        mConfigUiScope.launch(Dispatchers.Main) {
            val controller = getBackUpInterAdsController(activity) ?: return@launch
            var adsId = mOtherFullAds.idAds
            var adsName = UtilsAds.mapAdsName(mOtherFullAds.adsName)
            // Loading is skipped while this controller's ad is on screen.
            if (controller.isAdsShowing) {
                return@launch
            }
            controller.apply {
                // a load started within the last minute is still treated as pending
                if (controller.isLoading) {
                    // Elapsed time since the pending load began. A load started 45 s ago gives
                    // 45000, which is under 60000, so this call returns. One started 90 s ago
                    // gives 90000, so the flag is cleared and a new load goes ahead.
                    val currentTimeOut = System.currentTimeMillis() - controller.startLoadTime
                    if (currentTimeOut > 60 * 1000) {
                        controller.isLoading = false
                    } else {
                        return@launch
                    }
                }
                // With a blank id only an ad already held is checked and no request is made. If
                // none is held, the controller is still marked loading with a fresh start time, so
                // calls in the next minute return early.
                if (adsId.isBlank()) {
                    val result = controller.hasExistFullAds(null, null)
                    if (result) {
                        controller.isLoading = false
                        return@launch
                    } else {
                        controller.isLoading = true
                        controller.startLoadTime = System.currentTimeMillis()
                        return@launch
                    }
                }
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.START_LOAD,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    "before_load_with_id_ads_name",
                    AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.value
                )
                // The flag is set before the try so that the catch and every early exit below can
                // clear it. A thrown load must not leave the controller stuck as loading for a
                // minute.
                controller.startLoadTime = System.currentTimeMillis()
                controller.isLoading = true
                try {
                    if (!UtilsAds.checkHasLoadAds(activity)) {
                        controller.isLoading = false
                        return@launch
                    }
                    // An ad that is already loaded ends the attempt, so no second request is made
                    // on top of it.
                    if (controller.hasExistFullAds(null, null)) {
                        controller.isLoading = false
                        return@launch
                    }
                    // Any name not matched below, unknown ones included, falls through to the
                    // AdMob loader.
                    when (adsName) {
                        AdsName.AD_MANAGER -> {
                            controller.loadCount++
                            controller.loadAdManagerAds(
                                activity,
                                "back_up_full",
                                adsId,
                                trackingScreen,
                                AdsScriptName.INTERSTITIAL_ADMANAGER_INAPP_NORMAL
                            )
                        }

                        AdsName.AD_IRON -> {
                            controller.loadCount++
                            controller.loadIronAds(
                                activity,
                                "back_up_full",
                                adsId,
                                trackingScreen,
                                AdsScriptName.INTERSTITIAL_IRON_INAPP_NORMAL
                            )
                        }

                        AdsName.AD_FAN -> {
                            controller.loadCount++
                            controller.loadFanAds(
                                activity,
                                "back_up_full",
                                adsId,
                                trackingScreen,
                                AdsScriptName.INTERSTITIAL_FAN_INAPP_NORMAL
                            )
                        }

                        AdsName.AD_MAX -> {
                            controller.loadCount++
                            controller.loadMaxAds(
                                activity,
                                "back_up_full",
                                adsId,
                                trackingScreen,
                                AdsScriptName.INTERSTITIAL_MAX_INAPP_NORMAL
                            )
                        }

                        else -> {
                            controller.loadCount++
                            controller.loadAdmobAds(
                                activity,
                                "back_up_full",
                                adsId,
                                trackingScreen,
                                AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL
                            )
                        }
                    }
                } catch (ex: Exception) {
                    controller.isLoading = false
                }
            }
        }
    }

    fun loadBackupNativeAds(
        activity: Activity?,
        containerAds: ViewGroup?,
        layout: AdsLayoutType,
        screenTag: String,
        trackingScreen: String,
        autoRelease: Boolean,
        listener: CustomSDKAdsListenerAdapter?
    ) {
        if (activity == null) return
        try {
            // The shared backup config from otherNativeAds is used, not a per-screen lookup, so
            // screenTag only tags the controller.
            val mAdsId = otherNativeAds.idAds
            val mAdsName = otherNativeAds.adsName
            // Only AdMob and Ad Manager actually load. FAN, Iron and Max report failure at once.
            // An unrecognised name, or a null container, returns without calling the listener at
            // all.
            when (mAdsName) {
                AdsName.AD_MOB.value -> {
                    containerAds?.let {
                        NativeAdmobController().run {
                            this.autoRelease = autoRelease
                            setTagScreen(screenTag)
                            load(activity,
                                it,
                                mAdsId,
                                layout,
                                InterstitialLoadCallback(
                                    trackingScreen,
                                    listener,
                                    ActionAdsName.NATIVE,
                                    AdsName.AD_MOB.value,
                                    AdsScriptName.NATIVE_ADMOB_BACKUP
                                )
                            )
                        }
                    }

                }

                AdsName.AD_MANAGER.value -> {
                    containerAds?.let {
                        NativeAdManagerController().run {
                            this.autoRelease = autoRelease
                            tagScreen = screenTag
                            load(activity,
                                it,
                                mAdsId,
                                layout,
                                RewardedLoadCallback(
                                    trackingScreen,
                                    listener,
                                    ActionAdsName.NATIVE,
                                    AdsName.AD_MANAGER.value,
                                    AdsScriptName.NATIVE_ADMANAGER_BACKUP
                                )
                            )
                        }
                    }
                }

                AdsName.AD_FAN.value -> {
                    listener?.onAdsLoadFail()
                }

                AdsName.AD_IRON.value -> {
                    listener?.onAdsLoadFail()
                }

                AdsName.AD_MAX.value -> {
                    listener?.onAdsLoadFail()
                }
            }

        } catch (e: Exception) {
            // a failed backup load is ignored
        }
    }
}
