/*
 * Manages app-open ads for one application. It loads them through the Google Mobile Ads AppOpenAd
 * API, keeps loaded items in a shared list, and shows the highest-priority fresh one over an
 * activity. loadFirstAds picks one of three load strategies from the bid config: a single id, all
 * bid ids in parallel, or bid ids one after another. Before loading, each strategy checks the
 * purchase flags, an existing usable ad and the mIsLoadingAds guard, and the per-request listener
 * classes are handed this manager. Showing checks activity state, a cooldown since the last
 * dismissal and ad availability, then attaches a FullScreenContentCallback and arms a five-second
 * timeout, reporting every step through TrackingManager.
 */
package com.meltato.sdk.common.sdk_ads.model.open_ads

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.ConfigAdsGetOpenAds
import com.meltato.sdk.common.sdk_ads.MyAdsApp
import com.meltato.sdk.common.sdk_ads.listener.LoadOpenAdsListener
import com.meltato.sdk.common.sdk_ads.listener.ShowOpenAdsListener
import com.meltato.sdk.common.sdk_ads.model.banner.BackUpTrackingLogger
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsCheckLoadedItem
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsItemDetails
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsLoadedItem
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsType
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.BaseAdsPreferences
import com.meltato.sdk.common.sdk_ads.utils.thread.CommonAdsExecutor
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Holds the ad state shared by the whole app; getInstance in the companion keeps one instance, so
 * every caller sees the same list and flags.
 */
class AppOpenManager(private val myApplication: Application) {
    /**
     * Last non-blank id passed to a load call. getAdsId returns it first and falls back to
     * ConfigAds only while it is blank, so it also decides whether tracking labels a load as AdMob
     * or Ad Manager.
     */
    var mAdsId: String = ""
    /**
     * Listener used by fetchAd's early exits and handed to the strategy chosen in loadFirstAds; it
     * may be null, so every call on it is null-safe.
     */
    var loadCallback: LoadOpenAdsListener? = null
    var showAdsCallback: ShowOpenAdsListener? = null

    /**
     * Guards against overlapping loads: each load path sets it to true before calling
     * AppOpenAd.load and returns early while it is set. Nothing in this class clears it.
     */
    internal var mIsLoadingAds: Boolean = false
    /**
     * True from onAdShowedFullScreenContent until dismissal or show failure; while it is set,
     * checkShowAds refuses to show another ad.
     */
    var isShowingAd: Boolean = false
    /**
     * Set by loadFirstAds before it runs a strategy, true for the two bidding strategies. While it
     * is set, isAdAvailable(true) ignores items with priority 0 or less, so a plain ad does not
     * block a bidding load.
     */
    private var mHasBidFirstAds: Boolean = false
    /**
     * Loaded ads with their load time and priority. This class only reads, sorts and removes from
     * it; it is internal, so other code in this module can reach it.
     */
    internal val mListOpenAd = arrayListOf<OpenAdsLoadedItem>()

    /**
     * Gate for the delayed show in loadAndShowAds: an ad is shown only when none is on screen, a
     * fresh one exists and neither the remove-ads nor the purchase flag is set; otherwise
     * onShowFailed runs.
     */
    private fun checkShowAds(
        onShowSuccess: () -> Unit, onShowFailed: () -> Unit, trackingScreen: String
    ) {
        if (isShowingAd || !isAdAvailable() || BaseAdsPreferences.getInstance()
                .getBoolean("KEY_APP_REMOVE_ADS", false) || BaseAdsPreferences.getInstance()
                .getBoolean("KEY_APP_PURCHASE", false)
        ) {
            // When the refusal is due to no fresh ad, a new load with the resolved id starts
            // before the failure is reported, so a later show can succeed.
            if (!isAdAvailable()) {
                fetchAd(getAdsId(), true, trackingScreen)
            }
            onShowFailed()
        } else {
            onShowSuccess()
        }
    }

    /**
     * Bidding strategy that requests every bid id at the same time. Its early exits match fetchAd:
     * purchase flags fail with false, an existing prioritised ad fails with true unless
     * ignoreWhenExistAds is set, and a running load returns silently. The ids actually requested
     * come from adsDetail, which must be non-null with a non-null adsBid here.
     */
    private fun fetAdsParallel(
        id: String,
        trackingScreen: String,
        ignoreWhenExistAds: Boolean,
        adsDetail: OpenAdsDetails?,
        loadCallback: LoadOpenAdsListener?,
    ) {
        // A blank id gives the name "unknown" and leaves mAdsId unchanged; otherwise the id is
        // stored first so getAdsId returns it. An id starting with "ca-app-pub" maps to AD_MOB,
        // any other id to AD_MANAGER.
        val adsName =
            if (id.isBlank()) "unknown" else {
                mAdsId = id
                if (getAdsId().startsWith("ca-app-pub")) {
                    AdsName.AD_MOB.getValue()
                } else {
                    AdsName.AD_MANAGER.getValue()
                }
            }
        TrackingManager.trackingAllAds(
            MyAdsApp.context(),
            ActionAdsName.OPEN,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adsName
        )
        val removeAds =
            BaseAdsPreferences.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false)
        val purchaseItem =
            BaseAdsPreferences.getInstance().getBoolean("KEY_APP_PURCHASE", false)
        if (removeAds || purchaseItem) {
            TrackingManager.trackingAllAds(
                MyAdsApp.context(),
                ActionAdsName.OPEN,
                StatusAdsResult.PURCHASED,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                adsName
            )
            loadCallback?.onAdsLoadFail(false)
            return
        }

        // mHasBidFirstAds is already true here, so an ad with priority 0 loaded an hour ago is not
        // counted and the bidding load still runs, while one with priority 2 stops it.
        if (isAdAvailable(true)) {
            if (!ignoreWhenExistAds) {
                TrackingManager.trackingAllAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.EXIST,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    adsName
                )
                loadCallback?.onAdsLoadFail(true)
            }
            return
        }
        if (mIsLoadingAds) {
            return
        }
        mIsLoadingAds = true
        TrackingManager.trackingAllAds(
            MyAdsApp.context(),
            ActionAdsName.OPEN,
            StatusAdsResult.START_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adsName
        )
        // Round state handed to every listener: countCall, one OpenAdsCheckLoadedItem per id (each
        // starting as not called and without an ad), and countList, the number of ids requested.
        val countCall = Ref.IntRef()
        val listAdChecked = arrayListOf<OpenAdsCheckLoadedItem>()
        val countList = adsDetail!!.adsBid!!.size
        val request = AdRequest.Builder().build()
        // Sorting by bid descending fills listAdChecked highest bid first; with bids 5, 3 and 1
        // the list holds their ids in that order. One AdRequest is reused for every id.
        val sortedAds = adsDetail.adsBid!!.sortedByDescending { it.bid }
        // All ad ids are requested at once; the listener collects the results.
        sortedAds.forEach { details ->
            listAdChecked.add(
                OpenAdsCheckLoadedItem(details.idAds, isCall = false, hasAds = false)
            )
            AppOpenAd.load(
                myApplication,
                details.idAds,
                request,
                FIRST_PARAM,
                FetAdsParallelListener(
                    countCall,
                    listAdChecked,
                    countList,
                    this,
                    loadCallback,
                    trackingScreen,
                    adsName,
                    details
                )
            )
        }
    }

    /**
     * Bidding strategy that tries one id at a time. Its early exits match fetAdsParallel, but a
     * null adsDetail or adsBid yields an empty iterator, and preLoadAdNext then reports
     * onAdsLoadFail(false) at once.
     */
    private fun fetAdsSequent(
        id: String,
        trackingScreen: String,
        ignoreWhenExistAds: Boolean,
        adsDetail: OpenAdsDetails?,
        loadCallback: LoadOpenAdsListener?,
    ) {
        val adsName =
            if (id.isBlank()) "unknown" else {
                mAdsId = id
                if (getAdsId().startsWith("ca-app-pub")) {
                    AdsName.AD_MOB.getValue()
                } else {
                    AdsName.AD_MANAGER.getValue()
                }
            }
        TrackingManager.trackingAllAds(
            MyAdsApp.context(),
            ActionAdsName.OPEN,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adsName
        )
        val removeAds =
            BaseAdsPreferences.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false)
        val purchaseItem =
            BaseAdsPreferences.getInstance().getBoolean("KEY_APP_PURCHASE", false)
        if (removeAds || purchaseItem) {
            TrackingManager.trackingAllAds(
                MyAdsApp.context(),
                ActionAdsName.OPEN,
                StatusAdsResult.PURCHASED,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                adsName
            )
            loadCallback?.onAdsLoadFail(false)
            return
        }

        if (isAdAvailable(true)) {
            if (!ignoreWhenExistAds) {
                TrackingManager.trackingAllAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.EXIST,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    adsName
                )
                loadCallback?.onAdsLoadFail(true)
            }
            return
        }
        if (mIsLoadingAds) {
            return
        }
        mIsLoadingAds = true
        TrackingManager.trackingAllAds(
            MyAdsApp.context(),
            ActionAdsName.OPEN,
            StatusAdsResult.START_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adsName
        )
        val request = AdRequest.Builder().build()

        // Ad ids are tried one after another, highest bid first.
        val itemAdsList = adsDetail?.adsBid?.sortedByDescending { it.bid }
            ?.iterator() ?: iterator<OpenAdsItemDetails> { }

        // The iterator itself is passed on and consumed one id per attempt, so each retry
        // continues where the last one stopped.
        preLoadAdNext(itemAdsList, request, loadCallback, trackingScreen, adsName)
    }

    /**
     * Starts one AppOpenAd.load for a single bid id. LoadAdsNextListener gets the manager, that
     * id's details and the listener passed in, which from preLoadAdNext is its
     * PreLoadAdNextListener.
     */
    private fun loadAdsNext(
        details: OpenAdsItemDetails,
        request: AdRequest,
        loadCallback: LoadOpenAdsListener?,
        trackingScreen: String, adsName: String,
    ) {
        AppOpenAd.load(
            myApplication, details.idAds, request, FIRST_PARAM,
            LoadAdsNextListener(this, loadCallback, details, trackingScreen, adsName)
        )
    }

    /**
     * Compares elapsed wall-clock time with numHours in milliseconds. For numHours 4 the limit is
     * 14,400,000 ms, so an ad loaded 3 hours ago (10,800,000 ms) passes and one loaded 5 hours ago
     * fails. A load time in the future gives a negative difference and also passes.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long, loadedTime: Long): Boolean {
        val dateDifference: Long = Date().time - loadedTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * Single-id load used to refresh after a show attempt finds no ad. Early exits report to the
     * loadCallback field: purchase flags and a blank id with false, an existing fresh ad with true
     * unless ignoreWhenExistAds is set. Availability here ignores priority, unlike the bidding
     * paths.
     */
    fun fetchAd(adsId: String, ignoreWhenExistAds: Boolean = false, trackingScreen: String) {
        val adsName =
            if (adsId.isBlank()) "unknown" else {
                mAdsId = adsId
                if (getAdsId().startsWith("ca-app-pub")) {
                    AdsName.AD_MOB.getValue()
                } else {
                    AdsName.AD_MANAGER.getValue()
                }
            }
        TrackingManager.trackingAllAds(
            MyAdsApp.context(),
            ActionAdsName.OPEN,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adsName
        )
        val removeAds =
            BaseAdsPreferences.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false)
        val purchaseItem =
            BaseAdsPreferences.getInstance().getBoolean("KEY_APP_PURCHASE", false)
        if (removeAds || purchaseItem) {
            TrackingManager.trackingAllAds(
                MyAdsApp.context(),
                ActionAdsName.OPEN,
                StatusAdsResult.PURCHASED,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                adsName
            )
            loadCallback?.onAdsLoadFail(false)
            return
        }

        if (isAdAvailable()) {
            if (!ignoreWhenExistAds) {
                TrackingManager.trackingAllAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.EXIST,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    adsName
                )
                loadCallback?.onAdsLoadFail(true)
            }
            return
        }

        // The blank check comes after the availability check, so a blank id with a usable ad still
        // exits through the EXIST branch.
        if (adsId.isBlank()) {
            TrackingManager.trackingAllAds(
                MyAdsApp.context(),
                ActionAdsName.OPEN,
                StatusAdsResult.ID_ADS_BLANK,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                adsName
            )
            loadCallback?.onAdsLoadFail(false)
            return
        }

        if (mIsLoadingAds) {
            return
        }

        mIsLoadingAds = true
        TrackingManager.trackingAllAds(
            MyAdsApp.context(),
            ActionAdsName.OPEN,
            StatusAdsResult.START_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adsName
        )
        // This local shadows the loadCallback field: the load result goes only to FetchAdCallback,
        // while the early exits above used the field.
        val loadCallback = FetchAdCallback(this, adsName, trackingScreen)

        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            myApplication,
            adsId.trim(),
            request,
            FIRST_PARAM,
            loadCallback
        )
    }

    /**
     * Same checks in the same order as fetchAd, but failures and the load result go to the
     * listener passed in, which FetchAdNormalCallback receives. loadFirstAds uses it for the
     * normal mode and for configs with fewer than two bids.
     */
    fun fetchAdNormal(
        adsId: String,
        ignoreWhenExistAds: Boolean = false,
        trackingScreen: String,
        loadCallback: LoadOpenAdsListener?,
    ) {
        val adsName =
            if (adsId.isBlank()) "unknown" else {
                mAdsId = adsId
                if (getAdsId().startsWith("ca-app-pub")) {
                    AdsName.AD_MOB.getValue()
                } else {
                    AdsName.AD_MANAGER.getValue()
                }
            }
        TrackingManager.trackingAllAds(
            MyAdsApp.context(),
            ActionAdsName.OPEN,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adsName
        )
        val removeAds =
            BaseAdsPreferences.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false)
        val purchaseItem =
            BaseAdsPreferences.getInstance().getBoolean("KEY_APP_PURCHASE", false)
        if (removeAds || purchaseItem) {
            TrackingManager.trackingAllAds(
                MyAdsApp.context(),
                ActionAdsName.OPEN,
                StatusAdsResult.PURCHASED,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                adsName
            )
            loadCallback?.onAdsLoadFail(false)
            return
        }

        if (isAdAvailable()) {
            if (!ignoreWhenExistAds) {
                TrackingManager.trackingAllAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.EXIST,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    adsName
                )
                loadCallback?.onAdsLoadFail(true)
            }
            return
        }

        if (adsId.isBlank()) {
            TrackingManager.trackingAllAds(
                MyAdsApp.context(),
                ActionAdsName.OPEN,
                StatusAdsResult.ID_ADS_BLANK,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                adsName
            )
            loadCallback?.onAdsLoadFail(false)
            return
        }

        if (mIsLoadingAds) {
            return
        }

        mIsLoadingAds = true
        TrackingManager.trackingAllAds(
            MyAdsApp.context(),
            ActionAdsName.OPEN,
            StatusAdsResult.START_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adsName
        )

        val finalLoadCallback =
            FetchAdNormalCallback(this, loadCallback, trackingScreen, adsName)

        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            myApplication,
            adsId.trim(),
            request,
            FIRST_PARAM,
            finalLoadCallback
        )
    }

    /**
     * Resolves the id by fallback: mAdsId, then ConfigAds.mOpenAdsId, then the otherOpen entry of
     * mOtherAdsDto when its idAds is non-blank, else mOtherOpenAds. With mAdsId, mOpenAdsId and
     * otherOpen.idAds all blank, the id of mOtherOpenAds is returned.
     */
    fun getAdsId(): String {
        var id = mAdsId
        if (id.isBlank()) {
            val adConfig = ConfigAds.getInstance()
            id = adConfig.mOpenAdsId
            if (id.isBlank()) {
                id =
                    if (adConfig.mOtherAdsDto?.otherOpen?.idAds.isNullOrBlank()) {
                        adConfig.mOtherOpenAds
                    } else {
                        adConfig.mOtherAdsDto?.otherOpen ?: adConfig.mOtherOpenAds
                    }.idAds
            }
        }
        return id
    }

    // An ad counts when it is loaded and younger than four hours; with bidding,
    // ads without priority can be skipped.
    fun isAdAvailable(ignoreWhenExistAds: Boolean = false): Boolean {
        return mListOpenAd.any {
            (it.loadedAd != null && wasLoadTimeLessThanNHoursAgo(
                4L,
                it.loadedTime
            )) && !(ignoreWhenExistAds && mHasBidFirstAds && it.priority <= 0)
        }
    }

    /**
     * Shows an already loaded ad rather than loading one. Checks run in order: ad availability,
     * activity state, then the cooldown since the last dismissal, and each failure reports
     * onAdsLoadFail(false). With no ad, a fetch starts for next time.
     */
    fun loadAndShowAds(
        activity: Activity,
        adsId: String,
        timeoutMillis: Long,
        trackingScreen: String = "in_app",
        loadCallback: LoadOpenAdsListener? = null,
        showAdsCallback: ShowOpenAdsListener? = null
    ) {
        // The given id is stored even when blank; getAdsId then falls back to ConfigAds for the
        // tracking name.
        mAdsId = adsId
        val adsName = if (getAdsId().startsWith("ca-app-pub")) {
            AdsName.AD_MOB.getValue()
        } else {
            AdsName.AD_MANAGER.getValue()
        }
        if (!isAdAvailable()) {
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.OPEN,
                StatusAdsResult.ADS_NOT_EXIST,
                trackingScreen,
                ActionWithAds.LOAD_AND_SHOW_ADS,
                adsName
            )
            fetchAd(getAdsId(), true, trackingScreen)
            loadCallback?.onAdsLoadFail(false)
            return
        }
        if (activity.isDestroyed || activity.isFinishing) {
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.OPEN,
                StatusAdsResult.ACTIVITY_DESTROY,
                trackingScreen,
                ActionWithAds.LOAD_AND_SHOW_ADS,
                adsName
            )
            loadCallback?.onAdsLoadFail(false)
            return
        }

        // Cooldown: with timeoutMillis 1000 and the last open ad dismissed 600 ms ago, the
        // difference is below the limit and the call fails with ADS_LOAD_FAST; at 1,500 ms it goes
        // on.
        if (System.currentTimeMillis() - ConfigAds.getInstance().mLastTimeShowOpenAds < timeoutMillis) {
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.OPEN,
                StatusAdsResult.ADS_LOAD_FAST,
                trackingScreen,
                ActionWithAds.LOAD_AND_SHOW_ADS,
                adsName
            )
            loadCallback?.onAdsLoadFail(false)
            return
        }

        // Success is reported before the show. After 200 ms on the main thread, checkShowAds
        // checks the state again, since an ad may have been shown or the flags may have changed
        // meanwhile. LoadAndShowAdsCallback is passed as the success action and receives the
        // activity, timeout and show listener.
        loadCallback?.onAdsLoaded()
        Handler(Looper.getMainLooper()).postDelayed({
            checkShowAds(LoadAndShowAdsCallback(this@AppOpenManager, activity, timeoutMillis, trackingScreen, showAdsCallback), {
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.OPEN,
                    StatusAdsResult.ADS_NOT_VALID,
                    trackingScreen,
                    ActionWithAds.LOAD_AND_SHOW_ADS,
                    adsName
                )
                showAdsCallback?.onAdsShowFail()
            }, trackingScreen)
        }, 200)
    }

    /**
     * Picks the load strategy from the open-ads config that the lambda receives, inside a
     * coroutine on the main dispatcher. NORMAL mode, a null config or fewer than two bids go to
     * fetchAdNormal, PARALLEL goes to fetAdsParallel, and any other mode uses fetAdsSequent. Mode
     * PARALLEL with one bid still loads normally. The strategy reports to the loadCallback field.
     */
    fun loadFirstAds(
        adsId: String,
        ignoreWhenExistAds: Boolean = false,
        trackingScreen: String
    ) {
        val adsConfig: ConfigAds = ConfigAds.getInstance()
        GlobalScope.launch(
            context = Dispatchers.Main,
            block = ConfigAdsGetOpenAds({

                val firsAds = it?.adsBid

                if (it?.firstAdsMode == OpenAdsType.NORMAL.getValue()
                    || (firsAds?.size ?: 0) < 2
                ) {
                    // mHasBidFirstAds is set before the strategy runs because that strategy's
                    // early availability check reads it.
                    mHasBidFirstAds = false
                    fetchAdNormal(adsId, ignoreWhenExistAds, trackingScreen, loadCallback)
                } else if (it?.firstAdsMode == OpenAdsType.PARALLEL.getValue()) {
                    mHasBidFirstAds = true
                    fetAdsParallel(adsId, trackingScreen, ignoreWhenExistAds, it, loadCallback)
                } else {
                    mHasBidFirstAds = true
                    fetAdsSequent(adsId, trackingScreen, ignoreWhenExistAds, it, loadCallback)
                }

            }, adsConfig)
        )
    }

    /**
     * Shows the best loaded ad over the activity. Checks run in order: activity state, the
     * cooldown since the last dismissal (default 1000 ms), then availability, and each failure
     * reports onAdsShowFail.
     */
    fun showAdIfAvailable(
        activity: Activity,
        timeoutMillis: Long = 1000L,
        trackingScreen: String = "in_app",
        showAdsCallback: ShowOpenAdsListener? = null
    ) {
        // Shared by the content callback and the delayed timeout check; it is set once the SDK
        // reports the ad as shown or failed, so the timeout stays silent.
        val hasShowAds = Ref.BooleanRef()
        val adsName = if (getAdsId().startsWith("ca-app-pub")) {
            AdsName.AD_MOB.getValue()
        } else {
            AdsName.AD_MANAGER.getValue()
        }
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.OPEN,
            StatusAdsResult.BEFORE_SHOW,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            adsName
        )

        if (activity.isDestroyed || activity.isFinishing) {
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.OPEN,
                StatusAdsResult.ACTIVITY_DESTROY,
                trackingScreen,
                ActionWithAds.SHOW_ADS,
                adsName
            )
            showAdsCallback?.onAdsShowFail()
            return
        }

        if (System.currentTimeMillis() - ConfigAds.getInstance().mLastTimeShowOpenAds < timeoutMillis) {
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.OPEN,
                StatusAdsResult.ADS_SHOW_FAST,
                trackingScreen,
                ActionWithAds.SHOW_ADS,
                adsName
            )
            showAdsCallback?.onAdsShowFail()
            return
        }

        if (!isAdAvailable()) {
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.OPEN,
                StatusAdsResult.ADS_NOT_EXIST,
                trackingScreen,
                ActionWithAds.SHOW_ADS,
                adsName
            )
            showAdsCallback?.onAdsShowFail()
            return
        }

        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.OPEN,
            StatusAdsResult.START_SHOW,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            adsName
        )

        // Sorting in place by priority descending makes firstOrNull pick the highest-priority
        // fresh ad; with priorities 0 and 3, the priority-3 item is shown. The list keeps this
        // order afterwards.
        if (mListOpenAd.size > 1) {
            mListOpenAd.sortByDescending { it.priority }
        }

        // Same freshness test as isAdAvailable without the priority filter, so after the
        // availability check above an item is expected to be found.
        val firstListOpenAds = mListOpenAd.firstOrNull {
            it.loadedAd != null && wasLoadTimeLessThanNHoursAgo(4L, it.loadedTime)
        }

        val fullScreenContentCallback: FullScreenContentCallback = object :
            FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Set the reference to null so isAdAvailable() returns false.

                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.OPEN,
                    StatusAdsResult.ADS_DESTROY,
                    trackingScreen,
                    ActionWithAds.SHOW_ADS,
                    adsName
                )
                // Dismissal removes the item from the list and starts the cooldown from now, which
                // both show methods compare against timeoutMillis.
                firstListOpenAds?.loadedAd = null
                isShowingAd = false
                mListOpenAd.remove(firstListOpenAds)
                showAdsCallback?.onAdsShowSuccess()
                ConfigAds.getInstance().mLastTimeShowOpenAds = System.currentTimeMillis()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                hasShowAds.element = true
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.OPEN,
                    StatusAdsResult.ADS_SHOW_FAIL,
                    trackingScreen,
                    ActionWithAds.SHOW_ADS,
                    adsName
                )
                // On failure only the ad is cleared; the item stays in the list but no longer
                // counts as available because loadedAd is null. mLastTimeShowOpenAds is not
                // updated, so no cooldown starts.
                firstListOpenAds?.loadedAd = null
                isShowingAd = false
                showAdsCallback?.onAdsShowFail()
            }

            override fun onAdShowedFullScreenContent() {
                hasShowAds.element = true
                isShowingAd = true
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.OPEN,
                    StatusAdsResult.ADS_SHOW,
                    trackingScreen,
                    ActionWithAds.SHOW_ADS,
                    adsName
                )
                showAdsCallback?.onAdsShown()
            }
        }

        // The callback is attached before show so that no content event is missed.
        firstListOpenAds?.loadedAd?.fullScreenContentCallback = fullScreenContentCallback
        firstListOpenAds?.loadedAd?.show(activity)
        // After 5000 ms the timeout check reports a failure if neither the shown nor the failed
        // callback has fired by then.
        Handler(Looper.getMainLooper()).postDelayed({
            showAdIfAvailableTimeout(hasShowAds, trackingScreen, adsName, showAdsCallback)
        }, 5000)
    }

    companion object {
        private var instance: AppOpenManager? = null
        private const val LOG_TAG = "AppOpenManager"
        private const val FIRST_PARAM = 1

        /**
         * Lazily created singleton under a lock; the Application from the first call is kept and
         * later arguments are ignored.
         */
        @Synchronized
        fun getInstance(myApplication: Application): AppOpenManager {
            if (instance == null) {
                instance = AppOpenManager(myApplication)
            }
            return instance!!
        }
    }

    // Loads the next ad id; the listener moves on to the following one when it fails.
    internal fun preLoadAdNext(
        itemAdsList: Iterator<OpenAdsItemDetails>,
        request: AdRequest,
        loadCallback: LoadOpenAdsListener?,
        trackingScreen: String,
        adsName: String,
    ) {
        // Each call takes one id from the shared iterator: with bids 5, 3 and 1, the first call
        // loads the bid-5 id and the call after a failure loads the bid-3 id. Once the iterator is
        // empty, the caller's listener gets onAdsLoadFail(false).
        if (itemAdsList.hasNext()) {
            val adsNext = itemAdsList.next()
            loadAdsNext(
                adsNext, request,
                PreLoadAdNextListener(
                    loadCallback,
                    this,
                    itemAdsList,
                    request,
                    trackingScreen,
                    adsName
                ), trackingScreen, adsName
            )
        } else {
            loadCallback?.onAdsLoadFail(false)
        }
    }

    // Reports a failure when the ad has not been shown before the delay ran out.
    private fun showAdIfAvailableTimeout(
        hasShowAds: Ref.BooleanRef,
        trackingScreen: String,
        adsName: String,
        showAdsCallback: ShowOpenAdsListener?,
    ) {
        // Runs on the main thread 5000 ms after show. It reports TIME_OUT to TrackingManager and,
        // when CommonAdsExecutor has an instance, also passes it to BackUpTrackingLogger with a
        // new single-thread executor, then fails the show listener.
        if (!hasShowAds.element) {
            TrackingManager.trackingAllAds(
                MyAdsApp.context(),
                ActionAdsName.OPEN,
                StatusAdsResult.TIME_OUT,
                trackingScreen,
                ActionWithAds.SHOW_ADS,
                adsName
            )
            CommonAdsExecutor.getInstance()?.let {
                BackUpTrackingLogger.m(
                    ActionAdsName.OPEN,
                    StatusAdsResult.TIME_OUT,
                    MyAdsApp.context(),
                    trackingScreen,
                    it.newSingleThreadExecutor()
                )
            }
            showAdsCallback?.onAdsShowFail()
        }
    }
}
