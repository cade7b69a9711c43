/*
 * Loads and shows one rewarded ad at a time, picking among Google rewarded and rewarded
 * interstitial ads (AdMob or Ad Manager requests), IronSource and AppLovin MAX based on
 * configuration. loadRewardAds takes the in-app entry from the given list and dispatches on its
 * network name and ad type. Unknown names and MAX load failures fall through to
 * loadBackupRewardAds, which loads a Google rewarded ad from ConfigAds and reports through a
 * forwarding listener. Loaded ads live in this object's fields or in IronSource's own state, and
 * showRewardedAds plays the first ready one in a fixed order, so a load must succeed before a show
 * can play anything.
 */
package com.meltato.sdk.common.sdk_ads.model.rewarded

import android.app.Activity
import android.util.Log
import android.widget.Toast

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.listener.LoadAdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.RewardedAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.BaseAdsPreferences
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.Placement

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Shared through getInstance. Load results, dismissals and show failures go to adsLoadListener.
 * Rewards earned go to the reward callback fields, which callers set before showing.
 */
class RewardedAdsControl(
    internal var adsLoadListener: LoadAdsListener,
) {
    /**
     * Called with the Google RewardItem when a held RewardedAd or RewardedInterstitialAd grants
     * its reward during showRewardedAds.
     */
    var onRewardedListener: ((reward: RewardItem) -> Unit)? = null
    /**
     * Called from the MAX listener's onUserRewarded with the MaxReward granted by the MAX ad.
     */
    var onRewardedMaxListener: ((reward: MaxReward) -> Unit)? = null
    var onPlacementListener: ((placement: Placement) -> Unit)? = null

    /**
     * Set by loadBackupRewardAds just before it starts a backup load. Load methods called with
     * isBackup = true report to it instead of adsLoadListener. While it is null, those reports are
     * not delivered.
     */
    internal var mBackupLoadAdListener: LoadAdsListener? = null

    /**
     * Internal and non-null once a Google rewarded ad is held. When set, both Google rewarded load
     * methods report loaded without a new request, and showRewardedAds shows it before any other
     * ad.
     */
    internal var mRewardedAd: RewardedAd? = null
    /**
     * Same role as mRewardedAd for rewarded interstitials. It is checked by the two interstitial
     * loaders, and showRewardedAds uses it second.
     */
    internal var mRewardedInterstitialAd: RewardedInterstitialAd? = null
    /**
     * Replaced on each MAX load that gets past the readiness check. Its isReady flag decides both
     * the early return in loadRewardedMaxAds and whether showRewardedAds plays it.
     */
    private var mRewardedMaxAd: MaxRewardedAd? = null

    /**
     * True when either Google ad is held or the IronSource SDK reports a rewarded video available.
     * The MAX ad is not part of this check; its readiness is tested separately in
     * loadRewardedMaxAds and showRewardedAds.
     */
    private fun isRewardAdExist(): Boolean {
        return mRewardedAd != null || mRewardedInterstitialAd != null || IronSource.isRewardedVideoAvailable()
    }

    /**
     * Requests a Google rewarded ad with an Ad Manager request and reports under the AD_MANAGER
     * name. isBackup picks the listener: mBackupLoadAdListener for backup loads, adsLoadListener
     * otherwise. The outcome of the request is handled by LoadRewardAdsManagerCallback, which
     * receives this instance, the flag, the screen and the activity.
     */
    private fun loadRewardAdsManager(
        activity: Activity,
        screen: String,
        idAds: String,
        isBackup: Boolean = false
    ) {
        val activityWef = WeakReference(activity)
        // If no activity comes back, failure is reported to the listener chosen by isBackup and no
        // request is sent.
        val actAds = activityWef.get() ?: run {
            if (isBackup) {
                mBackupLoadAdListener?.onAdFailed(screen, AdsName.AD_MANAGER.value)
            } else {
                adsLoadListener.onAdFailed(screen, AdsName.AD_MANAGER.value)
            }
            return
        }
        // Any held RewardedAd counts, whether it came from the AdMob or the Ad Manager path, so a
        // second load reports success without sending a request.
        if (mRewardedAd != null) {
            if (isBackup) {
                mBackupLoadAdListener?.onAdLoaded(screen, AdsName.AD_MANAGER.value)
            } else {
                adsLoadListener.onAdLoaded(screen, AdsName.AD_MANAGER.value)
            }
            return
        }

        // The Ad Manager request type; the AdMob path below builds a plain AdRequest instead.
        val adRequest = AdManagerAdRequest.Builder().build()

        RewardedAd.load(
            actAds,
            idAds,
            adRequest,
            LoadRewardAdsManagerCallback(
                this,
                isBackup,
                screen,
                activity,
                actAds
            )
        )
    }

    /**
     * Mirrors loadRewardAdsManager step for step, but uses a plain AdRequest, reports under the
     * AD_MOB name and hands the outcome to LoadRewardAdsModCallback.
     */
    private fun loadRewardAdsMod(
        activity: Activity,
        screen: String,
        idAds: String,
        isBackup: Boolean = false
    ) {
        val activityWef = WeakReference(activity)
        val actAds = activityWef.get() ?: run {
            if (isBackup) {
                mBackupLoadAdListener?.onAdFailed(screen, AdsName.AD_MOB.value)
            } else {
                adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value)
            }
            return
        }
        if (mRewardedAd != null) {
            if (isBackup) {
                mBackupLoadAdListener?.onAdLoaded(screen, AdsName.AD_MOB.value)
            } else {
                adsLoadListener.onAdLoaded(screen, AdsName.AD_MOB.value)
            }
            return
        }

        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            actAds,
            idAds,
            adRequest,
            LoadRewardAdsModCallback(
                this,
                isBackup,
                screen,
                activity,
                actAds
            )
        )

    }

    /**
     * Loads an AdMob rewarded interstitial. It has no backup flag, so each early result goes to
     * adsLoadListener under the AD_MOB name. A held mRewardedInterstitialAd short-circuits to
     * loaded.
     */
    private fun loadRewardedInterstitialAds(
        activity: Activity,
        screen: String,
        idAds: String
    ) {
        val activityWef = WeakReference(activity)
        val actAds = activityWef.get() ?: kotlin.run {
            adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value)
            return
        }
        if (mRewardedInterstitialAd != null) {
            adsLoadListener.onAdLoaded(screen, AdsName.AD_MOB.value)
            return
        }
        RewardedInterstitialAd.load(
            actAds,
            idAds,
            AdRequest.Builder().build(),
            LoadRewardedInterstitialAdsCallback(
                this,
                actAds,
                screen,
                activity
            )
        )
    }

    /**
     * Ad Manager counterpart of loadRewardedInterstitialAds. It sends an AdManagerAdRequest,
     * reports under AD_MANAGER and passes results to LoadRewardedInterstitialAdsManagerCallback.
     */
    private fun loadRewardedInterstitialAdsManager(
        activity: Activity,
        screen: String,
        idAds: String
    ) {
        val activityWef = WeakReference(activity)
        val actAds = activityWef.get() ?: kotlin.run {
            adsLoadListener.onAdFailed(
                screen,
                AdsName.AD_MANAGER.value
            )
            return
        }
        if (mRewardedInterstitialAd != null) {
            adsLoadListener.onAdLoaded(
                screen,
                AdsName.AD_MANAGER.value
            )
            return
        }
        RewardedInterstitialAd.load(
            actAds,
            idAds,
            AdManagerAdRequest.Builder().build(),
            LoadRewardedInterstitialAdsManagerCallback(
                this,
                actAds,
                screen,
                activity
            )
        )
    }

    /**
     * IronSource path. It reports loaded at once when the SDK already has a rewarded video.
     * Otherwise it initialises the SDK for the rewarded video unit, passing idAds as the key, and
     * registers LoadRewardedIronAdsCallback for later results.
     */
    private fun loadRewardedIronAds(activity: Activity, screen: String, idAds: String) {
        val activityWef = WeakReference(activity)
        val actAds = activityWef.get() ?: kotlin.run {
            adsLoadListener.onAdFailed(screen, AdsName.AD_IRON.value)
            return
        }

        // Availability is global SDK state rather than a field of this class, so a video readied
        // by an earlier call also counts here.
        if (IronSource.isRewardedVideoAvailable()) {
            adsLoadListener.onAdLoaded(screen, AdsName.AD_IRON.value)
            return
        }

        Log.e("TAGGGG", "loadRewardedIronAds: ")
        // Initialisation uses the activity parameter, while network tracking and the listener use
        // the activity from the weak reference.
        IronSource.init(activity, idAds, IronSource.AD_UNIT.REWARDED_VIDEO)
        IronSource.shouldTrackNetworkState(actAds, true)
        IronSource.setRewardedVideoListener(
            LoadRewardedIronAdsCallback(
                actAds,
                screen,
                this
            )
        )
    }

    /**
     * MAX path. A ready mRewardedMaxAd reports loaded at once. Otherwise the ad instance for idAds
     * is fetched, and revenue and lifecycle listeners are attached that capture this call's screen
     * and activity.
     */
    private fun loadRewardedMaxAds(activity: Activity, screen: String, idAds: String) {
        val activityWef = WeakReference(activity)
        val actAds = activityWef.get() ?: kotlin.run {
            adsLoadListener.onAdFailed(screen, AdsName.AD_MAX.value)
            return
        }

        if (mRewardedMaxAd?.isReady == true) {
            adsLoadListener.onAdLoaded(screen, AdsName.AD_MAX.value)
            return
        }

        Log.e("TAGGGG", "loadRewardedMaxAds: ")
        // The SDK instance for this unit id replaces whatever the field held before, and the two
        // listeners below are then reattached to it.
        mRewardedMaxAd = MaxRewardedAd.getInstance(idAds, activity)
        // For each paid event, revenue is sent to Adjust as AppLovin MAX revenue in USD. It is
        // then reported to TrackingManager twice, once as measured revenue and once as a custom
        // paid event.
        mRewardedMaxAd?.setRevenueListener { ad ->
            val adRevenue = AdjustAdRevenue(AdjustConfig.AD_REVENUE_APPLOVIN_MAX)
            adRevenue.setRevenue(ad.revenue, "USD")
            adRevenue.setAdRevenueNetwork(ad.networkName)
            adRevenue.setAdRevenueUnit(ad.adUnitId)
            adRevenue.setAdRevenuePlacement(ad.placement)
            Adjust.trackAdRevenue(adRevenue)

            ad?.run {
                TrackingManager.measureAdRevenue(
                    activity,
                    "appLovin",
                    adUnitId,
                    format.label,
                    networkName,
                    revenue
                )
                TrackingManager.trackingCustomPaidAd(
                    activity,
                    AdsPlatformName.AD_MAX,
                    revenue,
                    "USD",
                    idAds,
                    networkName ?: "unknown",
                    AdsPlatformFormatName.REWARDED_VIDEO
                )
            }
        }
        // Maps each MAX lifecycle event to a trackingAllAds status. Loaded, hidden and
        // display-failed events are also forwarded to adsLoadListener under the AD_MAX name.
        mRewardedMaxAd?.setListener(object : MaxRewardedAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                adsLoadListener.onAdLoaded(screen, AdsName.AD_MAX.value)
                TrackingManager.trackingAllAds(
                    actAds,
                    ActionAdsName.REWARDED, StatusAdsResult.LOADED,
                    AdsName.AD_MAX.value, screen, null
                )
            }

            override fun onAdDisplayed(ad: MaxAd) {
                TrackingManager.trackingAllAds(
                    actAds,
                    ActionAdsName.REWARDED, StatusAdsResult.SHOWED,
                    AdsName.AD_MAX.value, screen, null
                )
            }

            // Hiding the ad is reported to callers as a dismissal.
            override fun onAdHidden(ad: MaxAd) {
                adsLoadListener.onAdDismiss(screen, AdsName.AD_MAX.value)
                TrackingManager.trackingAllAds(
                    actAds,
                    ActionAdsName.REWARDED, StatusAdsResult.CLOSE,
                    AdsName.AD_MAX.value, screen, null
                )
            }

            // Passes the MAX reward to onRewardedMaxListener; Google rewards go to
            // onRewardedListener instead.
            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                onRewardedMaxListener?.invoke(reward)
                TrackingManager.trackingAllAds(
                    actAds,
                    ActionAdsName.REWARDED, StatusAdsResult.REWARDED,
                    AdsName.AD_MAX.value, screen, null
                )
            }

            // Video start and completion take no action here; rewards are handled in
            // onUserRewarded.
            override fun onRewardedVideoStarted(ad: MaxAd) {}

            override fun onRewardedVideoCompleted(ad: MaxAd) {}

            override fun onAdClicked(ad: MaxAd) {
                TrackingManager.trackingAllAds(
                    actAds,
                    ActionAdsName.REWARDED, StatusAdsResult.CLICKED,
                    AdsName.AD_MAX.value, screen, null
                )
            }

            // A MAX load failure does not reach adsLoadListener directly. Instead
            // loadBackupRewardAds runs, and its results reach callers under the AD_MOB name.
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                loadBackupRewardAds(activity, screen)
                TrackingManager.trackingAllAds(
                    actAds,
                    ActionAdsName.REWARDED, StatusAdsResult.LOAD_FAIL,
                    AdsName.AD_MAX.value, screen, null
                )
            }

            // Display failure is tracked first, then reported to the caller as a show failure.
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                TrackingManager.trackingAllAds(
                    actAds,
                    ActionAdsName.REWARDED, StatusAdsResult.SHOW_FAIL,
                    AdsName.AD_MAX.value, screen, null
                )
                adsLoadListener.onAdShowFailed(screen, AdsName.AD_MAX.value)
            }

        })

        if (mRewardedMaxAd == null) {
        }

    }

    /**
     * Fallback loader. It reports loaded when a rewarded ad is already held. Otherwise it resolves
     * a backup entry from ConfigAds, checks connectivity and purchase flags, installs the
     * forwarding listener, and starts an AdMob or Ad Manager rewarded load in backup mode. Every
     * result it reports carries the AD_MOB name.
     */
    fun loadBackupRewardAds(activity: Activity, screen: String) {
        val activityWef = WeakReference(activity)
        activityWef.get() ?: kotlin.run {
            adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value)
            return
        }

        if (isRewardAdExist()) {
            adsLoadListener.onAdLoaded(screen, AdsName.AD_MOB.value)
            return
        }

        val configAds = ConfigAds.getInstance()
        // Prefers mOtherAdsDto.otherReward when its idAds is non-blank, otherwise uses
        // mOtherRewardedAds. For example, an otherReward whose idAds is "  " is skipped, and the
        // mOtherRewardedAds entry is used instead.
        val mOtherReward = if (configAds.mOtherAdsDto != null) {
            val mDataItem = configAds.mOtherAdsDto!!.otherReward
            if (mDataItem != null && mDataItem.idAds.orEmpty().isNotBlank()) {
                mDataItem
            } else {
                configAds.mOtherRewardedAds
            }
        } else {
            configAds.mOtherRewardedAds
        }
        val otherAdsDto = mOtherReward
        // The chosen entry needs both a network name and an ad unit id; if either is blank,
        // failure is reported without a request.
        if (otherAdsDto.adsName.isBlank() || otherAdsDto.idAds.isBlank()) {
            adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value)
            return
        }

        // Loading needs a network connection, and neither the remove-ads nor the purchase
        // preference may be true. For example, when online with KEY_APP_PURCHASE set to true, this
        // is false and failure is reported.
        val canLoadAds =
            UtilsAds.isConnectionAvailable(activity) && !BaseAdsPreferences.getInstance()
                .getBoolean(
                    "KEY_APP_REMOVE_ADS", false
                ) && !BaseAdsPreferences.getInstance().getBoolean(
                "KEY_APP_PURCHASE", false
            )

        if (!canLoadAds) {
            adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value)
            return
        }

        // Replaced on every backup load. It ignores the param and typeAds it receives and reports
        // each event to adsLoadListener with this call's screen and the AD_MOB name.
        mBackupLoadAdListener = object : LoadAdsListener {
            override fun onAdLoaded(param: String, typeAds: String) {
                adsLoadListener.onAdLoaded(screen, AdsName.AD_MOB.value)
            }

            override fun onAdFailed(param: String, typeAds: String) {
                adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value)
            }

            override fun onAdDismiss(param: String, typeAds: String) {
                adsLoadListener.onAdDismiss(screen, AdsName.AD_MOB.value)
            }

            override fun onAdShowFailed(param: String, typeAds: String) {
                adsLoadListener.onAdShowFailed(screen, AdsName.AD_MOB.value)
            }
        }
        // Detect if is Ad Manager
        when (otherAdsDto.adsName) {
            // Only AdMob and Ad Manager names are valid backups, and both load a plain rewarded ad
            // with isBackup set.
            AdsName.AD_MOB.value -> {
                loadRewardAdsMod(activity, screen, otherAdsDto.idAds, true)
            }

            AdsName.AD_MANAGER.value -> {
                loadRewardAdsManager(activity, screen, otherAdsDto.idAds, true)
            }

            else -> {
                // Any other backup network name, IronSource and MAX included, ends in a reported
                // failure.
                adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value)
            }
        }
    }

    /**
     * Main entry point. The screen argument is used only for reporting, because the entry chosen
     * from the list is the one whose screenName equals the in-app screen value. An empty list or
     * no such entry reports failure under the AD_MOB name.
     */
    fun loadRewardAds(
        activity: Activity,
        screen: String,
        rewardedAdsList: ArrayList<RewardedAdsDetails>
    ) {
        val activityWef = WeakReference(activity)
        val actAds = activityWef.get() ?: kotlin.run {
            adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value)
            return
        }

        // A held Google ad or an available IronSource video ends the call as loaded, whatever the
        // list contains.
        if (isRewardAdExist()) {
            adsLoadListener.onAdLoaded(screen, AdsName.AD_MOB.value)
            return
        }

        // find returns the first matching entry, so later entries for the same screen are ignored.
        val rewardedAdsDetails =
            rewardedAdsList.find { it.screenName == ScreenAds.IN_APP.value }

        if (rewardedAdsList.isNotEmpty() && rewardedAdsDetails != null) {
            // Uses the same connectivity and purchase-flag rule as loadBackupRewardAds.
            val canLoadAds =
                UtilsAds.isConnectionAvailable(activity) && !BaseAdsPreferences.getInstance()
                    .getBoolean(
                        "KEY_APP_REMOVE_ADS", false
                    ) && !BaseAdsPreferences.getInstance().getBoolean(
                    "KEY_APP_PURCHASE", false
                )

            if (!canLoadAds) {
                adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value)
                return
            }

            // Detect if is Ad Manager
            Log.e(LOG_TAG, "otherAdsName = ${rewardedAdsDetails.adsName}")
            // Chooses the network by adsName, and for AdMob and Ad Manager also by adsType. For
            // example, AD_MANAGER with an adsType other than REWARD_INTERSTITIAL_AD goes to
            // loadRewardAdsManager. The same name with REWARD_INTERSTITIAL_AD goes to
            // loadRewardedInterstitialAdsManager.
            when (rewardedAdsDetails.adsName) {
                AdsName.AD_MOB.value -> {
                    if (rewardedAdsDetails.adsType == AdsType.REWARD_INTERSTITIAL_AD.value) {
                        loadRewardedInterstitialAds(
                            activity = activity,
                            screen = screen,
                            idAds = rewardedAdsDetails.idAds
                        )
                    } else {
                        loadRewardAdsMod(activity, screen, rewardedAdsDetails.idAds)
                    }
                }

                AdsName.AD_MANAGER.value -> {
                    if (rewardedAdsDetails.adsType == AdsType.REWARD_INTERSTITIAL_AD.value) {
                        loadRewardedInterstitialAdsManager(
                            activity = activity,
                            screen = screen,
                            idAds = rewardedAdsDetails.idAds
                        )
                    } else {
                        loadRewardAdsManager(
                            activity, screen, rewardedAdsDetails.idAds
                        )
                    }
                }

                AdsName.AD_IRON.value -> {
                    loadRewardedIronAds(
                        activity = activity,
                        screen = screen,
                        idAds = rewardedAdsDetails.idAds
                    )
                }

                AdsName.AD_MAX.value -> {
                    loadRewardedMaxAds(
                        activity = activity,
                        screen = screen,
                        idAds = rewardedAdsDetails.idAds
                    )
                }

                else -> {
                    // A network name with no branch here is handed to the backup configuration
                    // rather than failing at once.
                    loadBackupRewardAds(activity, screen)
                }
            }
        } else adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value)
    }

    /**
     * Plays the first available ad in this order: held RewardedAd, held RewardedInterstitialAd,
     * ready MAX ad, then an available IronSource video. When none is available, a toast is shown
     * and a show failure is reported. Only the purchase flags are checked, not connectivity, and
     * placementName is used only by IronSource.
     */
    fun showRewardedAds(
        activity: Activity,
        screen: String,
        placementName: String,
    ) {
        val activityWef = WeakReference(activity)
        val actAds = activityWef.get() ?: kotlin.run {
            adsLoadListener.onAdShowFailed(screen, AdsName.AD_MOB.value)
            return
        }

        val canShowAds =
            !BaseAdsPreferences.getInstance().getBoolean(
                "KEY_APP_REMOVE_ADS", false
            ) && !BaseAdsPreferences.getInstance().getBoolean(
                "KEY_APP_PURCHASE", false
            )
        if (!canShowAds) {
            adsLoadListener.onAdShowFailed(screen, AdsName.AD_MOB.value)
            return
        }

        if (mRewardedAd != null) {
            // The reward lambda forwards the RewardItem to onRewardedListener, if one is set.
            mRewardedAd?.show(actAds) {
                onRewardedListener?.invoke(it)
            }
        } else if (mRewardedInterstitialAd != null) {
            mRewardedInterstitialAd?.show(actAds) {
                onRewardedListener?.invoke(it)
            }
        } else {
            if (mRewardedMaxAd?.isReady == true) {
                // A MAX reward arrives later through onUserRewarded in the listener set by
                // loadRewardedMaxAds.
                mRewardedMaxAd?.showAd()
            } else {
                if (IronSource.isRewardedVideoAvailable()) {
                    IronSource.showRewardedVideo(placementName)
                } else {
                    // Shown only when no network has an ad ready, right before the show failure is
                    // reported.
                    Toast.makeText(
                        activity,
                        "Ad is not available, please wait and try again",
                        Toast.LENGTH_SHORT
                    ).show()
                    adsLoadListener.onAdShowFailed(screen, AdsName.AD_MOB.value)
                }
            }

        }
    }

    companion object {
        private var instance: RewardedAdsControl? = null
        private const val LOG_TAG = "RewardedManager"
        /**
         * Creates the instance under a lock on the companion so concurrent first calls share one
         * object. Once the instance exists, the listener argument is ignored. adsLoadListener is
         * an internal var, so code in the same module can still replace it.
         */
        fun getInstance(adsLoadListener: LoadAdsListener): RewardedAdsControl {
            return synchronized(this) {
                instance ?: RewardedAdsControl(adsLoadListener).also {
                    instance = it
                }
            }
        }
    }
}
