package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.room.Room
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db.CommonAdsDataRepository
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db.CommonAdsDatabase
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsLayoutType
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_rewarded.RewardedAdsControl
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_rewarded.RewardedInterstitialAdsLoadCallback
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_rewarded.RewardedInterstitialAdsManagerLoadCallback
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_rewarded.RewardedIronAdsListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_rewarded.RewardedMaxAdsListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.ironsource.mediationsdk.IronSource
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_banner.OfficeBannerAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NBannerAM
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NBannerAdsManager
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NBannerFan
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NativeAM
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NativeAdsModManager
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NativeFan
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.TrackingManager
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.BackUpAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.BannerAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.CommonAdsAction
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.DialogIntroDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.FirstAdsType
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.FullAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeCountryTierDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeOneTimeDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeStoreVersionDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeSubTrial
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeSuperSaleDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OpenAdsDetails
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OtherAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.RewardedAdsDetails
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.UserBillingDetail
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_intertial.InterstitialAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_open_ads.AppOpenManager
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeLoggerAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeUtilsAds
import com.flurry.android.FlurryConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import word.alldocument.edit.utils.custom_ads.OfficeFeedbackDto
import word.alldocument.edit.utils.custom_ads.OfficeKeepUserDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeFeedbackDto as AdsFeedbackDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.getListUserBilling as readListUserBilling

/**
 * The older version's ad and remote-config front, written from its callers; the ad networks under
 * it are stand-ins (stubs/), so no ad loads: showing a full-screen ad hands straight on to the
 * caller's dismiss action and a banner slot reports that it failed. initAdsConfig, which the
 * splash starts, opens the remote-config cache (Room), applies the cached config
 * (InitAdsConfigLoader), fetches the remote config and, when none comes, the Flurry backup config,
 * and then loads the first ad of the configured type.
 */
class OfficeConfigAds {
    var dayTrial: OfficeSubTrial? = null
    var superSaleDto: OfficeSuperSaleDto? = null
    var black6SaleDto: OfficeSuperSaleDto? = null
    var xmasSaleDto: OfficeSuperSaleDto? = null
    var newYearSaleDto: OfficeSuperSaleDto? = null
    /** The New Year lifetime offer's discount switch (nySale 1: the 25% product); no config sets it. */
    var saleNewYear: NewYearSaleValue? = null
    var feedbackConfig: OfficeFeedbackDto? = null
    var keepUserConfig: OfficeKeepUserDto? = null
    var oneTimeDto: OfficeOneTimeDto? = null
    var storeVersionDto: OfficeStoreVersionDto? = null
    var dialogIntroDto: DialogIntroDto? = null
    var mCountryTier: OfficeCountryTierDto? = null
    var mFeedbackDto: AdsFeedbackDto? = null

    /** Whether the HWP list shows: on, as the config cache reads it when no value was stored. */
    var mEnableHwp: Boolean = true

    /** The native ad shown in the exit dialog, once one has loaded. */
    var mAdMobViewExitApp: View? = null

    /** Runs when a full-screen ad closes, or at once when none can show. */
    var onFullAdsDismiss: CommonAdsAction? = null
    var onSplashAdsDismiss: CommonAdsAction? = null
    var onRewardedAdsDismiss: CommonAdsAction? = null
    var onRewardedAdsShowFail: CommonAdsAction? = null
    var adsExitAdsAction: CommonAdsAction? = null

    /** Runs once, when the config has been applied from the cache. */
    var onDataInitSuccessListener: CommonAdsAction? = null

    /** The remote-config cache; opened by initAdsConfig. */
    var mRepository: CommonAdsDataRepository? = null
    var mRemoteConfig: FirebaseRemoteConfig? = FirebaseRemoteConfig.getInstance()
    var mFlurryConfig: FlurryConfig? = null

    var mInterstitialAds: InterstitialAds? = null
    var mOpenAdsManager: AppOpenManager? = null

    var mFullAdDto: FullAdsDto? = null
    var mOtherAdsDto: OtherAdsDto? = null
    var mOtherFullAds: BackUpAdsDto = BackUpAdsDto("", "")
    var mOtherOpenAds: BackUpAdsDto = BackUpAdsDto("", "")
    var mOtherBannerAds: BackUpAdsDto = BackUpAdsDto("", "")
    var mOtherNativeAds: BackUpAdsDto = BackUpAdsDto("", "")
    var mOtherNativeBannerAds: BackUpAdsDto = BackUpAdsDto("", "")
    var mOtherRewardedAds: BackUpAdsDto = BackUpAdsDto("", "")
    var mBackupFullAds: BackUpAdsDto = BackUpAdsDto("", "")
    var mOpenAdsId: String = ""

    /** "full" or "open": the kind of ad that the start shows first. */
    var firstAdsType: String = FirstAdsType.OPEN_AD.value

    /** The first ads' load, run once the config is known (from the cache, the fetch or a timeout). */
    var firstLoadAds: (() -> Unit)? = null

    /** The first ads' load timeout (InitAdsConfigOpenTimer). */
    var mTimerLoadAds: CountDownTimer? = null
    private var mTimerConfig: CountDownTimer? = null

    var mIsReadyShowFirstAds: Boolean = false
    var mIsFullAdsShowingAds: Boolean = false
    var onFetchConfig: Boolean = false
    var mEnableBackupConfig: Boolean = false
    var mNeedToReloadAds: Boolean = true
    var mEnableReloadRewardedAds: Boolean = false
    var mLastTimeShowFullAds: Long = 0
    var mLastTimeShowOpenAds: Long = 0
    var mBlockTimeShowAds: Long = 500L
    var mKeyFromScreen: String = ""

    val mConfigUiScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * The ad front's start (the splash calls it): the preference store, the config cache, the
     * full-screen and open ad models and the timers; then the cached config is applied and the
     * remote config fetched (initAdsConfig below).
     */
    fun initAdsConfig(activity: Activity, reward: Boolean) {
        val context = activity.applicationContext
        OfficeMyAdsApp.getInstance().mApplication = activity.application
        if (OfficeBaseAdsPreferences.getInstance().sharedPreferences == null) {
            OfficeBaseAdsPreferences.getInstance().sharedPreferences =
                context.getSharedPreferences("common_sdk_ads_app_sf", Context.MODE_PRIVATE)
        }
        if (mRepository == null) {
            mRepository = CommonAdsDataRepository.instance ?: CommonAdsDataRepository(
                Room.databaseBuilder(context, CommonAdsDatabase::class.java, "common_ads_database")
                    .build().commonAdsDao()
            ).also { CommonAdsDataRepository.instance = it }
        }
        firstAdsType = OfficeBaseAdsPreferences.getInstance()
            .getString("FIRST_ADS_TYPE", FirstAdsType.OPEN_AD.value)
            .ifBlank { FirstAdsType.OPEN_AD.value }
        mEnableReloadRewardedAds = reward
        mEnableBackupConfig = false
        mIsReadyShowFirstAds = false
        if (mInterstitialAds == null) {
            mInterstitialAds = InterstitialAds(InitInterstitialAdsListener(this, activity))
        }
        if (mOpenAdsManager == null) {
            mOpenAdsManager = AppOpenManager(activity.application)
        }
        mRemoteConfig?.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().also(ConfigSettingsBlock).build()
        )
        mTimerConfig = InitAdsConfigTimer(activity, this)
        mTimerLoadAds = InitAdsConfigOpenTimer(activity, this)
        val hashCache = Ref.BooleanRef()
        if (mFlurryConfig == null) {
            mFlurryConfig = FlurryConfig.getInstance()
            mFlurryConfig?.registerListener(FlurryConfigCallback(activity, this, hashCache, context))
        }
        mTimerConfig?.start()
        mConfigUiScope.launch {
            initAdsConfig(activity, hashCache, context)
        }
    }

    fun cancelAllTimer() {
        mTimerConfig?.cancel()
        mTimerLoadAds?.cancel()
    }

    /** A finished fetch: its values are applied once (remoteConfigDone), then the first ads load. */
    fun fetchCompleteListener(
        activity: Activity,
        hashCache: Ref.BooleanRef,
        context: Context
    ): OnCompleteListener<Boolean> = OnCompleteListener { task ->
        if (!task.isSuccessful) return@OnCompleteListener
        OfficeLoggerAds.d("ConfigAds_ RemoteConfig onComplete: onFetchConfig=$onFetchConfig, hashCache=${hashCache.element}")
        if (onFetchConfig) return@OnCompleteListener
        onFetchConfig = true
        mTimerConfig?.cancel()
        mConfigUiScope.launch { remoteConfigDone(context) }
    }

    /** A failed fetch: the Flurry backup config is fetched instead, once. */
    fun failureListener(activity: Activity): OnFailureListener = OnFailureListener { e ->
        OfficeLoggerAds.e("ConfigAds_ RemoteConfig onFailure: ${e.message}")
        logAdsEvent(activity, Pair("action_name", "remote_config_fetch_fail"))
        if (!mEnableBackupConfig) {
            mEnableBackupConfig = true
            mFlurryConfig?.fetchConfig()
        }
    }

    fun initActionFirstAdsLoaded(): () -> Unit = InitFirstAdsLoadedLogger(this)

    fun initActionFirstAdsFailed(): () -> Unit = InitFirstAdsFailedLogger(this)

    fun initActionFirstAdsPending(type: String?, activity: Activity) {
        LoadFirstAdsAction(this, type, activity).invoke()
    }

    /** Loads the open ad: the in-app open id from the config, else the other-ads open id. */
    fun loadOpenAds(trackingScreen: String) {
        val manager = mOpenAdsManager ?: return
        manager.loadCallback = InitOpenAdsLoadListener(this)
        manager.showAdsCallback = InitOpenAdsShowListener(this)
        manager.fetchAd(mOpenAdsId, false, trackingScreen)
    }

    /** Reloads the full-screen ad for a screen through the network its config names. */
    fun loadFullAds(activity: Activity, screen: String) {
        val ads = mInterstitialAds ?: return
        val detail = mFullAdDto?.fullAdsDetails?.firstOrNull { it.screenName == screen }
        if (detail != null && !detail.enableAds) return
        val id = mFullAdDto?.inAppId?.takeIf { it.isNotBlank() } ?: mOtherFullAds.idAds
        if (id.isBlank()) {
            ads.loadBackupAds(activity, screen)
        } else {
            ads.loadFullAdmob(activity, screen, id, screen)
        }
    }

    fun showFullAdsWithDelay(activity: Activity, screen: String, trackingScreen: String) {
        showFullAds(activity, screen, trackingScreen)
    }

    /** The rewarded ads' model; loadRewardedAds makes it, its listener reloads after a dismiss. */
    var mRewardedAdsControl: RewardedAdsControl? = null

    /**
     * Loads the rewarded ad that the cached config gives the screen (else the first enabled one)
     * through its network; with none, the backup rewarded id is tried.
     */
    fun loadRewardedAds(activity: Activity, screen: String) {
        val control = mRewardedAdsControl
            ?: RewardedAdsControl(InitRewardedAdsListener(this, activity)).also {
                mRewardedAdsControl = it
                RewardedAdsControl.instance = it
            }
        mConfigUiScope.launch {
            val all = mRepository?.getAllRewarded().orEmpty().filter { it.enableAds }
            val detail = all.firstOrNull { it.screenName == screen } ?: all.firstOrNull()
            val interstitial = detail?.adsType?.contains("interstitial") == true
            when (detail?.adsName) {
                "ads_mob" -> if (interstitial) {
                    RewardedInterstitialAd.load(activity, detail.idAds, AdRequest.Builder().build(),
                        RewardedInterstitialAdsLoadCallback(control, activity, screen, activity))
                } else {
                    control.loadRewardAdsMod(activity, screen, detail.idAds)
                }
                "ads_manager" -> if (interstitial) {
                    RewardedInterstitialAd.load(activity, detail.idAds, AdManagerAdRequest.Builder().build(),
                        RewardedInterstitialAdsManagerLoadCallback(control, activity, screen, activity))
                } else {
                    control.loadRewardAdsManager(activity, screen, detail.idAds)
                }
                "ads_iron" -> {
                    IronSource.setRewardedVideoListener(RewardedIronAdsListener(activity, screen, control))
                    IronSource.init(activity, detail.idAds, IronSource.AD_UNIT.REWARDED_VIDEO)
                }
                "ads_max" -> MaxRewardedAd.getInstance(detail.idAds, activity).also {
                    control.mRewardedMaxAd = it
                    it.setListener(RewardedMaxAdsListener(control, screen, activity, activity))
                    it.loadAd()
                }
                else -> control.loadBackupRewardAds(activity, screen)
            }
        }
    }

    /** The remote config's values over the cached ones, stored in the cache for the next start. */
    suspend fun getAllRemoteConfig(context: Context) {
        val config = mRemoteConfig ?: return
        applyConfig(context) { key -> config.getString(key) }
    }

    /** The Flurry backup config's values, as getAllRemoteConfig applies the remote ones. */
    suspend fun getAllFlurryConfig(context: Context) {
        val config = mFlurryConfig ?: return
        applyConfig(context) { key -> config.getString(key, "") }
    }

    private suspend fun applyConfig(context: Context, value: (String) -> String) {
        val gson = Gson()
        val fullDto = parse<FullAdsDto>(gson, value("full_ads_config"), FullAdsDto::class.java) ?: mRepository?.getFullDto()
        val openList: MutableList<OpenAdsDetails> =
            parse(gson, value("open_ads_config"), OfficeConfigAdsGetAllRemoteConfig2().type) ?: arrayListOf()
        val bannerList: MutableList<BannerAdsDto> =
            parse(gson, value("banner_ads_config"), OfficeConfigAdsGetAllRemoteConfig3().type) ?: arrayListOf()
        val rewardedList: MutableList<RewardedAdsDetails> =
            parse(gson, value("rewarded_ads_config"), OfficeConfigAdsGetAllRemoteConfigListAdsRewarded().type) ?: arrayListOf()
        val userList: MutableList<UserBillingDetail> =
            parse(gson, value("purchase_user_ignore"), OfficeConfigAdsGetAllRemoteConfigListUser().type) ?: arrayListOf()
        val otherDto = parse<OtherAdsDto>(gson, value("other_ads_config"), OtherAdsDto::class.java) ?: mRepository?.getOtherDto()
        val cacheDto = value("cache_config")
        if (cacheDto.isNotBlank()) OfficeBaseAdsPreferences.getInstance().putString("CACHE_ADS_DTO", cacheDto)
        val backUpJson = value("backup_full_ads_config")
        val backUpDto = parse<BackUpAdsDto>(gson, backUpJson, BackUpAdsDto::class.java)
        if (backUpDto != null && backUpDto.idAds.isNotBlank() && backUpDto.adsName.isNotBlank()) {
            mBackupFullAds = backUpDto
            OfficeBaseAdsPreferences.getInstance().putString("BACKUP_FULL_ADS_DTO", backUpJson)
        }
        value("block_time_show_full_ads").toLongOrNull()?.let { mBlockTimeShowAds = it }
        val enableHwp = value("enableHwp").toBooleanStrictOrNull() ?: mRepository?.getEnableHwp() ?: mEnableHwp
        val adsType = Ref.ObjectRef<String?>()
        adsType.element = value("first_ads_type").ifBlank { firstAdsType }
        firstAdsType = adsType.element!!
        mFullAdDto = fullDto
        mOtherAdsDto = otherDto
        mEnableHwp = enableHwp
        getAllFlurryConfig3(enableHwp, fullDto, openList, bannerList, adsType, context, rewardedList, userList, otherDto)
    }

    private fun <T> parse(gson: Gson, json: String, type: java.lang.reflect.Type): T? =
        try {
            if (json.isBlank()) null else gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            null
        }

    fun getListUserBilling(callback: ((List<UserBillingDetail>) -> Unit)?) {
        mConfigUiScope.launch { readListUserBilling(callback) }
    }

    fun hasExistFullAds(activity: Activity?, screen: String?): Boolean = false

    fun showFullAds(activity: Activity?, screen: String, trackingScreen: String? = screen) {
        val action = onFullAdsDismiss
        onFullAdsDismiss = null
        action?.action?.invoke(false)
    }

    /**
     * A screen's ad slot, by the type that the cached banner config gives the screen: a native
     * banner, a native ad, or (any other type) a banner. With no config for the screen, no
     * connection, or an error, the slot is hidden, cleared (callBackRemove) and onAdsLoadFail runs.
     */
    fun handleShowBannerAdsType(
        activity: Activity?,
        container: ViewGroup?,
        screenName: String,
        trackingScreen: String? = screenName,
        layoutType: AdsLayoutType? = null,
        callBackRemove: (() -> Unit)? = null,
        onAdsLoadFail: (() -> Unit)? = null
    ) {
        val tracking = trackingScreen ?: screenName
        val layout = layoutType ?: AdsLayoutType.NORMAL_LAYOUT
        val noAds: () -> Unit = {
            callBackRemove?.invoke()
            onAdsLoadFail?.invoke()
        }
        if (activity == null) {
            noAds()
            return
        }
        mConfigUiScope.launch {
            try {
                val bannerDto = mRepository?.getBannerDto(screenName)
                if (bannerDto == null || !OfficeUtilsAds.isConnectionAvailable(activity)) {
                    container?.visibility = View.GONE
                    noAds()
                    return@launch
                }
                when (bannerDto.bannerAdsType) {
                    FirstAdsType.NATIVE_BANNER_AD.value -> loadNativeBannerAdsCoroutine(
                        container, layout, activity, screenName, activity, noAds, tracking, null
                    )
                    FirstAdsType.NATIVE_AD.value -> loadNativeAds(
                        activity, screenName, container, LoadFailAction(container, noAds), tracking, layout, null
                    )
                    else -> loadBannerAds(activity, container, screenName, tracking, null, noAds)
                }
            } catch (e: Exception) {
                container?.visibility = View.GONE
                noAds()
            }
        }
    }

    /**
     * A screen's banner: the first enabled "banner" entry of its cached config, shown by its
     * network's banner model; with none, the slot is hidden and onFail runs.
     */
    suspend fun loadBannerAds(
        activity: Activity,
        container: ViewGroup?,
        screen: String,
        trackingScreen: String,
        callbackDone: (() -> Unit)?,
        onFail: () -> Unit
    ) {
        val detail = mRepository?.getBannerDto(screen)?.adsDetails?.firstOrNull { it.adsType == "banner" && it.enableAds }
        if (container == null || detail == null) {
            container?.visibility = View.GONE
            onFail()
            return
        }
        OfficeBannerAds(OfficeConfigAdsLoadBannerAdsBannerListener(activity, trackingScreen, container, callbackDone, onFail))
            .showBanner(activity, container, screen, detail)
    }

    /** The IronSource banner on show; a new one destroys it first. */
    var mCurrentIronBanner: com.ironsource.mediationsdk.IronSourceBannerLayout? = null

    /** The native ad that a native banner load keeps for the exit screen. */
    var mNativeAdsMobExit: com.google.android.gms.ads.nativead.NativeAd? = null
    var mExitScreenGetNativeAds: String = "exit"
    var mFanNativeAdExit: com.facebook.ads.NativeAd? = null

    /** One ad's status for a screen, as the "ad_track" event. */
    fun initFBLogEventAdsTest(actionName: ActionAdsName, statusResult: StatusAdsResult, context: Context?, screen: String) {
        TrackingManager.logEventAds(context, actionName, statusResult, actionName.value, screen)
    }

    /**
     * A failed native load's second try, on the backup native id (the other-ads config's, else the
     * default): its network's model loads into the same container; with none, loadFailAction runs.
     */
    fun loadBackupNativeAds(
        activity: Activity,
        container: ViewGroup,
        layoutType: AdsLayoutType,
        nativeAdMod: NativeAM,
        managerMod: NativeAdsModManager,
        trackingScreen: String,
        nativeAdFan: NativeFan,
        loadFailAction: () -> Unit,
        callbackDone: (() -> Unit)?
    ) {
        val backup = mOtherAdsDto?.otherNative?.takeIf { it.idAds.isNotBlank() } ?: mOtherNativeAds
        val name = ActionAdsName.NATIVE
        when (backup.adsName) {
            "ads_mob" -> nativeAdMod.initAdMob(activity, container, backup.idAds, layoutType,
                OfficeConfigAdsLoadBackupNativeAds2(loadFailAction, callbackDone, trackingScreen, name, "ads_mob"))
            "ads_manager" -> managerMod.initAdManager(activity, container, backup.idAds, layoutType,
                OfficeConfigAdsLoadBackupNativeAds3(loadFailAction, callbackDone, trackingScreen, name, "ads_manager"))
            "ads_fan" -> nativeAdFan.loadNativeFanFragment(container, activity, backup.idAds,
                LoadBackupNativeAdsListener(loadFailAction, callbackDone, trackingScreen, name, "ads_fan"), layoutType)
            else -> loadFailAction()
        }
    }

    /** A failed native banner load's second try, on the backup native banner id, as loadBackupNativeAds. */
    fun loadBackupNativeBannerAds(
        activity: Activity,
        viewGroup: ViewGroup,
        nativeBannerAM: NBannerAM,
        nativeBannerFan: NBannerFan,
        nativeBannerAdsManager: NBannerAdsManager,
        trackingScreen: String,
        screen: String,
        layoutType: AdsLayoutType,
        callback: () -> Unit,
        callbackLoadSuccess: (() -> Unit)?
    ) {
        val backup = mOtherAdsDto?.otherNativeBanner?.takeIf { it.idAds.isNotBlank() } ?: mOtherNativeBannerAds
        val name = ActionAdsName.NATIVE_BANNER
        when (backup.adsName) {
            "ads_mob" -> nativeBannerAM.loadNativeAdmob(activity, viewGroup, backup.idAds, screen,
                OfficeConfigAdsLoadBackupNativeBannerAds1(callback, callbackLoadSuccess, trackingScreen, name, "ads_mob"), layoutType)
            "ads_manager" -> nativeBannerAdsManager.loadNativeAds(activity, viewGroup, backup.idAds, screen,
                OfficeConfigAdsLoadBackupNativeBannerAds2(callback, callbackLoadSuccess, trackingScreen, name, "ads_manager"))
            "ads_fan" -> nativeBannerFan.loadNativeFan(activity, viewGroup, backup.idAds, screen,
                OfficeConfigAdsLoadBackupNativeBannerAds3(callback, callbackLoadSuccess, trackingScreen, name, "ads_fan"))
            else -> {
                viewGroup.visibility = View.GONE
                callback()
            }
        }
    }

    companion object {
        private var officeAdsInstance: OfficeConfigAds? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): OfficeConfigAds =
            officeAdsInstance ?: OfficeConfigAds().also { officeAdsInstance = it }

        val instance: OfficeConfigAds
            @JvmName("instance") get() = getInstance()
    }
}

/** One app-flow event of the ad front ("ev_flow_app"), with the internet state; a failure is only printed. */
fun logAdsEvent(context: Context?, vararg param: Pair<String, String?>) {
    try {
        val analytics = FirebaseAnalytics.getInstance(context ?: OfficeMyAdsApp.context())
        val bundle = Bundle()
        param.forEach { bundle.putString(it.first, it.second ?: "unknown") }
        bundle.putString("status_internet", if (OfficeUtilsAds.isConnectionAvailable(context)) "_yes" else "_no")
        analytics.logEvent("ev_flow_app", bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

class NewYearSaleValue(val nySale: Long? = null)
