/*
 * Routes ad requests from screens to per-network loaders and controllers, and decides which
 * already-loaded full-screen or rewarded ad to show. Most load paths read a per-screen config from
 * mRepository inside coroutines on mConfigUiScope. They compare the config's raw adsName or
 * adsType strings with the AdsName and AdsType values and hand the ad id to the matching loader,
 * with AdMob as the fall-through case. Results go back to callers through listener adapters, often
 * wrapped in small callback classes. Interstitial loads share isLoading and last-load-time fields
 * on the controllers, which block repeat requests for up to 60 seconds. The show paths read the ad
 * objects those loads fill in, trying the primary controller before the backup one in a fixed
 * network order, and they set mIsFullAdsShowingAds before handing off.
 */
package com.meltato.sdk.common.sdk_ads

import ads.core.internal.RewardedAdShowListener
import ads.core.internal.RewardedInterstitialShowListener
import ads.sdk.core.ActivityUtils
import ads.sdk.core.AdManagerNativeAds
import ads.sdk.core.AdManagerNativeBannerLoader
import ads.sdk.core.AdManagerRewardedInterstitialLoadCallback
import ads.sdk.core.AdmobCustomBannerListener
import ads.sdk.core.AdmobNativeAds
import ads.sdk.core.AdmobNativeBannerLoader
import ads.sdk.core.AdmobRewardedInterstitialLoadCallback
import ads.sdk.core.FanNativeAds
import ads.sdk.core.FanNativeBannerLoader
import ads.sdk.core.FanNativeExitListener
import ads.sdk.core.IronRewardedVideoListener
import ads.sdk.core.LogUtil
import ads.sdk.core.MaxRevenueListener
import ads.sdk.core.MaxRewardedListener
import ads.sdk.core.NativeAdManagerController
import ads.sdk.core.NativeAdmobController
import ads.sdk.core.getActivity
import adsdk.core.internal.NativeExitAdsRenderer
import android.app.Activity
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.Keep
import com.applovin.mediation.ads.MaxRewardedAd
import com.facebook.ads.NativeAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.ironsource.mediationsdk.IronSource
import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListener
import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.listener.CustomSDKRewardedAdsListener
import com.meltato.sdk.common.sdk_ads.listener.ShowOpenAdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.model.dto.FirstAdsType
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsItemDetails
import com.meltato.sdk.common.sdk_ads.model.dto.RewardedAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.model.dto.TrackingEventName
import com.meltato.sdk.common.sdk_ads.model.native_ads.NativeAdmobFullScreenView
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.officedocument.word.docx.document.viewer.R
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sdk.ads.core.DelayedInterstitialShow
import sdk.ads.core.NativeAdLoader
import sdk.ads.core.findActivity

/**
 * Process-wide controller that routes banner, native-banner and interstitial load requests to
 * per-network loaders. Single shared controller built on ConfigAds. The constructor is private, so
 * callers reach it only through the companion.
 */
class BaseSdkController private constructor() : ConfigAds() {
    /**
     * Starts the first ad of a session. When firstAdsType names the open-ad type, it shows an open
     * ad for the START screen and returns. Otherwise it picks between a forced IronSource
     * interstitial and the two full-ad show paths. Nothing is returned; every outcome reaches the
     * caller only through adsListener, so the caller must not assume an ad was shown when this
     * method returns.
     */
    fun checkShowFirstOpenAds(
        activity: Activity,
        adsListener: CommonAdsListener
    ) {
        // Cleared before either branch runs, so both the open-ad path and the interstitial paths
        // start with interstitial auto-reload switched off.
        this.mEnableAutoReloadInterstitialAds = false
        // firstAdsType is compared with the raw value string of FirstAdsType.OPEN_AD. Any other
        // stored value falls through to the interstitial logic below.
        if (this.firstAdsType == FirstAdsType.OPEN_AD.value) {
            // Tracking is recorded before the coroutine starts, so the "show_open" event is logged
            // even if the open-ad controller turns out to be null and nothing is shown.
            TrackingManager.trackingAllApp(
                activity,
                TrackingEventName.FLOW_CUSTOM_FIRST_ADS_INTER,
                Pair("action_name", "start_show_first_ads"),
                Pair("action_type", "show_open")
            )
            // The repository read runs in a coroutine on the main dispatcher, so this method
            // returns before the open ad is requested. With no stored config for START, a default
            // item is built that enables AdMob with the otherOpenAds id.
            mConfigUiScope.launch(Dispatchers.Main) {
                // Without a stored config for the start screen, fall back to the default AdMob open ad
                val openDetailDto = mRepository?.getOpenAdsItemDto(ScreenAds.START.value)
                    ?: OpenAdsItemDetails(
                        true,
                        AdsName.AD_MOB.value,
                        otherOpenAds.idAds,
                        ScreenAds.START.value
                    )
                // The open ad gets a 1000 ms countdown and the "start_app" source label. Because
                // openAdsController is nullable, a null controller means no show call and no
                // callback to adsListener at all.
                openAdsController?.showOpenAds(
                    activity,
                    1000L,
                    "start_app",
                    openDetailDto,
                    object : CommonAdsListener() {
                        // Only these five callbacks are overridden, so only they reach
                        // adsListener. Any other CommonAdsListener callback raised by the open-ad
                        // controller is not passed on by this wrapper.
                        override fun onAdsToggleStatus(isOpen: Boolean) {
                            adsListener.onAdsToggleStatus(isOpen)
                        }

                        override fun onAdsClicked(adType: String, adFormat: String) {
                            adsListener.onAdsClicked(adType, adFormat)
                        }

                        override fun onAdsShowed(adType: String, adFormat: String) {
                            adsListener.onAdsShowed(adType, adFormat)
                        }

                        override fun onAdShowFail(message: String, adFormat: String?) {
                            adsListener.onAdShowFail(message, adFormat)
                        }

                        override fun onAdsDismiss(adType: String) {
                            adsListener.onAdsDismiss(adType)
                        }
                    }
                ) {}
            }
            // Ends the open-ad path here so the interstitial branch below never runs as well.
            return
        }

        // The flag is read from mOtherConfig with an unchecked cast. A missing key or a
        // non-Boolean value makes the cast throw, and the catch turns that into false.
        val isInterShowIron = try {
            (mOtherConfig["enable_force_bid_inter_iron"] as Boolean)
        } catch (e: Throwable) {
            false
        }
        // IronSource is used only when all three hold: the force flag is true, an interstitial
        // controller exists, and IronSource reports a ready interstitial. For example, with the
        // flag true but no ready IronSource ad, the full-ad branch below runs instead.
        if (!isInterShowIron || getInterAdsController(activity) == null || !IronSource.isInterstitialReady()) {
            // A null DTO or an empty detail list both count as empty. In that case
            // showExistFullAds shows any interstitial already loaded, without a per-screen config.
            // Otherwise showFullFirstAds first requires an enabled START entry.
            if (mFullAdDto?.fullAdsDetails.isNullOrEmpty()) {
                showExistFullAds(
                    activity,
                    ScreenAds.START.value,
                    "start_app",
                    adsListener
                ) {}
            } else {
                showFullFirstAds(
                    activity,
                    ScreenAds.START.value,
                    "start_app",
                    adsListener
                ) {}
            }
        } else {
            // The showing flag is set before the controller's show call, as every other show path
            // in this class does.
            this.mIsFullAdsShowingAds = true
            getInterAdsController(activity)?.showInterstitialAds(
                ScreenAds.START.value,
                "start_app",
                AdsScriptName.INTERSTITIAL_IRON_START_NORMAL,
                adsListener
            )
            // Here tracking comes after the show call, unlike the open-ad branch above, where it
            // comes before.
            TrackingManager.trackingAllApp(
                activity,
                TrackingEventName.FLOW_CUSTOM_FIRST_ADS_INTER,
                Pair("action_name", "start_show_first_ads"),
                Pair("action_type", "show_inter_iron")
            )
        }
    }


    /**
     * Convenience overload: the layout is fixed to NORMAL_LAYOUT and trackingScreen defaults to
     * screen.
     */
    fun handleShowBannerAdsType(
        activity: Activity?,
        adsBannerWrapper: ViewGroup?,
        screen: String,
        trackingScreen: String = screen,
        listener: CustomSDKAdsListenerAdapter? = null
    ) {
        this.handleShowBannerAdsType(
            activity,
            adsBannerWrapper,
            screen,
            trackingScreen,
            AdsLayoutType.NORMAL_LAYOUT,
            listener
        )
    }

    /**
     * Picks one of three child slots inside containerAds from the banner type configured for the
     * screen: native banner, native, or plain banner. The chosen slot is made visible and the
     * other two hidden before its loader runs. When no ad may be loaded, when there is no config,
     * or on an exception, the whole container is hidden and onAdsLoadFail is reported.
     */
    fun handleShowBannerAdsType(
        activity: Activity?,
        containerAds: ViewGroup?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        listener: CustomSDKAdsListenerAdapter?
    ) {
        // A null activity returns without calling listener.
        if (activity == null) return
        // This launch passes no dispatcher, unlike most launches in this class, which pass
        // Dispatchers.Main.
        mConfigUiScope.launch {
            try {
                val bannerAdsDto = mRepository?.getBannerDto(screen)
                // Both conditions are needed: checkHasLoadAds must allow loading, and the screen
                // must have a banner config. If either fails, the else branch hides the container
                // and reports failure.
                if (UtilsAds.checkHasLoadAds(activity) && bannerAdsDto != null) {
                    // The three slots are found by fixed ids inside containerAds. A missing slot
                    // comes back null, and the safe calls below then skip its visibility change.
                    val nativeBannerContainer =
                        containerAds?.findViewById<ViewGroup>(R.id.customBanner_nativeBanner)
                    val bannerContainer =
                        containerAds?.findViewById<ViewGroup>(R.id.customBanner_banner)
                    val nativeContainer =
                        (containerAds?.findViewById<ViewGroup>(R.id.customBanner_nativeAds))
                    // The type is compared as a raw string. Any value other than the two native
                    // types, including unknown strings, takes the plain-banner branch.
                    if (bannerAdsDto.bannerAdsType == AdsType.NATIVE_BANNER_AD.value) {
                        nativeBannerContainer?.visibility = VISIBLE
                        bannerContainer?.visibility = GONE
                        nativeContainer?.visibility = GONE
                        // The literal true here fills the isSwipeEnable parameter of the
                        // seven-argument loadNativeBannerAds overload.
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
                        // The literal true here fills the isSwipeEnable parameter of the
                        // seven-argument loadNativeAds overload.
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
                        // The literal true here fills the isCollapsibleLarge parameter of the
                        // six-argument loadBannerAds overload.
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
                // Any exception, including one from the repository read, ends like the no-config
                // case: the container is hidden and failure is reported.
                containerAds?.visibility = GONE
                listener?.onAdsLoadFail()
            }
        }
    }

    /**
     * Returns true only if the rewarded controller reports an ad already loaded. Otherwise it
     * starts loadRewardedAds with the "in_app" label and returns false, so a caller polling this
     * method can get true once that load completes. With no controller it returns false without
     * starting a load.
     */
    fun isRewardAdExist(activity: Activity?): Boolean {
        getRewardAdsController(activity) ?: return false
        val rewardAdsController = getRewardAdsController(activity)
        var isRewardExist = rewardAdsController?.isAdsLoaded() ?: false
        if (isRewardExist) {
            return true
        } else {
            // The load runs in a coroutine, so the false returned here never reflects the outcome
            // of this request.
            loadRewardedAds(activity, "in_app")
            return false
        }
    }

    /**
     * Shows an in-app open ad after the given countDown. It fails at once when another ad is
     * showing, when there is no open-ad controller, or when ads are removed. A null activity
     * returns with no callback.
     */
    fun loadAndShowOpenAds(
        activity: Activity?,
        countDown: Long,
        openFrom: String,
        callback: ShowOpenAdsListener
    ) {
        if (activity == null) return
        Log.e("ConfigAds_", "loadAndShowOpenAds: $isAnOtherAdsShowing")
        // All three checks happen before the coroutine starts, so the caller gets onAdsShowFail
        // synchronously in these cases.
        if (isAnOtherAdsShowing || openAdsController == null || isRemoveAds) {
            callback.onAdsShowFail()
            return
        }
        mConfigUiScope.launch(Dispatchers.Main) {
            // Same fallback as the start path, but keyed on the IN_APP screen: without a stored
            // item, AdMob with the otherOpenAds id is used.
            val openAdsItemDetails = mRepository?.getOpenAdsItemDto(ScreenAds.IN_APP.value)
                ?: OpenAdsItemDetails(
                    true,
                    AdsName.AD_MOB.value,
                    otherOpenAds.idAds,
                    ScreenAds.IN_APP.value
                )
            // The object expression implements ShowOpenAdsListener by Kotlin delegation,
            // forwarding every method to callback. The final argument is passed as null.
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

    /**
     * Loads an interstitial into the backup controller using the single mOtherFullAds id and
     * network, whatever the screen. It skips the request when an ad is showing, a load is pending,
     * loading is not allowed, or an ad is already held. The "back_up_full" label is passed as the
     * screen to every network loader.
     */
    fun loadBackupInterstitialAds(activity: Activity?, trackingScreen: String) {
        if (activity == null) return
        mConfigUiScope.launch(Dispatchers.Main) {
            // Without a backup controller the coroutine stops and nothing is tracked.
            val controller = getBackUpInterAdsController(activity) ?: return@launch
            var adsId = mOtherFullAds.idAds
            // The network string is turned into an AdsName for the when below. Values that match
            // none of the four named cases end in the AdMob branch.
            var adsName = UtilsAds.mapAdsName(mOtherFullAds.adsName)
            // A load is not started while the backup controller is showing an ad.
            if (controller.isAdsShowing) {
                return@launch
            }
            controller.apply {
                // a load started within the last minute is still treated as pending
                if (controller.isLoading) {
                    // Worked example: with a load started 45,000 ms ago the method returns. With
                    // one started 61,000 ms ago the pending flag is cleared and a new load may
                    // start.
                    val currentTimeOut = System.currentTimeMillis() - controller.startLoadTime
                    if (currentTimeOut > 60 * 1000) {
                        controller.isLoading = false
                    } else {
                        return@launch
                    }
                }
                // With a blank id no network request is made. If an ad is held, the pending flag
                // is cleared. If not, it is set with a fresh start time, which makes every call in
                // the next 60 seconds return at the pending check above.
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
                // START_LOAD is tracked only once the id is known to be non-blank, but before the
                // permission and existing-ad checks below.
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.START_LOAD,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    "before_load_with_id_ads_name",
                    AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.value
                )
                // The controller is marked as loading before the checks below. That is why each
                // early return after this point clears isLoading again, so later calls are not
                // blocked for a minute.
                controller.startLoadTime = System.currentTimeMillis()
                controller.isLoading = true
                try {
                    // When checkHasLoadAds disallows loading, the pending flag is cleared and no
                    // request is made.
                    if (!UtilsAds.checkHasLoadAds(activity)) {
                        controller.isLoading = false
                        return@launch
                    }
                    // An ad already held by the backup controller is not replaced by a second
                    // request.
                    if (controller.hasExistFullAds(null, null)) {
                        controller.isLoading = false
                        return@launch
                    }
                    // Each branch raises loadCount by one before calling that network's loader, so
                    // loadCount counts requests, not successful loads.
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
                    // An exception from a loader clears the pending flag, so the next call can
                    // retry at once instead of waiting out the 60-second window.
                    controller.isLoading = false
                }
            }
        }
    }

    /**
     * Loads a native ad into containerAds from the otherNativeAds backup config. Only AdMob and Ad
     * Manager get a controller. FAN, IronSource and MAX report onAdsLoadFail right away. A name
     * matching none of the five, a null container, or an exception leaves the listener uncalled.
     */
    fun loadBackupNativeAds(
        activity: Activity?,
        containerAds: ViewGroup?,
        layout: AdsLayoutType,
        screenTag: String,
        trackingScreen: String,
        autoRelease: Boolean,
        listener: CustomSDKAdsListenerAdapter?
    ) {
        // A null activity returns without notifying listener.
        if (activity == null) return
        try {
            val mAdsId = otherNativeAds.idAds
            val mAdsName = otherNativeAds.adsName
            when (mAdsName) {
                AdsName.AD_MOB.value -> {
                    containerAds?.let {
                        // A new controller is created for each call. autoRelease and the screen
                        // tag are set on it before load is called.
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
                        // Ad Manager follows the AdMob branch, with its own controller type and
                        // RewardedLoadCallback as the result callback.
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

                // These networks have no backup native loader here, so failure is reported
                // immediately.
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

    /**
     * Loads a native banner from the otherNativeBannerAds backup config. The collapsible flag is
     * passed to all three loaders, but layoutType only to the AdMob loader. Any other network name
     * reports onAdsLoadFail. A null container does nothing and reports nothing.
     */
    fun loadBackupNativeBannerAds(
        activity: Activity?,
        nativeContainer: ViewGroup?,
        backupScreen: String,
        trackingScreenName: String,
        layoutType: AdsLayoutType,
        isCollapsibleLarge: Boolean = false,
        adapter: CustomSDKAdsListenerAdapter?
    ) {
        // safeActivity may return null even for a non-null activity argument. In either case the
        // adapter is told the load failed.
        val safeAvtivity = ActivityUtils.safeActivity(activity)
        if (safeAvtivity == null) {
            adapter?.onAdsLoadFail()
            return
        }
        try {
            // The id and network come from the backup config, not from the backupScreen config;
            // backupScreen is only passed to the loader as a label.
            val backupAdsId = otherNativeBannerAds.idAds
            val backupAdsName = otherNativeBannerAds.adsName
            if (backupAdsName == AdsName.AD_MOB.value) {
                nativeContainer?.let {
                    val admobNativeBannerLoader = AdmobNativeBannerLoader()
                    // The large-collapsible setting is applied before load, so it is in place when
                    // the load request is built.
                    admobNativeBannerLoader.setIsLargeCollapsible(
                        isCollapsibleLarge
                    )
                    admobNativeBannerLoader.load(
                        safeAvtivity,
                        it,
                        backupAdsId,
                        backupScreen,
                        AppOpenLoadCallback(
                            trackingScreenName,
                            adapter,
                            ActionAdsName.NATIVE_BANNER,
                            AdsName.AD_MOB.value,
                            AdsScriptName.NATIVE_CUSTOM_ADMOB_BACKUP
                        ),
                        layoutType
                    )
                }
            } else if (backupAdsName == AdsName.AD_MANAGER.value) {
                nativeContainer?.let {
                    val adManagerNativeBannerLoader = AdManagerNativeBannerLoader()
                    adManagerNativeBannerLoader.setIsLargeCollapsible(isCollapsibleLarge)
                    // The Ad Manager loader takes no layoutType argument here.
                    adManagerNativeBannerLoader.load(
                        safeAvtivity, it, backupAdsId, backupScreen,
                        NativeLoadCallback(
                            trackingScreenName,
                            adapter,
                            ActionAdsName.NATIVE_BANNER,
                            AdsName.AD_MANAGER.value,
                            AdsScriptName.NATIVE_CUSTOM_ADMANAGER_BACKUP
                        )
                    )
                }
            } else if (backupAdsName == AdsName.AD_FAN.value) {
                nativeContainer?.let {
                    val fanNativeBannerLoader =
                        FanNativeBannerLoader()
                    fanNativeBannerLoader.setIsLargeCollapsible(isCollapsibleLarge)
                    fanNativeBannerLoader.load(
                        safeAvtivity, it, backupAdsId, backupScreen,
                        BannerLoadCallback(
                            trackingScreenName,
                            adapter,
                            ActionAdsName.NATIVE_BANNER,
                            AdsName.AD_FAN.value,
                            AdsScriptName.NATIVE_CUSTOM_FAN_BACKUP
                        )
                    )
                }
            } else if (backupAdsName == AdsName.AD_IRON.value) {
                // IronSource, MAX and unknown network names all end in an immediate failure
                // callback.
                adapter?.onAdsLoadFail()
            } else if (backupAdsName == AdsName.AD_MAX.value) {
                adapter?.onAdsLoadFail()
            } else {
                adapter?.onAdsLoadFail()
            }
        } catch (e: Exception) {
            // Failures while loading the backup native banner are ignored.
        }
    }

    /**
     * Requests the custom AdMob banner through the banner controller's loader. screen is passed
     * twice, once as the screen and once as the tracking label. A null activity reports failure. A
     * null controller or loader skips the request silently.
     */
    fun loadBannerAdmobCustom(
        activity: Activity?,
        screen: String,
        adsListener: AdmobCustomBannerListener,
        adapter: CustomSDKAdsListenerAdapter?
    ) {
        if (activity == null) {
            adapter?.onAdsLoadFail()
            return
        }
        val controller =
            this.getBannerAdsController(activity)
        controller?.adsLoader()?.loadAdmobCustomBanner(
            activity,
            screen,
            screen,
            adsListener,
            adapter
        )
    }

    /**
     * Convenience overload that fixes isCollapsibleLarge to false.
     */
    fun loadBannerAds(
        activity: Activity?,
        container: ViewGroup?,
        screen: String,
        trackingScreen: String,
        adapter: CustomSDKAdsListenerAdapter?
    ) {
        loadBannerAds(
            activity,
            container,
            screen,
            trackingScreen,
            false,
            adapter
        )
    }

    /**
     * Loads a plain banner into the banner slot of container. The order is: activity check,
     * network check, START_LOAD tracking, slot visibility, then the config lookup in a coroutine.
     * Every failure path goes through the same HideBannerOnFail action, which receives the
     * container and the adapter.
     */
    fun loadBannerAds(
        activity: Activity?,
        container: ViewGroup?,
        screenLoadBanner: String,
        trackingScreenName: String,
        isCollapsibleLarge: Boolean,
        adapter: CustomSDKAdsListenerAdapter?
    ) {
        // safeActivity can turn a non-null argument into null. That case reports failure before
        // any tracking.
        val safeAvtivity = ActivityUtils.safeActivity(activity)
        if (safeAvtivity == null) {
            adapter?.onAdsLoadFail()
            return
        }
        // One failure action is built up front and reused by the connection check, the config
        // check and the outer catch.
        val callFailLoadBanner = HideBannerOnFail(container, adapter)
        // With no connection the failure action runs before START_LOAD is tracked, so offline
        // attempts leave no tracking event.
        if (UtilsAds.isConnectionAvailable(safeAvtivity).not()) {
            callFailLoadBanner.invoke()
            return
        }
        TrackingManager.trackingAllAds(
            safeAvtivity, ActionAdsName.BANNER, StatusAdsResult.START_LOAD,
            trackingScreenName, ActionWithAds.LOAD_ADS, "before_load_ads_name",
            AdsScriptName.BANNER_NORMAL.value
        )
        // The slot visibility is switched on the calling thread, before the config is read, so the
        // banner slot is visible while the lookup runs.
        val nativeBanner = container?.findViewById<ViewGroup>(R.id.customBanner_nativeBanner)
        val bannerAds = container?.findViewById<ViewGroup>(R.id.customBanner_banner)
        val nativeAds = container?.findViewById<ViewGroup>(R.id.customBanner_nativeAds)
        bannerAds?.visibility = View.VISIBLE
        nativeBanner?.visibility = View.GONE
        nativeAds?.visibility = View.GONE
        // Unlike handleShowBannerAdsType, this coroutine is pinned to the main dispatcher, so the
        // view changes inside run on the UI thread.
        mConfigUiScope.launch(Dispatchers.Main) {
            try {
                val bannerDto = mRepository?.getBannerDto(screenLoadBanner)
                // Takes the first entry that is both a BANNER_AD and enabled. For example, the
                // list [NATIVE_AD enabled, BANNER_AD disabled, BANNER_AD enabled] picks the third
                // entry.
                val item = bannerDto?.adsDetails?.firstOrNull {
                    it.adsType == AdsType.BANNER_AD.value && it.enableAds
                }
                // Here the container is hidden directly as well as through the failure action.
                if (item == null || UtilsAds.checkHasLoadAds(safeAvtivity).not()) {
                    container?.visibility = View.GONE
                    callFailLoadBanner.invoke()
                } else {
                    // PRE_SHOW is tracked once a usable entry exists, before the network request
                    // is sent.
                    TrackingManager.trackingAllAds(
                        safeAvtivity, ActionAdsName.BANNER, StatusAdsResult.PRE_SHOW,
                        trackingScreenName, ActionWithAds.SHOW_ADS, "unknown", "", null
                    )
                    container?.let { parent ->
                        try {
                            // The loading view is shown and the banner frame cleared before the
                            // new request, so no view from an earlier banner stays in the frame
                            // while this one loads.
                            val loadingView = parent.findViewById<View?>(R.id.bannerAds_loading)
                            loadingView?.visibility = View.VISIBLE
                            val bannerContainer =
                                parent.findViewById<FrameLayout?>(R.id.bannerAds_container)
                            bannerContainer?.removeAllViews()

                            // These fields record which screen and network own the current banner.
                            mCurrentBannerScreen = screenLoadBanner
                            // The configured network string is matched against the AdsName values.
                            // An unknown string is recorded as AD_MOB.
                            mCurrentBannerAdsName =
                                AdsName.values().firstOrNull { adsName -> adsName.value == item.adsName }
                                    ?: AdsName.AD_MOB

                            // The non-null assertion holds because item was found through
                            // bannerDto?.adsDetails, so a non-null item implies a non-null
                            // bannerDto. A null banner controller skips the request without any
                            // callback.
                            getBannerAdsController(safeAvtivity)
                                ?.loadBanner(
                                    safeAvtivity,
                                    parent,
                                    screenLoadBanner,
                                    item,
                                    bannerDto!!.isCollapseBanner,
                                    trackingScreenName,
                                    isCollapsibleLarge,
                                    BannerAdsCallback(
                                        safeAvtivity,
                                        loadingView,
                                        adapter,
                                        container,
                                        callFailLoadBanner
                                    )
                                )
                        } catch (e: Exception) {
                            // Failures while inflating the banner views are ignored.
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the lookup or the branch above, apart from those caught inside
                // the let block, end in the shared failure action.
                callFailLoadBanner.invoke()
            }
        }
    }


    /**
     * Loads an interstitial into the main controller. The network and id are chosen per screenType
     * through getAdsNameFor and getIdFor, not from the in-app fields. It uses mLastLoadTime and
     * mLoadCount, and the same 60-second pending rule as the other interstitial loaders.
     */
    fun loadCustomInterstitialAds(
        activity: Activity?,
        screenAds: String,
        screenType: ScreenAds,
        trackingScreen: String
    ) {
        // This method runs synchronously, with no coroutine, so every check and the load call
        // happen on the caller's thread.
        if (activity == null) return
        val interAds = this.getInterAdsController(activity)
        // Nothing is loaded without a controller or while it is showing an ad.
        if (interAds == null || interAds.isAdsShowing) {
            return
        }
        val fullAdDto = this.mFullAdDto
        // Worked example: with mLastLoadTime 30,000 ms ago the method returns. After 60,001 ms the
        // flag is cleared and loading proceeds.
        if (interAds.isLoading) {
            val duration = System.currentTimeMillis() - interAds.mLastLoadTime
            if (duration > 60000) {
                interAds.isLoading = false
            } else {
                return
            }
        }

        // Without a full-ads DTO no request is made. If no ad is held, the controller is still
        // marked pending, which blocks further calls for a minute.
        if (fullAdDto == null) {
            val existAds = interAds.hasExistAds(null, null)
            if (existAds) {
                interAds.isLoading = false
            } else {
                interAds.isLoading = true
                interAds.mLastLoadTime = System.currentTimeMillis()
            }
            return
        }
        // Marked pending before the checks below. Each early exit clears the flag again.
        interAds.mLastLoadTime = System.currentTimeMillis()
        interAds.isLoading = true
        try {
            if (UtilsAds.checkHasLoadAds(activity) == false) {
                interAds.isLoading = false
                return
            }
            // The existing-ad check is scoped to the network chosen for this screenType, so an ad
            // held for a different network does not block this load.
            val hasAds = interAds.hasExistAdsWithName(
                null,
                null,
                interAds.getAdsNameFor(fullAdDto, screenType)
            )
            if (hasAds) {
                interAds.isLoading = false
                return
            }

            // The same lookup as in the check above, done again to pick the branch. Any value
            // other than MAX, FAN, IronSource or Ad Manager goes to AdMob.
            val adsNameLoaded = interAds.getAdsNameFor(fullAdDto, screenType)
            if (adsNameLoaded == AdsName.AD_MAX.value) {
                // mLoadCount grows by one for each request, not for each successful load.
                interAds.mLoadCount++
                interAds.loadMaxAds(
                    activity,
                    screenAds,
                    interAds.getIdFor(fullAdDto, screenType),
                    trackingScreen,
                    AdsScriptName.INTERSTITIAL_MAX_CUSTOM_NORMAL
                )
            } else if (adsNameLoaded == AdsName.AD_FAN.value) {
                interAds.mLoadCount++
                interAds.loadFanAds(
                    activity, screenAds,
                    interAds.getIdFor(fullAdDto, screenType), trackingScreen,
                    AdsScriptName.INTERSTITIAL_FAN_CUSTOM_NORMAL
                )
            } else if (adsNameLoaded == AdsName.AD_IRON.value) {
                interAds.mLoadCount++
                interAds.loadIronAds(
                    activity, screenAds,
                    interAds.getIdFor(fullAdDto, screenType), trackingScreen,
                    AdsScriptName.INTERSTITIAL_IRON_CUSTOM_NORMAL
                )
            } else if (adsNameLoaded == AdsName.AD_MANAGER.value) {
                interAds.mLoadCount++
                interAds.loadAdManagerAds(
                    activity, screenAds,
                    interAds.getIdFor(fullAdDto, screenType), trackingScreen,
                    AdsScriptName.INTERSTITIAL_ADMANAGER_CUSTOM_NORMAL
                )
            } else {
                interAds.mLoadCount++
                interAds.loadAdmobAds(
                    activity, screenAds,
                    interAds.getIdFor(fullAdDto, screenType), trackingScreen,
                    AdsScriptName.INTERSTITIAL_ADMOB_CUSTOM_NORMAL
                )
            }
        } catch (e: Exception) {
            // An exception clears the pending flag, so a later call can retry without waiting 60
            // seconds.
            interAds.isLoading = false
        }
    }

    /**
     * Asks the banner controller's loader for its default banner. A null activity, controller or
     * loader makes this a no-op.
     */
    fun loadDefaultAds(activity: Activity?, trackingScreen: String) {
        if (activity == null) return
        val controller = this.getBannerAdsController(activity = activity)
        controller?.adsLoader()?.loadDefaultBanner(activity, trackingScreen)
    }


    /**
     * Passes isPreload through as loadBackupAds. When true and the screen type is not a start
     * type, the backup interstitial is also requested.
     */
    fun loadFullAds(
        activity: Activity?,
        screenAds: String,
        screenType: ScreenAds,
        trackingScreen: String,
        isPreload: Boolean
    ) {
        loadInterstitialAds(
            activity,
            screenAds,
            screenType,
            trackingScreen,
            isPreload
        )
    }

    /**
     * Shorthand for an IN_APP interstitial load with the backup load enabled.
     */
    fun loadFullAds(
        activity: Activity?,
        screenAds: String,
        trackingScreen: String,
    ) {
        loadInterstitialAds(
            activity, screenAds, screenType = ScreenAds.IN_APP,
            trackingScreen, true
        )
    }

    /**
     * Alias for loadCustomInterstitialAds with the same arguments.
     */
    fun loadFullAdsCustom(
        activity: Activity?,
        screenAds: String,
        screenType: ScreenAds,
        trackingScreen: String
    ) {
        loadCustomInterstitialAds(
            activity,
            screenAds,
            screenType,
            trackingScreen
        )
    }


    /**
     * Alias for loadBackupInterstitialAds. The id comes from mOtherFullAds, not from the caller.
     */
    fun loadFullAdsWithId(
        activity: Activity?,
        trackingScreen: String
    ) {
        loadBackupInterstitialAds(
            activity, trackingScreen
        )
    }

    /**
     * Constructs an InAppOpenAdsLoader on the main dispatcher with this controller and the
     * tracking label. The created object is not kept by this method.
     */
    fun loadInAppOpenAds(trackingScreen: String) {
        mConfigUiScope.launch(Dispatchers.Main) {
            InAppOpenAdsLoader(this@BaseSdkController, trackingScreen)
        }
    }

    /**
     * Loads the main in-app interstitial, then possibly the backup one. The network and id come
     * from the DTO's inAppAdsName and inAppId for every screen. The screen's own detail entry only
     * supplies the enable flag. The backup request at the end runs even when the main controller
     * is missing, busy or skipped.
     */
    override fun loadInterstitialAds(
        activity: Activity?,
        screenAds: String,
        screenType: ScreenAds,
        trackingScreen: String,
        loadBackupAds: Boolean
    ) {
        // A null activity returns before any controller check or backup load.
        if (activity == null) return
        // Auto-reload is turned off on each explicit load request.
        mEnableAutoReloadInterstitialAds = false

        // With no controller the let block is skipped entirely, but the backup load at the end can
        // still run.
        val adsController = getInterAdsController(activity)
        adsController?.let { adsController1 ->
            val fullAdsDto: FullAdsDto? = mFullAdDto
            // return@let leaves only the let block. A showing ad therefore skips the main load but
            // not the backup load below.
            if (adsController1.isAdShowing) {
                return@let
            }
            if (adsController1.isLoading
            ) {
                val now = System.currentTimeMillis()
                // Worked example: lastLoadTime 59,000 ms ago gives cal = 59,000, which does not
                // exceed 60,000, so the block is left. At 60,001 ms the flag is cleared and
                // loading continues.
                val cal = now - adsController1.lastLoadTime
                // a pending load blocks new loads for up to one minute
                if (cal > 60000L) {
                    adsController1.isLoading = false
                } else return@let
            }
            // With no DTO nothing is requested. If no ad is held, the controller is marked
            // pending, which holds off retries for a minute.
            if (fullAdsDto == null) {
                if (adsController1.hasExistFullAds(
                        null,
                        null
                    )
                ) {
                    adsController1.isLoading = false
                } else {
                    adsController1.isLoading = true
                    adsController1.lastLoadTime = System.currentTimeMillis()
                }
            } else {
                // START_LOAD is tracked before the permission, entry and enable checks, so it is
                // also logged for attempts that end without a request.
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.START_LOAD,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    "before_load_ads_name",
                    AdsScriptName.INTERSTITIAL_INAPP_NORMAL.value
                )
                // Marked pending before the checks. Every non-loading outcome below clears it
                // again.
                adsController1.lastLoadTime = System.currentTimeMillis()
                adsController1.isLoading = true
                try {
                    if (UtilsAds.checkHasLoadAds(activity)) {
                        // Finds the detail entry whose screenName equals screenAds. A screen with
                        // no entry clears the pending flag and sends no request.
                        val inAppAdsDetails = fullAdsDto.fullAdsDetails.find {
                            it.screenName == screenAds
                        }
                        if (inAppAdsDetails != null) {
                            // An ad already held makes the load unnecessary, and this is checked
                            // before the enable flag.
                            if (adsController1.hasExistFullAds(
                                    null,
                                    null
                                )
                            ) {
                                adsController1.isLoading = false
                            } else if (inAppAdsDetails.enableAds) {
                                // The network is chosen from inAppAdsName. MAX, FAN, IronSource
                                // and Ad Manager have their own branches, and any other value
                                // loads AdMob. fullAdLoadCount grows by one per request.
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
                                // A disabled screen entry clears the pending flag without a
                                // request.
                                adsController1.isLoading = false
                            }
                        } else {
                            adsController1.isLoading = false
                        }
                    } else {
                        // When checkHasLoadAds disallows loading, the pending flag is cleared.
                        adsController1.isLoading = false
                    }
                } catch (e: Exception) {
                    // An exception from a loader clears the pending flag, so the next call can
                    // retry at once.
                    adsController1.isLoading = false
                }

            }
        }

        // The backup load is never started for START or START_CUSTOM screens. For any other type
        // it runs whenever loadBackupAds is true, whatever happened to the main load.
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
        // In-app shorthand: IN_APP screen type with the backup load enabled.
        loadInterstitialAds(activity, screenAds, ScreenAds.IN_APP, trackingScreen, true)
    }

    /**
     * Loads the full-screen native ad for a screen from its first enabled NATIVE_AD entry. The
     * entry's adsName is not checked: its id goes to mNativeAdModFullScreen and is tracked as
     * AdMob whatever network the config names.
     */
    fun loadNativeAdmobFullScreen(
        activity: Activity?,
        screen: String,
        trackingScreen: String,
        adapter: CustomSDKAdsListenerAdapter?
    ) {
        // A null activity returns silently, with no failure callback.
        activity ?: return
        mConfigUiScope.launch(Dispatchers.Main) {
            try {
                val res = mRepository?.getBannerDto(screen)
                val adsDetail = res?.adsDetails?.find {
                    it.adsType == AdsType.NATIVE_AD.value && it.enableAds
                }
                // check iap
                if (!UtilsAds.checkHasLoadAds(activity) || adsDetail == null) {
                    adapter?.onAdsLoadFail()
                    return@launch
                } else {
                    // The screen is prepared before tracking and loading, so the load starts with
                    // this screen already set.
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
                    // The result goes to NativeFullScreenAdsListener, which wraps the caller's
                    // adapter with the tracking label and script name.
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
                // A repository or loader exception is reported as a load failure.
                adapter?.onAdsLoadFail()
            }
        }
    }

    /**
     * Overload with NORMAL_LAYOUT and swipe disabled.
     */
    fun loadNativeAds(
        activity: Activity?,
        viewGroup: ViewGroup?,
        screen: String,
        trackingScreen: String,
        adapter: CustomSDKAdsListenerAdapter?
    ) {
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

    /**
     * Overload with the given layout and swipe disabled.
     */
    fun loadNativeAds(
        activity: Activity?,
        viewGroup: ViewGroup?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        adapter: CustomSDKAdsListenerAdapter?
    ) {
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

    /**
     * Loads a native ad into the native slot of viewGroupAds from the screen's first enabled
     * NATIVE_AD entry. The slot is made visible first. AdMob, Ad Manager, FAN and MAX each get
     * their own loader and a matching listener class. Any other network goes to the backup native
     * loader. All results reach the caller through one ForwardingAdsListener.
     */
    fun loadNativeAds(
        appCompatActivity: Activity?,
        viewGroupAds: ViewGroup?,
        screen: String,
        screenTrack: String,
        layoutType: AdsLayoutType,
        isSwipeEnable: Boolean,
        ads: CustomSDKAdsListenerAdapter?
    ) {
        // getValidActivity can reject a non-null activity. A rejected or null activity reports
        // failure before any view change.
        val activity = ActivityUtils.getValidActivity(appCompatActivity)
        if (activity == null) {
            ads?.onAdsLoadFail()
            return
        }

        // After this point the adapter is reached only through this forwarding listener, which
        // also holds the container and this controller.
        val callback = ForwardingAdsListener(ads, viewGroupAds, this@BaseSdkController)
        val nativeBanner =
            viewGroupAds?.findViewById<ViewGroup>(R.id.customBanner_nativeBanner)
        val banner =
            viewGroupAds?.findViewById<ViewGroup>(R.id.customBanner_banner)
        val nativeAds =
            viewGroupAds?.findViewById<ViewGroup>(R.id.customBanner_nativeAds)

        // Visibility is switched before the coroutine, so the native slot is shown even when the
        // lookup later fails.
        nativeAds?.visibility = View.VISIBLE
        nativeBanner?.visibility = View.GONE
        banner?.visibility = View.GONE

        val actionName = ActionAdsName.NATIVE

        mConfigUiScope.launch(Dispatchers.Main) {
            try {
                val data =
                    mRepository?.getBannerDto(screen)?.adsDetails?.find { it -> it.adsType == AdsType.NATIVE_AD.value && it.enableAds }
                // Needs both permission to load and an enabled NATIVE_AD entry. Otherwise the
                // forwarding listener reports failure.
                if (UtilsAds.checkHasLoadAds(activity) && data != null) {
                    // PRE_SHOW is tracked once per request before the network branch. START_LOAD
                    // is tracked only in the AdMob branch.
                    TrackingManager.instance.trackingAllAds(
                        activity, actionName, StatusAdsResult.PRE_SHOW, screenTrack, ActionWithAds.SHOW_ADS, "unknown", "", null
                    )
                    // With a null container no branch runs and no callback is made.
                    if (viewGroupAds != null) {
                        if (data.adsName == AdsName.AD_MOB.value) {
                            // The loader gets the swipe flag and uses the screen key as
                            // mActionName before loadAds is called.
                            val admobNativeAds = AdmobNativeAds().apply {
                                this.isSwipeEnable = isSwipeEnable
                                mActionName = screen
                            }
                            TrackingManager.instance.trackingAllAds(
                                activity, actionName, StatusAdsResult.START_LOAD, screenTrack, ActionWithAds.LOAD_ADS, AdsName.AD_MOB.value,
                                AdsScriptName.NATIVE_ADMOB_NORMAL.value
                            )
                            admobNativeAds.loadAds(
                                activity, viewGroupAds, data.idAds, layoutType,
                                NativeBackupAdsListenerA(
                                    screenView = screenTrack,
                                    ads = this@BaseSdkController,
                                    activity = activity,
                                    viewGroupAds = viewGroupAds,
                                    layoutType = layoutType,
                                    screen = screen,
                                    isSwipeEnable = isSwipeEnable,
                                    callback = callback,
                                    actionName = actionName,
                                    adsName = AdsName.AD_MOB.value,
                                    adsScriptName = AdsScriptName.NATIVE_ADMOB_NORMAL
                                )
                            )
                        } else if (data.adsName == AdsName.AD_MANAGER.value) {
                            // Ad Manager mirrors AdMob with its own loader and listener class. The
                            // loader is built and used in one chain and is not kept.
                            AdManagerNativeAds().apply {
                                this.mActionName = screen
                                this.isSwipeEnable = isSwipeEnable
                            }.loadAds(
                                activity, viewGroupAds, data.idAds, layoutType,
                                NativeBackupAdsListenerB(
                                    screenView = screenTrack,
                                    ads = this@BaseSdkController,
                                    activity = activity,
                                    viewGroupAds = viewGroupAds,
                                    layoutType = layoutType,
                                    screen = screen,
                                    isSwipeEnable = isSwipeEnable,
                                    callback = callback,
                                    actionName = actionName,
                                    adsName = AdsName.AD_MANAGER.value,
                                    adsScriptName = AdsScriptName.NATIVE_ADMANAGER_NORMAL
                                )
                            )
                        } else if (data.adsName == AdsName.AD_FAN.value) {
                            // The FAN loader takes the container before the activity, and the
                            // layout as its last argument.
                            FanNativeAds().apply {
                                mActionName = screen
                                this.isSwipeEnable = isSwipeEnable
                            }.loadAds(
                                viewGroupAds, activity, data.idAds, NativeBackupAdsListenerC(
                                    screenView = screenTrack,
                                    ads = this@BaseSdkController,
                                    activity = activity,
                                    viewGroupAds = viewGroupAds,
                                    layoutType = layoutType,
                                    screen = screen,
                                    isSwipeEnable = isSwipeEnable,
                                    callback = callback,
                                    actionName = actionName,
                                    adsName = AdsName.AD_FAN.value,
                                    adsScriptName = AdsScriptName.NATIVE_FAN_NORMAL
                                ), layoutType
                            )
                        } else if (data.adsName == AdsName.AD_MAX.value) {
                            // MAX goes through the native controller, which gets the whole config
                            // entry and the tracking label. A null controller skips the request
                            // silently.
                            getNativeAdsController(activity)?.loadAds(
                                activity, viewGroupAds, screen, data, screenTrack,
                                NativeBackupAdsListenerD(
                                    screenView = screenTrack,
                                    ads = this@BaseSdkController,
                                    activity = activity,
                                    viewGroupAds = viewGroupAds,
                                    layoutType = layoutType,
                                    screen = screen,
                                    isSwipeEnable = isSwipeEnable,
                                    callback = callback,
                                    actionName = actionName,
                                    adsName = AdsName.AD_MAX.value,
                                    adsScriptName = AdsScriptName.NATIVE_MAX_NORMAL
                                ),
                                isSwipeEnable
                            )
                        } else {
                            // Network names with no branch above go to the backup native loader,
                            // with the same forwarding listener.
                            loadBackupNativeAds(
                                activity, viewGroupAds, layoutType, screen, screenTrack, isSwipeEnable, callback
                            )
                        }
                    }
                } else {
                    callback.onAdsLoadFail()
                }
            } catch (e: Exception) {
                e.message
                // Exceptions end as a load failure through the forwarding listener.
                callback.onAdsLoadFail()
            }
        }
    }

    /**
     * Overload with NORMAL_LAYOUT and swipe disabled.
     */
    fun loadNativeBannerAds(
        appCompatActivity: Activity?,
        viewGroupAds: ViewGroup?,
        screen: String,
        trackingScreen: String,
        customSDKAdsListenerAdapter: CustomSDKAdsListenerAdapter?
    ) {
        loadNativeBannerAds(
            appCompatActivity,
            viewGroupAds,
            screen,
            trackingScreen,
            AdsLayoutType.NORMAL_LAYOUT,
            false,
            customSDKAdsListenerAdapter
        )
    }

    /**
     * Overload with the given layout and swipe disabled.
     */
    fun loadNativeBannerAds(
        appCompatActivity: Activity?,
        viewGroupAds: ViewGroup?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        customSDKAdsListenerAdapter: CustomSDKAdsListenerAdapter?
    ) {
        loadNativeBannerAds(
            appCompatActivity,
            viewGroupAds,
            screen,
            trackingScreen,
            layoutType,
            false,
            customSDKAdsListenerAdapter
        )
    }

    /**
     * Loads a native banner into the native-banner slot of viewGroupAds from the screen's first
     * enabled NATIVE_BANNER_AD entry. The slot is made visible first. A null container, no entry,
     * loading not allowed, or an exception each report onAdsLoadFail.
     */
    fun loadNativeBannerAds(
        appCompatActivity: Activity?,
        viewGroupAds: ViewGroup?,
        screen: String,
        screenTrack: String,
        layoutType: AdsLayoutType,
        isSwipeEnable: Boolean,
        customSDKAdsListenerAdapter: CustomSDKAdsListenerAdapter?
    ) {
        // getValidActivity can reject a non-null activity. That case reports failure before any
        // view change.
        val activity = ActivityUtils.getValidActivity(appCompatActivity)
        if (activity == null) {
            customSDKAdsListenerAdapter?.onAdsLoadFail()
            return
        }

        val nativeBanner =
            viewGroupAds?.findViewById<ViewGroup>(R.id.customBanner_nativeBanner)
        val banner =
            viewGroupAds?.findViewById<ViewGroup>(R.id.customBanner_banner)
        val nativeAds =
            viewGroupAds?.findViewById<ViewGroup>(R.id.customBanner_nativeAds)

        // Visibility is set before the lookup, so the native-banner slot is visible while loading
        // and stays visible after a failure.
        nativeBanner?.visibility = View.VISIBLE
        banner?.visibility = View.GONE
        nativeAds?.visibility = View.GONE

        mConfigUiScope.launch(Dispatchers.Main) {
            try {
                val data =
                    mRepository?.getBannerDto(screen)?.adsDetails?.find { it -> it.adsType == AdsType.NATIVE_BANNER_AD.value && it.enableAds }
                if (UtilsAds.checkHasLoadAds(activity) && data != null) {
                    // The enabled NATIVE_BANNER_AD entry is loaded with the native banner loader
                    // of its network. Other networks go to the backup native banner loader.
                    if (viewGroupAds != null) {
                        if (data.adsName == AdsName.AD_MOB.value) {
                            // Only the AdMob loader is given layoutType here, as in the backup
                            // native banner path.
                            AdmobNativeBannerLoader().load(
                                activity, viewGroupAds, data.idAds, screen,
                                AppOpenLoadCallback(
                                    screenTrack,
                                    customSDKAdsListenerAdapter,
                                    ActionAdsName.NATIVE_BANNER,
                                    AdsName.AD_MOB.value,
                                    AdsScriptName.NATIVE_CUSTOM_ADMOB_BACKUP
                                ),
                                layoutType
                            )
                        } else if (data.adsName == AdsName.AD_MANAGER.value) {
                            AdManagerNativeBannerLoader().load(
                                activity, viewGroupAds, data.idAds, screen,
                                NativeLoadCallback(
                                    screenTrack,
                                    customSDKAdsListenerAdapter,
                                    ActionAdsName.NATIVE_BANNER,
                                    AdsName.AD_MANAGER.value,
                                    AdsScriptName.NATIVE_CUSTOM_ADMANAGER_BACKUP
                                )
                            )
                        } else if (data.adsName == AdsName.AD_FAN.value) {
                            FanNativeBannerLoader().load(
                                activity, viewGroupAds, data.idAds, screen,
                                BannerLoadCallback(
                                    screenTrack,
                                    customSDKAdsListenerAdapter,
                                    ActionAdsName.NATIVE_BANNER,
                                    AdsName.AD_FAN.value,
                                    AdsScriptName.NATIVE_CUSTOM_FAN_BACKUP
                                )
                            )
                        } else {
                            // The backup call passes false for isCollapsibleLarge whatever the
                            // caller wanted.
                            loadBackupNativeBannerAds(
                                activity, viewGroupAds, screen, screenTrack, layoutType,
                                false, customSDKAdsListenerAdapter
                            )
                        }
                    } else {
                        customSDKAdsListenerAdapter?.onAdsLoadFail()
                    }
                } else {
                    customSDKAdsListenerAdapter?.onAdsLoadFail()
                }
            } catch (e: Exception) {
                e.message
                customSDKAdsListenerAdapter?.onAdsLoadFail()
            }
        }
    }


    /**
     * Preloads a native ad for the exit flow from the screen's first NATIVE_AD entry; enableAds is
     * not checked. AdMob hands the id to AdmobNativeAds.loadExitAds. FAN builds a new NativeAd
     * with an exit listener. callbackNavigation runs only when no exit load is started or when an
     * exception occurs.
     */
    fun loadNativeExitAds(
        appCompatActivity: Activity?,
        screen: String,
        callbackNavigation: (() -> Unit)?,
    ) {
        // Equivalent to taking activity or returning when it is null. A null activity skips
        // callbackNavigation too.
        val activity = appCompatActivity?.let {
            return@let it
        } ?: let {
            return
        }
        mConfigUiScope.launch(Dispatchers.Main) {
            try {
                val data =
                    mRepository?.getBannerDto(screen)?.adsDetails?.find { it -> it.adsType == AdsType.NATIVE_AD.value }
                // No entry, or loading not allowed, leads straight to callbackNavigation.
                if (data != null && UtilsAds.checkHasLoadAds(activity)) {
                    when (data.adsName) {
                        AdsName.AD_MOB.value -> {
                            AdmobNativeAds().loadExitAds(
                                activity, data.idAds
                            )
                        }

                        AdsName.AD_FAN.value -> {
                            // The loaded flag is cleared and the previous FAN NativeAd destroyed
                            // before the new one is stored, so the shared fields describe only the
                            // ad created here.
                            getInstance().mAdFanViewExitAppLoaded =
                                false


                            getInstance().mFanNativeAdExit?.destroy()
                            getInstance().mFanNativeAdExit = NativeAd(
                                activity, data.idAds
                            )


                            // FanNativeExitListener is attached through the FAN load-config
                            // builder with the activity it needs.
                            val adFanListener =
                                FanNativeExitListener(activity)

                            if (getInstance().mFanNativeAdExit != null) {
                                getInstance().mFanNativeAdExit?.buildLoadAdConfig()
                                    ?.withAdListener(
                                        adFanListener
                                    )
                                    ?.build()
                            }
                        }

                        else -> {
                            // Networks other than AdMob and FAN have no exit preload, so
                            // navigation continues right away.
                            callbackNavigation?.invoke()
                        }
                    }
                } else {
                    callbackNavigation?.invoke()
                }
            } catch (e: Exception) {
                e.message.toString()
                callbackNavigation?.invoke()
            }
        }
    }

    /**
     * Sets the flag that records whether rewarded ads should be reloaded.
     */
    fun setAutoReloadRewarded(reloadRewarded: Boolean) {
        mEnableReloadRewardedAds = reloadRewarded
    }

    /**
     * Reloads an IronSource banner into group through IronSourceBannerUtils. The lambdas remove
     * the banner view, toggle a loading dialog, and keep the reload-banner flag in step: true
     * after a failed load (which also hides group) and false after a successful one.
     */
    fun reloadIronBanner(
        activity: Activity?, group: ViewGroup?, screen: String,
        trackingScreen: String, adapter: CustomSDKAdsListenerAdapter?
    ) {
        // A null activity returns before any coroutine starts.
        activity ?: return
        mConfigUiScope.launch(Dispatchers.Main) {
            IronSourceBannerUtils.loadBannerIronSourceIfNeeded(
                activity = activity,
                viewBanner = group,
                screenAds = screen,
                bmRemoveAds = { removeViewBanner(group) },
                bmShowLoadingScreen = {
                    if (activity is CoreAdsBaseActivity<*, *>) {
                        // The loading dialog is shown and hidden only when the activity is a
                        // CoreAdsBaseActivity; other activities skip both lambdas' work.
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
     * Shows an interstitial when leaving the app, if the BACK_APP config entry is enabled. The
     * main controller is tried first, in the order IronSource, AdMob, FAN, MAX, Ad Manager. Then
     * the backup controller is tried in the order AdMob, FAN, MAX, Ad Manager. Each shown ad field
     * is set to null, apart from IronSource's readiness check, so it cannot be picked again.
     */
    fun showBackAppFullAds(activity: Activity?, listener: CommonAdsListener?) {
        val screenName = ScreenAds.BACK_APP.value
        // mNeedToReloadAds is cleared on every call, before any check.
        mNeedToReloadAds = false
        // The parameter still holds the activity, so get returns it straight away. This acts as a
        // null check on activity.
        val safeActivity = WeakReference(activity).get()
        if (safeActivity == null) {
            listener?.onAdsShowFail()
            return
        }
        val fullAdsDetail = mFullAdDto?.fullAdsDetails?.firstOrNull {
            it.screenName == screenName
        }
        // A missing BACK_APP entry counts as disabled and reports show failure.
        val enableAds = fullAdsDetail?.enableAds ?: false
        if (!enableAds) {
            listener?.onAdsShowFail()
            return
        }
        // PRE_SHOW is tracked before any ad is found, so it is logged even when nothing is ready.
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
            // IronSource readiness comes from the IronSource SDK itself, so no field is cleared
            // after showing in this branch.
            var enableReload = IronSource.isInterstitialReady()
            if (enableReload) {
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
                // Cleared after the show call. For example, a second call after this one finds no
                // AdMob ad here and moves on to FAN.
                getInterAdsController(activity)?.admobInterstitialAd = null
                return
            }
            // FAN counts only when its ad reports isAdLoaded. A non-null but unloaded FAN ad is
            // skipped.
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
            // MAX counts only when the ad reports isReady.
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
            // The backup Ad Manager branch passes INTERSTITIAL_DEFAULT_NORMAL as its script name,
            // while the main-controller branch passes INTERSTITIAL_ADMANAGER_EXIT_NORMAL.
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
            // No ready ad in either controller is reported as show failure.
            listener?.onAdsShowFail()
        } catch (ex: Exception) {
            // An exception is only logged; the listener gets no callback in that case.
            LogUtil.logMessage("ConfigAds_ showExitFullAds, ", ex.stackTraceToString(), "message")
        }
    }

    /**
     * Loads a rewarded ad using the IN_APP entry from the full rewarded list, whatever screen is
     * passed. screen is used only as a label in callbacks and loaders. Every outcome is reported
     * through the controller's loadCallback, not returned.
     */
    override fun loadRewardedAds(activity: Activity?, screen: String) {
        activity ?: return
        // The list is filled inside the coroutine once the repository returns. A null repository
        // result becomes an empty list.
        val ads = arrayListOf<RewardedAdsDetails>()
        mConfigUiScope.launch(Dispatchers.Main) {
            ads.addAll(mRepository?.getAllRewarded() ?: arrayListOf())
            getRewardAdsController(activity)?.let {
                val safeActivity = WeakReference(activity).get()
                // An ad the controller already reports as loaded ends as onLoaded, with no new
                // request.
                when {
                    safeActivity == null -> {
                        it.loadCallback.onLoadFail(
                            screen,
                            AdsName.AD_MOB.value,
                            screen
                        )
                    }

                    // onLoaded is reported with the AdMob name whichever network actually holds
                    // the ad.
                    it.isRewardedLoaded() -> {
                        it.loadCallback.onLoaded(
                            screen,
                            AdsName.AD_MOB.value,
                            screen
                        )
                    }

                    else -> {
                        // Only the entry whose screenName is IN_APP is used.
                        val adsConfig =
                            ads.firstOrNull {
                                it.screenName == ScreenAds.IN_APP.value
                            }
                        // An empty list or a missing IN_APP entry both end as onLoadFail under the
                        // AdMob name.
                        if (!ads.isNullOrEmpty() && adsConfig != null) {
                            val checkLoadAds = UtilsAds.checkHasLoadAds(activity)
                            if (checkLoadAds) {
                                // Logs the chosen network name before the branch.
                                Log.e("RewardedManager", "otherAdsName = " + adsConfig.adsName)
                                val otherAdsName = adsConfig.adsName
                                when (otherAdsName) {
                                    AdsName.AD_MOB.value -> {
                                        // For AdMob, the adsType picks the format:
                                        // REWARD_INTERSTITIAL_AD loads a rewarded interstitial,
                                        // and any other type loads a plain rewarded ad through the
                                        // controller.
                                        if (adsConfig.adsType ==
                                            AdsType.REWARD_INTERSTITIAL_AD.value
                                        ) {
                                            val adUnitId = adsConfig.idAds
                                            val validActivity = ActivityUtils.getValidActivity(activity)
                                            if (validActivity == null) {
                                                it.loadCallback.onLoadFail(
                                                    screen,
                                                    AdsName.AD_MOB.value,
                                                    screen
                                                )
                                            } else if (it.rewardedInterstitialAd != null) {
                                                // An existing rewarded interstitial counts as
                                                // loaded, so no second request is made.
                                                it.loadCallback.onLoaded(
                                                    screen,
                                                    AdsName.AD_MOB.value,
                                                    screen
                                                )
                                            } else {
                                                // Google Mobile Ads delivers the result
                                                // asynchronously to the callback, which gets the
                                                // controller, both activities, the screen label and
                                                // the script name.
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

                                    // Ad Manager follows the AdMob branch, but builds an
                                    // AdManagerAdRequest and uses the Ad Manager callback and
                                    // script names.
                                    AdsName.AD_MANAGER.value -> {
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

                                    // IronSource reports availability through its own SDK. An
                                    // available rewarded video counts as loaded, and no init is
                                    // done.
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
                                            // The configured idAds is passed as IronSource's app
                                            // key with the rewarded-video unit, and network-state
                                            // tracking is turned on before the listener is set.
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
                                            // The MAX rewarded instance for this ad unit is
                                            // fetched from the AppLovin SDK and stored on the
                                            // controller, so the readiness check above and
                                            // showRewardedAds can find it.
                                            val rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity)
                                            it.maxRewardedAd = rewardedAd
                                            rewardedAd?.setRevenueListener(
                                                MaxRevenueListener(activity, adUnitId, 1)
                                            )
                                            // The rewarded listener gets the controller, the
                                            // screen labels and both activities.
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
                                        // Network names not handled above go to the controller's
                                        // default rewarded loader.
                                        it.loadDefaultRewarded(
                                            context = activity,
                                            screenShow = screen
                                        )
                                    }
                                }
                            } else {
                                // When checkHasLoadAds disallows loading, failure is reported
                                // under the AdMob name.
                                it.loadCallback.onLoadFail(
                                    screen,
                                    AdsName.AD_MOB.value,
                                    screen
                                )
                            }
                        } else {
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

    /**
     * Renders the preloaded AdMob exit native ad, mNativeAdsMobExit, into containsEverything. When
     * no ad is held, actionHandleOnTop runs instead. When loading is not allowed or an exception
     * occurs, the container is hidden and actionHandleOnTop runs.
     */
    fun showCustomNativeExitAds(activity: Activity?, containsEverything: ViewGroup?, actionHandleOnTop: (() -> Unit)?) {
        activity ?: return

        try {
            if (UtilsAds.checkHasLoadAds(activity)) {
                // A null container with loading allowed does nothing, and actionHandleOnTop is not
                // invoked.
                if (containsEverything != null) {
                    if (mNativeAdsMobExit != null) {
                        // The renderer is given an empty completion lambda, so actionHandleOnTop
                        // is not run after rendering.
                        NativeExitAdsRenderer().show(
                            activity,
                            containsEverything,
                            mNativeAdsMobExit,
                            {}
                        )
                    } else {
                        actionHandleOnTop?.invoke()
                    }
                }
            } else {
                containsEverything?.visibility = View.GONE
                actionHandleOnTop?.invoke()
            }
        } catch (e: Exception) {
            containsEverything?.visibility = View.GONE
            actionHandleOnTop?.invoke()
        }
    }

    /**
     * Shows whatever interstitial is already loaded, with no per-screen config, enable or counter
     * check. actionHandleOnTop runs before each show call. The order is IronSource, then the main
     * controller's AdMob, FAN, AppLovin and Ad Manager, then the same four on the backup
     * controller.
     */
    fun showExistFullAds(
        activity: Activity?,
        screen: String,
        trackingScreen: String,
        adsListener: CommonAdsListener?,
        actionHandleOnTop: (() -> Unit)?
    ) {
        // mNeedToReloadAds is cleared before any check, even when the call then fails.
        mNeedToReloadAds = false
        val activityWeakReference = WeakReference(activity)
        // With a null activity, onAdsShowFail is called when a listener exists, and the method
        // returns either way.
        val activityRef = activityWeakReference.get()
            ?: return adsListener?.onAdsShowFail() ?: return

        try {
            // IronSource readiness is checked through its SDK first, so a ready IronSource ad wins
            // over any ad held by the controllers.
            if (IronSource.isInterstitialReady()) {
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
                // Each shown ad field is set to null after the show call, so the next call moves
                // on to the next network in order.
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
                // Nothing ready in either controller is reported as show failure. Exceptions are
                // swallowed without a callback.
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

        // The PRE_SHOW event is filed under FULL or OPEN depending on firstAdsType, with
        // "start_app" as the screen.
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

        // One start time is shared by both actions, so each can measure from the same moment.
        val currentTime = System.currentTimeMillis()
        // Boxed references let the timer, the callback and the two actions share values assigned
        // later. For example, SplashAdsCallback gets countDownTimer while its element is still
        // null, and sees the timer once it is set below.
        val countDownTimer = Ref.ObjectRef<CountDownTimer?>()

        val actionAdsShow = Ref.ObjectRef<(() -> Unit)?>()
        // The shown and failed actions are built before the splash listener, which receives them
        // through their boxes.
        actionAdsShow.element = FirstAdsShownAction(currentTime, this, activity)
        val actionAdsFail = Ref.ObjectRef<(() -> Unit)?>()
        actionAdsFail.element = FirstAdsFailAction(currentTime, this, activity)
        // The splash listener is stored on this controller. On the failure path below it is used
        // once and then cleared.
        this.onSplashAdsListener = SplashAdsCallback(activity, actionAdsShow, actionAdsFail, onSplashAdsListener, countDownTimer, this)
        // The countdown starts only if showing is allowed, first ads are not disabled, and the
        // activity is non-null.
        if (UtilsAds.checkHasShowAds(activity) && !UtilsAds.isDisableShowFirstAds && activity != null) {
            // try show first ads
            val isForceShow = Ref.BooleanRef()
            // isForceShow starts false. The timer gets its own box so it can refer to itself.
            countDownTimer.element = FirstAdsCountdownTimer(adsTimeout, countDownTimer, this, isForceShow, activity)
            countDownTimer.element?.start()
            // The started timer is returned so the caller can cancel it.
            return countDownTimer.element
        }

        // When showing is not allowed, failure is reported at once, the stored listener cleared,
        // and null returned.
        this.onSplashAdsListener?.onAdsShowFail()
        this.onSplashAdsListener = null
        return null
    }

    /**
     * Delegates to the delayed showInterstitialAds, which posts the show attempt after timeout
     * milliseconds.
     */
    fun showFullAds(
        activity: Activity?,
        screen: String,
        trackingScreen: String,
        timeout: Long,
        onAdsListener: CommonAdsListenerAdapter?
    ) {
        showInterstitialAds(activity, screen, trackingScreen, timeout, onAdsListener)
    }

    /**
     * timeBlock becomes the wait before the attempt is posted, and timeout is passed on as the
     * show delay.
     */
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

    // Full-screen ad display: delay and display-counter checks, and the choice of
    // which ad network's interstitial to show.

    fun showFullAdsWithDelay(
        activity: Activity,
        screenName: String,
        screenAds: ScreenAds,
        timeInterval: Long,
        idSelect: String,
        adsListener: CommonAdsListenerAdapter?,
    ) {
        // Shows an in-app interstitial for screenName after several checks in order: activity,
        // other ads showing, minimum interval, permission to show, config entry, display counter,
        // enable flag. Then it tries the target network, and then the full fallback chain. Each
        // failure calls both listeners and handleShowFullAdsFail.
        val mActivity = activity.getActivity()
        // onAdsPreShow is sent before any check, so it also precedes every failure callback.
        adsListener?.onAdsPreShow()
        if (mActivity == null) {
            mFullAdsListener?.onAdsShowFail()
            adsListener?.onAdsShowFail()
            handleShowFullAdsFail()
            return
        }
        // An ad already on screen blocks this one.
        if (isAnOtherAdsShowing()) {
            mFullAdsListener?.onAdsShowFail()
            adsListener?.onAdsShowFail()
            handleShowFullAdsFail()
            return
        }
        val mClickTime = System.currentTimeMillis()
        // START and START_CUSTOM screens skip the minimum-interval check.
        if (screenName != ScreenAds.START.value && screenName != ScreenAds.START_CUSTOM.value) {
            // Worked example: last show at 100,000 ms, click at 125,000 ms, timeInterval 30,000:
            // the gap of 25,000 is below the interval, so this call fails. This method reads
            // mLastTimeShowFullAds but does not set it.
            if (mClickTime - mLastTimeShowFullAds < timeInterval) {
                mIsFullAdsShowingAds = false
                mFullAdsListener?.onAdsShowFail()
                adsListener?.onAdsShowFail()
                handleShowFullAdsFail()
                return
            }
        }
        try {
            if (UtilsAds.checkHasShowAds(mActivity)) {
                // The first detail entry whose screenName matches is used. A missing entry fails
                // before the counter is touched.
                val completeScript = mFullAdDto?.fullAdsDetails?.firstOrNull { it.screenName == screenName }

                if (completeScript == null) {
                    mFullAdsListener?.onAdsShowFail()
                    adsListener?.onAdsShowFail()
                    mIsFullAdsShowingAds = false
                    handleShowFullAdsFail()
                    return
                }
                if (completeScript.displayTimeCount == 0) {
                    completeScript.displayTimeCount += 1
                }
                // Worked example with nextTimeShow 3 and firstTimeShow 1. Call 1 moves the count
                // from 0 to 1; 1 % 3 is not 0, but the first-time rule below clears the skip, so
                // it shows. Calls 2 and 3 start at counts 2 and 3, so call 2 skips and call 3
                // shows. Shows then follow on calls 6, 9 and so on. A nextTimeShow of 0 makes the
                // modulo throw, and the catch turns that into a failure.
                var skipLoadAndShow =
                    (completeScript.displayTimeCount % completeScript.nextTimeShow) != 0
                if (skipLoadAndShow && completeScript.displayTimeCount == 1 &&
                    (completeScript.displayTimeCount % completeScript.firstTimeShow) == 0
                ) {
                    /// hiển thị theo chu kỳ 1 lần đầu
                    skipLoadAndShow = false
                }
                // The counter advances before the enable check, so calls on a disabled entry still
                // move it along.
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
                // PRE_SHOW is tracked with idSelect as the screen, only after every config check
                // has passed.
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
                // The target network is tried first. If its ad is not ready, control falls through
                // to the general chain below, which checks IronSource again.
                if (completeScript.targetAdsName == AdsName.AD_IRON.value && IronSource.isInterstitialReady()) {
                    fullAddShowCount += 1
                    mIsFullAdsShowingAds = true
                    // Both listeners are told onAdsShowed(0) before the controller's show call is
                    // made.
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

                // General chain order: IronSource, then Ad Manager, AdMob, FAN and MAX on the main
                // controller, then Ad Manager, AdMob, FAN and MAX on the backup controller. Unlike
                // showBackAppFullAds, this method does not null out ad fields after showing.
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
                            // Only the backup-controller branches request another interstitial
                            // after handing off an ad; the main-controller branches above do not.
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
                                        // With nothing ready anywhere, both listeners fail and a
                                        // load for screenName is requested before
                                        // handleShowFullAdsFail runs.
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
                // When checkHasShowAds disallows showing, the result is a failure without tracking
                // and without touching the counter.
                mFullAdsListener?.onAdsShowFail()
                adsListener?.onAdsShowFail()
                mIsFullAdsShowingAds = false
                handleShowFullAdsFail()
            }
        } catch (ex: Exception) {
            // Exceptions, including a zero divisor in the counter check, end as a show failure.
            mFullAdsListener?.onAdsShowFail()
            adsListener?.onAdsShowFail()
            mIsFullAdsShowingAds = false
            handleShowFullAdsFail()
        }
    }

    /**
     * Shows the first interstitial of a session for screen, if its config entry exists and is
     * enabled. The order is IronSource, then Ad Manager, AdMob, FAN and MAX on the main
     * controller, then the same four on the backup controller. readyToAdsCallback runs once a
     * ready ad is found. Failures call only handleShowFullAdsFail; iFullAdsListener is only given
     * to the show calls.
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
        // Another ad on screen blocks this one.
        if (isAnOtherAdsShowing()) {
            handleShowFullAdsFail()
            return
        }
        try {
            // The permission check comes before the config lookup.
            if (UtilsAds.checkHasShowAds(mActivity)) {
                val adDetails =
                    mFullAdDto?.fullAdsDetails?.firstOrNull { it.screenName == screen }
                if (adDetails != null) {
                    if (adDetails.enableAds) {
                        // IronSource is the only branch that runs readyToAdsCallback after the
                        // show call; every other branch runs it before.
                        if (IronSource.isInterstitialReady()) {
                            fullAddShowCount++
                            mIsFullAdsShowingAds = true
                            getInterAdsController(activity)?.showIronAd(
                                screen = screen,
                                trackingScreen = trackingScreen,
                                scriptName = AdsScriptName.INTERSTITIAL_IRON_START_NORMAL,
                                iFullScreenListener = iFullAdsListener,
                            )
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
                            // With nothing ready, a load is requested for screen and the show
                            // fails.
                            loadInterstitialAds(mActivity, screen)
                            handleShowFullAdsFail()
                        }
                    } else {
                        // A disabled entry, a missing entry, no permission and an exception all
                        // clear the showing flag and fail the same way.
                        mIsFullAdsShowingAds = false
                        handleShowFullAdsFail()
                    }
                } else {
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

    /**
     * Posts DelayedInterstitialShow on the main looper after delay milliseconds and returns at
     * once, so the result arrives later through iFullAdsListener.
     */
    fun showInterstitialAds(
        activity: Activity?,
        screen: String,
        trackingScreen: String,
        delay: Long,
        iFullAdsListener: CommonAdsListenerAdapter?
    ) {
        // Auto-reload is turned off when the request is made, not when the delayed show runs.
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

    /**
     * Immediate variant: auto-reload is turned off, then the show path is called directly, with no
     * posting.
     */
    fun showInterstitialAds(
        activity: Activity?,
        screen: String,
        trackingScreen: String,
        iFullAdsListener: CommonAdsListenerAdapter?
    ) {
        mEnableAutoReloadInterstitialAds = false
        showFullAdsWithDelay(
            activity = activity,
            screen = screen,
            trackingScreen = trackingScreen,
            adapter = iFullAdsListener
        )
    }

    /**
     * Waits delayReload milliseconds on the main looper, then calls the show path with delayShow
     * as its delay.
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


    /**
     * Shows the full-screen native ad in view after PRE_SHOW tracking, doing the work in
     * ShowNativeAdmobFullScreenSuspend on the main dispatcher. A null view or activity reports
     * onAdsLoadFail instead.
     */
    fun showNativeAdmobFullScreen(
        activity: Activity?,
        view: NativeAdmobFullScreenView?,
        screen: String,
        dark: Boolean,
        iFullAdsListener: CustomSDKAdsListenerAdapter?
    ) {
        if (view == null || activity == null) {
            iFullAdsListener?.onAdsLoadFail()
            return
        }
        // Tracking always names AdMob and the full-screen native script here.
        TrackingManager.trackingAllAds(
            activity = activity,
            adsType = ActionAdsName.NATIVE,
            status = StatusAdsResult.PRE_SHOW,
            screen = screen,
            action = ActionWithAds.SHOW_ADS,
            "ads_name" to AdsName.AD_MOB.value,
            "script_name" to AdsScriptName.NATIVE_FULL_ADMOB_NORMAL.value,
        )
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
        // Shows the exit native ad in itemView from the screen's first NATIVE_AD entry, whose
        // enableAds is not checked. A missing entry, no permission, or an exception hides itemView
        // and runs readyToAdsCallback. A null activity returns without calling it.
        activity ?: return
        mConfigUiScope.launch(Dispatchers.Main) {
            try {
                val adNative = mRepository?.getBannerDto(screen)
                    ?.adsDetails?.firstOrNull { it.adsType == AdsType.NATIVE_AD.value }

                if (adNative == null) {
                    itemView?.visibility = View.GONE
                    readyToAdsCallback?.invoke()
                    return@launch
                }

                if (!UtilsAds.checkHasLoadAds(activity)) {
                    itemView?.visibility = View.GONE
                    readyToAdsCallback?.invoke()

                } else {
                    // A null itemView skips every branch, and readyToAdsCallback is not invoked.
                    itemView?.let {
                        when (adNative.adsName) {
                            AdsName.AD_MOB.value -> {
                                //Show native left app first
                                if (mAdMobViewExitApp != null) {
                                    val show = NativeAdLoadAction(
                                        it,
                                        activity,
                                        readyToAdsCallback
                                    )
                                    // A view is reused only if it exists and the loaded flag is
                                    // set. In that case the shimmer is hidden and the stored view
                                    // placed in the native_ads frame.
                                    if (getInstance().mAdViewExitAppLoaded && getInstance().mAdMobViewExitApp != null) {
                                        it.findViewById<View>(R.id.nativeAdShimmer_container)?.visibility = View.GONE

                                        val container = it.findViewById<FrameLayout>(R.id.native_ads)
                                        // The frame is cleared first so the stored exit view is
                                        // its only child.
                                        container?.removeAllViews()
                                        container?.addView(getInstance().mAdMobViewExitApp)
                                    } else {
                                        // When the view exists but is not marked loaded, the
                                        // NativeAdLoadAction built above runs instead.
                                        show.invoke()
                                    }
                                } else {
                                    // With no stored AdMob view, a fresh native load is made, and
                                    // readyToAdsCallback is wrapped so it may be null.
                                    NativeAdLoader().loadNativeAd(
                                        it,
                                        activity,
                                        InvokeOptionalCallback(readyToAdsCallback)
                                    )
                                }
                            }

                            AdsName.AD_FAN.value -> {
                                // FAN loads through the same NativeAdLoader, but with an action
                                // that also holds this controller.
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
                                // Other networks have no exit native ad, so the flow continues
                                // right away.
                                readyToAdsCallback?.invoke()
                            }

                        }
                    }
                }
            } catch (e: Exception) {
                itemView?.visibility = View.GONE
                readyToAdsCallback?.invoke()
            }
        }
    }

    /**
     * Shows a rewarded ad, trying in order AdMob rewarded, AdMob rewarded interstitial, a ready
     * MAX ad, then IronSource rewarded video. When none is available, a toast is shown and the
     * failure tracked.
     */
    fun showRewardedAds(
        activity: Activity?,
        screen: String,
        placementName: String,
        adsListener: CustomSDKRewardedAdsListener,
    ) {
        // A null activity returns before the dismiss and show-fail actions are registered.
        if (activity == null) {
            return
        }
        // Both actions are registered before the controller lookup, so they are in place even if
        // the controller turns out to be null.
        setOnRewardedAdsDismiss(CommonAdsAction(RewardedDismissAction(adsListener)))
        setOnRewardedAdsShowFail(CommonAdsAction(RewardedShowFailAction(adsListener)))

        val rewardedAds = getRewardAdsController(activity) ?: return

        // The controller keeps the caller's listener so its show callbacks can reach it.
        rewardedAds.adsListener = adsListener

        // Uses the ActivityUtils from ads.core.internal, spelled out in full because another
        // ActivityUtils is imported. A null result is tracked as a show failure under the AdMob
        // name.
        val activityContext = ads.core.internal.ActivityUtils.toActivity(activity)
        if (activityContext == null) {
            rewardedAds.showFailTracker.trackShowFail(
                screen,
                AdsName.AD_MOB.value,
                screen
            )
            return
        }
        // When checkHasShowAds disallows showing, the failure is tracked and nothing is shown.
        if (!UtilsAds.checkHasShowAds(activity)) {
            rewardedAds.showFailTracker.trackShowFail(
                screen,
                AdsName.AD_MOB.value,
                screen
            )
            return
        }
        // PRE_SHOW is tracked once both checks pass, before the available ad is known.
        TrackingManager.trackingAllAds(
            activity, ActionAdsName.REWARDED,
            StatusAdsResult.PRE_SHOW,
            screen, ActionWithAds.SHOW_ADS, "unknown", "", null
        )

        // Try AdMob rewarded, then AdMob rewarded interstitial, then AppLovin MAX, then IronSource
        if (rewardedAds.rewardedAd != null) {
            // The AdMob rewarded ad is shown on the resolved activity with a listener that holds
            // the controller.
            rewardedAds.rewardedAd
                ?.show(activityContext, RewardedAdShowListener(rewardedAds))
        } else if (rewardedAds.rewardedInterstitialAd != null) {
            rewardedAds.rewardedInterstitialAd
                ?.show(activityContext, RewardedInterstitialShowListener(rewardedAds))
        } else if (rewardedAds.maxRewardedAd != null && rewardedAds.maxRewardedAd?.isReady == true) {
            // MAX is used only when its ad reports isReady.
            rewardedAds.maxRewardedAd?.showAd()
        } else if (IronSource.isRewardedVideoAvailable()) {
            // placementName is used only on this IronSource path.
            IronSource.showRewardedVideo(placementName)
        } else {
            // The toast is shown on the original activity, and the failure is tracked under the
            // AdMob name.
            Toast.makeText(activity, "Ad is not available, please wait and try again", Toast.LENGTH_SHORT)
                .show()
            rewardedAds.showFailTracker.trackShowFail(
                screen,
                AdsName.AD_MOB.value,
                screen
            )
        }
    }

    /**
     * Keep stops code shrinkers from removing or renaming the companion, so the singleton accessor
     * stays reachable by name.
     */
    @Keep
    companion object {
        /**
         * Exposed as a plain static field for Java callers. It is public and mutable, so code
         * outside the companion can replace or clear it.
         */
        @JvmField
        var instance: BaseSdkController? = null

        /**
         * Synchronized runs the check-then-create step under one lock, so two threads cannot both
         * construct an instance. JvmStatic lets Java call it on the class.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): BaseSdkController {
            // The field is read once into a local, so the null check and the return use the same
            // value.
            val instanceTmp = BaseSdkController.instance
            if (instanceTmp == null) {
                BaseSdkController.instance = BaseSdkController()
                // The non-null assertion holds because the field was assigned on the line above
                // inside the same synchronized call.
                return BaseSdkController.instance!!
            }
            return instanceTmp
        }
    }
}
