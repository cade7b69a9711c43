package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import ads.sdk.core.ActivityUtils
import ads.sdk.core.AdManagerNativeBannerLoader
import ads.sdk.core.AdmobCustomBannerListener
import ads.sdk.core.AdmobNativeBannerLoader
import ads.sdk.core.FanNativeBannerLoader
import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Process-wide controller that routes banner, native-banner and interstitial load requests to
 * per-network loaders.
 */
class BaseSdkController : ConfigAds() {

    @Keep
    companion object {
        private lateinit var instance: BaseSdkController

        /**
         * Synchronized so two threads calling this first cannot each create and store a separate
         * instance.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): BaseSdkController {
            if (::instance.isInitialized.not()) {
                instance = BaseSdkController()
            }
            return instance
        }
    }

    /**
     * Loads the native banner from the network configured in otherNativeBannerAds. Iron, Max and
     * any unrecognised network name only report onAdsLoadFail to the adapter.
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
        // Stop before any network lookup when no usable activity is available, so the adapter
        // still hears about the failure.
        val safeAvtivity = ActivityUtils.safeActivity(activity)
        if (safeAvtivity == null) {
            adapter?.onAdsLoadFail()
            return
        }
        try {
            val backupAdsId = otherNativeBannerAds.idAds
            val backupAdsName = otherNativeBannerAds.adsName
            if (backupAdsName == AdsName.AD_MOB.value) {
                // With a null container the AdMob branch loads nothing and calls neither the
                // success nor the failure callback. The Ad Manager and FAN branches behave the
                // same way.
                nativeContainer?.let {
                    val admobNativeBannerLoader = AdmobNativeBannerLoader()
                    // Each call builds a new loader, so the large-collapsible flag applies only to
                    // this one request.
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
     * The same screen value is passed as both the load screen and the tracking screen.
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
     * Shortcut for the full overload with isCollapsibleLarge set to false.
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

    fun loadBannerAds(
        activity: Activity?,
        container: ViewGroup?,
        screenLoadBanner: String,
        trackingScreenName: String,
        isCollapsibleLarge: Boolean,
        adapter: CustomSDKAdsListenerAdapter?
    ) {
        val safeAvtivity = ActivityUtils.safeActivity(activity)
        if (safeAvtivity == null) {
            adapter?.onAdsLoadFail()
            return
        }
        // One shared fail action, so every early exit hides the banner and notifies the adapter in
        // the same way.
        val callFailLoadBanner = HideBannerOnFail(container, adapter)
        // When offline it returns before the START_LOAD tracking event, so that event is only
        // recorded for real load attempts.
        if (UtilsAds.isConnectionAvailable(safeAvtivity).not()) {
            callFailLoadBanner.invoke()
            return
        }
        TrackingManager.trackingAllAds(
            safeAvtivity, ActionAdsName.BANNER, StatusAdsResult.START_LOAD,
            trackingScreenName, ActionWithAds.LOAD_ADS, "before_load_ads_name",
            AdsScriptName.BANNER_NORMAL.value
        )
        val nativeBanner = container?.findViewById<ViewGroup>(R.id.customBanner_nativeBanner)
        val bannerAds = container?.findViewById<ViewGroup>(R.id.customBanner_banner)
        val nativeAds = container?.findViewById<ViewGroup>(R.id.customBanner_nativeAds)
        // The container holds three slots. Only the plain banner slot stays visible, and the two
        // native slots are hidden.
        bannerAds?.visibility = View.VISIBLE
        nativeBanner?.visibility = View.GONE
        nativeAds?.visibility = View.GONE
        mConfigUiScope.launch(Dispatchers.Main) {
            try {
                val bannerDto = mRepository?.getBannerDto(screenLoadBanner)
                // Only the first detail that is both a BANNER_AD and enabled is used. Any later
                // matches are ignored.
                val item = bannerDto?.adsDetails?.firstOrNull {
                    it.adsType == AdsType.BANNER_AD.value && it.enableAds
                }
                if (item == null || UtilsAds.checkHasLoadAds(safeAvtivity).not()) {
                    // Hide the whole container here, not just the banner slot, so no empty space
                    // is left when there is no ad.
                    container?.visibility = View.GONE
                    callFailLoadBanner.invoke()
                } else {
                    TrackingManager.trackingAllAds(
                        safeAvtivity, ActionAdsName.BANNER, StatusAdsResult.PRE_SHOW,
                        trackingScreenName, ActionWithAds.SHOW_ADS, "unknown", "", null
                    )
                    container?.let { parent ->
                        try {
                            val loadingView = parent.findViewById<View?>(R.id.bannerAds_loading)
                            loadingView?.visibility = View.VISIBLE
                            val bannerContainer =
                                parent.findViewById<FrameLayout?>(R.id.bannerAds_container)
                            // Clear any previously loaded banner so the new one does not stack on
                            // top of it.
                            bannerContainer?.removeAllViews()

                            mCurrentBannerScreen = screenLoadBanner
                            // An adsName that matches no AdsName value is recorded as AD_MOB.
                            mCurrentBannerAdsName =
                                AdsName.values().firstOrNull { adsName -> adsName.value == item.adsName }
                                    ?: AdsName.AD_MOB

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
                // A failure anywhere in the coroutine hides the banner and reports the failure
                // through the same fail action.
                callFailLoadBanner.invoke()
            }
        }
    }


    fun loadCustomInterstitialAds(
        activity: Activity?,
        screenAds: String,
        screenType: ScreenAds,
        trackingScreen: String
    ) {
        if (activity == null) return
        val interAds = this.getInterAdsController(activity)
        // Nothing is loaded while an interstitial is on screen.
        if (interAds == null || interAds.isAdsShowing) {
            return
        }
        val fullAdDto = this.mFullAdDto
        if (interAds.isLoading) {
            // A load flag older than 60000 ms is treated as stale and cleared. For example, if the
            // last load began 70 s ago the flag is reset and loading continues. If it began 30 s
            // ago the call returns.
            val duration = System.currentTimeMillis() - interAds.mLastLoadTime
            if (duration > 60000) {
                interAds.isLoading = false
            } else {
                return
            }
        }

        // Without a fullAdDto nothing is loaded, and only the flags change. If no ad is cached,
        // isLoading is set with a fresh timestamp, so further calls return early for the next 60
        // s.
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
        // The flag and timestamp are set before the try block, so every exit below, including an
        // exception, must clear isLoading again.
        interAds.mLastLoadTime = System.currentTimeMillis()
        interAds.isLoading = true
        try {
            if (UtilsAds.checkHasLoadAds(activity) == false) {
                interAds.isLoading = false
                return
            }
            val hasAds = interAds.hasExistAdsWithName(
                null,
                null,
                interAds.getAdsNameFor(fullAdDto, screenType)
            )
            // A cached ad from the same network already exists, so a second load is skipped.
            if (hasAds) {
                interAds.isLoading = false
                return
            }

            // Any network name other than Max, FAN, Iron or Ad Manager falls through to AdMob.
            val adsNameLoaded = interAds.getAdsNameFor(fullAdDto, screenType)
            if (adsNameLoaded == AdsName.AD_MAX.value) {
                // mLoadCount goes up once for every load that is actually dispatched, whichever
                // network serves it.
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
            interAds.isLoading = false
        }
    }

    fun loadDefaultAds(activity: Activity?, trackingScreen: String) {
        if (activity == null) return
        val controller = this.getBannerAdsController(activity = activity)
        controller?.adsLoader()?.loadDefaultBanner(activity, trackingScreen)
    }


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

    fun loadFullAds(
        activity: Activity?,
        screenAds: String,
        trackingScreen: String,
    ) {
        // Uses ScreenAds.IN_APP and always runs as a preload.
        loadInterstitialAds(
            activity, screenAds, screenType = ScreenAds.IN_APP,
            trackingScreen, true
        )
    }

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


    fun loadFullAdsWithId(
        activity: Activity?,
        trackingScreen: String
    ) {
        loadBackupInterstitialAds(
            activity, trackingScreen
        )
    }

    fun loadInAppOpenAds(trackingScreen: String) {
        // The loader is built on the main dispatcher, and the object it creates is not kept.
        mConfigUiScope.launch(Dispatchers.Main) {
            InAppOpenAdsLoader(this@BaseSdkController, trackingScreen)
        }
    }


}
