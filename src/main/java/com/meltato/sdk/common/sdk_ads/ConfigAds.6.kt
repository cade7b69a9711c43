/*
 * ConfigAds holds the ad managers, remote config and cached settings, and uses them to show a
 * rewarded ad and to decide whether the first full-screen or open ad may be shown. showRewardedAd
 * wires its reward callbacks into the rewarded manager, then tries each source in turn.
 * canShowFullOrOpenAds checks the purchase flags first, then firstAdsType and which managers are
 * set. checkForgeUpdateCache copies remote config values into AdsPreferences. The managers,
 * remoteConfig, firstAdsType and adsCache are public state that must be assigned before these
 * calls give useful results.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.content.SharedPreferences
import android.os.CountDownTimer
import android.widget.Toast
import sdk.ads.core.AdsPreferences
import sdk.ads.core.InterstitialAdsManager
import sdk.ads.core.OpenAdsManager
import sdk.ads.core.RewardedAdEarnedListener
import sdk.ads.core.RewardedAdsManager
import sdk.ads.core.RewardedInterstitialAdEarnedListener

import com.applovin.mediation.MaxReward
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.CacheDto
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.model.dto.FirstAdsType
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.Placement

import java.lang.ref.WeakReference
import java.util.HashMap

class ConfigAds {
    var interstitialAds: InterstitialAdsManager? = null
    var rewardedAds: RewardedAdsManager? = null
    var openAdsManager: OpenAdsManager? = null
    var remoteConfig: FirebaseRemoteConfig? = null
    /**
     * Each showRewardedAd call overwrites both stored actions, so only the latest caller's
     * callbacks are kept.
     */
    var closeAction: CommonAdsAction? = null
    var dismissAction: CommonAdsAction? = null
    var loadAction: CommonAdsAction? = null
    /**
     * Reading this before it is assigned throws, but its only shown read sits inside runCatching,
     * which turns that into false.
     */
    lateinit var adsCache: HashMap<String, Any>
    var lastShowTime: Long = 0
    /**
     * Any value other than the OPEN_AD value, null included, sends canShowFullOrOpenAds down the
     * interstitial path.
     */
    var firstAdsType: String? = null
    var retryCount = 0
    var lastAdsTime: Long = 0
    var countDownTimer: CountDownTimer? = null

    companion object {
        private const val DISABLE_SHOW_FIRST_ADS = "disable_show_first_ads"
        private const val CACHE_CONFIG = "cache_config"
        private const val ENABLE_FORGE_BID_INTER_IRON = "enable_force_bid_inter_iron"
        private const val CACHE_ADS_KEY = "CACHE_ADS_DTO"
        private const val CACHE_ADS_TIME = "CACHE_ADS_TIME"
        private const val ADS_KEY_DISABLE_SHOW_FIRST_ADS = "ADS_KEY_DISABLE_SHOW_FIRST_ADS"
    }

    fun showRewardedAd(
        activity: Activity?,
        adIdMob: String,
        adIdLevelPlay: String,
        closeAction: () -> Unit,
        dismissAction: () -> Unit,
        rewardAction: (Placement?, RewardItem?, String?, MaxReward?) -> Unit
    ) {
        // A null activity returns at once and invokes no callback, not even a failure.
        val safeActivity = activity ?: return
        this.closeAction = CommonAdsAction { closeAction.invoke() }
        this.dismissAction = CommonAdsAction { dismissAction.invoke() }
        // Reward callbacks for IronSource, AdMob and AppLovin
        rewardedAds?.onPlacementReward = { placement ->
            rewardAction.invoke(placement, null, adIdLevelPlay, null)
        }
        // Each source fills only its own reward argument and passes null for the others, while
        // adIdLevelPlay is passed in all three.
        rewardedAds?.onRewardItemReward = { rewardItem ->
            rewardAction.invoke(null, rewardItem, adIdLevelPlay, null)
        }
        rewardedAds?.onMaxReward = { maxReward ->
            rewardAction.invoke(null, null, adIdLevelPlay, maxReward)
        }

        // When rewardedAds is null, nothing is shown and no failure is reported.
        rewardedAds?.let { manager ->
            val showActivity = WeakReference(safeActivity).get()
            if (showActivity == null) {
                // Failures are always reported under the AdMob name and adIdMob, whichever source
                // would have been used.
                manager.adsListener.onAdsShowFail(adIdMob, AdsName.AD_MOB.value, adIdMob)
            } else if (AdsPreferences.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false)
                || AdsPreferences.getInstance().getBoolean("KEY_APP_PURCHASE", false)
            ) {
                // Ads are removed by purchase
                manager.adsListener.onAdsShowFail(adIdMob, AdsName.AD_MOB.value, adIdMob)
            } else {
                // Try AdMob rewarded, AdMob rewarded interstitial, AppLovin, then IronSource
                val rewardedAd = manager.rewardedAd
                if (rewardedAd != null) {
                    // The first available source wins, so a loaded AdMob rewarded ad is always
                    // preferred over the others.
                    rewardedAd.show(showActivity, RewardedAdEarnedListener(manager))
                } else {
                    val rewardedInterstitialAd = manager.rewardedInterstitialAd
                    if (rewardedInterstitialAd != null) {
                        rewardedInterstitialAd.show(
                            showActivity,
                            RewardedInterstitialAdEarnedListener(manager)
                        )
                    } else if (manager.maxRewardedAd?.isReady == true) {
                        // The AppLovin ad is tried only when isReady is true; a null ad or false
                        // skips to IronSource.
                        manager.maxRewardedAd?.showAd()
                    } else if (IronSource.isRewardedVideoAvailable()) {
                        IronSource.showRewardedVideo(adIdLevelPlay)
                    } else {
                        // The toast is followed by the failure callback, so the caller still
                        // learns that no ad was shown.
                        Toast.makeText(
                            safeActivity,
                            "Ad is not available, please wait and try again",
                            Toast.LENGTH_SHORT
                        ).show()
                        manager.adsListener.onAdsShowFail(adIdMob, AdsName.AD_MOB.value, adIdMob)
                    }
                }
            }
        }
    }

    /**
     * Checks whether the first full or open ad can be shown.
     * @param isColdStart Passed to the open ads manager
     * @param isOpenFromMain Passed to the open ads manager
     * @param actionWhenAvailable Optional callback invoked when an ad is available
     * @param actionWhenNotShown Optional callback invoked when no ad is shown; receives false when ads are removed by purchase
     * @return True when an ad is available
     */
    fun canShowFullOrOpenAds(
        isColdStart: Boolean,
        isOpenFromMain: Boolean,
        actionWhenAvailable: (() -> Unit)? = null,
        actionWhenNotShown: ((Boolean) -> Unit)? = null
    ): Boolean {
        // The purchase flags take priority over everything else, and they are the only case that
        // passes false to actionWhenNotShown.
        if (AdsPreferences.getInstance().getBoolean(
                "KEY_APP_REMOVE_ADS",
                false
            ) || AdsPreferences.getInstance().getBoolean(
                "KEY_APP_PURCHASE",
                false
            )
        ) {
            actionWhenNotShown?.invoke(false)
            return false
        }

        // For example, when firstAdsType is the OPEN_AD value and openAdsManager is null, this
        // returns false after invoking actionWhenNotShown(true).
        if ((firstAdsType == FirstAdsType.OPEN_AD.value && openAdsManager == null)
            || (firstAdsType == FirstAdsType.FULL_AD.value && interstitialAds == null)
        ) {
            actionWhenNotShown?.invoke(true)
            return false
        }

        return if (firstAdsType != FirstAdsType.OPEN_AD.value) {
            // The result of showInterstitialAds is returned as is, and its not-shown callback
            // reports true.
            showInterstitialAds(
                actionWhenAvailable,
                { actionWhenNotShown?.invoke(true) }
            )
        } else {
            // A missing key, a non-Boolean value or an unassigned adsCache all give false.
            val forceBidInter: Boolean =
                runCatching { adsCache[ENABLE_FORGE_BID_INTER_IRON] as Boolean }.getOrDefault(false)

            // With forced bidding on and an IronSource interstitial ready, this reports an
            // available ad without asking the open ads manager.
            if (forceBidInter && interstitialAds != null && IronSource.isInterstitialReady()) {
                actionWhenAvailable?.invoke()
                return true
            }
            if (openAdsManager != null && openAdsManager?.canShowOpenAds(
                    isColdStart,
                    isOpenFromMain
                ) == true
            ) {
                actionWhenAvailable?.invoke()
                return true
            } else {
                actionWhenNotShown?.invoke(true)
                return false
            }
        }
    }

    /**
     * Stores the remote flag that disables the first ads and, when the remote cache config
     * asks for a forced update, saves that config and resets the remote config.
     */
    fun checkForgeUpdateCache(
    ) {
        try {
            // A null remoteConfig gives false, and any exception while reading or storing is
            // ignored.
            val disableShowFirstAds: Boolean =
                remoteConfig?.getBoolean(DISABLE_SHOW_FIRST_ADS) ?: false
            AdsPreferences.getInstance()
                .putBoolean(ADS_KEY_DISABLE_SHOW_FIRST_ADS, disableShowFirstAds)
        } catch (e: Exception) {

        }

        try {
            // A null remoteConfig or a blank string skips the whole cache update.
            val disableOpenAds: String = remoteConfig?.getString(CACHE_CONFIG) ?: ""
            var cached = false
            if (!disableOpenAds.isNullOrBlank()) {
                // A malformed JSON string throws here and is caught by the outer catch, so no
                // preference changes.
                val cacheConfigDto = Gson().fromJson(disableOpenAds, CacheDto::class.java)
                val preferences: SharedPreferences? = AdsPreferences.getInstance().getPreferences()
                // A missing timestamp reads as -1, which always passes the age check below for any
                // real clock.
                val cacheAdsTime = preferences?.getLong(CACHE_ADS_TIME, -1L) ?: -1L

                // Elapsed time is taken in seconds. For example, a stored time of 100000 and a
                // current 103601 give 3601, which is more than 3600, so the update runs.
                if (cacheConfigDto.forgeUpdate && ((System.currentTimeMillis() / 1000) - cacheAdsTime) > 3600) {
                    AdsPreferences.getInstance()
                        .putString(CACHE_ADS_KEY, disableOpenAds)

                    // The timestamp is set back to -1, so the next call with forgeUpdate set
                    // passes the age check again.
                    val editor = AdsPreferences.getInstance().getPreferences()?.edit()
                    editor?.putLong(CACHE_ADS_TIME, -1L)
                    editor?.apply()

                    // The remote config is reset only after the new cache string is saved.
                    remoteConfig?.reset()
                    cached = true
                }
            }
        } catch (e: Exception) {

        }
    }


}
