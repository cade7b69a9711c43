/*
 * Loads a backup full-screen ad and native ads into a given container, and reports each step to
 * AdsTracker under fixed event labels. loadFullAdsWithId reads the backUpAds config and drives the
 * backupAds loader. It passes through guards (already showing, a load less than a minute old,
 * blank id, no connection or ads turned off, ad already present) before it hands the id to the
 * loader method for the configured network. loadNativeAds shows only the native slot of the
 * container, looks up the first enabled native entry for the screen, and dispatches by network
 * name to a loader with a listener that receives this instance. Both methods run their work in
 * coroutines on the main dispatcher, and getInstance lazily creates the shared instance.
 */
package com.meltato.sdk.common.sdk_ads

import ads.sdk.core.AdManagerNativeLoader
import ads.sdk.core.AdMobNativeLoader
import ads.sdk.core.AdsTracker
import ads.sdk.core.AppPrefs
import ads.sdk.core.BackUpAdsLoader
import ads.sdk.core.FanNativeLoader
import ads.sdk.core.MaxAdsProvider
import ads.sdk.core.NetworkUtils
import ads.sdk.core.RewardedAdsHolder
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfigAds {
    /**
     * Backup full-ad config with network name and ad id; loadFullAdsWithId dereferences it with
     * !!, so it must be non-null whenever backupAds is set, or the launched coroutine throws.
     */
    var backUpAds: BackUpAdsDto? = null



    /**
     * Work launched here runs on the Android main thread, so the loader flag checks and updates in
     * loadFullAdsWithId happen on that single thread.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main)

    var adsAction: CommonAdsAction? = null
    var bannerAction: CommonAdsAction? = null
    var fourthAction: CommonAdsAction? = null
    var backupAds: BackUpAdsLoader? = null


    var rewardedAds: RewardedAdsHolder? = null


    var adsProvider: MaxAdsProvider? = null
    var retryCount = 0
    var lastAdsTime = 0L



    fun loadFullAdsWithId(
        activity: Activity, trackingScreen: String
    ) {
        coroutineScope.launch(Dispatchers.Main) {
            // With no loader the call ends silently, before any tracking event is sent.
            val loader = backupAds ?: return@launch
            val backup = backUpAds!!
            val adsId = backup.idAds

            // Maps the config string to AdsName; an unrecognised string becomes AD_MOB, which goes
            // to the else branch below together with a real AD_MOB value.
            val adsName = when (backup.adsName) {
                AdsName.AD_MOB.value -> AdsName.AD_MOB
                AdsName.AD_FAN.value -> AdsName.AD_FAN
                AdsName.AD_IRON.value -> AdsName.AD_IRON
                AdsName.AD_MANAGER.value -> AdsName.AD_MANAGER
                AdsName.AD_MAX.value -> AdsName.AD_MAX
                else -> AdsName.AD_MOB
            }

            // Every tracking event in this method shares this script name and event name, so only
            // the StatusAdsResult tells them apart.
            val scriptShowTracker = AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.value
            val nameEvent = "before_load_with_id_ads_name"

            AdsTracker.trackAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.BEFORE_LOAD,
                trackingScreen = trackingScreen,
                actionWithAds = ActionWithAds.LOAD_ADS,
                name = nameEvent,
                adsScriptName = scriptShowTracker
            )

            // A full ad currently on screen must not be replaced by a new load.
            if (loader.isShowing) {
                AdsTracker.trackAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.ADS_SHOWING,
                    trackingScreen = trackingScreen,
                    actionWithAds = ActionWithAds.LOAD_ADS,
                    name = nameEvent,
                    adsScriptName = scriptShowTracker
                )
                return@launch
            }

            // A load started within the last minute is treated as still running
            if (loader.isLoading) {
                val loadingTime = System.currentTimeMillis() - loader.loadTime
                // Worked example: loadTime at 10:00:00.000 and now at 10:00:45.000 gives 45000,
                // which is not above 60000, so ADS_LOAD_FAST is reported and the call returns; at
                // 10:01:01.000 it gives 61000, the flag is cleared and the load proceeds as new.
                // Exactly 60000 still counts as loading.
                val isExpired = loadingTime > 60_000
                if (isExpired) {
                    loader.isLoading = false
                } else {
                    AdsTracker.trackAds(
                        activity,
                        ActionAdsName.FULL,
                        StatusAdsResult.ADS_LOAD_FAST,
                        trackingScreen = trackingScreen,
                        actionWithAds = ActionWithAds.LOAD_ADS,
                        name = nameEvent,
                        adsScriptName = scriptShowTracker
                    )
                    return@launch
                }
            }

            // Without an ad id, only report whether full ads already exist
            if (adsId.isBlank()) {
                // The arguments are null on both calls in this method; when the loader reports an
                // existing full ad, EXIST is reported and no load is attempted.
                if (loader.hasExistFullAds(null, null)) {
                    loader.isLoading = false
                    AdsTracker.trackAds(
                        activity,
                        ActionAdsName.FULL,
                        StatusAdsResult.EXIST,
                        trackingScreen = trackingScreen,
                        actionWithAds = ActionWithAds.LOAD_ADS,
                        name = nameEvent,
                        adsScriptName = scriptShowTracker
                    )
                    return@launch
                }
                AdsTracker.trackAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.OBJECT_ADS_EMPTY,
                    trackingScreen = trackingScreen,
                    actionWithAds = ActionWithAds.LOAD_ADS,
                    name = nameEvent,
                    adsScriptName = scriptShowTracker
                )
                // No load was started here, so isLoading stays cleared and the next call is not
                // refused at the loading check.
                loader.isLoading = false
                loader.loadTime = System.currentTimeMillis()
                return@launch
            }

            // START_LOAD is sent before the connection, ads-off and existing-ad checks, so it may
            // be followed by OBJECT_ADS_DISABLE or EXIST without any network request.
            AdsTracker.trackAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.START_LOAD,
                trackingScreen = trackingScreen,
                actionWithAds = ActionWithAds.LOAD_ADS,
                name = nameEvent,
                adsScriptName = scriptShowTracker
            )
            // Update loading time
            loader.loadTime = System.currentTimeMillis()
            // Set loading flag to true
            loader.isLoading = true

            try {
                // Despite its name, this is true only when connected and neither
                // KEY_APP_REMOVE_ADS nor KEY_APP_PURCHASE is set; for example, connected with
                // KEY_APP_PURCHASE true gives false and OBJECT_ADS_DISABLE.
                val isNetworkAvailable = if (!NetworkUtils.isConnected()) {
                    false
                } else  {
                    !AppPrefs.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false) && !AppPrefs.getInstance().getBoolean(
                        "KEY_APP_PURCHASE", false
                    )
                }

                if (!isNetworkAvailable) {
                    AdsTracker.trackAds(
                        activity,
                        ActionAdsName.FULL,
                        StatusAdsResult.OBJECT_ADS_DISABLE,
                        trackingScreen = trackingScreen,
                        actionWithAds = ActionWithAds.LOAD_ADS,
                        name = nameEvent,
                        adsScriptName = scriptShowTracker
                    )
                    loader.isLoading = false
                    return@launch
                }

                // Checked again after the connection check so that an ad already held is not
                // loaded twice.
                if (loader.hasExistFullAds(null, null)) {
                    loader.isLoading = false
                    AdsTracker.trackAds(
                        activity,
                        ActionAdsName.FULL,
                        StatusAdsResult.EXIST,
                        trackingScreen = trackingScreen,
                        actionWithAds = ActionWithAds.LOAD_ADS,
                        name = nameEvent,
                        adsScriptName = scriptShowTracker
                    )
                    return@launch
                }

                // Load the ad from the network named in the backup config
                when (adsName) {
                    // Each branch bumps loadCount before the request and passes the "back_up_full"
                    // tag with a network-specific interstitial script name.
                    AdsName.AD_MAX -> {
                        loader.loadCount++
                        loader.loadMaxAd(
                            activity,
                            "back_up_full",
                            adsId,
                            trackingScreen,
                            AdsScriptName.INTERSTITIAL_MAX_INAPP_NORMAL
                        )
                    }

                    AdsName.AD_FAN -> {
                        loader.loadCount++
                        loader.loadFanAd(
                            activity,
                            "back_up_full",
                            adsId,
                            trackingScreen,
                            AdsScriptName.INTERSTITIAL_FAN_INAPP_NORMAL
                        )
                    }

                    AdsName.AD_IRON -> {
                        loader.loadCount++
                        loader.loadIronAd(
                            activity,
                            "back_up_full",
                            adsId,
                            trackingScreen,
                            AdsScriptName.INTERSTITIAL_IRON_INAPP_NORMAL
                        )
                    }

                    AdsName.AD_MANAGER -> {
                        loader.loadCount++
                        loader.loadAdManagerAd(
                            activity,
                            "back_up_full",
                            adsId,
                            trackingScreen,
                            AdsScriptName.INTERSTITIAL_ADMANAGER_INAPP_NORMAL
                        )
                    }

                    else -> {
                        // Reached for AD_MOB and for any unrecognised name, and OBJECT_ADS_EMPTY
                        // is reported before the AdMob request.
                        loader.loadCount++
                        AdsTracker.trackAds(
                            activity,
                            ActionAdsName.FULL,
                            StatusAdsResult.OBJECT_ADS_EMPTY,
                            trackingScreen = trackingScreen,
                            actionWithAds = ActionWithAds.LOAD_ADS,
                            name = nameEvent,
                            adsScriptName = scriptShowTracker
                        )
                        loader.loadAdMobAd(
                            activity,
                            "back_up_full",
                            adsId,
                            trackingScreen,
                            AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL
                        )
                    }
                }

            } catch (_: Exception) {
                // Catches exceptions thrown synchronously by the preference reads, the connection
                // check or the load calls, and clears isLoading so the next call is not refused.
                AdsTracker.trackAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.EXCEPTION,
                    trackingScreen = trackingScreen,
                    actionWithAds = ActionWithAds.LOAD_ADS,
                    name = nameEvent,
                    adsScriptName = scriptShowTracker
                )
                loader.isLoading = false
            }
        }


    }


    /**
     * A null activity ends the call at once, before any tracking event or view change. Otherwise
     * the container's slots are switched at once, and the lookup and load run in a main-dispatcher
     * coroutine.
     */
    fun loadNativeAds(
        activity: Activity?,
        adsFrameLayout: ViewGroup?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        onAdClick: (() -> Unit)?,
        onAdLoaded: (() -> Unit)?
    ) {
        AdsTracker.trackAds(
            activity ?: return,
            ActionAdsName.NATIVE,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen = trackingScreen,
            actionWithAds = ActionWithAds.LOAD_ADS,
            name = "before_load_ads_name",
            adsScriptName = AdsScriptName.NATIVE_NORMAL.value
        )

        // One hide action, built from the container, this instance and onAdClick, is shared by the
        // failure paths here and by every listener below.
        val hideAllViewAndNotify = HideViewAndNotify(adsFrameLayout, this, onAdClick)
        val nativeBannerFrameLayout =
            adsFrameLayout?.findViewById<ViewGroup>(R.id.customBanner_nativeBanner)
        val bannerFrameLayout = adsFrameLayout?.findViewById<ViewGroup>(R.id.customBanner_banner)
        val nativeAdsFrameLayout =
            adsFrameLayout?.findViewById<ViewGroup>(R.id.customBanner_nativeAds)
        // Only the native slot is left visible, and this is done before the config is known, so
        // the failure paths rely on hideAllViewAndNotify.
        nativeAdsFrameLayout?.visibility = View.VISIBLE
        nativeBannerFrameLayout?.visibility = View.GONE
        bannerFrameLayout?.visibility = View.GONE

        coroutineScope.launch(Dispatchers.Main) {
            try {
                // The first entry of the screen's config that is both native and enabled; a null
                // repository, a missing config or no match gives null and leads to the hide path.
                val nativeAdsDtoItem =
                    adsDataRepository?.getBannerDto(screen)
                        ?.adsDetails
                        ?.firstOrNull { it.adsType == AdsType.NATIVE_AD.value && it.enableAds }
                val isNetworkAvailable = if (!NetworkUtils.isConnected()) {
                    false
                } else  {
                    !AppPrefs.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false) && !AppPrefs.getInstance().getBoolean(
                        "KEY_APP_PURCHASE", false
                    )
                }

                if (!isNetworkAvailable
                    || nativeAdsDtoItem == null
                ) {
                    hideAllViewAndNotify.invoke()
                    return@launch
                }
                // Without a container nothing is loaded and nothing is reported
                if (adsFrameLayout == null) {
                    return@launch
                }
                // All three listeners are built on every call, but each network uses only one: FAN
                // uses this one, AD_MOB the retry listener and AD_MANAGER the fallback listener,
                // each with its own script name.
                val adsInterfaceListener = AdLoadFallbackListener(
                    trackingScreen,
                    this@ConfigAds,
                    activity,
                    adsFrameLayout,
                    layoutType,
                    screen,
                    onAdLoaded,
                    hideAllViewAndNotify,
                    actionType = ActionAdsName.NATIVE,
                    adsName = nativeAdsDtoItem.adsName,
                    adsScriptName = AdsScriptName.NATIVE_FAN_NORMAL
                )
                val retryAdsInterfaceListener = RetryBannerListener(
                    trackingScreen,
                    this@ConfigAds,
                    activity,
                    adsFrameLayout,
                    layoutType,
                    screen,
                    onAdLoaded,
                    hideAllViewAndNotify,
                    actionType = ActionAdsName.NATIVE,
                    adsName = nativeAdsDtoItem.adsName,
                    adsScriptName = AdsScriptName.NATIVE_ADMOB_NORMAL
                )
                val fallbackAdsInterfaceListener = FallbackBannerListener(
                    trackingScreen,
                    this@ConfigAds,
                    activity,
                    adsFrameLayout,
                    layoutType,
                    screen,
                    onAdLoaded,
                    hideAllViewAndNotify,
                    actionType = ActionAdsName.NATIVE,
                    adsName = nativeAdsDtoItem.adsName,
                    adsScriptName = AdsScriptName.NATIVE_ADMANAGER_NORMAL
                )
                // Dispatches on the raw config string, so a name outside these four values goes to
                // the backup path.
                when (nativeAdsDtoItem.adsName) {
                    AdsName.AD_MOB.value -> {
                        // adsFrameLayout is non-null here after the check above, so the let block
                        // always runs.
                        adsFrameLayout?.let {
                            val adMobNativeLoader = AdMobNativeLoader()
                            adMobNativeLoader.screen = screen
                            // Only the AdMob branch reports START_LOAD before loading.
                            AdsTracker.trackAds(
                                activity,
                                ActionAdsName.NATIVE,
                                StatusAdsResult.START_LOAD,
                                trackingScreen = trackingScreen,
                                actionWithAds = ActionWithAds.LOAD_ADS,
                                name = AdsName.AD_MOB.value,
                                adsScriptName = AdsScriptName.NATIVE_ADMOB_NORMAL.value
                            )
                            adMobNativeLoader.load(
                                activity,
                                it,
                                nativeAdsDtoItem.idAds,
                                layoutType,
                                retryAdsInterfaceListener
                            )
                        }
                    }

                    AdsName.AD_MANAGER.value -> {
                        adsFrameLayout?.let {
                            val adMobNativeLoader = AdManagerNativeLoader()
                            adMobNativeLoader.screen = screen
                            adMobNativeLoader.load(
                                activity,
                                it,
                                nativeAdsDtoItem.idAds,
                                layoutType,
                                fallbackAdsInterfaceListener
                            )
                        }
                    }

                    AdsName.AD_FAN.value -> {
                        adsFrameLayout.let {
                            val facebookNativeLoader = FanNativeLoader()
                            facebookNativeLoader.screen = screen
                            // FanNativeLoader.load takes the container before the activity and the
                            // listener before the layout type, unlike the other loaders.
                            facebookNativeLoader.load(
                                it,
                                activity,
                                nativeAdsDtoItem.idAds,
                                adsInterfaceListener,
                                layoutType
                            )
                        }
                    }

                    AdsName.AD_MAX.value -> {
                        // Reuses the provider in this field, else the shared
                        // MaxAdsProvider.instance, else creates one and publishes it there, so
                        // later calls and other holders pick up the same provider.
                        if (adsProvider == null) {
                            var provider = MaxAdsProvider.instance
                            if (provider == null) {
                                provider = MaxAdsProvider()
                                MaxAdsProvider.instance = provider
                            }
                            adsProvider = provider
                        }
                        // This local listener shadows the one built above and uses the MAX script
                        // name.
                        val adsInterfaceListener = BannerAdLoadListener(
                            trackingScreen,
                            this@ConfigAds,
                            activity,
                            adsFrameLayout,
                            layoutType,
                            screen,
                            onAdLoaded,
                            hideAllViewAndNotify,
                            actionType = ActionAdsName.NATIVE,
                            adsName = nativeAdsDtoItem.adsName,
                            adsScriptName = AdsScriptName.NATIVE_MAX_NORMAL
                        )
                        adsProvider?.load(
                            activity,
                            adsFrameLayout,
                            screen,
                            nativeAdsDtoItem,
                            trackingScreen,
                            adsInterfaceListener
                        )

                    }

                    else -> {
                        // Unrecognised networks are handed to the backup native loader, with the
                        // hide action wrapped in DismissCallbackInvoker.
                        loadBackupNativeAds(
                            this@ConfigAds,
                            activity,
                            adsFrameLayout,
                            layoutType,
                            screen,
                            trackingScreen,
                            DismissCallbackInvoker(hideAllViewAndNotify),
                            onAdLoaded,
                        )
                    }
                }

            } catch (_: Exception) {
                // Any exception during lookup or dispatch hides the container through the shared
                // hide action.
                hideAllViewAndNotify.invoke()
            }
        }

    }

    companion object {
        /**
         * Set on the first getInstance call and never replaced in this code.
         */
        private var instance: ConfigAds? = null


        /**
         * Synchronized on the companion, so callers racing on the first call all receive the same
         * instance.
         */
        @Synchronized
        fun getInstance(): ConfigAds {
            val temp = instance

            if (temp == null) {
                instance = ConfigAds()
                return instance!!
            }
            return temp
        }
    }


}
