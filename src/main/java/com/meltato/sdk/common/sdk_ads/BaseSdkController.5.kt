package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import ads.sdk.core.ActivityUtils
import ads.sdk.core.AdManagerNativeAds
import ads.sdk.core.AdmobNativeAds
import ads.sdk.core.FanNativeAds
import ads.sdk.core.FanNativeExitListener
import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.facebook.ads.NativeAd
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseSdkController : ConfigAds() {
    @Keep
    companion object {
        private var instance: BaseSdkController? = null

        /**
         * Synchronized so concurrent first calls create a single instance.
         */
        @Synchronized
        fun getInstance(): BaseSdkController {
            if (instance == null) {
                instance = BaseSdkController()
            }
            return instance!!
        }
    }
    /**
     * Loads a native ad into viewGroupAds using the network named in the screen's config. An
     * invalid activity fails at once through ads.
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
        val activity = ActivityUtils.getValidActivity(appCompatActivity)
        if (activity == null) {
            ads?.onAdsLoadFail()
            return
        }

        // Past this point every result reaches the caller through callback. Only the
        // invalid-activity check above calls ads directly.
        val callback = ForwardingAdsListener(ads, viewGroupAds, this@BaseSdkController)
        val nativeBanner =
            viewGroupAds?.findViewById<ViewGroup>(R.id.customBanner_nativeBanner)
        val banner =
            viewGroupAds?.findViewById<ViewGroup>(R.id.customBanner_banner)
        val nativeAds =
            viewGroupAds?.findViewById<ViewGroup>(R.id.customBanner_nativeAds)

        // Only the native-ads slot stays visible. Slots missing from viewGroupAds resolve to null
        // and are skipped.
        nativeAds?.visibility = View.VISIBLE
        nativeBanner?.visibility = View.GONE
        banner?.visibility = View.GONE

        val actionName = ActionAdsName.NATIVE

        // Runs on the main dispatcher after this method returns, so no callback fires
        // synchronously from here.
        mConfigUiScope.launch(Dispatchers.Main) {
            try {
                // Takes the first enabled NATIVE_AD entry for the screen. A null repository,
                // unknown screen or no enabled entry gives null and a load failure.
                val data =
                    mRepository?.getBannerDto(screen)?.adsDetails?.find { it -> it.adsType == AdsType.NATIVE_AD.value && it.enableAds }
                if (UtilsAds.checkHasLoadAds(activity) && data != null) {
                    // PRE_SHOW is tracked before the network is chosen, so the ad name is
                    // "unknown".
                    TrackingManager.instance.trackingAllAds(
                        activity, actionName, StatusAdsResult.PRE_SHOW, screenTrack, ActionWithAds.SHOW_ADS, "unknown", "", null
                    )
                    // With a null container nothing is loaded and callback gets no result.
                    if (viewGroupAds != null) {
                        if (data.adsName == AdsName.AD_MOB.value) {
                            val admobNativeAds = AdmobNativeAds().apply {
                                this.isSwipeEnable = isSwipeEnable
                                mActionName = screen
                            }
                            // Only the AdMob branch tracks START_LOAD here, before its load call.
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
                            // If no controller is returned, nothing loads and callback is not
                            // called.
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
                            // An adsName matching none of the four networks goes to the backup
                            // loader instead of failing.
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
                callback.onAdsLoadFail()
            }
        }
    }

    /**
     * Defaults to NORMAL_LAYOUT with swipe disabled.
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
     * Same as above with a caller-chosen layout, swipe disabled.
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
     * Shows the native-banner slot and hides the others before the config check. The outcome is
     * reported only through customSDKAdsListenerAdapter.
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

        nativeBanner?.visibility = View.VISIBLE
        banner?.visibility = View.GONE
        nativeAds?.visibility = View.GONE

        mConfigUiScope.launch(Dispatchers.Main) {
            try {
                val data =
                    mRepository?.getBannerDto(screen)?.adsDetails?.find { it -> it.adsType == AdsType.NATIVE_BANNER_AD.value && it.enableAds }
                if (UtilsAds.checkHasLoadAds(activity) && data != null) {
                    // Only the enabled NATIVE_BANNER_AD entry is checked here. The load itself
                    // goes through loadNativeAds, which validates the raw activity again, looks
                    // for an enabled NATIVE_AD entry, switches the visible slot back to
                    // customBanner_nativeAds and reports to the same adapter.
                    loadNativeAds(
                        appCompatActivity,
                        viewGroupAds,
                        screen,
                        screenTrack,
                        layoutType,
                        isSwipeEnable,
                        customSDKAdsListenerAdapter
                    )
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
     * Loads an exit-screen native ad. callbackNavigation runs only when no ad is attempted: no
     * entry, loads not allowed, an unhandled network, or an exception. Unlike the other loaders,
     * entries are not filtered on enableAds.
     */
    fun loadNativeExitAds(
        appCompatActivity: Activity?,
        screen: String,
        callbackNavigation: (() -> Unit)?,
    ) {
        // A null activity returns without calling callbackNavigation.
        val activity = appCompatActivity?.let {
            return@let it
        } ?: let {
            return
        }
        mConfigUiScope.launch(Dispatchers.Main) {
            try {
                val data =
                    mRepository?.getBannerDto(screen)?.adsDetails?.find { it -> it.adsType == AdsType.NATIVE_AD.value }
                if (data != null && UtilsAds.checkHasLoadAds(activity)) {
                    when (data.adsName) {
                        AdsName.AD_MOB.value -> {
                            AdmobNativeAds().loadExitAds(
                                activity, data.idAds
                            )
                        }

                        AdsName.AD_FAN.value -> {
                            // The loaded flag is cleared and the old exit ad destroyed before
                            // replacement, so the singleton holds at most one Fan exit ad.
                            getInstance().mAdFanViewExitAppLoaded =
                                false


                            getInstance().mFanNativeAdExit?.destroy()
                            getInstance().mFanNativeAdExit = NativeAd(
                                activity, data.idAds
                            )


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

}
