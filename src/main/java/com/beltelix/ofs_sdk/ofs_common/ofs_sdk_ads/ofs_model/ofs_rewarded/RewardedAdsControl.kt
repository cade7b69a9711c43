/*
 * Loads rewarded ads from AdMob and Ad Manager, switches to a configured backup unit when a
 * primary load fails, and holds the loaded ads until they are shown. RewardedAdsControl keeps one
 * slot for each kind of ad. Its load methods and the callback classes in this package write to
 * those slots and report to adsLoadListener with a source tag such as "ads_mob". When a primary
 * load fails, loadBackupRewardAds installs mBackupLoadAdListener and loads again with isBackup
 * set, so a failed backup ends in onAdFailed instead of starting another fallback. Each load, show
 * and close is also queued as a task on CommonAdsExecutor for reporting.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_rewarded

import android.app.Activity
import android.util.Log
import com.applovin.mediation.MaxReward
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.Placement
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.LoadAdsListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.BackUpAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeUtilsAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor
import java.lang.ref.WeakReference

/**
 * Shared state that the load methods here and the callback classes of this package read and write.
 * adsLoadListener receives the load, show-failure and dismiss results from the AdMob, Ad Manager,
 * IronSource and MAX paths.
 */
class RewardedAdsControl(var adsLoadListener: LoadAdsListener) {
    companion object {
        var instance: RewardedAdsControl? = null
    }

    /**
     * Only loadBackupRewardAds assigns this. The loaders call it instead of adsLoadListener when
     * isBackup is true. It stays null until the first backup attempt, so a call with isBackup true
     * made before then reports nothing.
     */
    var mBackupLoadAdListener: LoadAdsListener? = null

    /**
     * Holds the AdMob or Ad Manager rewarded ad until it is shown. Both load methods fill it and
     * skip a new request while it is non-null. A load failure or a dismissal sets it back to null.
     */
    var mRewardedAd: RewardedAd? = null
    /**
     * Written by the rewarded interstitial load callbacks of this package, which clear it when a
     * load fails or the ad is dismissed.
     */
    var mRewardedInterstitialAd: RewardedInterstitialAd? = null
    var onRewardedListener: ((RewardItem) -> Unit)? = null

    // ironsource
    var onPlacementListener: ((Placement?) -> Unit)? = null

    // max mediation
    var mRewardedMaxAd: MaxRewardedAd? = null
    /**
     * RewardedMaxAdsListener.onUserRewarded invokes this with the reward, which may be null.
     */
    var onRewardedMaxListener: ((MaxReward?) -> Unit)? = null

    /**
     * Returns true when an AdMob or Ad Manager rewarded ad is held, when a rewarded interstitial
     * is held, or when IronSource reports a video ready. The MAX ad in mRewardedMaxAd is not
     * checked. loadBackupRewardAds relies on this to report success without making a request.
     */
    fun isRewardAdExist(): Boolean {
        return mRewardedAd != null
                || mRewardedInterstitialAd != null
                || IronSource.isRewardedVideoAvailable()
    }

    /**
     * Fallback path called by the primary loaders when they fail, and it can also be called
     * directly. It picks the backup unit from OfficeConfigAds, checks the network and the two
     * ad-free preferences, and loads through loadRewardAdsMod or loadRewardAdsManager with
     * isBackup set to true. Every load outcome reaches adsLoadListener tagged "ads_mob", whichever
     * network served the ad.
     */
    fun loadBackupRewardAds(activity: Activity, screen: String) {
        if (WeakReference(activity).get() == null) {
            adsLoadListener.onAdFailed(screen, "ads_mob")
            return
        }

        // Any ad already held counts as success, so no second request is made. For example, if an
        // AdMob load fails while IronSource already has a video ready, the caller hears onAdLoaded
        // at once.
        if (isRewardAdExist()) {
            adsLoadListener.onAdLoaded(screen, "ads_mob")
            return
        }

        val mOfficeConfigAds = OfficeConfigAds.getInstance()
        val mReward: BackUpAdsDto
        // The remote otherReward entry is used when its idAds has text. Otherwise the built-in
        // mOtherRewardedAds entry is used, including when mOtherAdsDto or otherReward is null. For
        // example, an otherReward whose idAds is " " counts as blank, so mOtherRewardedAds is
        // chosen.
        val mAdsOtherReward = mOfficeConfigAds.mOtherAdsDto?.otherReward?.idAds
        if (mAdsOtherReward.isNullOrBlank()) {
            mReward = mOfficeConfigAds.mOtherRewardedAds
        } else {
            mReward = mOfficeConfigAds.mOtherAdsDto?.otherReward ?: mOfficeConfigAds.mOtherRewardedAds
        }

        // An entry with a blank network name or a blank unit id cannot be loaded, so the caller is
        // told the load failed.
        if (mReward.adsName.isBlank() || mReward.idAds.isBlank()) {
            adsLoadListener.onAdFailed(screen, "ads_mob")
            return
        }

        // A load starts only when a network connection is available and neither the
        // KEY_APP_REMOVE_ADS nor the KEY_APP_PURCHASE preference is true. If either flag is set,
        // the result is onAdFailed.
        if (OfficeUtilsAds.isConnectionAvailable(activity)
            && !OfficeBaseAdsPreferences.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false)
            && !OfficeBaseAdsPreferences.getInstance().getBoolean("KEY_APP_PURCHASE", false)
        ) {
            // Backup results are reported to the main listener as "ads_mob"
            mBackupLoadAdListener = object : LoadAdsListener {
                override fun onAdShowFailed(param: String, source: String?) {
                    adsLoadListener.onAdShowFailed(screen, "ads_mob")
                }

                override fun onAdLoaded(param: String, source: String?) {
                    adsLoadListener.onAdLoaded(screen, "ads_mob")
                }

                override fun onAdFailed(param: String, source: String?) {
                    adsLoadListener.onAdFailed(screen, "ads_mob")
                }

                override fun onAdDismiss(param: String, source: String?) {
                    adsLoadListener.onAdDismiss(screen, "ads_mob")
                }
            }

            // Only "ads_mob" and "ads_manager" have backup loaders, and any other name fails.
            // mBackupLoadAdListener is assigned above, before the load starts, so the load's
            // callbacks find it.
            when (mReward.adsName) {
                "ads_mob" -> {
                    loadRewardAdsMod(activity, screen, mReward.idAds, true)
                }

                "ads_manager" -> {
                    loadRewardAdsManager(activity, screen, mReward.idAds, true)
                }

                else -> {
                    adsLoadListener.onAdFailed(screen, "ads_mob")
                }
            }
        } else {
            adsLoadListener.onAdFailed(screen, "ads_mob")
        }
    }

    /**
     * Loads an AdMob rewarded ad into mRewardedAd. isBackup decides where the load result goes.
     * When it is false, the result goes to adsLoadListener and a failure starts
     * loadBackupRewardAds. When it is true, the result goes to mBackupLoadAdListener and
     * processing stops there, so a failing backup never triggers another fallback.
     */
    fun loadRewardAdsMod(activity: Activity, screen: String, idAds: String?, isBackup: Boolean = false) {
        val weakActivity = WeakReference(activity).get() ?: run {
            if (isBackup) {
                mBackupLoadAdListener?.onAdFailed(screen, "ads_mob")
            } else {
                adsLoadListener.onAdFailed(screen, "ads_mob")
            }
            return
        }

        // An ad already held is reported as loaded without a new request, even if the Ad Manager
        // path loaded it.
        if (mRewardedAd != null) {
            if (isBackup) {
                mBackupLoadAdListener?.onAdLoaded(screen, "ads_mob")
            } else {
                adsLoadListener.onAdLoaded(screen, "ads_mob")
            }
            return
        }

        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(weakActivity, idAds, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.e("RewardedManager", "onAdFailedToLoad: ${loadAdError.message}")
                mRewardedAd = null
                if (isBackup) {
                    mBackupLoadAdListener?.onAdFailed(screen, "ads_mob")
                } else {
                    // The backup attempt starts before the LOAD_FAIL task is queued below.
                    loadBackupRewardAds(activity, screen)
                }

                // If CommonAdsExecutor.getInstance or newSingleThreadExecutor returns null, the
                // safe calls skip the reporting task and the load flow carries on.
                CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
                    ActionAdsName.REWARDED,
                    StatusAdsResult.LOAD_FAIL,
                    weakActivity,
                    screen
                )
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                Log.e("RewardedManager", "onAdLoaded:")

                CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
                    ActionAdsName.REWARDED,
                    StatusAdsResult.LOADED,
                    weakActivity,
                    screen
                )

                // Held before the listener hears onAdLoaded, so a show or an isRewardAdExist call
                // from inside that callback finds the ad.
                mRewardedAd = rewardedAd
                if (isBackup) {
                    mBackupLoadAdListener?.onAdLoaded(screen, "ads_mob")
                } else {
                    adsLoadListener.onAdLoaded(screen, "ads_mob")
                }

                // On each paid event, this passes the precision, the serving ad source's name and
                // id, and the currency to Business, then sends the raw value. The name and id
                // become empty strings when the response has no loaded adapter info.
                rewardedAd.onPaidEventListener = OnPaidEventListener { adValue ->
                    val loadedAdapterResponseInfo = rewardedAd.responseInfo.loadedAdapterResponseInfo
                    val adValuePrecision = adValue.precisionType
                    Business.getInstance().onLogPurchaseAdsEventFirebaseForMediation(
                        precisionType = adValuePrecision,
                        adsNetworkName = loadedAdapterResponseInfo?.adSourceName ?: "",
                        ad_unit_name = loadedAdapterResponseInfo?.adSourceId ?: "",
                        currency = adValue.currencyCode,
                        activity = activity
                    )
                    Business.getInstance().onSendImpressionDataAdsEventFirebase(adValue)
                }

                // Full-screen events go to adsLoadListener tagged "ads_mob", even for an ad that
                // was loaded as a backup. Dismissal clears mRewardedAd so the next load requests a
                // fresh ad. A show failure leaves the ad in place.
                mRewardedAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        mRewardedAd = null
                        adsLoadListener.onAdDismiss(screen, "ads_mob")
                        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
                            ActionAdsName.REWARDED,
                            StatusAdsResult.CLOSE,
                            weakActivity,
                            screen
                        )
                    }

                    override fun onAdFailedToShowFullScreenContent(p0: AdError?) {
                        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
                            ActionAdsName.REWARDED,
                            StatusAdsResult.SHOW_FAIL,
                            weakActivity,
                            screen
                        )
                        adsLoadListener.onAdShowFailed(screen, "ads_mob")
                    }

                    override fun onAdShowedFullScreenContent() {
                        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
                            ActionAdsName.REWARDED,
                            StatusAdsResult.SHOWED,
                            weakActivity,
                            screen
                        )
                    }
                })
            }
        })
    }


    /**
     * Follows the same flow as loadRewardAdsMod, but builds an AdManagerAdRequest and tags its own
     * results "ads_manager". Both methods share mRewardedAd, so an ad held from either path
     * satisfies both.
     */
    fun loadRewardAdsManager(activity: Activity, screen: String, idAds: String?, isBackup: Boolean= false) {
        val weakActivity = WeakReference(activity).get() ?: run {
            if (isBackup) {
                mBackupLoadAdListener?.onAdFailed(screen, "ads_manager")
            } else {
                adsLoadListener.onAdFailed(screen, "ads_manager")
            }
            return
        }

        // If the AdMob path already holds an ad, that ad is reported here under "ads_manager".
        if (mRewardedAd != null) {
            if (isBackup) {
                mBackupLoadAdListener?.onAdLoaded(screen, "ads_manager")
            } else {
                adsLoadListener.onAdLoaded(screen, "ads_manager")
            }
            return
        }

        val adRequest = AdManagerAdRequest.Builder().build()
        RewardedAd.load(weakActivity, idAds, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                mRewardedAd = null
                if (isBackup) {
                    mBackupLoadAdListener?.onAdFailed(screen, "ads_manager")
                } else {
                    // A failed primary Ad Manager load also falls back through
                    // loadBackupRewardAds, and that path reports its results as "ads_mob".
                    loadBackupRewardAds(activity, screen)
                }

                CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
                    ActionAdsName.REWARDED,
                    StatusAdsResult.LOAD_FAIL,
                    weakActivity,
                    screen
                )
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
                    ActionAdsName.REWARDED,
                    StatusAdsResult.LOADED,
                    weakActivity,
                    screen
                )

                mRewardedAd = rewardedAd
                if (isBackup) {
                    mBackupLoadAdListener?.onAdLoaded(screen, "ads_manager")
                } else {
                    adsLoadListener.onAdLoaded(screen, "ads_manager")
                }

                rewardedAd.onPaidEventListener = OnPaidEventListener { adValue ->
                    val loadedAdapterResponseInfo = rewardedAd.responseInfo.loadedAdapterResponseInfo
                    val adValuePrecision = adValue.precisionType
                    Business.getInstance().onLogPurchaseAdsEventFirebaseForMediation(
                        precisionType = adValuePrecision,
                        adsNetworkName = loadedAdapterResponseInfo?.adSourceName ?: "",
                        ad_unit_name = loadedAdapterResponseInfo?.adSourceId ?: "",
                        currency = adValue.currencyCode,
                        activity = activity
                    )
                    Business.getInstance().onSendImpressionDataAdsEventFirebase(adValue)
                }

                // Dismiss and show-failure events go straight to adsLoadListener under
                // "ads_manager", never through mBackupLoadAdListener.
                mRewardedAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        mRewardedAd = null
                        adsLoadListener.onAdDismiss(screen, "ads_manager")
                        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
                            ActionAdsName.REWARDED,
                            StatusAdsResult.CLOSE,
                            weakActivity,
                            screen
                        )
                    }

                    override fun onAdFailedToShowFullScreenContent(p0: AdError?) {
                        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
                            ActionAdsName.REWARDED,
                            StatusAdsResult.SHOW_FAIL,
                            weakActivity,
                            screen
                        )
                        adsLoadListener.onAdShowFailed(screen, "ads_manager")
                    }

                    override fun onAdShowedFullScreenContent() {
                        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.runAdsTask(
                            ActionAdsName.REWARDED,
                            StatusAdsResult.SHOWED,
                            weakActivity,
                            screen
                        )
                    }
                })
            }
        })
    }
}
