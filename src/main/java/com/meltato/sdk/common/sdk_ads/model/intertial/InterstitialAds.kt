/*
 * Loads and shows full-screen interstitial ads from AdMob, Google Ad Manager, Meta Audience
 * Network, IronSource or AppLovin MAX, and reports each step to TrackingManager and to a
 * LoadAdsListener. The public load entry points share one guard sequence: refuse while an ad is
 * showing, refuse a repeat within 60 seconds of a load still flagged as pending, then require a
 * connection and no remove-ads or purchase flag before picking a network by name and calling its
 * private loader. A loaded ad is kept in a nullable field per network, except IronSource, which
 * keeps its ad inside its own SDK; the show methods display that ad and clear the field. The
 * showing flag is set by the show methods and by network callbacks, and while it is true every
 * load request returns early.
 */
package com.meltato.sdk.common.sdk_ads.model.intertial

import android.app.Activity
import android.content.Context
import android.os.Handler
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.ads.MaxInterstitialAd
import com.meltato.sdk.common.sdk_ads.listener.LoadAdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.BaseAdsPreferences
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import java.lang.ref.WeakReference

/**
 * Each instance keeps its own cached ads and its own loading and showing flags. The two shared
 * instances from getInstance and getInstance2 therefore never block or reuse each other's ads.
 */
class InterstitialAds(iListener: LoadAdsListener) {

    /**
     * Used only through safe calls in setAdsShowing. While it is null, no timeout is posted and
     * only the flag changes.
     */
    private var mAdsLoadingHandler: Handler? = null
    /**
     * Incremented once for each dispatch to a network loader by the public load methods, before
     * the loader runs and whatever it returns.
     */
    private var fullAddLoadCount = 0
    private var fullAddShowCount = 0
    /**
     * Set only through setAdsShowing. While it is true, every public load method and every private
     * loader returns after tracking ADS_SHOWING, so no load starts during a show.
     */
    private var isAdsShowing = false

    /**
     * Posted by setAdsShowing(true) with a 60000 ms delay. If no dismiss or failure callback
     * clears the showing flag first, this clears it so loads are accepted again.
     */
    private var mAdsLoadingRunner = Runnable {
        setAdsShowing(false)
    }

    /**
     * Chooses which network name to use for a screen type. IN_APP_CUSTOM reads customAppAdsName
     * only when customAppId is non-blank. START reads startAdsName, and every other type reads
     * inAppAdsName. The result may be null. Callers then compare it against AdsName values, and a
     * name that matches none of them falls through to AdMob.
     */
    private fun getAdsNameWithScreenType(
        dto: FullAdsDto,
        ads: ScreenAds = ScreenAds.IN_APP_CUSTOM,
    ): String? {
        return when (ads) {
            ScreenAds.IN_APP_CUSTOM -> {
                // This test matches the one in getIdAdsWithScreenType, so the name and the id
                // always come from the same branch. Example: customAppId "abc" with a null
                // customAppAdsName gives the in-app network name paired with the id "abc".
                if (dto.customAppId.isNullOrBlank()) {
                    dto.inAppAdsName
                } else {
                    dto.customAppAdsName ?: dto.inAppAdsName
                }
            }

            ScreenAds.START -> {
                dto.startAdsName
            }

            ScreenAds.IN_APP -> {
                dto.inAppAdsName
            }

            else -> {
                dto.inAppAdsName
            }
        }
    }

    /**
     * Returns the ad unit id matching getAdsNameWithScreenType for the same dto and screen type.
     * Example: ScreenAds.START gives startId, and IN_APP gives inAppId.
     */
    private fun getIdAdsWithScreenType(
        dto: FullAdsDto,
        ads: ScreenAds = ScreenAds.IN_APP_CUSTOM,
    ): String {
        return when (ads) {
            ScreenAds.IN_APP_CUSTOM -> {
                if (dto.customAppId.isNullOrBlank()) {
                    dto.inAppId
                } else {
                    // The isNullOrBlank check has already excluded null, so the elvis matters only
                    // if the property reads differently a second time.
                    dto.customAppId ?: dto.inAppId
                }
            }

            ScreenAds.START -> {
                dto.startId
            }

            ScreenAds.IN_APP -> {
                dto.inAppId
            }

            else -> {
                dto.inAppId
            }
        }
    }

    /**
     * Reports whether any network already holds a ready interstitial. It checks in order
     * IronSource, AdMob, Audience Network and MAX, and the first hit invokes success and returns
     * true. If none is ready it invokes function and returns false. mAdManagerInterstitialAd is
     * not consulted, so a cached Ad Manager ad does not count as existing here.
     */
    private fun hasFullAdsExist(
        success: (() -> Unit)?,
        function: (() -> Unit)?
    ): Boolean {
        return when {
            // IronSource readiness is queried from the SDK's global state, not from a field of
            // this class.
            IronSource.isInterstitialReady() -> {
                success?.invoke()
                return true
            }

            // For AdMob a non-null object alone counts as ready. Audience Network and MAX below
            // also need isAdLoaded or isReady, because their objects are stored before loading
            // finishes.
            objectLoadAdmob != null -> {
                success?.invoke()
                return true
            }

            objectLoadFb != null && objectLoadFb!!.isAdLoaded -> {
                success?.invoke()
                return true
            }

            maxInterstitialAd != null && maxInterstitialAd!!.isReady -> {
                success?.invoke()
                return true
            }


            else -> {
                function?.invoke()
                return false
            }
        }
    }

    /**
     * Same as hasFullAdsExist, but only the named network counts. Example: with adsName equal to
     * the MAX value, a ready IronSource ad does not count and a non-ready MAX object gives false.
     * A null name, or the Ad Manager name, always reaches the else branch.
     */
    private fun hasFullAdsExistWithAdsName(
        success: (() -> Unit)?,
        function: (() -> Unit)?,
        adsName: String?,
    ): Boolean {
        return when {
            adsName == AdsName.AD_IRON.value && IronSource.isInterstitialReady() -> {
                success?.invoke()
                return true
            }

            adsName == AdsName.AD_MOB.value && objectLoadAdmob != null -> {
                success?.invoke()
                return true
            }

            adsName == AdsName.AD_FAN.value && objectLoadFb != null && objectLoadFb!!.isAdLoaded -> {
                success?.invoke()
                return true
            }

            adsName == AdsName.AD_MAX.value && maxInterstitialAd != null && maxInterstitialAd!!.isReady -> {
                success?.invoke()
                return true
            }


            else -> {
                function?.invoke()
                return false
            }
        }
    }

    /**
     * Cached AdMob ad. While it is non-null, loadFullAdmob reports EXIST instead of requesting
     * again. showAdmobAds clears it.
     */
    var objectLoadAdmob: InterstitialAd? = null
    /**
     * Created by loadFullFan when the request starts, so being non-null does not mean loaded.
     * Readiness is read from isAdLoaded. It is cleared by onError and by showFanAds.
     */
    var objectLoadFb: com.facebook.ads.InterstitialAd? = null
    /**
     * Created by loadMAXInterstitial, which attaches its revenue and event listeners. Readiness is
     * read from isReady, and showMaxAds clears it.
     */
    var maxInterstitialAd: MaxInterstitialAd? = null
    /**
     * Cached Ad Manager ad. While it is non-null, loadFullAdsManager skips the request and reports
     * the ad as loaded. showAdManagerAds clears it.
     */
    var mAdManagerInterstitialAd: AdManagerInterstitialAd? = null
    /**
     * Receives onAdLoaded, onAdFailed, onAdDismiss and onAdShowFailed, each with the screen key
     * and the network name. It is public and mutable, so callers may swap it on a shared instance,
     * because getInstance ignores later listener arguments.
     */
    var iListener: LoadAdsListener = iListener


    internal var retryAttempt = 0
    /**
     * True from the moment a load is dispatched until a loaded, failed or exception path clears
     * it. The entry points honour it only within 60 s of mLastTimeLoadFullAds, so a flag that is
     * never cleared stops blocking after that window.
     */
    internal var mIsFullADsLoading = false
    /**
     * Time in epoch milliseconds at which the latest load or fallback started. The throttle
     * compares it with the current time against 60000.
     */
    private var mLastTimeLoadFullAds = 0L

    /**
     * Holds two independent, lazily created instances. The synchronized getters make concurrent
     * first calls create only one object. The listener argument is used only when the instance is
     * created; later calls return the existing instance with its original listener.
     */
    companion object {
        private var instance: InterstitialAds? = null

        private var instance2: InterstitialAds? = null

        private const val LOG_TAG = "InterstitialAds"

        @Synchronized
        fun getInstance(iListener: LoadAdsListener): InterstitialAds {
            instance = instance ?: InterstitialAds(iListener)
            return instance!!
        }

        @Synchronized
        fun getInstance2(iListener: LoadAdsListener): InterstitialAds {
            instance2 = instance2 ?: InterstitialAds(iListener)
            return instance2!!
        }
    }

    /**
     * Loads an interstitial for the in-app slot. It looks up the per-screen entry in
     * dto.fullAdsDetails by screenAds, honours its enableAds switch, and dispatches on
     * dto.inAppAdsName with dto.inAppId. The outcome reaches the caller only through iListener and
     * tracking, because this method returns nothing.
     */
    fun loadFullAds(
        activity: Activity,
        screenAds: String,
        dto: FullAdsDto?,
        screenType: ScreenAds = ScreenAds.IN_APP,
        trackingScreen: String,
    ) {
        // Every event from this method is tagged "before_load_ads_name". Network-specific events
        // come from the private loaders it calls.
        val actionName = ActionAdsName.FULL
        val statusResult = StatusAdsResult.BEFORE_LOAD
        val actionWithAds = ActionWithAds.LOAD_ADS
        TrackingManager.trackingAllAds(
            context = activity,
            actionName = actionName,
            statusResult = statusResult,
            screen = trackingScreen,
            actionWithAds = actionWithAds,
            adsName = "before_load_ads_name"
        )

        // A load during a show is dropped rather than queued, so the caller must ask again after
        // the dismiss callback.
        if (isAdsShowing) {
            TrackingManager.trackingAllAds(
                context = activity,
                actionName = actionName,
                statusResult = StatusAdsResult.ADS_SHOWING,
                screen = trackingScreen,
                actionWithAds = actionWithAds,
                adsName = "before_load_ads_name"
            )
            return
        }

        // Throttle for a load that is still pending. Example: a load started at t=0 and still
        // flagged at t=45000 returns here with ADS_LOAD_FAST. At t=61000 the flag is reset below
        // and a new load proceeds.
        if (mIsFullADsLoading && (System.currentTimeMillis() - mLastTimeLoadFullAds <= 60000)) {
            TrackingManager.trackingAllAds(
                context = activity,
                actionName = actionName,
                statusResult = StatusAdsResult.ADS_LOAD_FAST,
                screen = trackingScreen,
                actionWithAds = actionWithAds,
                adsName = "before_load_ads_name"
            )
            return
        } else {
            // Reaching this point means no load is pending, or the pending one is older than 60 s
            // and is treated as lost.
            mIsFullADsLoading = false
        }

        // With no config, an ad from any network counts as success. Otherwise loadBackupAds is
        // called and a load is marked as started, so calls in the next 60 s are throttled.
        if (dto == null) {
            if (hasFullAdsExist(null, null)) {
                mIsFullADsLoading = false
                TrackingManager.trackingAllAds(
                    context = activity,
                    actionName = actionName,
                    statusResult = StatusAdsResult.EXIST,
                    screen = trackingScreen,
                    actionWithAds = actionWithAds,
                    adsName = "before_load_ads_name"
                )
            } else {
                TrackingManager.trackingAllAds(
                    context = activity,
                    actionName = actionName,
                    statusResult = StatusAdsResult.OBJECT_ADS_EMPTY,
                    screen = trackingScreen,
                    actionWithAds = actionWithAds,
                    adsName = "before_load_ads_name"
                )
                loadBackupAds(activity, ScreenAds.IN_APP.value)
                mIsFullADsLoading = true
                mLastTimeLoadFullAds = System.currentTimeMillis()
            }
            return
        }

        TrackingManager.trackingAllAds(
            context = activity,
            actionName = actionName,
            statusResult = StatusAdsResult.START_LOAD,
            screen = trackingScreen,
            actionWithAds = actionWithAds,
            adsName = "before_load_ads_name"
        )

        // The throttle window starts here, before the network check, so a failure inside the try
        // clears the flag rather than leaving it set.
        mLastTimeLoadFullAds = System.currentTimeMillis()

        mIsFullADsLoading = true
        try {
            // Ads need a connection and neither preference flag set. Both flags default to false,
            // so missing keys do not block ads.
            val appAvailable = UtilsAds.isConnectionAvailable(activity) &&
                    !BaseAdsPreferences.getInstance()
                        .getBoolean("KEY_APP_REMOVE_ADS", false) && !BaseAdsPreferences.getInstance()
                        .getBoolean("KEY_APP_PURCHASE", false)
            if (appAvailable) {
                // The first entry whose screenName equals screenAds wins. With no match the load
                // ends as OBJECT_ADS_EMPTY.
                val itemConfig = dto.fullAdsDetails.find { it.screenName == screenAds }
                if (itemConfig != null) {
                    // Any network's ready ad satisfies this check, even when inAppAdsName names a
                    // different network.
                    if (hasFullAdsExist(null, null)) {
                        mIsFullADsLoading = false
                        TrackingManager.trackingAllAds(
                            context = activity,
                            actionName = actionName,
                            statusResult = StatusAdsResult.EXIST,
                            screen = trackingScreen,
                            actionWithAds = actionWithAds,
                            adsName = "before_load_ads_name"
                        )
                        return
                    }
                    if (itemConfig.enableAds) {
                        // Names are compared as strings with AdsName values. A null name or any
                        // unmatched value, including the AdMob value, goes to loadFullAdmob.
                        if (dto.inAppAdsName == AdsName.AD_MAX.value) {
                            fullAddLoadCount++
                            loadMAXInterstitial(activity, screenAds, dto.inAppId, trackingScreen)
                        } else if (dto.inAppAdsName == AdsName.AD_FAN.value) {
                            fullAddLoadCount++
                            loadFullFan(activity, screenAds, dto.inAppId, trackingScreen)
                        } else if (dto.inAppAdsName == AdsName.AD_IRON.value) {
                            fullAddLoadCount++
                            loadFullIron(activity, screenAds, dto.inAppId, trackingScreen)
                        } else if (dto.inAppAdsName == AdsName.AD_MANAGER.value) {
                            fullAddLoadCount++
                            loadFullAdsManager(activity, screenAds, dto.inAppId, trackingScreen)
                        } else {
                            fullAddLoadCount++
                            loadFullAdmob(activity, screenAds, dto.inAppId, trackingScreen)
                        }
                    } else {
                        // A disabled screen ends the attempt without calling iListener, so the
                        // caller gets no callback.
                        TrackingManager.trackingAllAds(
                            context = activity,
                            actionName = actionName,
                            statusResult = StatusAdsResult.OBJECT_ADS_DISABLE,
                            screen = trackingScreen,
                            actionWithAds = actionWithAds,
                            adsName = "before_load_ads_name"
                        )
                        mIsFullADsLoading = false
                    }
                } else {
                    TrackingManager.trackingAllAds(
                        context = activity,
                        actionName = actionName,
                        statusResult = StatusAdsResult.OBJECT_ADS_EMPTY,
                        screen = trackingScreen,
                        actionWithAds = actionWithAds,
                        adsName = "before_load_ads_name"
                    )
                    mIsFullADsLoading = false
                }
            } else {
                TrackingManager.trackingAllAds(
                    context = activity,
                    actionName = actionName,
                    statusResult = StatusAdsResult.NO_INTERNET_OR_PURCHASED,
                    screen = trackingScreen,
                    actionWithAds = actionWithAds,
                    adsName = "before_load_ads_name"
                )
                mIsFullADsLoading = false
            }
        } catch (e: Exception) {
            TrackingManager.trackingAllAds(
                context = activity,
                actionName = actionName,
                statusResult = StatusAdsResult.EXCEPTION,
                screen = trackingScreen,
                actionWithAds = actionWithAds,
                adsName = "before_load_ads_name"
            )
            mIsFullADsLoading = false
        }
    }

    /**
     * Works like loadFullAds, with two differences. It skips the per-screen fullAdsDetails lookup
     * and its enableAds switch, and it picks both the network and the id from screenType through
     * the two helper methods. Its existing-ad check looks only at the chosen network. It emits no
     * START_LOAD event.
     */
    fun loadFullAdsCustom(
        activity: Activity,
        screenAds: String,
        dto: FullAdsDto?,
        screenType: ScreenAds = ScreenAds.IN_APP_CUSTOM,
        trackingScreen: String,
    ) {
        val actionName = ActionAdsName.FULL
        val statusResult = StatusAdsResult.BEFORE_LOAD
        val actionWithAds = ActionWithAds.LOAD_ADS
        TrackingManager.trackingAllAds(
            context = activity,
            actionName = actionName,
            statusResult = statusResult,
            screen = trackingScreen,
            actionWithAds = actionWithAds,
            adsName = "before_load_custom_ads_name"
        )

        if (isAdsShowing) {
            TrackingManager.trackingAllAds(
                context = activity,
                actionName = actionName,
                statusResult = StatusAdsResult.ADS_SHOWING,
                screen = trackingScreen,
                actionWithAds = actionWithAds,
                adsName = "before_load_custom_ads_name"
            )
            return
        }

        // Same 60 s throttle as loadFullAds, sharing mIsFullADsLoading and mLastTimeLoadFullAds
        // with the other entry points. A pending load from any of them blocks this one.
        if (mIsFullADsLoading && (System.currentTimeMillis() - mLastTimeLoadFullAds) <= 60000) {
            TrackingManager.trackingAllAds(
                context = activity,
                actionName = actionName,
                statusResult = StatusAdsResult.ADS_LOAD_FAST,
                screen = trackingScreen,
                actionWithAds = actionWithAds,
                adsName = "before_load_custom_ads_name"
            )
            return
        } else {
            mIsFullADsLoading = false
        }

        // The fallback here always passes ScreenAds.IN_APP, whatever screenType was requested.
        if (dto == null) {
            if (hasFullAdsExist(null, null)) {
                mIsFullADsLoading = false
                TrackingManager.trackingAllAds(
                    context = activity,
                    actionName = actionName,
                    statusResult = StatusAdsResult.EXIST,
                    screen = trackingScreen,
                    actionWithAds = actionWithAds,
                    adsName = "before_load_custom_ads_name"
                )
            } else {
                TrackingManager.trackingAllAds(
                    context = activity,
                    actionName = actionName,
                    statusResult = StatusAdsResult.OBJECT_ADS_EMPTY,
                    screen = trackingScreen,
                    actionWithAds = actionWithAds,
                    adsName = "before_load_custom_ads_name"
                )
                loadBackupAds(activity, ScreenAds.IN_APP.value)
                mIsFullADsLoading = true
                mLastTimeLoadFullAds = System.currentTimeMillis()
            }
            return
        }

        mLastTimeLoadFullAds = System.currentTimeMillis()
        mIsFullADsLoading = true
        try {
            val appAvailable = UtilsAds.isConnectionAvailable(activity) &&
                    !BaseAdsPreferences.getInstance()
                        .getBoolean("KEY_APP_REMOVE_ADS", false) && !BaseAdsPreferences.getInstance()
                        .getBoolean("KEY_APP_PURCHASE", false)
            if (appAvailable) {
                // Example: screenType START with startAdsName equal to the Audience Network value
                // and objectLoadFb loaded gives EXIST. A ready IronSource ad would not stop a MAX
                // load for the same screen.
                if (hasFullAdsExistWithAdsName(
                        null,
                        null,
                        getAdsNameWithScreenType(
                            dto,
                            screenType
                        )
                    )
                ) {
                    mIsFullADsLoading = false
                    TrackingManager.trackingAllAds(
                        context = activity,
                        actionName = actionName,
                        statusResult = StatusAdsResult.EXIST,
                        screen = trackingScreen,
                        actionWithAds = actionWithAds,
                        adsName = "before_load_custom_ads_name"
                    )
                    return
                }
                // The helpers are called again for each comparison and argument. They read only
                // dto and screenType, so every call returns the same value.
                if (getAdsNameWithScreenType(dto, screenType) == AdsName.AD_MAX.value) {
                    fullAddLoadCount++
                    loadMAXInterstitial(
                        activity,
                        screenAds,
                        getIdAdsWithScreenType(dto, screenType),
                        trackingScreen
                    )
                } else if (getAdsNameWithScreenType(dto, screenType) == AdsName.AD_FAN.value) {
                    fullAddLoadCount++
                    loadFullFan(
                        activity,
                        screenAds,
                        getIdAdsWithScreenType(dto, screenType),
                        trackingScreen
                    )
                } else if (getAdsNameWithScreenType(dto, screenType) == AdsName.AD_IRON.value) {
                    fullAddLoadCount++
                    loadFullIron(
                        activity,
                        screenAds,
                        getIdAdsWithScreenType(dto, screenType),
                        trackingScreen
                    )
                } else if (getAdsNameWithScreenType(dto, screenType) == AdsName.AD_MANAGER.value) {
                    fullAddLoadCount++
                    loadFullAdsManager(
                        activity,
                        screenAds,
                        getIdAdsWithScreenType(dto, screenType),
                        trackingScreen
                    )
                } else {
                    // Null or unmatched names, including the AdMob value, load through AdMob with
                    // the id chosen for screenType.
                    fullAddLoadCount++
                    loadFullAdmob(
                        activity,
                        screenAds,
                        getIdAdsWithScreenType(dto, screenType),
                        trackingScreen
                    )
                }
            } else {
                TrackingManager.trackingAllAds(
                    context = activity,
                    actionName = actionName,
                    statusResult = StatusAdsResult.NO_INTERNET_OR_PURCHASED,
                    screen = trackingScreen,
                    actionWithAds = actionWithAds,
                    adsName = "before_load_custom_ads_name"
                )
                mIsFullADsLoading = false
            }
        } catch (e: Exception) {
            TrackingManager.trackingAllAds(
                context = activity,
                actionName = actionName,
                statusResult = StatusAdsResult.EXCEPTION,
                screen = trackingScreen,
                actionWithAds = actionWithAds,
                adsName = "before_load_custom_ads_name"
            )
            mIsFullADsLoading = false
        }
    }


    /**
     * Loads with an id and network given directly by the caller instead of from a FullAdsDto. A
     * blank id plays the role of a missing config. The existing-ad check covers every network, as
     * in loadFullAds.
     */
    fun loadFullAdsWithId(
        activity: Activity, screenAds: String, fullAdsId: String, inAppAdsName: AdsName,
        trackingScreen: String,
    ) {
        val actionName = ActionAdsName.FULL
        val statusResult = StatusAdsResult.BEFORE_LOAD
        val actionWithAds = ActionWithAds.LOAD_ADS
        TrackingManager.trackingAllAds(
            context = activity,
            actionName = actionName,
            statusResult = statusResult,
            screen = trackingScreen,
            actionWithAds = actionWithAds,
            adsName = "before_load_with_id_ads_name"
        )

        if (isAdsShowing) {
            TrackingManager.trackingAllAds(
                context = activity,
                actionName = actionName,
                statusResult = StatusAdsResult.ADS_SHOWING,
                screen = trackingScreen,
                actionWithAds = actionWithAds,
                adsName = "before_load_with_id_ads_name"
            )
            return
        }

        if (mIsFullADsLoading && (System.currentTimeMillis() - mLastTimeLoadFullAds <= 60000)) {
            TrackingManager.trackingAllAds(
                context = activity,
                actionName = actionName,
                statusResult = StatusAdsResult.ADS_LOAD_FAST,
                screen = trackingScreen,
                actionWithAds = actionWithAds,
                adsName = "before_load_with_id_ads_name"
            )
            return
        } else {
            mIsFullADsLoading = false
        }

        // An id of only whitespace also counts as blank and takes the fallback path.
        if (fullAdsId.isBlank()) {
            if (hasFullAdsExist(null, null)) {
                mIsFullADsLoading = false
                TrackingManager.trackingAllAds(
                    context = activity,
                    actionName = actionName,
                    statusResult = StatusAdsResult.EXIST,
                    screen = trackingScreen,
                    actionWithAds = actionWithAds,
                    adsName = "before_load_with_id_ads_name"
                )
            } else {
                TrackingManager.trackingAllAds(
                    context = activity,
                    actionName = actionName,
                    statusResult = StatusAdsResult.OBJECT_ADS_EMPTY,
                    screen = trackingScreen,
                    actionWithAds = actionWithAds,
                    adsName = "before_load_with_id_ads_name"
                )
                loadBackupAds(activity, ScreenAds.IN_APP.value)
                mIsFullADsLoading = true
                mLastTimeLoadFullAds = System.currentTimeMillis()
            }
            return
        }

        TrackingManager.trackingAllAds(
            context = activity,
            actionName = actionName,
            statusResult = StatusAdsResult.START_LOAD,
            screen = trackingScreen,
            actionWithAds = actionWithAds,
            adsName = "before_load_with_id_ads_name"
        )

        mLastTimeLoadFullAds = System.currentTimeMillis()
        mIsFullADsLoading = true
        try {
            // When there is no connection or ads are turned off, this method reports
            // OBJECT_ADS_DISABLE, whereas the other entry points report NO_INTERNET_OR_PURCHASED.
            if (UtilsAds.isConnectionAvailable(activity) && !BaseAdsPreferences.getInstance()
                    .getBoolean("KEY_APP_REMOVE_ADS", false) && !BaseAdsPreferences.getInstance()
                    .getBoolean("KEY_APP_PURCHASE", false)
            ) {
                if (hasFullAdsExist(null, null)) {
                    mIsFullADsLoading = false
                    TrackingManager.trackingAllAds(
                        context = activity,
                        actionName = actionName,
                        statusResult = StatusAdsResult.EXIST,
                        screen = trackingScreen,
                        actionWithAds = actionWithAds,
                        adsName = "before_load_with_id_ads_name"
                    )
                    return
                }
                // AdsName.AD_MOB and any other value not listed take the else branch, which tracks
                // OBJECT_ADS_EMPTY before loading through AdMob.
                when (inAppAdsName) {
                    AdsName.AD_MAX -> {
                        fullAddLoadCount++
                        loadMAXInterstitial(activity, screenAds, fullAdsId, trackingScreen)
                    }

                    AdsName.AD_FAN -> {
                        fullAddLoadCount++
                        loadFullFan(activity, screenAds, fullAdsId, trackingScreen)
                    }

                    AdsName.AD_IRON -> {
                        fullAddLoadCount++
                        loadFullIron(activity, screenAds, fullAdsId, trackingScreen)
                    }

                    AdsName.AD_MANAGER -> {
                        fullAddLoadCount++
                        loadFullAdsManager(activity, screenAds, fullAdsId, trackingScreen)
                    }

                    else -> {
                        fullAddLoadCount++
                        TrackingManager.trackingAllAds(
                            context = activity,
                            actionName = actionName,
                            statusResult = StatusAdsResult.OBJECT_ADS_EMPTY,
                            screen = trackingScreen,
                            actionWithAds = actionWithAds,
                            adsName = "before_load_with_id_ads_name"
                        )
                        loadFullAdmob(activity, screenAds, fullAdsId, trackingScreen)
                    }
                }
            } else {
                TrackingManager.trackingAllAds(
                    context = activity,
                    actionName = actionName,
                    statusResult = StatusAdsResult.OBJECT_ADS_DISABLE,
                    screen = trackingScreen,
                    actionWithAds = actionWithAds,
                    adsName = "before_load_with_id_ads_name"
                )
                mIsFullADsLoading = false
            }
        } catch (e: Exception) {
            TrackingManager.trackingAllAds(
                context = activity,
                actionName = actionName,
                statusResult = StatusAdsResult.EXCEPTION,
                screen = trackingScreen,
                actionWithAds = actionWithAds,
                adsName = "before_load_with_id_ads_name"
            )
            mIsFullADsLoading = false
        }
    }

    /**
     * Loads the start-screen interstitial and reports the immediate outcome through two callbacks.
     * function runs when an ad is already available. function1 runs when nothing will load: the ad
     * is showing, the call is throttled, the screen is missing or disabled, there is no
     * connection, an exception occurs, or the dto is null and no ad exists. Neither runs once a
     * network load is dispatched; that result arrives only through iListener. The network and id
     * come from startAdsName and startId.
     */
    fun loadFullFirstAds(
        activity: Activity,
        screen: ScreenAds,
        dto: FullAdsDto?,
        function: (() -> Unit)?,
        function1: (() -> Unit)?,
        trackingScreen: String,
    ) {
        val actionName = ActionAdsName.FULL
        val statusResult = StatusAdsResult.BEFORE_LOAD
        val actionWithAds = ActionWithAds.LOAD_ADS
        TrackingManager.trackingAllAds(
            context = activity,
            actionName = actionName,
            statusResult = statusResult,
            screen = trackingScreen,
            actionWithAds = actionWithAds,
            adsName = "before_load_first_ads_name"
        )

        if (isAdsShowing) {
            TrackingManager.trackingAllAds(
                context = activity,
                actionName = actionName,
                statusResult = StatusAdsResult.ADS_SHOWING,
                screen = trackingScreen,
                actionWithAds = actionWithAds,
                adsName = "before_load_first_ads_name"
            )
            // function1 runs before returning, so a caller waiting on the start ad can continue
            // instead of hanging.
            function1?.invoke()
            return
        }

        if (mIsFullADsLoading && (System.currentTimeMillis() - mLastTimeLoadFullAds) <= 60000) {
            function1?.invoke()
            TrackingManager.trackingAllAds(
                context = activity,
                actionName = actionName,
                statusResult = StatusAdsResult.ADS_LOAD_FAST,
                screen = trackingScreen,
                actionWithAds = actionWithAds,
                adsName = "before_load_first_ads_name"
            )
            return
        } else {
            mIsFullADsLoading = false
        }

        // The null-dto fallback uses the START screen and still calls function1, even though a
        // load is now flagged as pending.
        if (dto == null) {
            if (hasFullAdsExist(null, null)) {
                TrackingManager.trackingAllAds(
                    context = activity,
                    actionName = actionName,
                    statusResult = StatusAdsResult.EXIST,
                    screen = trackingScreen,
                    actionWithAds = actionWithAds,
                    adsName = "before_load_first_ads_name"
                )
                mIsFullADsLoading = false
                function?.invoke()
            } else {
                TrackingManager.trackingAllAds(
                    context = activity,
                    actionName = actionName,
                    statusResult = StatusAdsResult.OBJECT_ADS_EMPTY,
                    screen = trackingScreen,
                    actionWithAds = actionWithAds,
                    adsName = "before_load_first_ads_name"
                )
                loadBackupAds(activity, ScreenAds.START.value)
                mIsFullADsLoading = true
                mLastTimeLoadFullAds = System.currentTimeMillis()
                function1?.invoke()
            }
            return
        }

        mLastTimeLoadFullAds = System.currentTimeMillis()
        mIsFullADsLoading = true
        try {
            val appAvailable = UtilsAds.isConnectionAvailable(activity) &&
                    !BaseAdsPreferences.getInstance()
                        .getBoolean("KEY_APP_REMOVE_ADS", false) && !BaseAdsPreferences.getInstance()
                        .getBoolean("KEY_APP_PURCHASE", false)
            if (appAvailable) {
                // Config is matched on screen.value, not on a caller-supplied string as in
                // loadFullAds.
                val itemConfig = dto.fullAdsDetails.find { it.screenName == screen.value }
                if (itemConfig != null) {
                    if (hasFullAdsExist(null, null)) {
                        mIsFullADsLoading = false
                        TrackingManager.trackingAllAds(
                            context = activity,
                            actionName = actionName,
                            statusResult = StatusAdsResult.EXIST,
                            screen = trackingScreen,
                            actionWithAds = actionWithAds,
                            adsName = "before_load_first_ads_name"
                        )
                        function?.invoke()
                        return
                    }
                    // START_LOAD is tracked only after the config and existing-ad checks pass,
                    // unlike loadFullAds, which tracks it before the try.
                    TrackingManager.trackingAllAds(
                        context = activity,
                        actionName = actionName,
                        statusResult = StatusAdsResult.START_LOAD,
                        screen = trackingScreen,
                        actionWithAds = actionWithAds,
                        adsName = "before_load_first_ads_name"
                    )
                    if (itemConfig.enableAds) {
                        if (dto.startAdsName == AdsName.AD_MAX.value) {
                            fullAddLoadCount++
                            loadMAXInterstitial(activity, screen.value, dto.startId, trackingScreen)
                        } else if (dto.startAdsName == AdsName.AD_FAN.value) {
                            fullAddLoadCount++
                            loadFullFan(activity, screen.value, dto.startId, trackingScreen)
                        } else if (dto.startAdsName == AdsName.AD_IRON.value) {
                            fullAddLoadCount++
                            loadFullIron(activity, screen.value, dto.startId, trackingScreen)
                        } else if (dto.startAdsName == AdsName.AD_MANAGER.value) {
                            fullAddLoadCount++
                            loadFullAdsManager(activity, screen.value, dto.startId, trackingScreen)
                        } else {
                            // Unmatched or null start names load through AdMob after an
                            // OBJECT_ADS_EMPTY event.
                            fullAddLoadCount++
                            TrackingManager.trackingAllAds(
                                context = activity,
                                actionName = actionName,
                                statusResult = StatusAdsResult.OBJECT_ADS_EMPTY,
                                screen = trackingScreen,
                                actionWithAds = actionWithAds,
                                adsName = "before_load_first_ads_name"
                            )
                            loadFullAdmob(activity, screen.value, dto.startId, trackingScreen)
                        }
                    } else {
                        TrackingManager.trackingAllAds(
                            context = activity,
                            actionName = actionName,
                            statusResult = StatusAdsResult.OBJECT_ADS_DISABLE,
                            screen = trackingScreen,
                            actionWithAds = actionWithAds,
                            adsName = "before_load_first_ads_name"
                        )
                        function1?.invoke()
                        mIsFullADsLoading = false
                    }
                } else {
                    TrackingManager.trackingAllAds(
                        context = activity,
                        actionName = actionName,
                        statusResult = StatusAdsResult.OBJECT_ADS_EMPTY,
                        screen = trackingScreen,
                        actionWithAds = actionWithAds,
                        adsName = "before_load_first_ads_name"
                    )
                    function1?.invoke()
                    mIsFullADsLoading = false
                }
            } else {
                TrackingManager.trackingAllAds(
                    context = activity,
                    actionName = actionName,
                    statusResult = StatusAdsResult.NO_INTERNET_OR_PURCHASED,
                    screen = trackingScreen,
                    actionWithAds = actionWithAds,
                    adsName = "before_load_first_ads_name"
                )
                function1?.invoke()
                mIsFullADsLoading = false
            }
        } catch (e: Exception) {
            // function1 runs before tracking and before the flag is cleared. If function1 throws,
            // the exception leaves this method and the flag stays set.
            function1?.invoke()
            TrackingManager.trackingAllAds(
                context = activity,
                actionName = actionName,
                statusResult = StatusAdsResult.EXCEPTION,
                screen = trackingScreen,
                actionWithAds = actionWithAds,
                adsName = "before_load_first_ads_name"
            )
            mIsFullADsLoading = false
        }
    }

    /**
     * Requests an AdMob interstitial unless one is cached. The result arrives through
     * AdmobLoadCallback, which is given this instance, the screen key and the activity. A cached
     * ad is reported as loaded at once. Failures detected here go to iListener.onAdFailed.
     */
    private fun loadFullAdmob(
        activity: Activity,
        screenAds: String,
        fullAdsId: String,
        trackingScreen: String,
    ) {
        val activityRef = WeakReference(activity).get()

        val actionName = ActionAdsName.FULL
        val statusResult = StatusAdsResult.BEFORE_LOAD
        val actionWithAds = ActionWithAds.LOAD_ADS
        val adsName = AdsName.AD_MOB
        TrackingManager.trackingAllAds(activity, actionName, statusResult, trackingScreen, actionWithAds, adsName.value)

        if (activityRef == null) {
            mIsFullADsLoading = false
            TrackingManager.trackingAllAds(activity, actionName, StatusAdsResult.ACTIVITY_DESTROY, trackingScreen, actionWithAds, adsName.value)
            iListener.onAdFailed(screenAds, adsName.value)
            return
        }

        // The showing case returns without clearing mIsFullADsLoading, so later calls stay
        // throttled until the 60 s window passes.
        try {
            // Check if ads are currently showing
            if (isAdsShowing) {
                TrackingManager.logEventAds(activity, actionName, StatusAdsResult.EXIST, adsName.value, screenAds)
                TrackingManager.trackingAllAds(activity, actionName, StatusAdsResult.ADS_SHOWING, trackingScreen, actionWithAds, adsName.value)
                return
            }

            // Load Admob ad if not already loaded
            if (objectLoadAdmob == null) {
                TrackingManager.trackingAllAds(activity, actionName, StatusAdsResult.START_LOAD, trackingScreen, actionWithAds, adsName.value)
                InterstitialAd.load(
                    activityRef,
                    fullAdsId.trim(),
                    AdRequest.Builder().build(),
                    AdmobLoadCallback(this, screenAds, activityRef, activity, trackingScreen)
                )
            } else {
                // A cached ad counts as a completed load: the flag is cleared and the listener is
                // told the ad is loaded.
                mIsFullADsLoading = false
                TrackingManager.trackingAllAds(activity, actionName, StatusAdsResult.EXIST, trackingScreen, actionWithAds, adsName.value)
                iListener.onAdLoaded(screenAds, adsName.value)
            }
        } catch (e: Exception) {
            TrackingManager.trackingAllAds(activity, actionName, StatusAdsResult.EXCEPTION, trackingScreen, actionWithAds, adsName.value)
            iListener.onAdFailed(screenAds, adsName.value)
            TrackingManager.logEventAds(
                activityRef, actionName, StatusAdsResult.EXCEPTION, adsName.value, "$screenAds: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Requests a Google Ad Manager interstitial with a Context instead of an Activity. The result
     * arrives through AdManagerLoadCallback. A cached mAdManagerInterstitialAd is reported as
     * loaded at once.
     */
    private fun loadFullAdsManager(
        context: Context,
        screenAds: String,
        fullAdsId: String?,
        trackingScreen: String,
    ) {
        try {
            val actionName = ActionAdsName.FULL
            val statusResult = StatusAdsResult.BEFORE_LOAD
            val actionWithAds = ActionWithAds.LOAD_ADS
            val adsName = AdsName.AD_MANAGER
            TrackingManager.trackingAllAds(context, actionName, statusResult, trackingScreen, actionWithAds, adsName.value)

            if (isAdsShowing) {
                TrackingManager.logEventAds(
                    context, actionName, StatusAdsResult.ADS_SHOWING, adsName.value, screenAds)
                TrackingManager.trackingAllAds(context, actionName, StatusAdsResult.ADS_SHOWING, trackingScreen, actionWithAds, adsName.value)
                return
            }

            if (mAdManagerInterstitialAd == null) {
                TrackingManager.trackingAllAds(context, actionName, StatusAdsResult.START_LOAD, trackingScreen, actionWithAds, adsName.value)
                val adRequest = AdManagerAdRequest.Builder().build()
                AdManagerInterstitialAd.load(
                    context,
                    fullAdsId?.trim() ?: "",
                    adRequest,
                    AdManagerLoadCallback(this, context, screenAds, trackingScreen)
                )
            } else {
                mIsFullADsLoading = false
                iListener.onAdLoaded(screenAds, adsName.value)
                TrackingManager.trackingAllAds(context, actionName, StatusAdsResult.EXIST, trackingScreen, actionWithAds, adsName.value)
            }
        } catch (e: Exception) {
            // The vals declared inside the try block are out of scope here, so the catch block
            // declares them again with the EXCEPTION status.
            e.printStackTrace()
            val actionName = ActionAdsName.FULL
            val statusResult = StatusAdsResult.EXCEPTION
            val actionWithAds = ActionWithAds.LOAD_ADS
            val adsName = AdsName.AD_MANAGER
            TrackingManager.trackingAllAds(context, actionName, statusResult, trackingScreen, actionWithAds, adsName.value)
            iListener.onAdFailed(screenAds, adsName.value)
            TrackingManager.logEventAds(context, actionName, statusResult, adsName.value, "$screenAds: ${e.message}")
        }
    }

    /**
     * Creates an Audience Network interstitial and attaches an InterstitialAdListener through its
     * load-config builder. Events then arrive on that listener, which drives the showing flag,
     * clears the cached object on error and reports to iListener. If an object already exists, it
     * is reported as loaded when isAdLoaded is true, and otherwise only tracked as not valid.
     */
    private fun loadFullFan(
        activity: Activity,
        screenAds: String,
        fullAdsId: String?,
        trackingScreen: String,
    ) {
        val activityRef = WeakReference(activity).get()
        val actionName = ActionAdsName.FULL
        val statusResult = StatusAdsResult.BEFORE_LOAD
        val actionWithAds = ActionWithAds.LOAD_ADS
        val adsName = AdsName.AD_FAN
        TrackingManager.trackingAllAds(activity, actionName, statusResult, trackingScreen, actionWithAds, adsName.value)

        if (activityRef == null) {
            TrackingManager.trackingAllAds(activity, actionName, StatusAdsResult.ACTIVITY_DESTROY, trackingScreen, actionWithAds, adsName.value)
            iListener.onAdFailed(screenAds, adsName.value)
            return
        }

        try {
            if (isAdsShowing) {
                TrackingManager.logEventAds(activity, actionName, StatusAdsResult.EXIST, adsName.value, screenAds)
                TrackingManager.trackingAllAds(activity, actionName, StatusAdsResult.ADS_SHOWING, trackingScreen, actionWithAds, adsName.value)
                return
            }
            if (objectLoadFb == null) {
                TrackingManager.trackingAllAds(activity, actionName, StatusAdsResult.START_LOAD, trackingScreen, actionWithAds, adsName.value)
                // The object is stored before any load result arrives, so a later call takes the
                // else branch and depends on isAdLoaded.
                objectLoadFb = com.facebook.ads.InterstitialAd(activityRef, fullAdsId?.trim())
                objectLoadFb?.buildLoadAdConfig()?.withAdListener(object : InterstitialAdListener {
                    override fun onAdClicked(ad: Ad) {
                        TrackingManager.logEventAds(
                            activityRef, actionName, StatusAdsResult.CLICKED, adsName.value, screenAds)

                        TrackingManager.trackingAllAds(activity, actionName, StatusAdsResult.CLICKED, trackingScreen, ActionWithAds.SHOW_ADS, adsName.value)
                    }

                    override fun onLoggingImpression(ad: Ad) {
                        TrackingManager.logEventAds(
                            activity, actionName, StatusAdsResult.IMPRESSION, adsName.value, screenAds)
                        TrackingManager.trackingAllAds(activity, actionName, StatusAdsResult.IMPRESSION, trackingScreen, ActionWithAds.SHOW_ADS, adsName.value)
                    }

                    // Marks the ad as showing so loads are refused until dismissal or the 60 s
                    // timeout.
                    override fun onInterstitialDisplayed(ad: Ad) {
                        setAdsShowing(true)
                        TrackingManager.logEventAds(
                            activityRef, actionName, StatusAdsResult.SHOWED, adsName.value, screenAds)
                        TrackingManager.trackingAllAds(activity, actionName, StatusAdsResult.SHOWED, trackingScreen, ActionWithAds.SHOW_ADS, adsName.value)
                    }

                    // showFanAds has already nulled objectLoadFb by the time this fires. Clearing
                    // the flag here is what allows the next load.
                    override fun onInterstitialDismissed(ad: Ad) {
                        setAdsShowing(false)
                        TrackingManager.trackingAllAds(activity, actionName, StatusAdsResult.CLOSE, trackingScreen, ActionWithAds.SHOW_ADS, adsName.value)
                        iListener.onAdDismiss(screenAds, adsName.value)
                        TrackingManager.logEventAds(
                            activityRef, actionName, StatusAdsResult.CLOSE, adsName.value, screenAds)
                    }

                    // Dropping the object makes the next loadFullFan call create a fresh one
                    // rather than reporting ADS_NOT_VALID. The flag is cleared so the throttle
                    // does not hold the retry back.
                    override fun onError(ad: Ad, adError: AdError) {
                        setAdsShowing(false)
                        TrackingManager.logEventAds(
                            activityRef, actionName, StatusAdsResult.LOAD_FAIL, adsName.value, screenAds)
                        TrackingManager.trackingAllAds(activity, actionName, StatusAdsResult.LOAD_FAIL, trackingScreen, ActionWithAds.LOAD_ADS, adsName.value)
                        objectLoadFb = null
                        mIsFullADsLoading = false
                        loadBackupAds(activityRef, screenAds)
                        iListener.onAdFailed(screenAds, adsName.value)
                    }

                    override fun onAdLoaded(ad: Ad) {
                        mIsFullADsLoading = false
                        TrackingManager.trackingAllAds(activity, actionName, StatusAdsResult.LOADED, trackingScreen, ActionWithAds.LOAD_ADS, adsName.value)
                        iListener.onAdLoaded(screenAds, adsName.value)
                        TrackingManager.logEventAds(
                            activityRef, actionName, StatusAdsResult.LOADED, adsName.value, screenAds)
                    }
                })?.build()
            } else {
                // isAdLoaded is compared with true because the safe call yields null when the
                // object is null.
                if (objectLoadFb?.isAdLoaded == true) {
                    mIsFullADsLoading = false
                    TrackingManager.trackingAllAds(activity, actionName, StatusAdsResult.EXIST, trackingScreen, actionWithAds, adsName.value)
                    iListener.onAdLoaded(screenAds, adsName.value)
                } else {
                    // This branch calls neither onAdLoaded nor onAdFailed, so the caller hears
                    // nothing from this call while the existing object is still loading.
                    TrackingManager.trackingAllAds(activity, actionName, StatusAdsResult.ADS_NOT_VALID, trackingScreen, actionWithAds, adsName.value)
                }
            }
        } catch (e: Exception) {
            iListener.onAdFailed(screenAds, adsName.value)
            TrackingManager.trackingAllAds(activity, actionName, StatusAdsResult.EXCEPTION, trackingScreen, ActionWithAds.LOAD_ADS, adsName.value)
            e.printStackTrace()
            TrackingManager.logEventAds(
                activity, actionName, StatusAdsResult.EXCEPTION, adsName.value, "$screenAds: ${e.message}")
        }
    }

    /**
     * Creates a MaxInterstitialAd for maxKey, attaches a revenue listener and a
     * MaxInterstitialListener built with this instance, and then relies on that listener for
     * results. An existing object is reported as loaded if it is ready, and as failed otherwise.
     */
    private fun loadMAXInterstitial(activity: Activity, screenAds: String, maxKey: String, screenTracking: String) {
        val activityRef = WeakReference(activity).get()
        val actionName = ActionAdsName.FULL
        val statusResult = StatusAdsResult.BEFORE_LOAD
        val actionWithAds = ActionWithAds.LOAD_ADS
        val adsName = AdsName.AD_MAX
        TrackingManager.trackingAllAds(activity, actionName, statusResult, screenTracking, actionWithAds, adsName.value)

        if(activityRef == null){
            mIsFullADsLoading = false
            TrackingManager.trackingAllAds(
                activity,
                actionName,
                StatusAdsResult.ACTIVITY_DESTROY,
                screenTracking,
                actionWithAds,
                adsName.value
            )
            iListener.onAdFailed(screenAds, adsName.value)
            return
        }

        try {
            if (isAdsShowing) {
                TrackingManager.logEventAds(
                    activity,
                    actionName,
                    StatusAdsResult.EXIST,
                    adsName.value,
                    screenAds
                )
                TrackingManager.trackingAllAds(
                    activity,
                    actionName,
                    StatusAdsResult.ADS_SHOWING,
                    screenTracking,
                    actionWithAds,
                    adsName.value
                )
                return
            }
            if (maxInterstitialAd == null) {
                TrackingManager.trackingAllAds(
                    activity,
                    actionName,
                    StatusAdsResult.START_LOAD,
                    screenTracking,
                    actionWithAds,
                    adsName.value
                )
                maxInterstitialAd = MaxInterstitialAd(
                    maxKey,
                    activityRef
                )
                // Each paid impression is reported three ways: to Adjust as an AdjustAdRevenue in
                // USD, to TrackingManager.measureAdRevenue, and to trackingCustomPaidAd. Only the
                // last replaces a null network name with "unknown".
                maxInterstitialAd?.setRevenueListener { ad ->
                    val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")

                    adjustAdRevenue.setRevenue(ad.revenue, "USD")
                    adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
                    adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
                    adjustAdRevenue.setAdRevenuePlacement(ad.placement)
                    Adjust.trackAdRevenue(adjustAdRevenue)

                    val adUnitId = ad.adUnitId
                    val format = ad.format.label
                    val networkName = ad.networkName
                    TrackingManager.measureAdRevenue(
                        activity,
                        "appLovin",
                        adUnitId,
                        format,
                        networkName,
                        ad.revenue,
                    )
                    TrackingManager.trackingCustomPaidAd(
                        activity,
                        AdsPlatformName.AD_MAX,
                        ad.revenue,
                        "USD",
                        maxKey,
                        ad.networkName ?: "unknown",
                        AdsPlatformFormatName.INTERSTITIAL
                    )
                }
                maxInterstitialAd?.setListener(
                    MaxInterstitialListener(
                        activity,
                        screenAds,
                        this,
                        screenTracking,
                        activityRef
                    )
                )
            } else {
                // A non-ready object is kept, so later calls land here and fail again until it
                // becomes ready or showMaxAds clears it.
                if (maxInterstitialAd!!.isReady) {
                    mIsFullADsLoading = false
                    iListener.onAdLoaded(screenAds, adsName.value)
                    TrackingManager.trackingAllAds(
                        activity,
                        actionName,
                        StatusAdsResult.EXIST,
                        screenTracking,
                        ActionWithAds.SHOW_ADS,
                        adsName.value
                    )
                } else {
                    TrackingManager.trackingAllAds(
                        activity,
                        actionName,
                        StatusAdsResult.ADS_NOT_VALID,
                        screenTracking,
                        actionWithAds,
                        adsName.value
                    )
                    iListener.onAdFailed(screenAds, adsName.value)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // These names shadow the outer vals with the same values except the status, which
            // becomes EXCEPTION.
            val actionName = ActionAdsName.FULL
            val statusResult = StatusAdsResult.EXCEPTION
            val actionWithAds = ActionWithAds.LOAD_ADS
            val adsName = AdsName.AD_MAX
            TrackingManager.trackingAllAds(
                activity, actionName, statusResult, screenTracking, actionWithAds, adsName.value
            )
            iListener.onAdFailed(screenAds, adsName.value)
            TrackingManager.logEventAds(
                activity,
                actionName,
                statusResult,
                adsName.value,
                "$screenAds: ${ex.message}"
            )
        }
    }

    /**
     * Sets the showing flag and manages its timeout. true removes any pending reset and posts a
     * new one 60000 ms later, so each show restarts the full window. false cancels the pending
     * reset. Example: a show at t=0 with no dismiss is reset at t=60000 when a handler is set.
     */
    fun setAdsShowing(adsShowing: Boolean) {
        if (adsShowing) {
            mAdsLoadingHandler?.removeCallbacks(mAdsLoadingRunner)
            mAdsLoadingHandler?.postDelayed(mAdsLoadingRunner, 60000)
        } else {
            mAdsLoadingHandler?.removeCallbacks(mAdsLoadingRunner)
        }
        isAdsShowing = adsShowing
    }

    /**
     * A Kotlin function may share its name with the property, so callers outside the class read
     * the flag through this getter.
     */
    fun isAdsShowing() = isAdsShowing

    /**
     * Loads an IronSource interstitial. Readiness lives in the IronSource SDK, not in a field, so
     * a ready ad is reported as loaded at once. Otherwise the SDK is initialised with fullAdsId
     * for the interstitial unit, a new global listener is set and loadInterstitial is called. Each
     * non-ready call repeats init and replaces the listener.
     */
    private fun loadFullIron(
        activity: Activity,
        screenAds: String,
        fullAdsId: String?,
        screenTracking: String,
    ) {
        val activityRef = WeakReference(activity).get()
        val actionName = ActionAdsName.FULL
        val statusResult = StatusAdsResult.BEFORE_LOAD
        val actionWithAds = ActionWithAds.LOAD_ADS
        val adsName = AdsName.AD_IRON
        TrackingManager.trackingAllAds(
            activity, actionName, statusResult, screenTracking, actionWithAds, adsName.value)

        if (activityRef == null){
            TrackingManager.trackingAllAds(
                activity,
                actionName,
                StatusAdsResult.ACTIVITY_DESTROY,
                screenTracking,
                actionWithAds,
                adsName.value
            )
            // A null activity reference is reported to the listener as onAdDismiss, not
            // onAdFailed.
            iListener.onAdDismiss(screenAds, adsName.value)
            return
        }
        try {
            if (isAdsShowing) {
                TrackingManager.logEventAds(
                    activity,
                    actionName,
                    StatusAdsResult.ADS_SHOWING,
                    adsName.value,
                    screenAds
                )
                TrackingManager.trackingAllAds(
                    activity,
                    actionName,
                    StatusAdsResult.ADS_SHOWING,
                    screenTracking,
                    actionWithAds,
                    adsName.value
                )
                return
            }
            if (IronSource.isInterstitialReady()) {
                mIsFullADsLoading = false
                TrackingManager.trackingAllAds(
                    activity,
                    actionName,
                    StatusAdsResult.EXIST,
                    screenTracking,
                    actionWithAds,
                    adsName.value
                )
                iListener.onAdLoaded(screenAds, adsName.value)
                return
            } else {
                TrackingManager.trackingAllAds(
                    activity,
                    actionName,
                    StatusAdsResult.START_LOAD,
                    screenTracking,
                    actionWithAds,
                    adsName.value
                )
                IronSource.init(
                    activityRef,
                    fullAdsId?.trim(), IronSource.AD_UNIT.INTERSTITIAL
                )
                // The listener captures screenAds and screenTracking from this call.
                // setInterstitialListener keeps a single global listener, so later show events are
                // reported under the screen of the most recent load.
                val interstitialListener: InterstitialListener = (object : InterstitialListener {
                    override fun onInterstitialAdReady() {
                        mIsFullADsLoading = false
                        TrackingManager.logEventAds(
                            activityRef,
                            actionName,
                            StatusAdsResult.LOADED,
                            adsName.value,
                            screenAds
                        )
                        TrackingManager.trackingAllAds(
                            activity,
                            actionName,
                            StatusAdsResult.LOADED,
                            screenTracking,
                            ActionWithAds.LOAD_ADS,
                            adsName.value
                        )
                        iListener.onAdLoaded(screenAds, adsName.value)
                    }

                    // Clears the loading flag so a retry is not throttled, then calls
                    // loadBackupAds and reports failure.
                    override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError) {
                        TrackingManager.logEventAds(
                            activityRef,
                            actionName,
                            StatusAdsResult.LOAD_FAIL,
                            adsName.value,
                            screenAds
                        )
                        TrackingManager.trackingAllAds(
                            activity,
                            actionName,
                            StatusAdsResult.LOAD_FAIL,
                            screenTracking,
                            ActionWithAds.LOAD_ADS,
                            adsName.value
                        )
                        mIsFullADsLoading = false
                        loadBackupAds(activityRef, screenAds)
                        iListener.onAdFailed(screenAds, adsName.value)

                    }

                    override fun onInterstitialAdOpened() {
                    }

                    // Clearing the showing flag here is what re-enables loads after an IronSource
                    // ad closes.
                    override fun onInterstitialAdClosed() {
                        TrackingManager.logEventAds(
                            activityRef,
                            actionName,
                            StatusAdsResult.CLOSE,
                            adsName.value,
                            screenAds
                        )
                        TrackingManager.trackingAllAds(
                            activity,
                            actionName,
                            StatusAdsResult.CLOSE,
                            screenTracking,
                            ActionWithAds.SHOW_ADS,
                            adsName.value
                        )
                        setAdsShowing(false)
                        iListener.onAdDismiss(screenAds, adsName.value)

                    }

                    // showIronAds has already set the flag. Setting it again restarts the 60 s
                    // timeout from the moment the ad actually appears.
                    override fun onInterstitialAdShowSucceeded() {
                        TrackingManager.logEventAds(
                            activityRef,
                            actionName,
                            StatusAdsResult.SHOWED,
                            adsName.value,
                            screenAds
                        )
                        TrackingManager.trackingAllAds(
                            activity,
                            actionName,
                            StatusAdsResult.SHOWED,
                            screenTracking,
                            ActionWithAds.SHOW_ADS,
                            adsName.value
                        )
                        setAdsShowing(true)

                    }

                    // A failed show clears the flag so loads resume, and is reported through
                    // onAdShowFailed rather than onAdFailed.
                    override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError) {
                        TrackingManager.logEventAds(
                            activityRef,
                            actionName,
                            StatusAdsResult.SHOW_FAIL,
                            adsName.value,
                            screenAds
                        )
                        TrackingManager.trackingAllAds(
                            activity,
                            actionName,
                            StatusAdsResult.SHOW_FAIL,
                            screenTracking,
                            ActionWithAds.SHOW_ADS,
                            adsName.value
                        )
                        setAdsShowing(false)
                        iListener.onAdShowFailed(screenAds, adsName.value)
                    }

                    override fun onInterstitialAdClicked() {
                        TrackingManager.logEventAds(
                            activityRef,
                            actionName,
                            StatusAdsResult.CLICKED,
                            adsName.value,
                            screenAds
                        )
                        TrackingManager.trackingAllAds(
                            activity,
                            actionName,
                            StatusAdsResult.CLICKED,
                            screenTracking,
                            ActionWithAds.SHOW_ADS,
                            adsName.value
                        )
                    }

                })

                //add the listener to the IronSource object
                IronSource.setInterstitialListener(interstitialListener)
                //call the loadInterstitial function
                IronSource.loadInterstitial()
            }
        } catch (e: Exception) {
            TrackingManager.trackingAllAds(
                activity,
                actionName,
                StatusAdsResult.EXCEPTION,
                screenTracking,
                ActionWithAds.LOAD_ADS,
                adsName.value
            )
            iListener.onAdFailed(screenAds, adsName.value)
            e.printStackTrace()
            TrackingManager.logEventAds(
                activityRef,
                actionName,
                StatusAdsResult.EXCEPTION,
                adsName.value,
                "$screenAds: ${e.message}"
            )
        }
    }



    /**
     * Builds a separate Audience Network interstitial that is not stored in objectLoadFb, with a
     * listener that reports to iListener and shows the ad as soon as onAdLoaded fires. It neither
     * checks nor sets the loading and showing guards before starting, and it emits no tracking
     * events.
     */
    fun loadAndShowFullFAN(activity: Activity, param: String, idAds: String) {
        try {
            // The listener captures this local so it can call show on the same object.
            var interstitialAdFB = com.facebook.ads.InterstitialAd(activity, idAds)
            interstitialAdFB.buildLoadAdConfig()?.withAdListener(object : InterstitialAdListener {
                override fun onAdClicked(ad: Ad) {
                }

                override fun onAdLoaded(ad: Ad) {
                    mIsFullADsLoading = false
                    iListener.onAdLoaded(param, AdsName.AD_FAN.value)
                    // The ad is shown from inside the load callback. onInterstitialDisplayed then
                    // sets the showing flag.
                    interstitialAdFB.show()
                }

                override fun onError(ad: Ad, adError: AdError) {
                    setAdsShowing(false)
                    mIsFullADsLoading = false
                    iListener.onAdFailed(param, AdsName.AD_FAN.value)
                }

                override fun onInterstitialDismissed(ad: Ad) {
                    setAdsShowing(false)
                    iListener.onAdDismiss(param, AdsName.AD_FAN.value)
                }

                override fun onInterstitialDisplayed(ad: Ad) {
                    setAdsShowing(true)
                }

                override fun onLoggingImpression(ad: Ad) {
                }
            })
                ?.build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadBackupAds(activity: Activity, screenAds: String) {

    }

    /**
     * The flag is set before show so loads are refused from this point on. Clearing the field
     * makes the next load request a fresh ad and prevents the same ad from being shown twice.
     */
    fun showAdManagerAds(activity: Activity) {
        setAdsShowing(true)
        mAdManagerInterstitialAd?.show(activity)
        mAdManagerInterstitialAd = null
    }

    /**
     * Same order as showAdManagerAds: mark the ad as showing, show it, and drop the cached AdMob
     * ad.
     */
    fun showAdmobAds(activity: Activity) {
        setAdsShowing(true)
        objectLoadAdmob?.show(activity)
        objectLoadAdmob = null
    }

    /**
     * Clearing objectLoadFb before dismissal is why onInterstitialDismissed only needs to reset
     * the flag.
     */
    fun showFanAds() {
        setAdsShowing(true)
        objectLoadFb?.show()
        objectLoadFb = null
    }

    /**
     * Nothing is cleared here because IronSource keeps the ad itself. The next readiness check is
     * IronSource.isInterstitialReady().
     */
    fun showIronAds() {
        setAdsShowing(true)
        IronSource.showInterstitial()
    }

    /**
     * Dropping the MaxInterstitialAd means the next loadMAXInterstitial builds a new object with
     * new listeners instead of reusing this one.
     */
    fun showMaxAds() {
        setAdsShowing(true)
        maxInterstitialAd?.showAd()
        maxInterstitialAd = null
    }

}
