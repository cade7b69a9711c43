/*
 * Keeps app-wide ad state in one shared instance and uses it to load interstitials and backup
 * native and native-banner ads. Callers get the object through getInstance, set the ad holders
 * (interstitialAds and the others) and the configuration DTOs, then call loadFullAds. That method
 * checks the interstitial's current state, the loaded FullAdsDto, connectivity and two purchase
 * flags before it picks a network loader by name. The backup loaders read a network name and unit
 * id from configuration objects, build a fresh loader, and report back to the caller through
 * loadFail or onAdsLoaded. The remaining entry points pass their arguments straight on to other
 * functions.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import ax.bx.cx.AdsTracking
import ax.bx.cx.BannerAds
import ax.bx.cx.InterstitialAds
import ax.bx.cx.NativeAds
import ax.bx.cx.NativeAdsBackupAdManager
import ax.bx.cx.NativeBackUpAds_
import ax.bx.cx.NativeBackupAdManagerCallback
import ax.bx.cx.NativeBackupAdmobCallback
import ax.bx.cx.NativeBannerBackupAdManagerCallback
import ax.bx.cx.NativeBannerBackupAdmobCallback
import ax.bx.cx.NativeBannerBackupFanCallback
import ax.bx.cx.NativeCustomBannerAdsBackupAdManager
import ax.bx.cx.NativeCustomBannerAdsBackupAdmob
import ax.bx.cx.NativeCustomBannerAdsBackupFBA
import ax.bx.cx.NetworkUtil
import ax.bx.cx.OpenAppAds
import ax.bx.cx.PrefManager
import ax.bx.cx.RewardAds
import ax.bx.cx.getTopActivity
import com.meltato.sdk.common.sdk_ads.model.db.CommonAdsDataRepository
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.model.dto.FirstAdsType
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.OtherAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.facebook.ads.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ironsource.mediationsdk.IronSourceBannerLayout
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Every field is a public var or val on one instance, so every caller of getInstance reads and
 * writes the same values.
 */
class ConfigAds {

    companion object {
        /**
         * lateinit lets getInstance create the instance on first use; the isInitialized check
         * below tells whether that has happened yet.
         */
        private lateinit var instance: ConfigAds

        @Synchronized
        fun getInstance(): ConfigAds {
            if (!::instance.isInitialized) {
                instance = ConfigAds()
            }
            return instance
        }
    }

    var showCount: Int = 0
    var lastShowTime: Long = 0

    var countDownTimer: CountDownTimer? = null

    var bannerAds: BannerAds? = null
    var interstitialAds: InterstitialAds? = null
    var rewardAds: RewardAds? = null
    var nativeAds: NativeAds? = null
    var pendingAction: (() -> Unit)? = null
    var openAppAds: OpenAppAds? = null

    var adsDataRepository: CommonAdsDataRepository? = null

    var fullAdsDto: FullAdsDto? = null
    var otherAdsDto: OtherAdsDto? = null

    var fanNativeAd: NativeAd? = null
    var admobNativeAd: com.google.android.gms.ads.nativead.NativeAd? = null
    var nativeAdView: NativeAdView? = null

    var remoteConfig: FirebaseRemoteConfig? = null
    var ironBannerLayout: IronSourceBannerLayout? = null

    var isReady: Boolean = false
    var ironLoadCountDown: Long = 500L
    var isFirstOpen: Boolean = true

    var loadCountDownTimer: CountDownTimer? = null
    var startInterstitialAds: InterstitialAds? = null
    var fullAdsAction: CommonAdsAction? = null

    var openAdsAction: CommonAdsAction? = null
    var lastActionTime: Long = 0

    var isPause: Boolean = false

    var isShowingAds: Boolean = false
    var rewardAdsAction: CommonAdsAction? = null

    var isFullAdsShowed: Boolean = false
    var bannerAdsAction: CommonAdsAction? = null

    var isFullAdsClosed: Boolean = false
    var nativeAdsAction: CommonAdsAction? = null

    var backAdsAction: CommonAdsAction? = null

    /**
     * Each backup DTO pairs a network name with an ad unit id, and every default here names AdMob.
     */
    var mediumRectangleBackupAds: BackUpAdsDto =
        BackUpAdsDto(AdsName.AD_MOB.value, "YOUR_BACKUP_AD_UNIT_ID_1")
    var bannerBackupAds: BackUpAdsDto =
        BackUpAdsDto(AdsName.AD_MOB.value, "YOUR_BACKUP_AD_UNIT_ID_2")
    /**
     * Uses the same unit id string as bannerBackupAds.
     */
    var customBannerBackupAds: BackUpAdsDto =
        BackUpAdsDto(AdsName.AD_MOB.value, "YOUR_BACKUP_AD_UNIT_ID_2")
    var nativeBackupAds: BackUpAdsDto =
        BackUpAdsDto(AdsName.AD_MOB.value, "YOUR_BACKUP_AD_UNIT_ID_3")
    var nativeBannerBackupAds: BackUpAdsDto =
        BackUpAdsDto(AdsName.AD_MOB.value, "YOUR_BACKUP_AD_UNIT_ID_4")
    var openAppBackupAds: BackUpAdsDto =
        BackUpAdsDto(AdsName.AD_MOB.value, "YOUR_BACKUP_AD_UNIT_ID_5")

    var homeScreenName: String = "home"
    /**
     * A do-nothing action that callers can pass where a CommonAdsAction is required but no
     * follow-up is wanted.
     */
    var defaultAction: CommonAdsAction = CommonAdsAction {}
    /**
     * The Handler is created on the first read of .value and reused after that. Because it is
     * bound to the main looper, anything posted to it runs on the UI thread.
     */
    val mainHandlerLazy: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    /**
     * Each run calls isPauseAction(false). Keeping it in a field means the same Runnable object
     * can be posted and later removed by reference.
     */
    var resumeRunnable: Runnable = object : Runnable {
        override fun run() {
            isPauseAction(false)
        }
    }

    /**
     * Starts as the open-app ad type value until something overwrites it.
     */
    var firstAdsType: String = FirstAdsType.OPEN_AD.value
    var launcherScreen: String = "launcher"

    var paramsMap: HashMap<String, Any> = hashMapOf()

    /**
     * A SupervisorJob means one failing child coroutine does not cancel its siblings or the scope.
     * Cancelling job cancels everything started in uiScope.
     */
    val job: CompletableJob = SupervisorJob()
    /**
     * Coroutines launched here run on the main thread through Dispatchers.Main.
     */
    val uiScope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    var ratio: Float = 0f

    /**
     * Starts at most one interstitial load for screenAds, then for most screen types calls
     * finisAction. screenAds selects the config entry, while trackingScreen only labels the
     * AdsTracking events. Every outcome (showing, load in progress, cached, disabled, no entry,
     * offline, exception) is tracked under its own StatusAdsResult. The method returns right after
     * handing off to a network loader and does not wait for the load.
     */
    fun loadFullAds(
        activity: Activity?,
        screenAds: String,
        screenType: ScreenAds = ScreenAds.IN_APP,
        trackingScreen: String = screenAds,
        isFinish: Boolean = true,
    ) {
        // With a null activity the whole call does nothing, including the finisAction step at the
        // end.
        if (activity != null) {
            // Both flags are reset before any check, so they describe this round even when no load
            // starts.
            isFullAdsShowed = false
            isFullAdsClosed = false
            // Copying the mutable property into a local allows the smart cast to non-null and
            // keeps one reference for the rest of the method.
            val interstitial = interstitialAds
            if (interstitial != null) {
                val fullAdDto = fullAdsDto
                // BEFORE_LOAD is tracked on every call where an interstitial holder exists, before
                // any state check.
                AdsTracking.trackAction(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.BEFORE_LOAD,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    "before_load_ads_name",
                    AdsScriptName.INTERSTITIAL_INAPP_NORMAL.value
                )
                // While an ad is on screen, no load starts and isLoading is left as it is.
                if (interstitial.isAdsShowing) {
                    AdsTracking.trackAction(
                        activity,
                        ActionAdsName.FULL,
                        StatusAdsResult.ADS_SHOWING,
                        trackingScreen,
                        ActionWithAds.LOAD_ADS,
                        "before_load_ads_name",
                        AdsScriptName.INTERSTITIAL_INAPP_NORMAL.value
                    )
                } else {
                    var isBlocked = false
                    if (interstitial.isLoading) {
                        // Elapsed time since the last load started. For example, a load stamped
                        // 30000 ms ago gives 30000, which is at most 60000, so the call is
                        // blocked. A load stamped 90000 ms ago counts as stale.
                        val time1 = System.currentTimeMillis() - interstitial.lastLoadTime
                        // A load started less than a minute ago is still pending
                        if (time1 <= 60000L) {
                            AdsTracking.trackAction(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.ADS_LOAD_FAST,
                                trackingScreen,
                                ActionWithAds.LOAD_ADS,
                                "before_load_ads_name",
                                AdsScriptName.INTERSTITIAL_INAPP_NORMAL.value
                            )
                            isBlocked = true
                        } else {
                            // The stale flag is cleared so this call can go on and load.
                            interstitial.isLoading = false
                        }
                    }
                    if (!isBlocked) {
                        // With no config loaded, the method can only report whether an ad is
                        // already cached; it never starts a load on this path.
                        if (fullAdDto == null) {
                            if (interstitial.hasExistFullAds(null, null)) {
                                interstitial.isLoading = false
                                AdsTracking.trackAction(
                                    activity,
                                    ActionAdsName.FULL,
                                    StatusAdsResult.EXIST,
                                    trackingScreen,
                                    ActionWithAds.LOAD_ADS,
                                    "before_load_ads_name",
                                    AdsScriptName.INTERSTITIAL_INAPP_NORMAL.value
                                )
                            } else {
                                AdsTracking.trackAction(
                                    activity,
                                    ActionAdsName.FULL,
                                    StatusAdsResult.OBJECT_ADS_EMPTY,
                                    trackingScreen,
                                    ActionWithAds.LOAD_ADS,
                                    "before_load_ads_name",
                                    AdsScriptName.INTERSTITIAL_INAPP_NORMAL.value
                                )
                                interstitial.isLoading = false
                                // Records the time of this empty check even though no load
                                // started.
                                interstitial.lastLoadTime = System.currentTimeMillis()
                            }
                        } else {
                            AdsTracking.trackAction(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_LOAD,
                                trackingScreen,
                                ActionWithAds.LOAD_ADS,
                                "before_load_ads_name",
                                AdsScriptName.INTERSTITIAL_INAPP_NORMAL.value
                            )
                            // The time and flag are set before the try, so the 60-second guard
                            // covers this load while it runs. Each branch below that does not
                            // reach a loader sets isLoading back to false, so a skipped load never
                            // blocks the next call.
                            interstitial.lastLoadTime = System.currentTimeMillis()
                            interstitial.isLoading = true
                            try {
                                // Both preference keys default to false, so an absent key does not
                                // block loading. If either one is true, or there is no connection,
                                // no load starts.
                                if (NetworkUtil.isConnected() &&
                                    !PrefManager.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false) &&
                                    !PrefManager.getInstance().getBoolean("KEY_APP_PURCHASE", false)
                                ) {
                                    val item =
                                        fullAdDto.fullAdsDetails.find { it.screenName == screenAds }
                                    if (item != null) {
                                        // A cached interstitial makes a new load pointless, so the
                                        // load is skipped even though the screen is enabled.
                                        if (interstitial.hasExistFullAds(null, null)) {
                                            interstitial.isLoading = false
                                            AdsTracking.trackAction(
                                                activity,
                                                ActionAdsName.FULL,
                                                StatusAdsResult.EXIST,
                                                trackingScreen,
                                                ActionWithAds.LOAD_ADS,
                                                "before_load_ads_name",
                                                AdsScriptName.INTERSTITIAL_INAPP_NORMAL.value
                                            )
                                        } else {
                                            // The per-screen switch: a disabled entry skips the
                                            // load but still counts as handled.
                                            if (item.enableAds) {
                                                // inAppAdsName chooses the network, and the same
                                                // inAppId is passed to whichever loader runs.
                                                val adsName =
                                                    fullAdDto.inAppAdsName
                                                // The name is compared against four AdsName values
                                                // in turn. Any name that matches none of them falls
                                                // through to the AdMob loader in the final else.
                                                if (adsName == AdsName.AD_MAX.value) {
                                                    // The count goes up once per load attempt, before
                                                    // the loader is called, so it counts attempts rather
                                                    // than successes.
                                                    interstitial.fullAddLoadCount++
                                                    interstitial.loadInterAdsMax(
                                                        activity,
                                                        screenAds,
                                                        fullAdDto.inAppId,
                                                        trackingScreen,
                                                        AdsScriptName.INTERSTITIAL_MAX_INAPP_NORMAL
                                                    )
                                                } else if (adsName == AdsName.AD_FAN.value) {
                                                    interstitial.fullAddLoadCount++
                                                    interstitial.loadInterAdsFan(
                                                        activity,
                                                        screenAds,
                                                        fullAdDto.inAppId,
                                                        trackingScreen,
                                                        AdsScriptName.INTERSTITIAL_FAN_INAPP_NORMAL
                                                    )
                                                } else if (adsName == AdsName.AD_IRON.value) {
                                                    interstitial.fullAddLoadCount++
                                                    interstitial.loadInterAdsIron(
                                                        activity,
                                                        screenAds,
                                                        fullAdDto.inAppId,
                                                        trackingScreen,
                                                        AdsScriptName.INTERSTITIAL_IRON_INAPP_NORMAL
                                                    )
                                                } else if (adsName == AdsName.AD_MANAGER.value) {
                                                    interstitial.fullAddLoadCount++
                                                    interstitial.loadInterAdsManager(
                                                        activity,
                                                        screenAds,
                                                        fullAdDto.inAppId,
                                                        trackingScreen,
                                                        AdsScriptName.INTERSTITIAL_ADMANAGER_INAPP_NORMAL
                                                    )
                                                } else {
                                                    // Default branch: AdMob loads here for AD_MOB and
                                                    // for any unrecognised network name.
                                                    interstitial.fullAddLoadCount++
                                                    interstitial.loadInterAdsAdmod(
                                                        activity,
                                                        screenAds,
                                                        fullAdDto.inAppId,
                                                        trackingScreen,
                                                        AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL
                                                    )
                                                }
                                            } else {
                                                // The screen has a config entry but its enableAds is
                                                // false.
                                                AdsTracking.trackAction(
                                                    activity,
                                                    ActionAdsName.FULL,
                                                    StatusAdsResult.OBJECT_ADS_DISABLE,
                                                    trackingScreen,
                                                    ActionWithAds.LOAD_ADS,
                                                    "before_load_ads_name",
                                                    AdsScriptName.INTERSTITIAL_INAPP_NORMAL.value
                                                )
                                                interstitial.isLoading = false
                                            }
                                        }
                                    } else {
                                        // No detail entry matches screenAds, so there is nothing
                                        // to load for this screen.
                                        AdsTracking.trackAction(
                                            activity,
                                            ActionAdsName.FULL,
                                            StatusAdsResult.OBJECT_ADS_EMPTY,
                                            trackingScreen,
                                            ActionWithAds.LOAD_ADS,
                                            "before_load_ads_name",
                                            AdsScriptName.INTERSTITIAL_INAPP_NORMAL.value
                                        )
                                        interstitial.isLoading = false
                                    }
                                } else {
                                    // No connection, or one of the two purchase flags is set.
                                    AdsTracking.trackAction(
                                        activity,
                                        ActionAdsName.FULL,
                                        StatusAdsResult.NO_INTERNET_OR_PURCHASED,
                                        trackingScreen,
                                        ActionWithAds.LOAD_ADS,
                                        "before_load_ads_name",
                                        AdsScriptName.INTERSTITIAL_INAPP_NORMAL.value
                                    )
                                    interstitial.isLoading = false
                                }
                            } catch (e: Exception) {
                                // Any exception thrown while starting the load is tracked, clears
                                // isLoading, and is not rethrown.
                                AdsTracking.trackAction(
                                    activity,
                                    ActionAdsName.FULL,
                                    StatusAdsResult.EXCEPTION,
                                    trackingScreen,
                                    ActionWithAds.LOAD_ADS,
                                    "before_load_ads_name",
                                    AdsScriptName.INTERSTITIAL_INAPP_NORMAL.value
                                )
                                interstitial.isLoading = false
                            }
                        }
                    }
                }
            }

            // Runs whether or not a load started, even when interstitialAds is null. START and
            // START_CUSTOM screens skip it, and so does a call with isFinish set to false.
            if (screenType != ScreenAds.START &&
                screenType != ScreenAds.START_CUSTOM &&
                isFinish
            ) {
                // finisAction receives trackingScreen, not screenAds.
                finisAction(activity, trackingScreen)
            }
        }
    }

    /**
     * Forwards all four arguments unchanged to openAppShowWithDelay; delay defaults to 100 and
     * trackingScreen defaults to screen.
     */
    fun postDelayedShow(
        activity: Activity?,
        screen: String,
        trackingScreen: String = screen,
        delay: Long = 100L,
    ) {
        openAppShowWithDelay(activity, screen, trackingScreen, delay)
    }

    /**
     * Loads one native backup ad into frameLayout, using the network and unit id held in
     * OBJECT_ADS_NATIVE_BACKUP_ADMOB_ID2. Only AD_MOB and AD_MANAGER have loaders here. Success
     * and failure reach the caller through the callback objects built in each branch.
     */
    fun loadBackupNativeAds(
        activity: Activity?,
        frameLayout: ViewGroup?,
        nativeAdsLayout: AdsLayoutType,
        screenName: String,
        trackingScreen: String,
        loadFail: () -> Unit,
        onAdsLoaded: () -> Unit
    ) {
        // A null activity means nothing loads and neither callback runs.
        if (activity != null) {
            // An exception while starting a load is swallowed, and no callback runs in that case
            // either.
            try {
                // The id and name are read once, and both branches use them for this call.
                val idAds = OBJECT_ADS_NATIVE_BACKUP_ADMOB_ID2.idAds
                val adsName = OBJECT_ADS_NATIVE_BACKUP_ADMOB_ID2.adsName
                // A name that matches none of the five branches starts nothing and calls neither
                // callback.
                if (adsName == AdsName.AD_MOB.value) {
                    // A null container skips the load without calling loadFail.
                    frameLayout?.let {
                        // A new loader object is built on each call, and screenName is set on it
                        // before loadAds runs.
                        NativeBackUpAds_().apply {
                            this.screenName = screenName
                            // nativeAdsLayout chooses the layout the ad is rendered into. The
                            // callback carries trackingScreen and both caller lambdas.
                            loadAds(
                                activity,
                                frameLayout,
                                idAds,
                                nativeAdsLayout,
                                NativeBackupAdmobCallback(
                                    trackingScreen,
                                    loadFail,
                                    onAdsLoaded,
                                    ActionAdsName.NATIVE,
                                    AdsName.AD_MOB.value,
                                    AdsScriptName.NATIVE_ADMOB_BACKUP
                                )
                            )
                        }
                    }
                } else if (adsName == AdsName.AD_MANAGER.value) {
                    // Same flow as the AdMob branch, but with the ad-manager loader and callback
                    // types.
                    frameLayout?.let {
                        NativeAdsBackupAdManager().apply {
                            this.screenName = screenName
                            loadAds(
                                activity,
                                frameLayout,
                                idAds,
                                nativeAdsLayout,
                                NativeBackupAdManagerCallback(
                                    trackingScreen,
                                    loadFail,
                                    onAdsLoaded,
                                    ActionAdsName.NATIVE,
                                    AdsName.AD_MANAGER.value,
                                    AdsScriptName.NATIVE_ADMANAGER_BACKUP
                                )
                            )
                        }
                    }
                } else if (adsName == AdsName.AD_FAN.value) {
                    // FAN, IRON and MAX have no native backup loader in this method, so failure is
                    // reported at once.
                    loadFail.invoke()
                } else if (adsName == AdsName.AD_IRON.value) {
                    loadFail.invoke()
                } else if (adsName == AdsName.AD_MAX.value) {
                    loadFail.invoke()
                }
            } catch (e: Exception) {
                // Errors of the backup ads are ignored
            }
        }
    }

    /**
     * Loads a native-banner backup ad into frameLayout, using the network and unit id held in
     * BANNER_BACKUP_ADMOB_ID2. AD_MOB, AD_MANAGER and AD_FAN each get their own loader and
     * callback type, and failure is reported through loadFail.
     */
    fun loadBackupNativeBannerAds(
        activity: Activity?,
        frameLayout: ViewGroup?,
        screenName: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        loadFail: () -> Unit,
        onAdsLoaded: () -> Unit
    ) {
        // With a null activity, nothing runs and no callback fires.
        if (activity != null) {
            // The loaders get the result of getTopActivity, not the activity that was passed in.
            val activity1: Activity? = getTopActivity(activity)
            // If no top activity is found, failure is reported right away, before the try block.
            if (activity1 == null) {
                loadFail.invoke()
                return
            }
            try {
                // Both values come from BANNER_BACKUP_ADMOB_ID2 and are read once per call.
                val idAds = BANNER_BACKUP_ADMOB_ID2.idAds
                val adsName = BANNER_BACKUP_ADMOB_ID2.adsName
                // Any name without a loader here (IRON, MAX or anything unrecognised) calls
                // loadFail. A null container or an exception while starting the load calls neither
                // callback.
                if (adsName == AdsName.AD_MOB.value) {
                    // A null container skips the load without calling loadFail.
                    frameLayout?.let {
                        // A new loader is built per call; screenName and the callback are passed
                        // straight into loadAds.
                        NativeCustomBannerAdsBackupAdmob().apply {
                            loadAds(
                                activity1,
                                frameLayout,
                                idAds,
                                screenName,
                                NativeBannerBackupAdmobCallback(
                                    trackingScreen,
                                    loadFail,
                                    onAdsLoaded,
                                    ActionAdsName.NATIVE_BANNER,
                                    AdsName.AD_MOB.value,
                                    AdsScriptName.NATIVE_CUSTOM_ADMOB_BACKUP
                                ),
                                layoutType
                            )
                        }
                    }
                } else if (adsName == AdsName.AD_MANAGER.value) {
                    frameLayout?.let {
                        NativeCustomBannerAdsBackupAdManager().apply {
                            loadAds(
                                activity1,
                                frameLayout,
                                idAds,
                                screenName,
                                NativeBannerBackupAdManagerCallback(
                                    trackingScreen,
                                    loadFail,
                                    onAdsLoaded,
                                    ActionAdsName.NATIVE_BANNER,
                                    AdsName.AD_MANAGER.value,
                                    AdsScriptName.NATIVE_CUSTOM_ADMANAGER_BACKUP
                                )
                            )
                        }
                    }
                } else if (adsName == AdsName.AD_FAN.value) {
                    // FAN has a banner backup loader here, unlike in loadBackupNativeAds.
                    frameLayout?.let {
                        NativeCustomBannerAdsBackupFBA().apply {
                            loadAds(
                                activity1,
                                frameLayout,
                                idAds,
                                screenName,
                                NativeBannerBackupFanCallback(
                                    trackingScreen,
                                    loadFail,
                                    onAdsLoaded,
                                    ActionAdsName.NATIVE_BANNER,
                                    AdsName.AD_FAN.value,
                                    AdsScriptName.NATIVE_CUSTOM_FAN_BACKUP
                                )
                            )
                        }
                    }
                } else if (adsName == AdsName.AD_IRON.value) {
                    // IRON and MAX report failure at once, as the native backup method does.
                    loadFail.invoke()
                } else if (adsName == AdsName.AD_MAX.value) {
                    loadFail.invoke()
                } else {
                    loadFail.invoke()
                }
            } catch (e: Exception) {
                // Errors of the backup ads are ignored
            }
        }
    }

    /**
     * Returns checkCanShowNext's result, passing all four arguments in the same order. The two
     * ignore flags default to false and both callbacks default to null.
     */
    fun canShowFullOrOpenAds(
        ignoreCheckFullLoaded: Boolean = false,
        ignoreCheckClose: Boolean = false,
        actionNotCanShow: (() -> Unit)? = null,
        checkActionNotCanShow: ((Boolean) -> Unit)? = null
    ): Boolean {
        return checkCanShowNext(
            ignoreCheckFullLoaded,
            ignoreCheckClose,
            actionNotCanShow,
            checkActionNotCanShow
        )
    }

    /**
     * Calls loadBanner with the same arguments. trackingScreen defaults to screenName, layoutType
     * to NORMAL_LAYOUT, and both callbacks to null.
     */
    fun handleShowBannerAdsType(
        activity: Activity?,
        container: ViewGroup?,
        screenName: String,
        trackingScreen: String = screenName,
        layoutType: AdsLayoutType = AdsLayoutType.NORMAL_LAYOUT,
        onAdsClose: (() -> Unit)? = null,
        onAdsLoadFail: (() -> Unit)? = null
    ) {
        loadBanner(activity, container, screenName, trackingScreen, layoutType, onAdsClose, onAdsLoadFail)
    }
}
