/*
 * Loads and shows ads through one shared ConfigAds object that getInstance creates on first use.
 * Banner requests show only the native-banner container in the given layout and pass the rest of
 * the work to a coroutine on the class's main-thread scope. Rewarded loads run on the same scope
 * and pick one ad network from the repository entry tagged IN_APP. Exit interstitials come from
 * the first ready source, primary before backup, and every non-Iron path clears the reference it
 * showed, so each loaded ad is used once. Flags such as isFullAdsShowing, isFirstLoad and
 * isBannerLoading are shared mutable fields that these methods and main-looper posts change.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import androidx.core.view.isVisible

import ads.sdk.core.AdsApplication
import ads.sdk.core.AdsController
import ads.sdk.core.AdsHelpers
import ads.sdk.core.AdsSharePref
import ads.sdk.core.InterstitialAds
import ads.sdk.core.MaxRevenueListener
import ads.sdk.core.RewardInterAdManagerListener
import ads.sdk.core.RewardInterAdmobListener
import ads.sdk.core.RewardIronListener
import ads.sdk.core.RewardMaxListener
import ads.sdk.core.RewardedAds
import com.applovin.mediation.ads.MaxRewardedAd
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.model.dto.RewardedAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.ironsource.mediationsdk.IronSource
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import java.lang.ref.WeakReference

/**
 * All state lives in public mutable fields, so every caller that goes through getInstance reads
 * and writes the same values.
 */
class ConfigAds {
    var counter: Int = 0
    var startTimeMillis: Long = 0
    var countDownTimer: CountDownTimer? = null
    var adsController: AdsController? = null

    /**
     * The primary interstitial source; showExitFullAds checks its four ad slots before any slot of
     * backupAds.
     */
    var interstitialAds: InterstitialAds? = null
    /**
     * When this is null, loadRewardedAds does nothing at all, and no load listener is told of
     * success or failure.
     */
    var rewardedAds: RewardedAds? = null
    /**
     * The fallback interstitial source; showExitFullAds checks it after interstitialAds, in the
     * same order except for IronSource.
     */
    var backupAds: InterstitialAds? = null
    var lastTimeMillis: Long = 0
    /**
     * setFullAdsShowing(false) sets this to false and cancels the pending timeout.
     */
    var isFullAdsShowing: Boolean = false
    /**
     * showExitFullAds sets this to a wrapper around the caller's onDismiss, and sets it back to
     * null when no ad is ready.
     */
    var dismissAction: CommonAdsAction? = null
    var loadAction: CommonAdsAction? = null
    /**
     * postDelayedShow sets this and isBannerLoading to false before it schedules a full-ad load.
     */
    var isFirstLoad: Boolean = false
    var bannerAction: CommonAdsAction? = null
    var isBannerLoading: Boolean = false
    /**
     * showExitFullAds sets this to false at the start of every call.
     */
    var isBackupEnabled: Boolean = false
    var defaultAction: CommonAdsAction? = null
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings, and the Main
     * dispatcher runs the banner and rewarded blocks on the UI thread.
     */
    val coroutineScope : CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * setFullAdsShowing(true) posts this to run 60 seconds later; a later call cancels it, whether
     * that call passes true or false.
     */
    var fullAdsTimeoutRunnable: Runnable? = null

    companion object {
        /**
         * Reading this before getInstance has run throws UninitializedPropertyAccessException,
         * because it is lateinit.
         */
        lateinit var instance: ConfigAds

        /**
         * Synchronization stops two threads from both seeing the field uninitialized and each
         * building its own instance.
         */
        @Synchronized
        fun getInstance(): ConfigAds {
            if (!::instance.isInitialized) {
                instance = ConfigAds()
            }
            return instance
        }
    }

    /**
     * Shows a banner inside adLayout by showing the native-banner child and hiding the
     * plain-banner and native-ad children, then hands the load to LoadNativeBannerAdsCoroutine.
     */
    fun showBannerAds(
        mActivity: Activity?,
        adLayout: ViewGroup?,
        loadOptionScreenName: String,
        trackingScreenName: String,
        layoutType: AdsLayoutType,
        fail: (() -> Unit)?,
        onDismiss: (() -> Unit)?
    ) {
        // A null activity returns quietly, and fail is not invoked; only an activity that cannot
        // be resolved reports failure.
        if (mActivity == null) {
            return
        }
        val activity =
            AdsHelpers.getActivityForAdsCommon(mActivity) as Activity?
        if (activity == null) {
            fail?.invoke()
            return
        }
        // These lookups happen only when adLayout is non-null; a missing layout or a missing child
        // leaves its container null, and the visibility changes below skip it.
        val nativeBannerContainer =
            adLayout?.findViewById<ViewGroup?>(R.id.customBanner_nativeBanner)
        val bannerContainer = adLayout?.findViewById<ViewGroup?>(R.id.customBanner_banner)
        val nativeAdsContainer = adLayout?.findViewById<ViewGroup?>(R.id.customBanner_nativeAds)
        // Of the three containers, only the native-banner one is made visible before loading
        // starts.
        nativeBannerContainer?.isVisible = true
        bannerContainer?.isVisible = false
        nativeAdsContainer?.isVisible = false
        // The block object gets both the raw and the resolved activity, this ConfigAds instance,
        // the layout type and both callbacks. It runs on the main thread.
        coroutineScope.launch(
            Dispatchers.Main,
            start = CoroutineStart.DEFAULT,
            block = LoadNativeBannerAdsCoroutine(
                layoutType,
                mActivity = mActivity,
                adLayout = adLayout,
                this@ConfigAds,
                loadOptionScreenName = loadOptionScreenName,
                activity = activity,
                fail = fail,
                _trackingScreenName = trackingScreenName,
                onDismiss = onDismiss
            )
        )
    }

    /**
     * Starts or confirms a rewarded-ad load for loadScreenName and reports the result through
     * rewardedAds.rewardedAdsLoadListener, with loadScreenName passed as both screen-name
     * arguments.
     */
    fun loadRewardedAds(mActivity: Activity?, loadScreenName: String) {
        if (mActivity == null) {
            return
        }
        // The block builds a fresh list of all rewarded entries from the repository each time; a
        // null repository gives an empty list, which leads to the failure branch below.
        coroutineScope.launch(Dispatchers.Main, start = CoroutineStart.DEFAULT, block = {
            val sortListRewardedAds = arrayListOf<RewardedAdsDetails>()
            sortListRewardedAds.addAll(getAdsDataRepository()?.getAllRewarded() ?: emptyList())
            rewardedAds?.let {
                val weakActivity = WeakReference(mActivity)
                val activity = weakActivity.get()
                if (activity == null)
                {
                    it.rewardedAdsLoadListener?.onFailedToLoad(loadScreenName, AdsName.AD_MOB.value, loadScreenName)
                } else {
                    // An ad that is already loaded skips network selection altogether and goes
                    // straight to onLoaded.
                    if (!it.isRewardedLoaded())
                    {
                        // The choice ignores loadScreenName: the first entry whose screenName
                        // equals IN_APP wins, so repository order decides among several IN_APP
                        // entries.
                        val otherAdsName =
                            sortListRewardedAds.firstOrNull { it.screenName == ScreenAds.IN_APP.value }
                        // The load fails early if the list is empty, if there is no IN_APP entry,
                        // or if Firebase is disabled or either the remove-ads or the purchase flag
                        // is true. For example, Firebase enabled with KEY_APP_PURCHASE true fails
                        // here.
                        if (sortListRewardedAds.isEmpty() || otherAdsName == null || !(AdsApplication.isFirebaseEnable() && !AdsSharePref.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false) && !AdsSharePref.getInstance().getBoolean("KEY_APP_PURCHASE", false))
                        )
                        {
                            it.rewardedAdsLoadListener?.onFailedToLoad(loadScreenName, AdsName.AD_MOB.value, loadScreenName)
                        } else {
                            Log.e("RewardedManager", "otherAdsName = ${otherAdsName.adsName}")
                            // Dispatch by network name: AdMob, then Ad Manager, then IronSource,
                            // then AppLovin MAX. Any other name falls back to
                            // loadDefaultRewardedAd.
                            if (otherAdsName.adsName == AdsName.AD_MOB.value)
                            {
                                // Both Google branches split on adsType. A rewarded-interstitial
                                // entry is loaded here; any other type goes to the dynamic
                                // rewarded loader with the entry's idAds.
                                if (otherAdsName.adsType == AdsType.REWARD_INTERSTITIAL_AD.value)
                                {
                                    val adId = otherAdsName.idAds
                                    val activityNonNull = AdsHelpers.getActivityForAdsCommon(mActivity) as Activity?
                                    if (activityNonNull == null)
                                    {
                                        it.rewardedAdsLoadListener?.onFailedToLoad(loadScreenName, AdsName.AD_MOB.value, loadScreenName)
                                    } else {
                                        ///mob load reward inter
                                        if (it.rewardedInterstitialAd == null)
                                        {
                                            // The rewarded-interstitial load is skipped when
                                            // rewardedInterstitialAd is already held; onLoaded is
                                            // reported instead, so a second request does not
                                            // replace a cached ad.
                                            val adRequest = AdRequest.Builder().build()
                                            RewardedInterstitialAd.load(activityNonNull, adId, adRequest,
                                                RewardInterAdmobListener(it, activityNonNull, loadScreenName, mActivity, loadScreenName)
                                            )
                                        } else {
                                            it.rewardedAdsLoadListener?.onLoaded(loadScreenName, AdsName.AD_MOB.value, loadScreenName)
                                        }
                                    }
                                } else {
                                    ///mob load reward normal
                                    it.loadRewardedAdDynamic(mActivity, loadScreenName, otherAdsName.idAds)
                                }
                            } else {
                                if (otherAdsName.adsName == AdsName.AD_MANAGER.value) {
                                    // Same flow as the AdMob branch, except that it builds an
                                    // AdManagerAdRequest and reports under the AD_MANAGER name.
                                    if (otherAdsName.adsType == AdsType.REWARD_INTERSTITIAL_AD.value)
                                    {
                                        val adId = otherAdsName.idAds
                                        val activityNonNull = AdsHelpers.getActivityForAdsCommon(mActivity) as Activity?
                                        if (activityNonNull == null)
                                        {
                                            it.rewardedAdsLoadListener?.onFailedToLoad(loadScreenName, AdsName.AD_MANAGER.value, loadScreenName)
                                        } else {
                                            ///ad_manager load reward inter
                                            if (it.rewardedInterstitialAd == null)
                                            {
                                                val adRequest = AdManagerAdRequest.Builder().build()
                                                RewardedInterstitialAd.load(activityNonNull, adId, adRequest,
                                                    RewardInterAdManagerListener(it, activityNonNull, loadScreenName, mActivity, loadScreenName)
                                                )
                                            } else {
                                                it.rewardedAdsLoadListener?.onLoaded(loadScreenName, AdsName.AD_MANAGER.value, loadScreenName)
                                            }
                                        }
                                    } else {
                                        ///ad manager load reward normal
                                        it.loadRewardedAdAdManagerDynamic(mActivity, loadScreenName, otherAdsName.idAds)
                                    }
                                } else {
                                    if (otherAdsName.adsName == AdsName.AD_IRON.value)
                                    {
                                        val adId = otherAdsName.idAds
                                        val activityNonNull = AdsHelpers.getActivityForAdsCommon(mActivity) as Activity?
                                        if (activityNonNull == null)
                                        {
                                            it.rewardedAdsLoadListener?.onFailedToLoad(loadScreenName, AdsName.AD_IRON.value, loadScreenName)
                                        } else {
                                            // IronSource availability is global SDK state, so an
                                            // IronSource rewarded video that is already available
                                            // counts as loaded for this screen.
                                            if (IronSource.isRewardedVideoAvailable())
                                            {
                                                it.rewardedAdsLoadListener?.onLoaded(loadScreenName, AdsName.AD_IRON.value, loadScreenName)
                                            } else {
                                                // When no video is available, the SDK is initialised
                                                // for the REWARDED_VIDEO unit with the entry's
                                                // idAds, network tracking is turned on, and then the
                                                // listener that reports results is set.
                                                Log.e("TAGGGG", "loadRewardedIronAds: ")
                                                //iron
                                                IronSource.init(mActivity, adId, IronSource.AD_UNIT.REWARDED_VIDEO)
                                                IronSource.shouldTrackNetworkState(activityNonNull, true)
                                                IronSource.setRewardedVideoListener(
                                                    RewardIronListener(activityNonNull, loadScreenName, it, loadScreenName)
                                                )
                                            }
                                        }
                                    } else {
                                        if (otherAdsName.adsName == AdsName.AD_MAX.value)
                                        {
                                            val adId = otherAdsName.idAds
                                            val activityNonNull = AdsHelpers.getActivityForAdsCommon(mActivity) as Activity?
                                            if (activityNonNull == null)
                                            {
                                                it.rewardedAdsLoadListener?.onFailedToLoad(loadScreenName, AdsName.AD_MAX.value, loadScreenName)
                                            } else {
                                                // A ready MAX ad counts as loaded. Otherwise the
                                                // instance for adId is stored on rewardedAds, so the
                                                // ready check above sees it on the next call.
                                                if (it.maxRewardedAd?.isReady == true)
                                                {
                                                    it.rewardedAdsLoadListener?.onLoaded(loadScreenName, AdsName.AD_MAX.value, loadScreenName)
                                                } else {
                                                    Log.e("TAGGGG", "loadRewardedMaxAds: ")
                                                    //max
                                                    val maxRewardedAd = MaxRewardedAd.getInstance(adId, mActivity)
                                                    it.maxRewardedAd = maxRewardedAd
                                                    // The revenue listener is attached to the new
                                                    // instance before the load listener; the third
                                                    // argument is passed as 1.
                                                    maxRewardedAd?.setRevenueListener(MaxRevenueListener(mActivity, adId, 1))
                                                    it.maxRewardedAd?.setListener(
                                                        RewardMaxListener(it, loadScreenName, loadScreenName, activityNonNull, mActivity)
                                                    )
                                                }
                                            }
                                        } else {
                                            it.loadDefaultRewardedAd(mActivity, loadScreenName)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // An ad that is already loaded is always reported under the AD_MOB name,
                        // whichever network branch produced it.
                        it.rewardedAdsLoadListener?.onLoaded(loadScreenName, AdsName.AD_MOB.value, loadScreenName)
                    }

                }
            }
        })
    }

    /**
     * Passing true clears any pending timeout and posts fullAdsTimeoutRunnable to run 60000 ms (60
     * s) later. Passing false cancels that post and clears isFullAdsShowing.
     */
    fun setFullAdsShowing(showing: Boolean) {
        if (showing) {
            // Removing before posting keeps at most one timeout pending; repeated true calls push
            // the deadline back to 60 s from the latest call.
            getMainHandler()?.removeCallbacks(fullAdsTimeoutRunnable)
            getMainHandler()?.postDelayed(fullAdsTimeoutRunnable, 60000)
        } else {
            getMainHandler()?.removeCallbacks(fullAdsTimeoutRunnable)
            isFullAdsShowing = showing
        }
    }

    /**
     * Shows the first ready interstitial for an exit screen. Every success calls onShow first,
     * then setFullAdsShowing(true), then the show call; when nothing is ready, onFailed runs.
     */
    fun showExitFullAds(
        mActivity: Activity?, loadOptionScreenName: String,
        showOptionScreenName: String?, onDismiss: (() -> Unit)?, onFailed: (() -> Unit)?, onShow: (() -> Unit)?
    ) {
        isBackupEnabled = false
        val activity =
            AdsHelpers.getActivityForAdsCommon(mActivity) as Activity?
        if (activity == null) {
            onFailed?.invoke()
            return
        }
        try {
            // The dismiss callback is wrapped into defaultAction before any ad is shown, so it is
            // already in place by the time the shown ad is dismissed.
            defaultAction = CommonAdsAction {
                onDismiss?.invoke()
            }
            // IronSource is checked first and only for the primary source; this path does not
            // clear any slot after showing.
            if (IronSource.isInterstitialReady())
            {
                onShow?.invoke()
                setFullAdsShowing(true)
                interstitialAds?.showIronInterstitialAds(loadOptionScreenName, showOptionScreenName)
            } else {
                if (interstitialAds?.adFlow != null)
                {
                    onShow?.invoke()
                    setFullAdsShowing(true)
                    interstitialAds?.showFlowInterstitialAds(
                        activity,
                        loadOptionScreenName,
                        showOptionScreenName,
                        AdsScriptName.INTERSTITIAL_EXIT_NORMAL
                    )
                    // The flow is cleared right after showing, so a second exit call cannot show
                    // the same ad again; the same applies to every slot cleared below.
                    interstitialAds?.adFlow = null
                } else {
                    // A null primary source or null slot gives null, which is not true, so the
                    // chain moves on to the next source.
                    val adsAdmobIsReady = interstitialAds?.mAdMobInterAds?.isAdLoaded()
                    if (adsAdmobIsReady == true)
                    {
                        onShow?.invoke()
                        setFullAdsShowing(true)
                        interstitialAds?.showAdMobInterAds()
                        interstitialAds?.mAdMobInterAds = null
                    } else {
                        val adsMaxReady = interstitialAds?.mMaxInterAds?.isReady
                        if (adsMaxReady == true)
                        {
                            onShow?.invoke()
                            setFullAdsShowing(true)
                            interstitialAds?.showMaxInterAds(loadOptionScreenName, showOptionScreenName)
                            interstitialAds?.mMaxInterAds = null
                        } else {
                            if (interstitialAds?.adAdManagerFlow != null)
                            {
                                onShow?.invoke()
                                setFullAdsShowing(true)
                                interstitialAds?.showAdManagerFlowInterstitialAds(
                                    activity,
                                    loadOptionScreenName,
                                    showOptionScreenName,
                                    AdsScriptName.INTERSTITIAL_EXIT_NORMAL
                                )
                                interstitialAds?.adAdManagerFlow = null
                            } else {
                                // With all primary slots empty, the backup is checked in the order
                                // flow, AdMob, MAX, then Ad Manager flow.
                                if (backupAds?.adFlow != null)
                                {
                                    onShow?.invoke()
                                    setFullAdsShowing(true)
                                    backupAds?.showFlowInterstitialAds(
                                        activity,
                                        loadOptionScreenName,
                                        showOptionScreenName,
                                        AdsScriptName.INTERSTITIAL_EXIT_NORMAL
                                    )
                                    backupAds?.adFlow = null
                                } else {
                                    val adsAdManagerIsReady = backupAds?.mAdMobInterAds?.isAdLoaded()
                                    if (adsAdManagerIsReady == true)
                                    {
                                        onShow?.invoke()
                                        setFullAdsShowing(true)
                                        backupAds?.showAdMobInterAds()
                                        backupAds?.mAdMobInterAds = null
                                    } else {
                                        val adsBackupMaxReady = backupAds?.mMaxInterAds?.isReady
                                        if (adsBackupMaxReady == true)
                                        {
                                            onShow?.invoke()
                                            setFullAdsShowing(true)
                                            backupAds?.showMaxInterAds(loadOptionScreenName, showOptionScreenName)
                                            backupAds?.mMaxInterAds = null
                                        } else {
                                            if (backupAds?.adAdManagerFlow != null)
                                            {
                                                onShow?.invoke()
                                                setFullAdsShowing(true)
                                                backupAds?.showAdManagerFlowInterstitialAds(
                                                    activity,
                                                    loadOptionScreenName,
                                                    showOptionScreenName,
                                                    AdsScriptName.INTERSTITIAL_EXIT_NORMAL
                                                )
                                                backupAds?.adAdManagerFlow = null
                                            } else {
                                                // Nothing was shown, so the dismiss wrapper is
                                                // dropped before the caller is told of the failure.
                                                defaultAction = null
                                                onFailed?.invoke()
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        } catch (e : Exception) {
            // errors while showing are swallowed without being reported
        }
    }

    /**
     * Schedules loadFullAds on the main looper after delayTime milliseconds; for example, 500 runs
     * it about half a second later.
     */
    fun postDelayedShow(
        mActivity: Activity?,
        loadOptionScreenName: String,
        showOptionScreenName: String,
        delayTime: Long
    ) {
        if (mActivity == null) {
            return
        }
        // Both flags are reset at once, at scheduling time, and not when the delayed load runs.
        isFirstLoad = false
        isBannerLoading = false
        // The Handler is not stored, so nothing can remove this post; the lambda keeps mActivity
        // referenced until it runs.
        Handler(Looper.getMainLooper()).postDelayed({
            loadFullAds(mActivity, loadOptionScreenName, showOptionScreenName)
        }, delayTime)
    }
}
