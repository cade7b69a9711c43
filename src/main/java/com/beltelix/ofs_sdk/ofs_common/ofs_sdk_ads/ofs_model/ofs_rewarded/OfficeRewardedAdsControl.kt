/*
 * Loads and shows one rewarded ad from AdMob, Ad Manager, IronSource or AppLovin MAX, and reports
 * each outcome to an OfficeLoadAdsListener. loadRewardAds takes the first IN_APP entry from the
 * config list and sends it to a network-specific loader chosen by adsName and adsType. A failed
 * primary load, or an unknown network name, goes to loadBackupRewardAds, which loads an AdMob or
 * Ad Manager rewarded ad using OfficeConfigAds' other-ads settings and reports through the wrapper
 * in mBackupLoadAdListener. Loaded Google ads and the MAX object are kept in fields that
 * showRewardedAds checks in a fixed order, and the Google dismiss callbacks clear their field.
 * Rewards reach callers through the public lambda properties, tracking events go to
 * OfficeTrackingManager, and paid revenue goes to Adjust.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_rewarded

import android.app.Activity
import android.util.Log
import android.widget.Toast
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.OfficeLoadAdsListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeAdsType
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeRewardedAdsDetails
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeScreenAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeStatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.OfficeTrackingManager
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeUtilsAds
import java.lang.ref.WeakReference

/**
 * adsLoadListener is a var so getInstance can swap it. Every SDK callback reads the field when it
 * fires, not when the load started, so callbacks from an earlier load report to whichever listener
 * was supplied last.
 */
class OfficeRewardedAdsControl(private var adsLoadListener: OfficeLoadAdsListener) {

    /**
     * Holds the loaded Google rewarded ad until it is dismissed. Both loadRewardAdsMod and
     * loadRewardAdsManager write it, and showRewardedAds tries it first.
     */
    private var mRewardedAd: RewardedAd? = null

    /**
     * Google rewarded interstitial from either interstitial loader. It is set to null when a load
     * fails or the ad is dismissed, and it is second in show order.
     */
    private var mRewardedInterstitialAd: RewardedInterstitialAd? = null

    /**
     * The MAX rewarded object is never set to null by this class, so readiness is judged by
     * isReady, not by a null check.
     */
    private var mRewardedMaxAd : MaxRewardedAd? = null

    /**
     * Built anew by each loadBackupRewardAds attempt. The rewarded loaders send results here when
     * isBackup is true, so backup results reach adsLoadListener with the screen captured when the
     * wrapper was made.
     */
    private  var mBackupLoadAdListener: OfficeLoadAdsListener? = null

    companion object {

        private const val LOG_TAG = "RewardedManager"

        private var instance: OfficeRewardedAdsControl? = null

        /**
         * The first call creates the instance. Later calls return the same object and only replace
         * its listener, so two screens asking with different listeners share one instance, and the
         * last listener receives every callback still pending.
         */
        @Synchronized
        fun getInstance(adsLoadListener: OfficeLoadAdsListener): OfficeRewardedAdsControl {
            if (instance == null)
                instance = OfficeRewardedAdsControl(adsLoadListener)
            else
                instance!!.adsLoadListener = adsLoadListener
            return instance!!
        }
    }

    /**
     * Shows the first ready source and never loads anything itself. Every failure branch here
     * reports AD_MOB as the network name, whichever loader produced the ad. Google rewards come
     * back through onRewardedListener. MAX and IronSource rewards arrive through the listeners
     * installed at load time, via onRewardedMaxListener and onPlacementListener.
     */
    fun showRewardedAds(activity: Activity, screen: String, placementName:String) {
        // When get() yields null, the show failure is reported and nothing else runs.
        val mActivity = WeakReference(activity).get() ?: run {
            adsLoadListener.onAdShowFailed(screen, OfficeAdsName.AD_MOB.value)
            return
        }
        // If OfficeUtilsAds.checkHasLoadAds rejects the activity, no source is tried and
        // onAdShowFailed is reported.
        if (!OfficeUtilsAds.checkHasLoadAds(activity)) {
            adsLoadListener.onAdShowFailed(screen, OfficeAdsName.AD_MOB.value)
        } else {
            // The order of checks is fixed: Google rewarded, then Google rewarded interstitial,
            // then MAX when isReady, then IronSource when available. For example, if both
            // mRewardedAd and a ready MAX ad exist, only the Google ad is shown and the MAX ad
            // stays loaded for a later call.
            when{
                (mRewardedAd != null) -> {
                    // The lambda reads onRewardedListener when the reward is earned, not now, so
                    // the property can be assigned after this call and before the user finishes
                    // the ad.
                    mRewardedAd?.show(mActivity) { rewardItem ->
                        onRewardedListener?.invoke(rewardItem)
                    }
                }
                (mRewardedInterstitialAd != null) -> {
                    mRewardedInterstitialAd?.show(mActivity) { rewardItem ->
                        onRewardedListener?.invoke(rewardItem)
                    }
                }
                (mRewardedMaxAd?.isReady == true) -> {
                    // The reward for this path is delivered by onUserRewarded in the listener that
                    // loadRewardedMaxAds installed.
                    mRewardedMaxAd?.showAd()
                }
                IronSource.isRewardedVideoAvailable() -> {
                    // placementName is used only by this IronSource branch. The Google and MAX
                    // branches ignore it.
                    IronSource.showRewardedVideo(placementName)
                }
                else -> {
                    // When no source is ready, the user sees a short toast and the listener also
                    // gets a show failure.
                    Toast.makeText(activity,"Ad is not available, please wait and try again",Toast.LENGTH_SHORT).show()
                    adsLoadListener.onAdShowFailed(screen, OfficeAdsName.AD_MOB.value)
                }
            }
        }
    }

    /**
     * Returns true when a Google rewarded or rewarded-interstitial ad is held, or when the
     * IronSource SDK reports an available video. mRewardedMaxAd is not consulted. Both load entry
     * points use this to answer onAdLoaded at once without requesting anything.
     */
    private fun isRewardAdExist (): Boolean  {
        return (mRewardedAd != null ||
                mRewardedInterstitialAd != null ||
                IronSource.isRewardedVideoAvailable())
    }

    /**
     * Google reward callback, invoked from the show lambdas in showRewardedAds with the SDK's
     * RewardItem.
     */
    var onRewardedListener: ((RewardItem) -> Unit)? = null
    /**
     * MAX reward callback, invoked from onUserRewarded. The MaxReward passed along may be null.
     */
    var onRewardedMaxListener: ((MaxReward?) -> Unit)? = null
    /**
     * Fallback loader. It is reached from loadRewardAds for an unmatched network name and from
     * each primary loader's onAdFailedToLoad. Backup loads pass isBackup = true, so their own
     * failures go to the wrapper instead of coming back here.
     */
    fun loadBackupRewardAds (activity: Activity, screen: String) {
        WeakReference(activity).get() ?: run {
            adsLoadListener.onAdFailed(screen, OfficeAdsName.AD_MOB.value)
            return
        }
        // If any ad counted by isRewardAdExist is already present, success is reported and no
        // backup request is made.
        if (isRewardAdExist()) {
            adsLoadListener.onAdLoaded(screen, OfficeAdsName.AD_MOB.value)
        } else {
            // When mOtherAdsDto or its name is null, the backup network defaults to AD_MOB.
            val otherAdsName = OfficeConfigAds.getInstance().mOtherAdsDto?.otherAdsName ?: OfficeAdsName.AD_MOB.value
            // When no otherReward ID is configured, the literal on the next line is used as the
            // unit ID.
            val idAds = OfficeConfigAds.getInstance().mOtherAdsDto?.otherReward ?:
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
            // Null values already took defaults above, so only configured blank strings reach this
            // failure, for example a name or ID set to "" or spaces.
            if (otherAdsName.isBlank() || idAds.isBlank()) {
                adsLoadListener.onAdFailed(screen, OfficeAdsName.AD_MOB.value)
            } else {
                if (OfficeUtilsAds.checkHasLoadAds(activity)) {
                    // The wrapper ignores the param and typeAds that the loader passes and always
                    // reports this call's screen with AD_MOB. So a backup Ad Manager load still
                    // reaches adsLoadListener tagged AD_MOB.
                    mBackupLoadAdListener = object : OfficeLoadAdsListener {
                        override fun onAdDismiss(`param`: String, typeAds: String) {
                            adsLoadListener.onAdDismiss(screen, OfficeAdsName.AD_MOB.value)
                        }

                        override fun onAdLoaded(`param`: String, typeAds: String) {
                            adsLoadListener.onAdLoaded(screen, OfficeAdsName.AD_MOB.value)
                        }

                        override fun onAdFailed(`param`: String, typeAds: String) {
                            adsLoadListener.onAdFailed(screen, OfficeAdsName.AD_MOB.value)
                        }

                        override fun onAdShowFailed(`param`: String, typeAds: String) {
                            adsLoadListener.onAdShowFailed(screen, OfficeAdsName.AD_MOB.value)
                        }
                    }
                    // Only AdMob and Ad Manager plain rewarded ads can serve as backup. Any other
                    // configured name fails immediately. isBackup = true stops a failing backup
                    // from calling this method again.
                    when (otherAdsName) {
                        OfficeAdsName.AD_MOB.value -> {
                            loadRewardAdsMod(activity, screen, idAds, true)
                        }
                        OfficeAdsName.AD_MANAGER.value -> {
                            loadRewardAdsManager(activity, screen, idAds, true)
                        }
                        else -> {
                            adsLoadListener.onAdFailed(screen, OfficeAdsName.AD_MOB.value)
                        }
                    }
                } else {
                    adsLoadListener.onAdFailed(screen, OfficeAdsName.AD_MOB.value)
                }
            }
        }
    }

    /**
     * Main load entry. The config entry is chosen by screenName == IN_APP, not by the screen
     * argument. screen only labels callbacks and tracking events.
     */
    fun loadRewardAds(
        activity: Activity,
        screen: String,
        rewardedAdsList: ArrayList<OfficeRewardedAdsDetails>,
    ) {

        WeakReference(activity).get() ?: run {
            adsLoadListener.onAdFailed(screen, OfficeAdsName.AD_MOB.value)
            return
        }
        if (isRewardAdExist()) {
            adsLoadListener.onAdLoaded(screen, OfficeAdsName.AD_MOB.value)
        } else {
            // If several IN_APP entries exist, only the first one in list order is used.
            val rewardedAds = rewardedAdsList.firstOrNull {
                it.screenName == OfficeScreenAds.IN_APP.value
            }
            // A missing IN_APP entry fails at once and does not try the backup network.
            if (rewardedAdsList.isEmpty() || rewardedAds == null) {
                adsLoadListener.onAdFailed(screen, OfficeAdsName.AD_MOB.value)
            } else {

                if (OfficeUtilsAds.checkHasLoadAds(activity)) {
                    val otherAdsName = rewardedAds.adsName
                    // Logs the chosen network name at error level under LOG_TAG.
                    Log.e(LOG_TAG, "otherAdsName = $otherAdsName")
                    // AdMob and Ad Manager are each split by adsType: REWARD_INTERSTITIAL_AD goes
                    // to the interstitial loader, and any other type goes to the plain rewarded
                    // loader. For example, adsName AD_MANAGER with adsType REWARD_INTERSTITIAL_AD
                    // calls loadRewardedInterstitialAdsManager.
                    if (otherAdsName == OfficeAdsName.AD_MOB.value) {
                        if (rewardedAds.adsType == OfficeAdsType.REWARD_INTERSTITIAL_AD.value) {
                            loadRewardedInterstitialAds(activity, screen, rewardedAds.idAds)
                        } else {
                            loadRewardAdsMod(activity, screen, rewardedAds.idAds)
                        }
                    } else if (otherAdsName == OfficeAdsName.AD_MANAGER.value) {
                        if (rewardedAds.adsType == OfficeAdsType.REWARD_INTERSTITIAL_AD.value) {
                            loadRewardedInterstitialAdsManager(
                                activity,
                                screen,
                                rewardedAds.idAds
                            )
                        } else {
                            loadRewardAdsManager(activity, screen, rewardedAds.idAds)
                        }
                    } else if (otherAdsName == OfficeAdsName.AD_IRON.value) {
                        // For IronSource, idAds is passed to IronSource.init as the app key, not
                        // as an ad unit.
                        loadRewardedIronAds(activity, screen, rewardedAds.idAds)
                    }
                    else if (otherAdsName == OfficeAdsName.AD_MAX.value) {
                        loadRewardedMaxAds(activity, screen, rewardedAds.idAds)
                    }
                    else {
                        // A name matching none of the four networks skips straight to the backup
                        // configuration.
                        loadBackupRewardAds(activity, screen)
                    }
                } else {
                    adsLoadListener.onAdFailed(screen, OfficeAdsName.AD_MOB.value)
                }
            }
        }
    }

    /**
     * Loads a Google rewarded ad with a plain AdRequest. isBackup decides where results go. On
     * success, true sends them to mBackupLoadAdListener and false to adsLoadListener. On failure,
     * true reports to the wrapper and false starts loadBackupRewardAds.
     */
    private fun loadRewardAdsMod(
        activity: Activity, screen: String, idRewardAds: String,
        isBackup : Boolean = false // nếu là id backup thì xử lý khác
    ) {
        val mActivity = WeakReference(activity).get() ?: run {
            if (isBackup){
                mBackupLoadAdListener?.onAdFailed(screen, OfficeAdsName.AD_MOB.value)
            } else{
                adsLoadListener.onAdFailed(screen, OfficeAdsName.AD_MOB.value)
            }
            return
        }
        // mRewardedAd may already hold an ad from either Google rewarded loader. If so, loaded is
        // reported and no second request is made.
        if (mRewardedAd != null) {
            if (isBackup){
                mBackupLoadAdListener?.onAdLoaded(screen, OfficeAdsName.AD_MOB.value)
            } else{
                adsLoadListener.onAdLoaded(screen, OfficeAdsName.AD_MOB.value)
            }
        } else {
            val adRequest = AdRequest.Builder().build()

            // RewardedAd.load returns at once, and the callback object below runs later. Both
            // branches capture activity, screen and isBackup from this call.
            RewardedAd.load(mActivity, idRewardAds, adRequest, object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.e(LOG_TAG, "onAdFailedToLoad: " + adError.message)
                    mRewardedAd = null
                    if (isBackup){
                        mBackupLoadAdListener?.onAdFailed(screen, OfficeAdsName.AD_MOB.value)
                    } else {
                        // A non-backup failure starts the fallback chain. The LOAD_FAIL tracking
                        // event is logged only after loadBackupRewardAds returns.
                        loadBackupRewardAds(activity, screen)
                    }
                    OfficeTrackingManager.logEventAds(
                        mActivity, OfficeActionAdsName.REWARDED,
                        OfficeStatusAdsResult.LOAD_FAIL, OfficeAdsName.AD_MOB.value, screen
                    )
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Log.e(LOG_TAG, "onAdLoaded:")
                    OfficeTrackingManager.logEventAds(
                        mActivity, OfficeActionAdsName.REWARDED,
                        OfficeStatusAdsResult.LOADED, OfficeAdsName.AD_MOB.value, screen
                    )
                    if (isBackup){
                        mBackupLoadAdListener?.onAdLoaded(screen, OfficeAdsName.AD_MOB.value)
                    } else {
                        adsLoadListener.onAdLoaded(screen, OfficeAdsName.AD_MOB.value)
                    }
                    // Stored after the listener has been told, then wired for revenue and
                    // full-screen events.
                    mRewardedAd = rewardedAd

                    // Converts micros to currency units for Adjust under the "admob_sdk" source.
                    // For example, valueMicros 1,250,000 / 1,000,000 gives 1.25 in
                    // adValue.currencyCode.
                    rewardedAd.setOnPaidEventListener { adValue ->
                        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                        adjustAdRevenue.setRevenue(
                            adValue.valueMicros.toDouble() / 1000000,
                            adValue.currencyCode
                        )
                        Adjust.trackAdRevenue(adjustAdRevenue)
                    }

                    // These callbacks only track and notify. Reward delivery happens in the show
                    // lambda in showRewardedAds.
                    mRewardedAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {

                            override fun onAdShowedFullScreenContent() {
                                OfficeTrackingManager.logEventAds(
                                    mActivity, OfficeActionAdsName.REWARDED,
                                    OfficeStatusAdsResult.SHOWED, OfficeAdsName.AD_MOB.value, screen
                                )
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                OfficeTrackingManager.logEventAds(
                                    mActivity, OfficeActionAdsName.REWARDED,
                                    OfficeStatusAdsResult.SHOW_FAIL, OfficeAdsName.AD_MOB.value, screen
                                )
                                // A show failure leaves mRewardedAd set, so the next
                                // showRewardedAds call tries the same ad again.
                                adsLoadListener.onAdShowFailed(
                                    screen,
                                    OfficeAdsName.AD_MOB.value
                                )
                            }

                            override fun onAdDismissedFullScreenContent() {
                                // Clearing on dismiss makes each loaded ad single-use. After this,
                                // isRewardAdExist is false (unless another source is ready) and a
                                // new load is needed.
                                mRewardedAd = null
                                adsLoadListener.onAdDismiss(screen, OfficeAdsName.AD_MOB.value)
                                OfficeTrackingManager.logEventAds(
                                    mActivity, OfficeActionAdsName.REWARDED,
                                    OfficeStatusAdsResult.CLOSE, OfficeAdsName.AD_MOB.value, screen
                                )
                            }
                        }
                }
            })
        }
    }

    /**
     * Same flow as loadRewardAdsMod, but with AdManagerAdRequest, results tagged AD_MANAGER, and
     * no paid-event listener attached. It shares mRewardedAd with the AdMob loader, so an ad from
     * either satisfies the check below.
     */
    private fun loadRewardAdsManager(
        activity: Activity, screen: String,
        idRewardAds: String,
        isBackup : Boolean = false // nếu là id backup thì xử lý khác
    ) {
        val mActivity = WeakReference(activity).get() ?: run {
            if (isBackup){
                mBackupLoadAdListener?.onAdFailed(screen, OfficeAdsName.AD_MANAGER.value)
            } else{
                adsLoadListener.onAdFailed(screen, OfficeAdsName.AD_MANAGER.value)
            }
            return
        }

        if (mRewardedAd != null) {
            if (isBackup){
                mBackupLoadAdListener?.onAdLoaded(screen, OfficeAdsName.AD_MANAGER.value)
            } else{
                adsLoadListener.onAdLoaded(screen, OfficeAdsName.AD_MANAGER.value)
            }
        } else {
            val adRequest = AdManagerAdRequest.Builder().build()
            RewardedAd.load(mActivity, idRewardAds, adRequest, object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // this@OfficeRewardedAdsControl names the same mRewardedAd field used
                    // elsewhere.
                    this@OfficeRewardedAdsControl.mRewardedAd = null
                    if (isBackup){
                        mBackupLoadAdListener?.onAdFailed(screen, OfficeAdsName.AD_MANAGER.value)
                    } else{
                        // Non-backup failure starts the fallback, and tracking is logged
                        // afterwards.
                        loadBackupRewardAds(activity, screen)
                    }
                    OfficeTrackingManager.logEventAds(
                        mActivity, OfficeActionAdsName.REWARDED,
                        OfficeStatusAdsResult.LOAD_FAIL, OfficeAdsName.AD_MANAGER.value, screen
                    )
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    OfficeTrackingManager.logEventAds(
                        mActivity, OfficeActionAdsName.REWARDED,
                        OfficeStatusAdsResult.LOADED, OfficeAdsName.AD_MANAGER.value, screen
                    )
                    if (isBackup){
                        mBackupLoadAdListener?.onAdLoaded(screen, OfficeAdsName.AD_MANAGER.value)
                    } else{
                        adsLoadListener.onAdLoaded(screen, OfficeAdsName.AD_MANAGER.value)
                    }

                    // Stored after the listener is notified, so revenue and full-screen wiring
                    // apply only to the stored ad.
                    this@OfficeRewardedAdsControl.mRewardedAd = rewardedAd
                    mRewardedAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {

                            override fun onAdShowedFullScreenContent() {
                                OfficeTrackingManager.logEventAds(
                                    mActivity, OfficeActionAdsName.REWARDED,
                                    OfficeStatusAdsResult.SHOWED, OfficeAdsName.AD_MANAGER.value, screen
                                )
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                OfficeTrackingManager.logEventAds(
                                    mActivity, OfficeActionAdsName.REWARDED,
                                    OfficeStatusAdsResult.SHOW_FAIL, OfficeAdsName.AD_MANAGER.value, screen
                                )
                                adsLoadListener.onAdShowFailed(
                                    screen,
                                    OfficeAdsName.AD_MANAGER.value
                                )
                            }

                            override fun onAdDismissedFullScreenContent() {
                                // Dismissal frees the shared Google rewarded slot for the next
                                // load.
                                this@OfficeRewardedAdsControl.mRewardedAd = null
                                adsLoadListener.onAdDismiss(
                                    screen,
                                    OfficeAdsName.AD_MANAGER.value
                                )
                                OfficeTrackingManager.logEventAds(
                                    mActivity, OfficeActionAdsName.REWARDED,
                                    OfficeStatusAdsResult.CLOSE, OfficeAdsName.AD_MANAGER.value, screen
                                )
                            }
                        }
                }
            })
        }
    }


    /**
     * Loads a Google rewarded interstitial through AdMob. There is no isBackup path. Every load
     * failure goes to loadBackupRewardAds, which can only load a plain rewarded ad.
     */
    private fun loadRewardedInterstitialAds(
        activity: Activity, screen: String,
        idRewardInter: String
    ) {
        val mActivity = WeakReference(activity).get() ?: run {
            adsLoadListener.onAdFailed(screen, OfficeAdsName.AD_MOB.value)
            return
        }

        // An interstitial already held from either interstitial loader counts as loaded here.
        if (mRewardedInterstitialAd != null)
            adsLoadListener.onAdLoaded(screen, OfficeAdsName.AD_MOB.value)
        else {
            val adRequest = AdRequest.Builder().build()
            RewardedInterstitialAd.load(
                mActivity,
                idRewardInter,
                adRequest,
                object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedInterstitialAd) {
                        // The ad is stored before adsLoadListener is told, so a show started
                        // from onAdLoaded finds it in mRewardedInterstitialAd.
                        mRewardedInterstitialAd = ad
                        adsLoadListener.onAdLoaded(screen, OfficeAdsName.AD_MOB.value)
                        OfficeTrackingManager.logEventAds(
                            mActivity, OfficeActionAdsName.REWARDED_INTERSTITIAL,
                            OfficeStatusAdsResult.LOADED, OfficeAdsName.AD_MOB.value, screen
                        )
                        // Full-screen callbacks are attached after the listener and tracking have
                        // run.
                        mRewardedInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback(){
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                OfficeTrackingManager.logEventAds(
                                    mActivity, OfficeActionAdsName.REWARDED_INTERSTITIAL,
                                    OfficeStatusAdsResult.SHOW_FAIL, OfficeAdsName.AD_MOB.value, screen
                                )
                                // A show failure keeps the ad in mRewardedInterstitialAd for
                                // another attempt.
                                adsLoadListener.onAdShowFailed(screen, OfficeAdsName.AD_MOB.value)
                            }

                            override fun onAdShowedFullScreenContent() {
                                OfficeTrackingManager.logEventAds(
                                    mActivity, OfficeActionAdsName.REWARDED_INTERSTITIAL,
                                    OfficeStatusAdsResult.SHOWED, OfficeAdsName.AD_MOB.value, screen
                                )
                            }

                            override fun onAdDismissedFullScreenContent() {
                                // Dismissal empties the slot, so showRewardedAds falls through to
                                // the next source next time.
                                mRewardedInterstitialAd = null
                                adsLoadListener.onAdDismiss(screen, OfficeAdsName.AD_MOB.value)
                                OfficeTrackingManager.logEventAds(
                                    mActivity, OfficeActionAdsName.REWARDED_INTERSTITIAL,
                                    OfficeStatusAdsResult.CLOSE, OfficeAdsName.AD_MOB.value, screen
                                )
                            }
                        }
                    }

                    // Clearing the field and starting the fallback happen before the LOAD_FAIL
                    // event is logged.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        mRewardedInterstitialAd = null
                        loadBackupRewardAds(activity, screen)
                        OfficeTrackingManager.logEventAds(
                            mActivity, OfficeActionAdsName.REWARDED_INTERSTITIAL,
                            OfficeStatusAdsResult.LOAD_FAIL, OfficeAdsName.AD_MOB.value, screen
                        )
                    }
                })
        }
    }


    /**
     * Ad Manager version of loadRewardedInterstitialAds. It uses AdManagerAdRequest and AD_MANAGER
     * tags, and falls back the same way on failure.
     */
    private fun loadRewardedInterstitialAdsManager(
        activity: Activity,screen: String,
        idRewardInter: String
    ) {
        val mActivity = WeakReference(activity).get() ?: run {
            adsLoadListener.onAdFailed(screen, OfficeAdsName.AD_MANAGER.value)
            return
        }

        // Shares mRewardedInterstitialAd with the AdMob interstitial loader.
        if (mRewardedInterstitialAd != null)
            adsLoadListener.onAdLoaded(screen, OfficeAdsName.AD_MANAGER.value)
        else {
            val adRequest = AdManagerAdRequest.Builder().build()
            RewardedInterstitialAd.load(
                mActivity,
                idRewardInter,
                adRequest,
                object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedInterstitialAd) {
                        // As with the AdMob loader, a successful load is stored, then
                        // adsLoadListener is told.
                        mRewardedInterstitialAd = ad
                        adsLoadListener.onAdLoaded(screen, OfficeAdsName.AD_MANAGER.value)
                        OfficeTrackingManager.logEventAds(
                            mActivity, OfficeActionAdsName.REWARDED_INTERSTITIAL,
                            OfficeStatusAdsResult.LOADED, OfficeAdsName.AD_MANAGER.value, screen
                        )
                        mRewardedInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback(){
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                OfficeTrackingManager.logEventAds(
                                    mActivity, OfficeActionAdsName.REWARDED_INTERSTITIAL,
                                    OfficeStatusAdsResult.SHOW_FAIL, OfficeAdsName.AD_MANAGER.value, screen
                                )
                                adsLoadListener.onAdShowFailed(screen, OfficeAdsName.AD_MANAGER.value)
                            }

                            override fun onAdShowedFullScreenContent() {
                                OfficeTrackingManager.logEventAds(
                                    mActivity, OfficeActionAdsName.REWARDED_INTERSTITIAL,
                                    OfficeStatusAdsResult.SHOWED, OfficeAdsName.AD_MANAGER.value, screen
                                )
                            }

                            override fun onAdDismissedFullScreenContent() {
                                // Dismissal empties the shared interstitial slot.
                                mRewardedInterstitialAd = null
                                adsLoadListener.onAdDismiss(screen, OfficeAdsName.AD_MANAGER.value)
                                OfficeTrackingManager.logEventAds(
                                    mActivity, OfficeActionAdsName.REWARDED_INTERSTITIAL,
                                    OfficeStatusAdsResult.CLOSE, OfficeAdsName.AD_MANAGER.value, screen
                                )
                            }
                        }
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        mRewardedInterstitialAd = null
                        // Fallback uses the other-ads settings, not this interstitial unit.
                        loadBackupRewardAds(activity, screen)
                        OfficeTrackingManager.logEventAds(
                            mActivity, OfficeActionAdsName.REWARDED_INTERSTITIAL,
                            OfficeStatusAdsResult.LOAD_FAIL, OfficeAdsName.AD_MANAGER.value, screen
                        )
                    }
                })
        }
    }

    /**
     * IronSource reward callback, invoked from onRewardedVideoAdRewarded. The placement may be
     * null.
     */
    var onPlacementListener: ((Placement?) -> Unit)? = null

    /**
     * Uses the static IronSource SDK, so no ad object is stored here. A load result arrives only
     * through onRewardedVideoAvailabilityChanged. Only true is acted on, so this path never
     * reports onAdFailed and never reaches the backup loader.
     */
    private fun loadRewardedIronAds(activity: Activity, screen: String, idAds :String) {
        val mActivity = WeakReference(activity).get() ?: run {
            adsLoadListener.onAdFailed(screen, OfficeAdsName.AD_IRON.value)
            return
        }

        // If a video is already available, success is reported without calling init again.
        if (IronSource.isRewardedVideoAvailable()) {
            adsLoadListener.onAdLoaded(screen, OfficeAdsName.AD_IRON.value)
        } else {
            // Each call made while no video is available runs init with idAds as app key for the
            // rewarded-video unit, then installs a fresh listener that captures this call's screen
            // and mActivity.
            IronSource.init(activity, idAds, IronSource.AD_UNIT.REWARDED_VIDEO)
            IronSource.shouldTrackNetworkState(mActivity, true)
            IronSource.setRewardedVideoListener(object : RewardedVideoListener{
                override fun onRewardedVideoAdOpened() {
                    OfficeTrackingManager.logEventAds(
                        mActivity, OfficeActionAdsName.REWARDED,
                        OfficeStatusAdsResult.SHOWED, OfficeAdsName.AD_IRON.value, screen
                    )
                }

                // Closing only notifies and tracks. Whether another video is ready is left to the
                // SDK's availability reports.
                override fun onRewardedVideoAdClosed() {
                    adsLoadListener.onAdDismiss(screen, OfficeAdsName.AD_IRON.value)
                    OfficeTrackingManager.logEventAds(
                        mActivity, OfficeActionAdsName.REWARDED,
                        OfficeStatusAdsResult.CLOSE, OfficeAdsName.AD_IRON.value, screen
                    )
                }

                // An availability of false is ignored, so a lost video sends nothing to the
                // listener.
                override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
                    if (available){
                        adsLoadListener.onAdLoaded(screen, OfficeAdsName.AD_IRON.value)
                        OfficeTrackingManager.logEventAds(
                            mActivity, OfficeActionAdsName.REWARDED,
                            OfficeStatusAdsResult.LOADED, OfficeAdsName.AD_IRON.value, screen
                        )
                    }
                }

                override fun onRewardedVideoAdStarted() {

                }

                override fun onRewardedVideoAdEnded() {

                }

                // The reward goes out before the REWARDED tracking event is logged.
                override fun onRewardedVideoAdRewarded(placement: Placement?) {
                    onPlacementListener?.invoke(placement)
                    OfficeTrackingManager.logEventAds(
                        mActivity, OfficeActionAdsName.REWARDED,
                        OfficeStatusAdsResult.REWARDED, OfficeAdsName.AD_IRON.value, screen
                    )
                }

                override fun onRewardedVideoAdShowFailed(error: IronSourceError?) {
                    OfficeTrackingManager.logEventAds(
                        mActivity, OfficeActionAdsName.REWARDED,
                        OfficeStatusAdsResult.SHOW_FAIL, OfficeAdsName.AD_IRON.value, screen
                    )
                    // Tracking is logged first, then the show failure goes to the current
                    // adsLoadListener.
                    adsLoadListener.onAdShowFailed(screen, OfficeAdsName.AD_IRON.value)
                }

                override fun onRewardedVideoAdClicked(placement: Placement?) {
                    OfficeTrackingManager.logEventAds(
                        mActivity, OfficeActionAdsName.REWARDED,
                        OfficeStatusAdsResult.CLICKED, OfficeAdsName.AD_IRON.value, screen
                    )
                }

            })
        }
    }

    /**
     * Loads a MAX rewarded ad. The revenue listener and the ad listener are attached before
     * loadAd, so every load callback is caught.
     */
    private fun loadRewardedMaxAds(activity: Activity, screen: String, idAds :String) {
        val mActivity = WeakReference(activity).get() ?: run {
            adsLoadListener.onAdFailed(screen, OfficeAdsName.AD_MAX.value)
            return
        }

        // A ready MAX ad counts as loaded without a new request.
        if (mRewardedMaxAd?.isReady == true) {
            adsLoadListener.onAdLoaded(screen, OfficeAdsName.AD_MAX.value)
        } else {
            // Debug log with a fixed tag and an empty message.
            Log.e("TAGGGG", "loadRewardedMaxAds: ", )
            // Reassigned on every call where the ad is not ready. getInstance is keyed by the unit
            // ID and this activity.
            mRewardedMaxAd = MaxRewardedAd.getInstance( idAds, activity )
            mRewardedMaxAd?.setRevenueListener { ad ->
                val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
                // MAX revenue is sent to Adjust as USD under "applovin_max_sdk", with network,
                // unit and placement attached.
                adjustAdRevenue.setRevenue(ad.revenue, "USD")
                adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
                adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
                adjustAdRevenue.setAdRevenuePlacement(ad.placement)
                Adjust.trackAdRevenue(adjustAdRevenue)
            }
            mRewardedMaxAd?.setListener(object : MaxRewardedAdListener{
                override fun onAdLoaded(ad: MaxAd?) {
                    adsLoadListener.onAdLoaded(screen, OfficeAdsName.AD_MAX.value)
                    OfficeTrackingManager.logEventAds(
                        mActivity, OfficeActionAdsName.REWARDED,
                        OfficeStatusAdsResult.LOADED, OfficeAdsName.AD_MAX.value, screen
                    )
                }

                override fun onAdDisplayed(ad: MaxAd?) {
                    OfficeTrackingManager.logEventAds(
                        mActivity, OfficeActionAdsName.REWARDED,
                        OfficeStatusAdsResult.SHOWED, OfficeAdsName.AD_MAX.value, screen
                    )
                }

                // Hiding neither clears mRewardedMaxAd nor requests a new ad, so the next show
                // depends on isReady.
                override fun onAdHidden(ad: MaxAd?) {
                    adsLoadListener.onAdDismiss(screen, OfficeAdsName.AD_MAX.value)
                    OfficeTrackingManager.logEventAds(
                        mActivity, OfficeActionAdsName.REWARDED,
                        OfficeStatusAdsResult.CLOSE, OfficeAdsName.AD_MAX.value, screen
                    )
                }

                override fun onAdClicked(ad: MaxAd?) {
                    OfficeTrackingManager.logEventAds(
                        mActivity, OfficeActionAdsName.REWARDED,
                        OfficeStatusAdsResult.CLICKED, OfficeAdsName.AD_MAX.value, screen
                    )
                }

                // A MAX load failure goes to the Google backup, and the failure is logged after
                // loadBackupRewardAds returns.
                override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                    loadBackupRewardAds(activity, screen)
                    OfficeTrackingManager.logEventAds(
                        mActivity, OfficeActionAdsName.REWARDED,
                        OfficeStatusAdsResult.LOAD_FAIL, OfficeAdsName.AD_MAX.value, screen
                    )
                }

                override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                    OfficeTrackingManager.logEventAds(
                        mActivity, OfficeActionAdsName.REWARDED,
                        OfficeStatusAdsResult.SHOW_FAIL, OfficeAdsName.AD_MAX.value, screen
                    )
                    // The display failure is tracked, then reported to the listener, and the MAX
                    // object stays as it is.
                    adsLoadListener.onAdShowFailed(screen, OfficeAdsName.AD_MAX.value)
                }

                // The reward is passed on even when null, then tracked as REWARDED.
                override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
                    onRewardedMaxListener?.invoke(reward)
                    OfficeTrackingManager.logEventAds(
                        mActivity, OfficeActionAdsName.REWARDED,
                        OfficeStatusAdsResult.REWARDED, OfficeAdsName.AD_MAX.value, screen
                    )
                }

                override fun onRewardedVideoCompleted(ad: MaxAd?) {

                }

                override fun onRewardedVideoStarted(ad: MaxAd?) {

                }

            })

            // Called last so that both listeners are in place before any load callback can fire.
            mRewardedMaxAd?.loadAd()
        }
    }
}
