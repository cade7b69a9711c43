/*
 * Loads, caches and shows a single app open ad through the Google Mobile Ads SDK, and reports
 * every step to TrackingManager and Firebase Analytics. fetchAd stops early when a remove-ads or
 * purchase flag is set, when a fresh ad is already cached, when the id is blank or when a load is
 * already running. Otherwise it starts an asynchronous load, and the load callback stores the ad
 * and its load time. showAdIfAvailable checks the activity state, a minimum gap since the last
 * open ad and the ad's freshness, then attaches a full-screen callback and shows the ad; after
 * dismissal it clears the ad and silently fetches a new one. Both paths and their callbacks share
 * appOpenAd, loadTime, mIsLoadingAds and isShowingAd, and the companion holds a nullable slot for
 * a shared instance.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_open_ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.os.bundleOf

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeMyAdsApp
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.LoadOpenAdsListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.ShowOpenAdsListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionWithAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.TrackingManager
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeUtilsAds

import java.util.Date

import kotlin.jvm.internal.Ref

/** Responsible for storing and displaying app open ads. */
class AppOpenManager(val myApplication: Application) {

    /**
     * Last non-blank id passed to fetchAd; getAdsId returns it ahead of any configured id.
     */
    var mAdsId: String = ""
    /**
     * The cached ad, set by onAdLoaded and cleared after it is dismissed or fails to show;
     * isAdAvailable treats null as no ad.
     */
    var appOpenAd: AppOpenAd? = null
    /**
     * Receives load outcomes. onAdsLoadFail(true) means an ad is already cached, and false means
     * the load was refused or failed.
     */
    var loadCallback: LoadOpenAdsListener? = null
    /**
     * Blocks overlapping loads: it is set just before AppOpenAd.load and cleared in both load
     * callbacks.
     */
    var mIsLoadingAds: Boolean = false
    /**
     * Epoch milliseconds from Date().time at the moment the ad loaded; isAdAvailable measures the
     * ad's age from this value.
     */
    var loadTime: Long = 0
    /**
     * Set to true when the ad appears full screen and back to false when it is dismissed;
     * LoadAndShowAdsRunnable reads it to refuse a second show.
     */
    var isShowingAd = false
    /** Off while a dialog that must not be covered by the open ad on resume is showing. */
    var isAppResumeEnabled = true
    /**
     * App-wide show listener, notified in addition to the per-call listener passed to
     * showAdIfAvailable.
     */
    var showAdsCallback: ShowOpenAdsListener? = null

    /**
     * Requests a new app open ad unless one is usable. isSilent only suppresses the EXIST tracking
     * and callback when a fresh ad is already cached, and trackingScreen labels every event this
     * load produces.
     */
    fun fetchAd(adsId: String, isSilent: Boolean, trackingScreen: String) {
        // A blank id is labelled "unknown" and leaves mAdsId unchanged. Any other id is stored
        // first, so getAdsId returns it and the prefix decides the label: "ca-app-pub-…" gives
        // "ads_mob", and anything else gives "ads_manager".
        val adsName = if (adsId.isBlank()) "unknown" else {
            mAdsId = adsId
            if (getAdsId().startsWith("ca-app-pub")) "ads_mob" else "ads_manager"
        }
        // BEFORE_LOAD is recorded on every call, before any check can return.
        TrackingManager.trackingAllAds(
            OfficeMyAdsApp.context(),
            actionName = ActionAdsName.OPEN,
            statusResult = StatusAdsResult.BEFORE_LOAD,
            screen = trackingScreen,
            actionWithAds = ActionWithAds.LOAD_ADS,
            type = adsName
        )
        // The purchase flags are checked before anything else, so a purchased app reports
        // onAdsLoadFail(false) even when a fresh ad is cached.
        if (OfficeBaseAdsPreferences.getInstance()
                .getBoolean("KEY_APP_REMOVE_ADS", false)
            || OfficeBaseAdsPreferences.getInstance()
                .getBoolean("KEY_APP_PURCHASE", false)
        ) {
            logDebugException("AppOpenManager IsPurchase")
            TrackingManager.trackingAllAds(
                OfficeMyAdsApp.context(),
                actionName = ActionAdsName.OPEN,
                statusResult = StatusAdsResult.PURCHASED,
                screen = trackingScreen,
                actionWithAds = ActionWithAds.LOAD_ADS,
                type = adsName
            )
            loadCallback?.onAdsLoadFail(false)
            return
        }

        // Ensure the loaded ad hasn't been loaded too long ago.
        if (isAdAvailable()) {
            // A silent call with a fresh ad returns with no event and no callback.
            if (!isSilent) {
                TrackingManager.trackingAllAds(
                    OfficeMyAdsApp.context(),
                    actionName = ActionAdsName.OPEN,
                    statusResult = StatusAdsResult.EXIST,
                    screen = trackingScreen,
                    actionWithAds = ActionWithAds.LOAD_ADS,
                    type = adsName
                )
                // true tells the listener that the failure is only because an ad is already
                // available.
                loadCallback?.onAdsLoadFail(true)
            }
            return
        }
        // This check comes after the availability check, so a blank id with a fresh cached ad
        // still ends as EXIST, not ID_ADS_BLANK.
        if (adsId.isBlank()) {
            TrackingManager.trackingAllAds(
                OfficeMyAdsApp.context(),
                actionName = ActionAdsName.OPEN,
                statusResult = StatusAdsResult.ID_ADS_BLANK,
                screen = trackingScreen,
                actionWithAds = ActionWithAds.LOAD_ADS,
                type = adsName
            )
            loadCallback?.onAdsLoadFail(false)
            return
        }
        // A second call while a load is running returns without any callback, so only the running
        // load reports to loadCallback.
        if (mIsLoadingAds) {
            logDebugException("AppOpenManager mIsLoadingAds")
            return
        }
        // Set before the asynchronous load starts, so any fetchAd call made before the callback
        // fires stops at the check above.
        mIsLoadingAds = true
        logDebugException("AppOpenManager Will load ad")
        TrackingManager.trackingAllAds(
            OfficeMyAdsApp.context(),
            actionName = ActionAdsName.OPEN,
            statusResult = StatusAdsResult.START_LOAD,
            screen = trackingScreen,
            actionWithAds = ActionWithAds.LOAD_ADS,
            type = adsName
        )
        val loadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {

                /**
                 * Called when an app open ad has loaded.
                 *
                 * @param ad the loaded app open ad.
                 */
                override fun onAdLoaded(ad: AppOpenAd) {
                    logDebugException("AppOpenManager onAdLoaded ")
                    TrackingManager.logEventAds(
                        OfficeMyAdsApp.context(),
                        actionName = ActionAdsName.OPEN,
                        statusResult = StatusAdsResult.LOADED,
                        type = adsName,
                        screen = trackingScreen
                    )
                    // Cleared before the listener is called, so a listener that calls fetchAd
                    // again is not stopped by the loading guard.
                    mIsLoadingAds = false
                    appOpenAd = ad
                    // Revenue is reported only when the response names the adapter that served the
                    // ad. It reports the value in micros, its precision, the currency and the ad
                    // source.
                    ad.setOnPaidEventListener { adValue ->
                        val adapterResponse = ad.responseInfo.loadedAdapterResponseInfo
                        if (adapterResponse != null) {
                            TrackingManager.trackingAdsValue(
                                context = myApplication.applicationContext,
                                adsValue = "ad_impression",
                                precisionType = adValue.precisionType,
                                adValuemicros = adValue.valueMicros,
                                currencyCode = adValue.currencyCode,
                                adSourceId = adapterResponse.adSourceId,
                                adSourceName = adapterResponse.adSourceName,
                                adFormat = "opp open"
                            )
                        }
                    }
                    // Starts the freshness window that isAdAvailable checks.
                    loadTime = Date().time
                    // The listener is notified before the LOADED tracking event is written.
                    this@AppOpenManager.loadCallback?.onAdsLoaded()
                    TrackingManager.trackingAllAds(
                        OfficeMyAdsApp.context(),
                        actionName = ActionAdsName.OPEN,
                        statusResult = StatusAdsResult.LOADED,
                        screen = trackingScreen,
                        actionWithAds = ActionWithAds.LOAD_ADS,
                        type = adsName
                    )
                }

                /**
                 * Called when an app open ad has failed to load.
                 *
                 * @param loadAdError the error.
                 */
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // When the device is offline, an extra "no_internet" event is logged; the
                    // common failure handling below runs either way.
                    if (!OfficeUtilsAds.isConnectionAvailable(myApplication.applicationContext)) {
                        FirebaseAnalytics.getInstance(myApplication.applicationContext).also { mFirebaseAnalytics ->
                            bundleOf(
                                "action_name" to trackingScreen,
                                "status_Ad_position" to "open"
                            ).also {
                                it.putString("status_result", "no_internet")
                                mFirebaseAnalytics.logEvent("ad_status_open", it)
                                Log.e("OfficeFirebaseTracking", "ad_status_open: $trackingScreen ${"no_internet"}")
                            }
                        }
                    }
                    super.onAdFailedToLoad(loadAdError)
                    // Only the loading flag is reset; any previously cached appOpenAd is left as
                    // it was.
                    mIsLoadingAds = false
                    this@AppOpenManager.loadCallback?.onAdsLoadFail(false)
                    logDebugException("AppOpenManager onAdFailedToLoad ")
                    TrackingManager.logEventAds(
                        OfficeMyAdsApp.context(),
                        actionName = ActionAdsName.OPEN,
                        statusResult = StatusAdsResult.LOAD_FAIL,
                        type = adsName,
                        screen = trackingScreen
                    )
                    TrackingManager.trackingAllAds(
                        OfficeMyAdsApp.context(),
                        actionName = ActionAdsName.OPEN,
                        statusResult = StatusAdsResult.LOAD_FAIL,
                        screen = trackingScreen,
                        actionWithAds = ActionWithAds.LOAD_ADS,
                        type = adsName
                    )
                }
            }
        // The id is trimmed before loading and a portrait ad is requested. The Firebase "load"
        // event below is logged as soon as the request is issued, before the result arrives.
        val request: AdRequest = AdRequest.Builder().build()
        AppOpenAd.load(
            myApplication, adsId.trim(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
        )
        FirebaseAnalytics.getInstance(myApplication.applicationContext).also { mFirebaseAnalytics ->
            bundleOf(
                "action_name" to trackingScreen,
                "status_Ad_position" to "open"
            ).also {
                it.putString("status_result", "load")
                mFirebaseAnalytics.logEvent("ad_status_open", it)
                Log.e("OfficeFirebaseTracking", "ad_status_open: $trackingScreen ${"load"}")
            }
        }
    }

    /**
     * Resolves the ad unit id in this order: mAdsId, then OfficeConfigAds.mOpenAdsId, then the
     * otherOpen id from mOtherAdsDto, then mOtherOpenAds.idAds. For example, with the first two
     * blank and otherOpen null or blank, the result is mOtherOpenAds.idAds.
     */
    fun getAdsId(): String {
        var id = mAdsId
        if (id.isBlank()) {
            val appAds = com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads
                .OfficeConfigAds.getInstance()
            id = appAds.mOpenAdsId
            if (id.isBlank()) {
                // The else branch runs only when otherOpen has a non-blank idAds, so the elvis
                // fallback to mOtherOpenAds is not used there.
                id = if (appAds.mOtherAdsDto?.otherOpen?.idAds.isNullOrBlank()) {
                    appAds.mOtherOpenAds.idAds
                } else {
                    (appAds.mOtherAdsDto?.otherOpen ?: appAds.mOtherOpenAds).idAds
                }
            }
        }
        return id
    }

    /** Check if ad exists and can be shown. */
    fun isAdAvailable(): Boolean {
        // An ad expires four hours after it was loaded.
        return appOpenAd != null && Date().time - loadTime < 14400000L
    }

    /**
     * Shows the ad if one is available.
     *
     * @param activity the activity that shows the app open ad
     */
    fun showAdIfAvailable(
        activity: Activity, delayAds: Long, trackingScreen: String, listener: ShowOpenAdsListener?
    ) {
        // BEFORE_SHOW is recorded without an ad type, because the type is only derived once the
        // checks below pass.
        TrackingManager.trackingAllAds(
            activity,
            actionName = ActionAdsName.OPEN,
            statusResult = StatusAdsResult.BEFORE_SHOW,
            screen = trackingScreen,
            actionWithAds = ActionWithAds.SHOW_ADS
        )
        // Do not show the ad on a destroyed or finishing activity.
        if (activity.isDestroyed || activity.isFinishing) {
            logDebugException("AppOpenManager activity destroy")
            TrackingManager.trackingAllAds(
                activity,
                actionName = ActionAdsName.OPEN,
                statusResult = StatusAdsResult.ACTIVITY_DESTROY,
                screen = trackingScreen,
                actionWithAds = ActionWithAds.SHOW_ADS
            )
            listener?.onAdsShowFail("destroy")
            return
        }
        // delayAds is the minimum gap in milliseconds since mLastTimeShowOpenAds. For example, if
        // the last open ad showed 10,000 ms ago and delayAds is 30,000, the call ends with
        // "too_fast".
        if (System.currentTimeMillis() - OfficeConfigAds.getInstance().mLastTimeShowOpenAds < delayAds) {
            logDebugException("AppOpenManager show ads so fast")
            TrackingManager.trackingAllAds(
                activity,
                actionName = ActionAdsName.OPEN,
                statusResult = StatusAdsResult.ADS_SHOW_FAST,
                screen = trackingScreen,
                actionWithAds = ActionWithAds.SHOW_ADS
            )
            listener?.onAdsShowFail("too_fast")
            return
        }

        // If the app open ad is not available yet, report the failure.
        if (!isAdAvailable()) {
            logDebugException("AppOpenManager ads not Available")
            TrackingManager.trackingAllAds(
                activity,
                actionName = ActionAdsName.OPEN,
                statusResult = StatusAdsResult.ADS_NOT_EXIST,
                screen = trackingScreen,
                actionWithAds = ActionWithAds.SHOW_ADS
            )
            listener?.onAdsShowFail("load_fail")
            return
        }
        // The label comes from the current getAdsId result, using the same prefix rule as fetchAd.
        val adsName = if (getAdsId().startsWith("ca-app-pub")) "ads_mob" else "ads_manager"
        // A mutable holder shared by the callbacks and the delayed check below. It becomes true on
        // dismiss, show failure, showed or impression.
        val hasShowAds = Ref.BooleanRef()
        logDebugException("AppOpenManager Will show")
        TrackingManager.trackingAllAds(
            activity,
            actionName = ActionAdsName.OPEN,
            statusResult = StatusAdsResult.START_SHOW,
            screen = trackingScreen,
            actionWithAds = ActionWithAds.SHOW_ADS
        )

        // Attached to the ad before show() so that no SDK callback is missed.
        val fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    hasShowAds.element = true
                    TrackingManager.logEventAds(
                        activity,
                        actionName = ActionAdsName.OPEN,
                        statusResult = StatusAdsResult.CLOSE,
                        type = adsName,
                        screen = trackingScreen
                    )
                    TrackingManager.trackingAllAds(
                        activity,
                        actionName = ActionAdsName.OPEN,
                        statusResult = StatusAdsResult.CLOSE,
                        screen = trackingScreen,
                        actionWithAds = ActionWithAds.SHOW_ADS
                    )
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false
                    showAdsCallback?.onAdsDismiss()
                    listener?.onAdsDismiss()
                    // Preloads the next ad silently, under the fixed screen label "resume_ads", so
                    // a fresh ad is ready for the next show.
                    fetchAd(getAdsId(), true, "resume_ads")
                }

                // Clears the cached ad so that isAdAvailable returns false and the next fetchAd
                // loads a new one; no reload is started from here.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    hasShowAds.element = true
                    TrackingManager.logEventAds(
                        activity,
                        actionName = ActionAdsName.OPEN,
                        statusResult = StatusAdsResult.SHOW_FAIL,
                        type = adsName,
                        screen = trackingScreen
                    )
                    TrackingManager.trackingAllAds(
                        activity,
                        actionName = ActionAdsName.OPEN,
                        statusResult = StatusAdsResult.SHOW_FAIL,
                        screen = trackingScreen,
                        actionWithAds = ActionWithAds.SHOW_ADS
                    )
                    logDebugException("AppOpenManager onAdFailedToShowFullScreenContent $adError")
                    showAdsCallback?.onAdsShowFail("show_fail")
                    listener?.onAdsShowFail("show_fail")
                    appOpenAd = null
                }

                override fun onAdShowedFullScreenContent() {
                    // Logs a Firebase "show" event with the screen and position before updating
                    // state and notifying listeners.
                    FirebaseAnalytics.getInstance(myApplication.applicationContext).also { mFirebaseAnalytics ->
                        bundleOf(
                            "action_name" to trackingScreen,
                            "status_Ad_position" to "open"
                        ).also {
                            it.putString("status_result", "show")
                            mFirebaseAnalytics.logEvent("ad_status_open", it)
                            Log.e("OfficeFirebaseTracking", "ad_status_open: $trackingScreen ${"show"}")
                        }
                    }
                    hasShowAds.element = true
                    logDebugException("AppOpenManager onAdShowedFullScreenContent")
                    // Stays true until onAdDismissedFullScreenContent, which blocks
                    // LoadAndShowAdsRunnable from showing another ad.
                    isShowingAd = true
                    showAdsCallback?.onAdsShowed()
                    listener?.onAdsShowed()
                    TrackingManager.logEventAds(
                        activity,
                        actionName = ActionAdsName.OPEN,
                        statusResult = StatusAdsResult.SHOWED,
                        type = adsName,
                        screen = trackingScreen
                    )
                    TrackingManager.trackingAllAds(
                        activity,
                        actionName = ActionAdsName.OPEN,
                        statusResult = StatusAdsResult.SHOWED,
                        screen = trackingScreen,
                        actionWithAds = ActionWithAds.SHOW_ADS
                    )
                }

                override fun onAdClicked() {
                    // Click events go to Firebase and TrackingManager only; no listener is
                    // notified.
                    FirebaseAnalytics.getInstance(myApplication.applicationContext).also { mFirebaseAnalytics ->
                        bundleOf(
                            "action_name" to trackingScreen,
                            "status_Ad_position" to "open"
                        ).also {
                            it.putString("status_result", "click")
                            mFirebaseAnalytics.logEvent("ad_status_open", it)
                            Log.e("OfficeFirebaseTracking", "ad_status_open: $trackingScreen ${"click"}")
                        }
                    }
                    TrackingManager.trackingAllAds(
                        activity,
                        actionName = ActionAdsName.OPEN,
                        statusResult = StatusAdsResult.CLICKED,
                        screen = trackingScreen,
                        actionWithAds = ActionWithAds.SHOW_ADS
                    )
                }

                override fun onAdImpression() {
                    // An impression also marks the ad as handled, so the 5-second check does not
                    // report "hold_ads".
                    FirebaseAnalytics.getInstance(myApplication.applicationContext).also { mFirebaseAnalytics ->
                        bundleOf(
                            "action_name" to trackingScreen,
                            "status_Ad_position" to "open"
                        ).also {
                            it.putString("status_result", "impression")
                            mFirebaseAnalytics.logEvent("ad_status_open", it)
                            Log.e("OfficeFirebaseTracking", "ad_status_open: $trackingScreen ${"impression"}")
                        }
                    }
                    hasShowAds.element = true
                    super.onAdImpression()
                    TrackingManager.trackingAllAds(
                        activity,
                        actionName = ActionAdsName.OPEN,
                        statusResult = StatusAdsResult.IMPRESSION,
                        screen = trackingScreen,
                        actionWithAds = ActionWithAds.SHOW_ADS
                    )
                }
            }
        // Uses the ad that isAdAvailable confirmed above; the callback must be set before show().
        appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
        appOpenAd?.show(activity)
        // Runs 5000 ms after show(). If no callback has set the flag by then, the listener gets
        // "hold_ads" and HOLD_ADS is logged; a callback that arrives later still reaches the
        // listener as well.
        Handler(Looper.getMainLooper()).postDelayed(
            { if (!hasShowAds.element) {
                listener?.onAdsShowFail("hold_ads")
                TrackingManager.logEventAds(
                    OfficeMyAdsApp.context(),
                    actionName = ActionAdsName.OPEN,
                    statusResult = StatusAdsResult.HOLD_ADS,
                    type = adsName,
                    screen = trackingScreen
                )
            } },
            5000
        )
    }

    companion object {
        /**
         * Nullable slot for a shared manager instance, reachable without a reference to one.
         */
        var instance: AppOpenManager? = null
    }
}

/** Reports a debug message to Firebase Analytics. */
internal fun logDebugException(message: String) {
    // The message is sent with a fixed prefix as the "error_debug" parameter of the
    // "debugException_debug" event.
    val buffer = "[:0]$message"
    // Any exception from Firebase is printed and swallowed, so a debug log can never interrupt the
    // ad flow that calls it.
    try {
        val analytics = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
        val bundle = Bundle()
        bundle.putString("error_debug", buffer)
        analytics.logEvent("debugException_debug", bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
