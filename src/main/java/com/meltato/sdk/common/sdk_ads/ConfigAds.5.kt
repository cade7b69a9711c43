/*
 * Decides whether and from which source to show a full-screen interstitial for one screen, and
 * logs each outcome through AdsTracking. showFullAds runs a series of gates in order: context, top
 * activity, another ad showing, time gap, remove-ads or purchase flags, per-screen config, display
 * rate and the enable flag. It then tries the screen's target network, next a fixed fallback order
 * on interstitialAds, and finally backupAds. Per-screen entries in fullAdsDto are mutated across
 * calls, and retryCount grows with each show started. Apart from a null context, every path that
 * shows nothing ends with dispatchPendingActions.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import sdk.shared.core.AdsTracking
import sdk.shared.core.ContextUtils
import sdk.shared.core.InterstitialAdsController
import sdk.shared.core.SdkPreferences
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.ironsource.mediationsdk.IronSource

/**
 * Holds the controllers and config that showFullAds reads; fullAdsDto must be assigned for any
 * show to be attempted, because a null value ends every call at the OBJECT_ADS_EMPTY exit.
 */
class ConfigAds {
    /**
     * Incremented once per show started, whether from the target, the fallback chain or the backup
     * controller; showFullAds never reads or resets it.
     */
    var retryCount: Int = 0
    /**
     * Epoch milliseconds subtracted from System.currentTimeMillis() in the gap check; showFullAds
     * only reads it. At its initial 0 the difference is the whole current time, so the first call
     * passes that check.
     */
    var lastShowTime: Long = 0L

    /**
     * Primary controller, asked first for the screen's target network and then in the fallback
     * order Ad Manager, AdMob, FAN, MAX. When it is null, each ?. readiness lookup yields null and
     * those branches are skipped.
     */
    var interstitialAds: InterstitialAdsController? = null
    /**
     * Second controller, consulted only after every source on interstitialAds and IronSource has
     * failed; it has no Iron step, and a show from it is followed by loadFullAds with isPreload =
     * false.
     */
    var backupAds: InterstitialAdsController? = null

    /**
     * Per-screen settings; entries are matched by screenName and mutated in place
     * (displayTimeCount, firstTimeShow), so their counters persist for as long as this dto is
     * kept.
     */
    var fullAdsDto: FullAdsDto? = null

    /**
     * Tries to show one interstitial for screenName, where nextTime is the minimum gap in
     * milliseconds since lastShowTime. actionName is passed to every log event and to the show
     * calls that accept it. Nothing is returned; the outcome is visible only through AdsTracking
     * events, setFullAdsShowing and dispatchPendingActions.
     */
    fun showFullAds(
        context: Activity?,
        screenName: String,
        nextTime: Long,
        actionName: String? = null,
    ) {
        // A null context returns with no log event and without dispatchPendingActions, unlike
        // every other exit that shows nothing.
        if (context == null)
            return
        // Logged before any gate. Exceptions raised from here up to the try block are not caught
        // by this method.
        AdsTracking.logEventAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.BEFORE_SHOW,
            actionName,
            ActionWithAds.SHOW_ADS,
            "before_show_full_ads_name",
            AdsScriptName.INTERSTITIAL_INAPP_NORMAL.value
        )
        // The show calls receive this top activity, while logging keeps using the passed context;
        // a null result of the Activity? cast is logged as ACTIVITY_DESTROY.
        val activity = ContextUtils.getTopActivity(context) as Activity?
        if (activity == null) {
            AdsTracking.logEventAds(
                context,
                ActionAdsName.FULL,
                StatusAdsResult.ACTIVITY_DESTROY,
                actionName,
                ActionWithAds.SHOW_ADS,
                "before_show_full_ads_name",
                AdsScriptName.INTERSTITIAL_INAPP_NORMAL.value
            )
            dispatchPendingActions()
            return
        }
        // Avoids stacking ads when isOtherAdsShowing2 reports one; this exit, like the activity
        // one above, leaves setFullAdsShowing untouched.
        if (isOtherAdsShowing2()) {
            AdsTracking.logEventAds(
                context,
                ActionAdsName.FULL,
                StatusAdsResult.ADS_SHOWING,
                actionName,
                ActionWithAds.SHOW_ADS,
                "before_show_full_ads_name",
                AdsScriptName.INTERSTITIAL_INAPP_NORMAL.value
            )
            dispatchPendingActions()
            return
        }
        val currentTime = System.currentTimeMillis()
        // Gap check, skipped for ScreenAds.START and START_CUSTOM. Example: lastShowTime = 100000,
        // currentTime = 120000 and nextTime = 30000 give 20000 < 30000, so the call exits with
        // ADS_SHOW_FAST; at currentTime = 130000 the gap equals nextTime and the check passes.
        if (screenName != ScreenAds.START.value && screenName != ScreenAds.START_CUSTOM.value && currentTime - lastShowTime < nextTime) {
            setFullAdsShowing(false)
            dispatchPendingActions()
            AdsTracking.logEventAds(
                context,
                ActionAdsName.FULL,
                StatusAdsResult.ADS_SHOW_FAST,
                actionName,
                ActionWithAds.SHOW_ADS,
                "before_show_full_ads_name",
                AdsScriptName.INTERSTITIAL_INAPP_NORMAL.value
            )
            return
        }
        // Only the steps from here on are guarded; any exception clears the showing flag and
        // releases pending actions in the catch below.
        try {
            // Either stored flag being true skips ads; both default to false when the key is
            // absent.
            if (SdkPreferences.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false) ||
                SdkPreferences.getInstance().getBoolean("KEY_APP_PURCHASE", false)
            ) {
                AdsTracking.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.NO_INTERNET_OR_PURCHASED,
                    actionName,
                    ActionWithAds.SHOW_ADS,
                    "before_show_full_ads_name",
                    AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.value
                )
                setFullAdsShowing(false)
                dispatchPendingActions()
                return
            }
            // The first entry whose screenName matches wins, so duplicates are ignored; a null
            // fullAdsDto, a null list or no match all end in OBJECT_ADS_EMPTY.
            val adsDetails = fullAdsDto?.fullAdsDetails?.firstOrNull { it.screenName == screenName }
            if (adsDetails == null) {
                AdsTracking.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.OBJECT_ADS_EMPTY,
                    actionName,
                    ActionWithAds.SHOW_ADS,
                    "before_show_full_ads_name",
                    AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.value
                )
                setFullAdsShowing(false)
                dispatchPendingActions()
                return
            }
            // The counter is bumped before the rate and enable checks, so blocked, disabled and
            // not-ready attempts all advance it.
            adsDetails.displayTimeCount = adsDetails.displayTimeCount + 1
            // Passes only on every nextTimeShow-th call: with nextTimeShow = 3, counts 1 and 2
            // exit with RATE_SHOW_ADS_BLOCK, 3 proceeds, then 6, 9 and so on. A nextTimeShow of 0
            // makes the modulo throw ArithmeticException, which the catch reports as EXCEPTION.
            if (adsDetails.displayTimeCount % adsDetails.nextTimeShow != 0) {
                setFullAdsShowing(false)
                AdsTracking.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.RATE_SHOW_ADS_BLOCK,
                    actionName,
                    ActionWithAds.SHOW_ADS,
                    "before_show_full_ads_name",
                    AdsScriptName.INTERSTITIAL_INAPP_NORMAL.value
                )
                dispatchPendingActions()
                return
            }
            // Checked after the rate gate, so a disabled entry is logged as OBJECT_ADS_DISABLE
            // only on calls the rate would have let through.
            if (!adsDetails.enableAds) {
                AdsTracking.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.OBJECT_ADS_DISABLE,
                    actionName,
                    ActionWithAds.SHOW_ADS,
                    "before_show_full_ads_name",
                    AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.value
                )
                setFullAdsShowing(false)
                dispatchPendingActions()
                return
            }
            // Iron readiness is read from the IronSource SDK directly, not through
            // interstitialAds; the show call then receives only screenName and actionName.
            if (adsDetails.targetAdsName == AdsName.AD_IRON.value && IronSource.isInterstitialReady()) {
                retryCount++
                AdsTracking.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.START_SHOW,
                    actionName,
                    ActionWithAds.SHOW_ADS,
                    "target_${AdsName.AD_IRON.value}",
                    AdsScriptName.INTERSTITIAL_IRON_INAPP_NORMAL.value
                )
                // The flag is set before the show call, so if that call throws, the catch sets it
                // back to false.
                setFullAdsShowing(true)
                interstitialAds?.showIronInterstitial(screenName, actionName)
                // firstTimeShow counts down by one per started show and stops at 0; this method
                // only decrements it and never uses it to decide a show.
                if (adsDetails.firstTimeShow > 0) {
                    adsDetails.firstTimeShow -= 1
                }
                return
            }

            // Ad Manager and AdMob count as ready when the controller returns a non-null object.
            // If the target's ad is not ready, control falls through the remaining target checks,
            // which cannot match, to the fallback chain.
            if (adsDetails.targetAdsName == AdsName.AD_MANAGER.value) {
                if (interstitialAds?.getAdManagerInterstitial() != null) {
                    retryCount++
                    AdsTracking.logEventAds(
                        context,
                        ActionAdsName.FULL,
                        StatusAdsResult.START_SHOW,
                        actionName,
                        ActionWithAds.SHOW_ADS,
                        "target_${AdsName.AD_MANAGER.value}",
                        AdsScriptName.INTERSTITIAL_ADMANAGER_INAPP_NORMAL.value
                    )
                    setFullAdsShowing(true)
                    interstitialAds?.showAdManagerInterstitial(
                        activity,
                        screenName,
                        actionName,
                        AdsScriptName.INTERSTITIAL_ADMANAGER_INAPP_NORMAL
                    )
                    if (adsDetails.firstTimeShow > 0) {
                        adsDetails.firstTimeShow -= 1
                    }
                    return
                }
            }

            // Same rule as Ad Manager: a non-null AdMob object is enough, and the show receives
            // the top activity with the INAPP script name.
            if (adsDetails.targetAdsName == AdsName.AD_MOB.value) {
                if (interstitialAds?.getAdMobInterstitial() != null) {
                    retryCount++
                    AdsTracking.logEventAds(
                        context,
                        ActionAdsName.FULL,
                        StatusAdsResult.START_SHOW,
                        actionName,
                        ActionWithAds.SHOW_ADS,
                        "target_${AdsName.AD_MOB.value}",
                        AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL.value
                    )
                    setFullAdsShowing(true)
                    interstitialAds?.showAdMobInterstitial(
                        activity,
                        screenName,
                        actionName,
                        AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL
                    )
                    if (adsDetails.firstTimeShow > 0) {
                        adsDetails.firstTimeShow -= 1
                    }
                    return
                }
            }

            // FAN needs both a non-null object and isAdLoaded; its show call takes no screen or
            // action arguments.
            if (adsDetails.targetAdsName == AdsName.AD_FAN.value) {
                val interFan = interstitialAds?.getFanInterstitial()
                if (interFan != null && interFan.isAdLoaded) {
                    retryCount++
                    AdsTracking.logEventAds(
                        context,
                        ActionAdsName.FULL,
                        StatusAdsResult.START_SHOW,
                        actionName,
                        ActionWithAds.SHOW_ADS,
                        "target_${AdsName.AD_FAN.value}",
                        AdsScriptName.INTERSTITIAL_FAN_INAPP_NORMAL.value
                    )
                    setFullAdsShowing(true)
                    interstitialAds?.showFanInterstitial()
                    if (adsDetails.firstTimeShow > 0) {
                        adsDetails.firstTimeShow -= 1
                    }
                    return
                }
            }

            // MAX needs a non-null object with isReady; like Iron, its show receives only
            // screenName and actionName, not the activity.
            if (adsDetails.targetAdsName == AdsName.AD_MAX.value) {
                val interMax = interstitialAds?.getMaxInterstitial()
                if (interMax != null && interMax.isReady) {
                    retryCount++
                    AdsTracking.logEventAds(
                        context,
                        ActionAdsName.FULL,
                        StatusAdsResult.START_SHOW,
                        actionName,
                        ActionWithAds.SHOW_ADS,
                        "target_${AdsName.AD_MAX.value}",
                        AdsScriptName.INTERSTITIAL_MAX_INAPP_NORMAL.value
                    )
                    setFullAdsShowing(true)
                    interstitialAds?.showMaxInterstitial(screenName, actionName)
                    if (adsDetails.firstTimeShow > 0) {
                        adsDetails.firstTimeShow -= 1
                    }
                    return
                }
            }

            // Target network not ready: fall back to any loaded in-app ad
            if (IronSource.isInterstitialReady()) {
                // In the fallback chain the log label is the bare network value, whereas targeted
                // shows prefix it with "target_" and backup shows with "backup_", which keeps the
                // three sources distinguishable in tracking.
                retryCount++
                AdsTracking.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.START_SHOW,
                    actionName,
                    ActionWithAds.SHOW_ADS,
                    AdsName.AD_IRON.value,
                    AdsScriptName.INTERSTITIAL_IRON_INAPP_NORMAL.value
                )
                setFullAdsShowing(true)
                interstitialAds?.showIronInterstitial(screenName, actionName)
                if (adsDetails.firstTimeShow > 0) {
                    adsDetails.firstTimeShow -= 1
                }
                return
            }
            // After Iron the fallback order is Ad Manager, AdMob, FAN, MAX, each with the same
            // readiness rule as its targeted branch; the first ready one shows and returns.
            val interAdManager = interstitialAds?.getAdManagerInterstitial()
            if (interAdManager != null) {
                retryCount++
                AdsTracking.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.START_SHOW,
                    actionName,
                    ActionWithAds.SHOW_ADS,
                    AdsName.AD_MANAGER.value,
                    AdsScriptName.INTERSTITIAL_ADMANAGER_INAPP_NORMAL.value
                )
                setFullAdsShowing(true)
                interstitialAds?.showAdManagerInterstitial(
                    activity,
                    screenName,
                    actionName,
                    AdsScriptName.INTERSTITIAL_ADMANAGER_INAPP_NORMAL
                )
                if (adsDetails.firstTimeShow > 0) {
                    adsDetails.firstTimeShow -= 1
                }
                return
            }
            val interAdMob = interstitialAds?.getAdMobInterstitial()
            if (interAdMob != null) {
                retryCount++
                AdsTracking.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.START_SHOW,
                    actionName,
                    ActionWithAds.SHOW_ADS,
                    AdsName.AD_MOB.value,
                    AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL.value
                )
                setFullAdsShowing(true)
                interstitialAds?.showAdMobInterstitial(
                    activity,
                    screenName,
                    actionName,
                    AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL
                )
                if (adsDetails.firstTimeShow > 0) {
                    adsDetails.firstTimeShow -= 1
                }
                return
            }
            val interFan = interstitialAds?.getFanInterstitial()
            if (interFan != null && interFan.isAdLoaded) {
                retryCount++
                AdsTracking.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.START_SHOW,
                    actionName,
                    ActionWithAds.SHOW_ADS,
                    AdsName.AD_FAN.value,
                    AdsScriptName.INTERSTITIAL_FAN_INAPP_NORMAL.value
                )
                setFullAdsShowing(true)
                interstitialAds?.showFanInterstitial()
                if (adsDetails.firstTimeShow > 0) {
                    adsDetails.firstTimeShow -= 1
                }
                return
            }
            val interMax = interstitialAds?.getMaxInterstitial()
            if (interMax != null && interMax.isReady) {
                retryCount++
                AdsTracking.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.START_SHOW,
                    actionName,
                    ActionWithAds.SHOW_ADS,
                    AdsName.AD_MAX.value,
                    AdsScriptName.INTERSTITIAL_MAX_INAPP_NORMAL.value
                )
                setFullAdsShowing(true)
                interstitialAds?.showMaxInterstitial(screenName, actionName)
                if (adsDetails.firstTimeShow > 0) {
                    adsDetails.firstTimeShow -= 1
                }
                return
            }
            // Backup ads: after showing one, reload the full ads
            val backupInterAdManager = backupAds?.getAdManagerInterstitial()
            // Backup shows log DEFAULT script names instead of INAPP ones; the order here is Ad
            // Manager, AdMob, FAN, MAX.
            if (backupInterAdManager != null) {
                retryCount++
                AdsTracking.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.START_SHOW,
                    actionName,
                    ActionWithAds.SHOW_ADS,
                    "backup_${AdsName.AD_MANAGER.value}",
                    AdsScriptName.INTERSTITIAL_ADMANAGER_DEFAULT_NORMAL.value
                )
                setFullAdsShowing(true)
                backupAds?.showAdManagerInterstitial(
                    activity,
                    screenName,
                    actionName,
                    AdsScriptName.INTERSTITIAL_ADMANAGER_DEFAULT_NORMAL
                )
                if (adsDetails.firstTimeShow > 0) {
                    adsDetails.firstTimeShow -= 1
                }
                // Passes isPreload = false, whereas the no-ad exit below calls loadFullAds with
                // its default arguments.
                loadFullAds(activity, screenName, isPreload = false)
                return
            }
            val backupInterAdMob = backupAds?.getAdMobInterstitial()
            if (backupInterAdMob != null) {
                retryCount++
                AdsTracking.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.START_SHOW,
                    actionName,
                    ActionWithAds.SHOW_ADS,
                    "backup_${AdsName.AD_MOB.value}",
                    AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value
                )
                setFullAdsShowing(true)
                backupAds?.showAdMobInterstitial(
                    activity,
                    screenName,
                    actionName,
                    AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL
                )
                if (adsDetails.firstTimeShow > 0) {
                    adsDetails.firstTimeShow -= 1
                }
                loadFullAds(activity, screenName, isPreload = false)
                return
            }
            val backupInterFan = backupAds?.getFanInterstitial()
            if (backupInterFan != null && backupInterFan.isAdLoaded) {
                retryCount++
                AdsTracking.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.START_SHOW,
                    actionName,
                    ActionWithAds.SHOW_ADS,
                    "backup_${AdsName.AD_FAN.value}",
                    AdsScriptName.INTERSTITIAL_FAN_DEFAULT_NORMAL.value
                )
                setFullAdsShowing(true)
                backupAds?.showFanInterstitial()
                if (adsDetails.firstTimeShow > 0) {
                    adsDetails.firstTimeShow -= 1
                }
                loadFullAds(activity, screenName, isPreload = false)
                return
            }
            val backupInterMax = backupAds?.getMaxInterstitial()
            if (backupInterMax != null && backupInterMax.isReady) {
                retryCount++
                AdsTracking.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.START_SHOW,
                    actionName,
                    ActionWithAds.SHOW_ADS,
                    "backup_${AdsName.AD_MAX.value}",
                    AdsScriptName.INTERSTITIAL_MAX_DEFAULT_NORMAL.value
                )
                setFullAdsShowing(true)
                backupAds?.showMaxInterstitial(screenName, actionName)
                if (adsDetails.firstTimeShow > 0) {
                    adsDetails.firstTimeShow -= 1
                }
                loadFullAds(activity, screenName, isPreload = false)
                return
            }
            // Reached only when neither controller nor IronSource had anything ready; it logs
            // ADS_NOT_EXIST, requests a load and releases pending actions without touching the
            // showing flag.
            AdsTracking.logEventAds(
                context,
                ActionAdsName.FULL,
                StatusAdsResult.ADS_NOT_EXIST,
                actionName,
                ActionWithAds.SHOW_ADS,
                "before_show_full_ads_name",
                AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.value
            )
            loadFullAds(activity, screenName)
            dispatchPendingActions()
        } catch (e: Exception) {
            // Reports failures from the guarded steps, including a show call that throws after
            // START_SHOW was logged, so one attempt can log both START_SHOW and EXCEPTION.
            AdsTracking.logEventAds(
                context,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                actionName,
                ActionWithAds.SHOW_ADS,
                "before_show_full_ads_name",
                AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.value
            )

            // Clears the flag that a failed show may already have set to true.
            setFullAdsShowing(false)
            dispatchPendingActions()
        }
    }
}
