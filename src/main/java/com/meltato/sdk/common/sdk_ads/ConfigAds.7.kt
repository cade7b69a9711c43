/*
 * Picks and starts the full-screen ad for the START screen at app launch, using one shared
 * ConfigAds reached through getInstance. When firstAdsType is anything other than the open-ad
 * value, showFullAds looks up the START entry in fullAdsDto. It then tries interstitial providers
 * in a fixed order, first on interstitialAds and then on backupAds, and reports each outcome
 * through AdsTracking. When firstAdsType is the open-ad value, it either shows a ready IronSource
 * interstitial (if the cached force-bid flag is on) or logs a Firebase event and hands off to
 * openAdsManager on the main dispatcher. Most branches that show nothing end in
 * dispatchPendingActions rather than in the caller's lambdas.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.model.dto.FirstAdsType
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsItemDetails
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.model.dto.TrackingEventName
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.mediationsdk.IronSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sdk.ads.support.AdsHelper
import sdk.ads.support.AdsTracking
import sdk.ads.support.InterstitialAdsManager
import sdk.ads.support.NetworkUtils
import sdk.ads.support.OpenAdsManager
import sdk.ads.support.SdkPreferences
import sdk.ads.support.getActivity

/**
 * Keeps the state that showFullAds reads: the ads configuration, the primary and backup
 * interstitial managers, the open-ad manager and a few flags and counters.
 */
class ConfigAds {
    companion object {
        private lateinit var instance: ConfigAds

        @Synchronized
        fun getInstance(): ConfigAds {
            // isInitialized is how a lateinit property is tested without throwing; the first call
            // creates the object and every later call returns that same one.
            if (!::instance.isInitialized) {
                instance = ConfigAds()
            }
            return instance
        }

    }
    /**
     * Ad configuration whose fullAdsDetails list is searched by screenName; a null dto or an empty
     * list sends showFullAds straight to showExitFullAds.
     */
    private var fullAdsDto: FullAdsDto? = null
    /**
     * Primary interstitial source; each of its providers is tried before any provider of
     * backupAds.
     */
    private var interstitialAds: InterstitialAdsManager? = null
    /**
     * Fallback interstitial source, consulted only after every provider on interstitialAds is
     * found not ready.
     */
    private var backupAds: InterstitialAdsManager? = null
    /**
     * Must be assigned before showFullAds reaches the open-ad branch, since reading an unassigned
     * lateinit property throws UninitializedPropertyAccessException, and that read is not inside a
     * try.
     */
    private lateinit var coroutineScope: CoroutineScope
    /**
     * Values are stored as Any?, so readers must cast them; showFullAds reads the
     * enable_force_bid_inter_iron entry from here.
     */
    private var adsCache = HashMap<String, Any?>()
    /**
     * Cleared by showFullAds on every call that gets past the no-ads check.
     */
    private var isBannerLoading: Boolean = false
    /**
     * Shows the open ad on the open-ad path; while it is null, that path still logs its Firebase
     * event but shows nothing.
     */
    private var openAdsManager: OpenAdsManager? = null
    private var dismissAction: CommonAdsAction? = null
    private var bannerAction: CommonAdsAction? = null
    private var fourthAction: CommonAdsAction? = null
    /**
     * Raised by one each time showFullAds starts an interstitial from any provider; nothing in
     * this method lowers it.
     */
    private var retryCount = 0

    /**
     * Selects the start flow: a value equal to FirstAdsType.OPEN_AD.value takes the open-ad
     * branch, and any other value, null included, takes the interstitial branch.
     */
    private var firstAdsType: String? = null
    private var lastAdsTime = 0L
    private var lastShowTime = 0L
    /**
     * Set to false by showFullAds on each call that passes the no-ads check.
     */
    private var isFirstLoad:Boolean = false

    private var countDownTimer: CountDownTimer? = null

    private var adsHelper: AdsHelper? = null

    /**
     * A null activity returns at once without invoking either lambda; otherwise the method chooses
     * between the interstitial flow and the open-ad flow based on firstAdsType.
     */
    fun showFullAds(activity: Activity?, callback: () -> Unit,
                    callbackDismiss: () -> Unit
    ) {
        if (activity == null) return
        // If either preference is set, ads are off: only callbackDismiss is invoked, and none of
        // the fields below is touched.
        if (SdkPreferences.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false) || SdkPreferences.getInstance().getBoolean(
                "KEY_APP_PURCHASE", false)) {
            callbackDismiss.invoke()
            return
        }
        isFirstLoad = false
        isBannerLoading = false
        if (firstAdsType != FirstAdsType.OPEN_AD.value) {
            // With no configured items there is nothing to look up, so control goes to
            // showExitFullAds for the START screen, which receives callbackDismiss.
            if (fullAdsDto?.fullAdsDetails.isNullOrEmpty()){
                showExitFullAds(activity, ScreenAds.START.value, "start_app", null, callbackDismiss, null)
            } else {
                val screenName  = ScreenAds.START.value
                // The activity is resolved through getActivity; a null result is tracked as
                // ACTIVITY_DESTROY and nothing is shown.
                val activityCheck = activity.getActivity() as Activity?
                AdsTracking.trackAds(activity, ActionAdsName.FULL, StatusAdsResult.BEFORE_SHOW, "start_app", ActionWithAds.SHOW_ADS, "before_show_first_ads_name", AdsScriptName.INTERSTITIAL_START_NORMAL.value)
                if (activityCheck == null){
                    AdsTracking.trackAds(activity, ActionAdsName.FULL, StatusAdsResult.ACTIVITY_DESTROY, "start_app", ActionWithAds.SHOW_ADS, "before_show_first_ads_name", AdsScriptName.INTERSTITIAL_START_NORMAL.value)
                    dispatchPendingActions()
                } else if (isOtherAdsShowing2()) {
                    AdsTracking.trackAds(activity, ActionAdsName.FULL, StatusAdsResult.ADS_SHOWING, "start_app", ActionWithAds.SHOW_ADS, "before_show_first_ads_name", AdsScriptName.INTERSTITIAL_START_NORMAL.value)
                    dispatchPendingActions()
                } else {
                    try {
                        if (SdkPreferences.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false)
                            || SdkPreferences.getInstance().getBoolean("KEY_APP_PURCHASE", false)) {
                            AdsTracking.trackAds(activity, ActionAdsName.FULL, StatusAdsResult.NO_INTERNET_OR_PURCHASED, "start_app", ActionWithAds.SHOW_ADS, "before_show_first_ads_name", AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.value)
                            setFullAdsShowing(false)
                            dispatchPendingActions()
                        } else {
                            // find returns the first item whose screenName equals START; any later
                            // item for the same screen is ignored.
                            val adsItem = fullAdsDto?.fullAdsDetails?.find {
                                it.screenName == screenName
                            }
                            // A config without a START entry is tracked as OBJECT_ADS_EMPTY; like
                            // the other failure branches here, it clears the showing flag before
                            // dispatching.
                            if (adsItem == null) {
                                AdsTracking.trackAds(activity, ActionAdsName.FULL, StatusAdsResult.OBJECT_ADS_EMPTY, "start_app", ActionWithAds.SHOW_ADS, "before_show_first_ads_name", AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.value)
                                setFullAdsShowing(false)
                                dispatchPendingActions()
                            } else {
                                // A START entry with enableAds false is tracked as
                                // OBJECT_ADS_DISABLE and nothing is shown.
                                if (!adsItem.enableAds) {
                                    AdsTracking.trackAds(activity, ActionAdsName.FULL, StatusAdsResult.OBJECT_ADS_DISABLE, "start_app", ActionWithAds.SHOW_ADS, "before_show_first_ads_name", AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.value)
                                    setFullAdsShowing(false)
                                    dispatchPendingActions()
                                } else {
                                    // Only the first ready provider is used, in this order:
                                    // IronSource, then the Ad Manager, AdMob, fan and max objects
                                    // on interstitialAds, then those same four on backupAds. Ad
                                    // Manager and AdMob count as ready when non-null, fan needs
                                    // isAdLoaded and max needs isReady; IronSource readiness comes
                                    // from the SDK's static check, not from interstitialAds.
                                    if (IronSource.isInterstitialReady()) {
                                        // Every successful branch runs the same steps in order:
                                        // count the attempt, mark a full ad as showing, track
                                        // START_SHOW with the provider name, show the ad, then
                                        // lower firstTimeShow.
                                        retryCount++
                                        setFullAdsShowing(true)
                                        AdsTracking.trackAds(activity, ActionAdsName.FULL, StatusAdsResult.START_SHOW, "start_app", ActionWithAds.SHOW_ADS, AdsName.AD_IRON.value, AdsScriptName.INTERSTITIAL_IRON_START_NORMAL.value)
                                        interstitialAds?.showIronInterstitial(
                                            screenName, "start_app"
                                        )
                                        // Lowered only while positive, so it stops at zero: a
                                        // value of 2 becomes 1 after this show, 0 after the next,
                                        // and then stays 0.
                                        if (adsItem.firstTimeShow > 0) {
                                            adsItem.firstTimeShow -= 1
                                        }
                                    } else if (interstitialAds?.adManagerInterstitial != null) {
                                        retryCount++
                                        setFullAdsShowing(true)
                                        AdsTracking.trackAds(activity, ActionAdsName.FULL, StatusAdsResult.START_SHOW, "start_app", ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.value, AdsScriptName.INTERSTITIAL_ADMANAGER_START_NORMAL.value)
                                        interstitialAds?.showAdManagerInterstitial(
                                            activityCheck, screenName, "start_app", AdsScriptName.INTERSTITIAL_ADMANAGER_START_NORMAL
                                        )
                                        if (adsItem.firstTimeShow > 0) {
                                            adsItem.firstTimeShow -= 1
                                        }
                                    } else if (interstitialAds?.admobInterstitial != null) {
                                        retryCount++
                                        setFullAdsShowing(true)
                                        AdsTracking.trackAds(activity, ActionAdsName.FULL, StatusAdsResult.START_SHOW, "start_app", ActionWithAds.SHOW_ADS, AdsName.AD_MOB.value, AdsScriptName.INTERSTITIAL_ADMOB_START_NORMAL.value)
                                        interstitialAds?.showAdmobInterstitial(
                                            activityCheck, screenName, "start_app", AdsScriptName.INTERSTITIAL_ADMOB_START_NORMAL
                                        )
                                        if (adsItem.firstTimeShow > 0) {
                                            adsItem.firstTimeShow -= 1
                                        }
                                    } else if (interstitialAds?.fanInterstitial != null && interstitialAds?.fanInterstitial?.isAdLoaded == true) {
                                        retryCount++
                                        setFullAdsShowing(true)
                                        AdsTracking.trackAds(activity, ActionAdsName.FULL, StatusAdsResult.START_SHOW, "start_app", ActionWithAds.SHOW_ADS, AdsName.AD_FAN.value, AdsScriptName.INTERSTITIAL_FAN_START_NORMAL.value)
                                        interstitialAds?.showFanInterstitial()
                                        if (adsItem.firstTimeShow > 0) {
                                            adsItem.firstTimeShow -= 1
                                        }
                                    } else if (interstitialAds?.maxInterstitial != null && interstitialAds?.maxInterstitial?.isReady == true) {
                                        retryCount++
                                        setFullAdsShowing(true)
                                        AdsTracking.trackAds(activity, ActionAdsName.FULL, StatusAdsResult.START_SHOW, "start_app", ActionWithAds.SHOW_ADS, AdsName.AD_MAX.value, AdsScriptName.INTERSTITIAL_MAX_START_NORMAL.value)
                                        interstitialAds?.showMaxInterstitial(
                                            screenName, "start_app"
                                        )
                                        if (adsItem.firstTimeShow > 0) {
                                            adsItem.firstTimeShow -= 1
                                        }
                                    } else if (backupAds?.adManagerInterstitial != null) {
                                        retryCount++
                                        setFullAdsShowing(true)
                                        // Backup providers are tracked with a backup_ prefix on
                                        // the provider name and with the DEFAULT script names
                                        // instead of the START ones.
                                        AdsTracking.trackAds(activity, ActionAdsName.FULL, StatusAdsResult.START_SHOW, "start_app", ActionWithAds.SHOW_ADS, "backup_"+AdsName.AD_MANAGER.value, AdsScriptName.INTERSTITIAL_ADMANAGER_DEFAULT_NORMAL.value)
                                        backupAds?.showAdManagerInterstitial(
                                            activityCheck, screenName, "start_app", AdsScriptName.INTERSTITIAL_ADMANAGER_DEFAULT_NORMAL
                                        )
                                        if (adsItem.firstTimeShow > 0) {
                                            adsItem.firstTimeShow -= 1
                                        }
                                    } else if (backupAds?.admobInterstitial != null) {
                                        retryCount++
                                        setFullAdsShowing(true)
                                        AdsTracking.trackAds(activity, ActionAdsName.FULL, StatusAdsResult.START_SHOW, "start_app", ActionWithAds.SHOW_ADS, "backup_"+AdsName.AD_MOB.value, AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value)
                                        backupAds?.showAdmobInterstitial(
                                            activityCheck, screenName, "start_app", AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL
                                        )
                                        if (adsItem.firstTimeShow > 0) {
                                            adsItem.firstTimeShow -= 1
                                        }
                                    } else if (backupAds?.fanInterstitial != null && backupAds?.fanInterstitial?.isAdLoaded == true) {
                                        retryCount++
                                        setFullAdsShowing(true)
                                        AdsTracking.trackAds(activity, ActionAdsName.FULL, StatusAdsResult.START_SHOW, "start_app", ActionWithAds.SHOW_ADS, "backup_"+AdsName.AD_FAN.value, AdsScriptName.INTERSTITIAL_FAN_DEFAULT_NORMAL.value)
                                        backupAds?.showFanInterstitial()
                                        if (adsItem.firstTimeShow > 0) {
                                            adsItem.firstTimeShow -= 1
                                        }
                                    } else if (backupAds?.maxInterstitial != null && backupAds?.maxInterstitial?.isReady == true) {
                                        retryCount++
                                        setFullAdsShowing(true)
                                        AdsTracking.trackAds(activity, ActionAdsName.FULL, StatusAdsResult.START_SHOW, "start_app", ActionWithAds.SHOW_ADS, "backup_"+AdsName.AD_MAX.value, AdsScriptName.INTERSTITIAL_MAX_DEFAULT_NORMAL.value)
                                        backupAds?.showMaxInterstitial(
                                            screenName, "start_app"
                                        )
                                        if (adsItem.firstTimeShow > 0) {
                                            adsItem.firstTimeShow -= 1
                                        }
                                    } else {
                                        // No provider is ready: the miss is tracked as
                                        // ADS_NOT_EXIST, a load is started for the START screen,
                                        // and pending actions are dispatched right away instead of
                                        // after that load.
                                        AdsTracking.trackAds(activity, ActionAdsName.FULL, StatusAdsResult.ADS_NOT_EXIST, "start_app", ActionWithAds.SHOW_ADS, "before_show_first_ads_name", AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.value)
                                        loadFullAds(activityCheck, screenName)
                                        dispatchPendingActions()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception from the lookup, the tracking or a provider's show call is
                        // tracked as EXCEPTION, and the showing flag is set back to false even if
                        // a branch had already set it to true.
                        AdsTracking.trackAds(activity, ActionAdsName.FULL, StatusAdsResult.EXCEPTION, "start_app", ActionWithAds.SHOW_ADS, "before_show_first_ads_name", AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.value)
                        setFullAdsShowing(false)
                        dispatchPendingActions()
                    }
                }
            }
        } else {
            // A missing or non-boolean flag counts as disabled
            val enableForceBidInterIron = runCatching {
                adsCache["enable_force_bid_inter_iron"] as Boolean
            }.getOrDefault(false)
            // The forced IronSource path needs all three: the cached flag set to true, a non-null
            // interstitialAds, and an IronSource interstitial that is ready. Otherwise the open ad
            // is used.
            if (enableForceBidInterIron && interstitialAds != null && IronSource.isInterstitialReady()){
                // Unlike the interstitial branch, this path does not count the attempt in
                // retryCount and does not report through AdsTracking; it records a Firebase event
                // instead.
                setFullAdsShowing(true)
                interstitialAds?.showIronInterstitial(ScreenAds.START.value, "start_app")
                val eventName = TrackingEventName.FLOW_CUSTOM_FIRST_ADS_INTER
                val params = arrayOf<Pair<String, String?>>(
                    "action_name" to "start_show_first_ads",
                    "action_type" to "show_inter_iron",
                )
                // Logs the event to Firebase together with the current internet status
                try {
                    val bundle = Bundle()
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                    // status_internet is _yes or _no as reported by NetworkUtils when the event is
                    // logged; each param pair then becomes a string extra, and a null value would
                    // be stored as unknown.
                    bundle.putString("status_internet", if (NetworkUtils.isInternetAvailable()) "_yes" else "_no")
                    for ((key, value) in params) {
                        bundle.putString(key, value ?: "unknown")
                    }
                    // Logged under the value of FLOW_CUSTOM_FIRST_ADS_INTER; this event and the
                    // one in the open-ad path differ only in action_type, show_inter_iron versus
                    // show_open.
                    firebaseAnalytics.logEvent(eventName.value, bundle)
                    Log.d("sdk_ads_tag", "trackingAllApp: $bundle")
                } catch (e: Exception) {
                    // A logging failure is only printed, so it cannot undo the interstitial
                    // already started above.
                    e.printStackTrace()
                }
                // On this path, showFullAds itself never invokes callbackDismiss.
                return
            }
            else {
                val eventName = TrackingEventName.FLOW_CUSTOM_FIRST_ADS_INTER
                val params = arrayOf<Pair<String, String?>>(
                    "action_name" to "start_show_first_ads",
                    "action_type" to "show_open",
                )
                // Logs the event to Firebase together with the current internet status
                try {
                    val bundle = Bundle()
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                    bundle.putString("status_internet", if (NetworkUtils.isInternetAvailable()) "_yes" else "_no")
                    for ((key, value) in params) {
                        bundle.putString(key, value ?: "unknown")
                    }
                    firebaseAnalytics.logEvent(eventName.value, bundle)
                    Log.d("sdk_ads_tag", "trackingAllApp: $bundle")
                } catch (e: Exception) {
                    // Errors while logging are printed and swallowed, so the open ad below is
                    // still requested.
                    e.printStackTrace()
                }
                // The repository lookup and showOpenAds run in a coroutine on the main dispatcher,
                // so showFullAds returns before the open ad is requested.
                coroutineScope.launch(Dispatchers.Main) {
                    // A null repository or a missing START entry falls back to an enabled AdMob
                    // item built from getOpenBackUpAds().idAds for the START screen.
                    val adsItem = getAdsDataRepository()?.getOpenAdsItemDto(
                        ScreenAds.START.value
                    )

                    // callbackDismiss reaches the open-ad flow only wrapped in CallbackAdListener;
                    // if openAdsManager is null, neither the ad nor that callback runs.
                    openAdsManager?.showOpenAds(
                        activity, 1000L,
                        "start_app",
                        adsItem ?: OpenAdsItemDetails(
                            true,
                            AdsName.AD_MOB.value,
                            getOpenBackUpAds().idAds,
                            ScreenAds.START.value,
                        ),
                        CallbackAdListener(callbackDismiss),
                        null
                    )
                }
            }

        }
    }
}
