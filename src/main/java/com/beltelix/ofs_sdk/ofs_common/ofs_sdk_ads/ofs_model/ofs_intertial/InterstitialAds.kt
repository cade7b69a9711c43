/*
 * Loads and shows full-screen interstitial ads from five networks: Google AdMob, Google Ad
 * Manager, Facebook, ironSource and AppLovin MAX. Every step is reported to TrackingManager and to
 * a LoadAdsListener. loadFullFirstAds is the entry point. It checks a 60-second throttle,
 * connectivity, the purchase flags and the per-screen config, then hands off to one network loader
 * chosen by startAdsName. Each loader refuses to load while isAdsShowing is set, reports an ad it
 * already holds at once, and otherwise starts an asynchronous load whose callbacks clear
 * mIsFullADsLoading and call the listener. The show methods display an ad and then drop the stored
 * object, so the next load creates a fresh one.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_intertial

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.applovin.mediation.ads.MaxInterstitialAd
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeMyAdsApp
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.LoadAdsListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionWithAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.FullAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ScreenAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.TrackingManager
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeLoggerAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeUtilsAds
import word.alldocument.edit.extension.PaidEventListener

/**
 * One instance keeps at most one ad object per network in the fields below, and all networks share
 * the showing and loading flags. iListener receives every outcome as a screen name plus a network
 * key such as "ads_mob" or "ads_fan".
 */
class InterstitialAds(internal val iListener: LoadAdsListener) {

    internal var retryAttempt: Int = 0
    /**
     * Only loadFullFirstAds sets this to true, when it starts a load. The shown loaders and
     * callbacks clear it on load, failure, exception or an already present ad. A value left at
     * true blocks new first-ad loads until the 60-second window in loadFullFirstAds has passed.
     */
    internal var mIsFullADsLoading: Boolean = false
    /**
     * Holds the Ad Manager interstitial stored by the load callback in loadFullAdsManager. While
     * it is non-null, that loader reports EXIST instead of loading again. showAdManagerAds sets it
     * back to null.
     */
    var mAdManagerInterstitialAd: AdManagerInterstitialAd? = null
    /**
     * Holds the AdMob interstitial. loadFullAdmob starts a load only when this is null, and
     * hasFullAdsExist treats any non-null value as a ready ad.
     */
    var objectLoadAdmob: InterstitialAd? = null
    /**
     * Holds the Facebook interstitial, which is created before its load starts, so a non-null
     * value alone does not mean loaded. isAdLoaded decides readiness. The field is nulled on load
     * error and after showing.
     */
    var objectLoadFb: com.facebook.ads.InterstitialAd? = null
    /**
     * Holds the AppLovin MAX interstitial created in loadMAXInterstitial. Readiness comes from
     * isReady, and showMaxAds drops the object after showing it.
     */
    var maxInterstitialAd: MaxInterstitialAd? = null
    /**
     * Counts loads started through loadFullFirstAds, one per network hand-off. Its value only
     * appears in the debug log.
     */
    private var fullAddLoadCount = 0
    /**
     * Every loader reads this flag and starts no new load while it is true. The Facebook and
     * ironSource callbacks clear it through setAdsShowing(false) on dismiss, close, show failure
     * or load error.
     */
    internal var isAdsShowing = false
    /**
     * Wall-clock milliseconds of the last first-ad load start. It is compared with the current
     * time to enforce the 60 000 ms throttle.
     */
    private var mLastTimeLoadFullAds: Long = 0

    /**
     * Returns true when any of four checks passes: ironSource isInterstitialReady, a non-null
     * AdMob object, Facebook isAdLoaded equal to true, or MAX isReady equal to true. Because of
     * the null-safe comparisons, a null Facebook or MAX object counts as not ready.
     */
    fun hasFullAdsExist(doAfterExist: (() -> Unit)?, doAfterNotExist: (() -> Unit)?) : Boolean {
        if (!IronSource.isInterstitialReady() &&
            objectLoadAdmob == null && objectLoadFb?.isAdLoaded != true &&
            maxInterstitialAd?.isReady != true
        ) {
            return false
        } else
            return true
    }

    /**
     * Loads an AdMob interstitial for screenAds. The unit id is trimmed, so stray spaces from
     * config do not reach the request. Tracking goes out as BEFORE_LOAD, then one of
     * ACTIVITY_DESTROY, ADS_SHOWING, START_LOAD or EXIST, all tagged "ads_mob".
     */
    fun loadFullAdmob(
        activityObj: Activity?,
        screenAds: String,
        idAds: String,
        screenTracking: String
    ) {
        val statusAdsResult = StatusAdsResult.EXIST
        val actionWithAds: ActionWithAds = ActionWithAds.LOAD_ADS
        val actionAdsName: ActionAdsName = ActionAdsName.FULL
        // The parameter is already Activity?, so the safe cast only passes the same value through
        // to the null check below.
        val activity = (activityObj as? Activity)
        TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.BEFORE_LOAD, screenTracking, actionWithAds, "ads_mob")
        // A missing activity ends the attempt as a failure. The loading flag is cleared first, so
        // loadFullFirstAds is not throttled by a load that never started.
        if (activity == null) {
            mIsFullADsLoading = false
            TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.ACTIVITY_DESTROY, screenTracking, actionWithAds, "ads_mob")
            iListener.onAdFailed(screenAds, "ads_mob")
            return
        }
        try {
            // No load starts while an interstitial is on screen. The caller gets no listener
            // callback in this case, only tracking and the debug event.
            if (isAdsShowing) {
                TrackingManager.logEventAds(
                    activityObj,
                    actionAdsName,
                    statusAdsResult,
                    "ads_mob",
                    screenAds
                )
                TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.ADS_SHOWING, screenTracking, actionWithAds, "ads_mob")
                val log = "InterstitialAds loadFullAdmob: is exist ads,isAdsShowing=$isAdsShowing"
                logDebugEventAds(log)
                return
            }
            // A null object starts an asynchronous load. The result arrives later through
            // FullAdmobLoadCallback, which receives this instance, the screen name and the
            // activity.
            if (objectLoadAdmob == null) {
                TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.START_LOAD, screenTracking, actionWithAds, "ads_mob")
                val log = "InterstitialAds LoadFullAdmob: start load full ads $screenAds"
                logDebugEventAds(log)
                InterstitialAd.load(
                    activity,
                    idAds.trim(),
                    AdRequest.Builder().build(),
                    FullAdmobLoadCallback(
                        this,
                        screenAds,
                        activity,
                        activity,
                        screenTracking
                    )
                )
            } else {
                // An object already held is reported as loaded at once, with no new request.
                mIsFullADsLoading = false
                TrackingManager.trackingAllAds(activityObj, actionAdsName, statusAdsResult, screenTracking, actionWithAds, "ads_mob")
                iListener.onAdLoaded(screenAds, "ads_mob")
            }
        } catch (e: Exception) {
            // Any exception thrown while building or starting the request becomes a failure
            // callback. The exception message is appended to the screen name in the logged token,
            // for example "home: <message>".
            val status = StatusAdsResult.EXCEPTION
            TrackingManager.trackingAllAds(activityObj, actionAdsName, status, screenTracking, actionWithAds, "ads_mob")
            mIsFullADsLoading = false
            iListener.onAdFailed(screenAds, "ads_mob")
            val token = "$screenAds: ${e.message}"
            TrackingManager.logEventAds(activity, actionAdsName, status, "ads_mob", token)
            e.printStackTrace()
        }
    }

    /**
     * Follows the same flow as loadFullAdmob for Google Ad Manager, but it accepts any Context and
     * does no activity null check. A null idAds is passed as an empty string, and a non-null one
     * is trimmed.
     */
    fun loadFullAdsManager(
        activityObj: Context,
        screenAds: String,
        idAds: String?,
        screenTracking: String
    ) {
        val actionWithAds: ActionWithAds = ActionWithAds.LOAD_ADS
        val actionAdsName: ActionAdsName = ActionAdsName.FULL
        try {
            TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.BEFORE_LOAD, screenTracking, actionWithAds, "ads_manager")
            // While an ad is showing, the Ad Manager load is skipped with tracking only, and no
            // listener callback is made.
            if (isAdsShowing) {
                TrackingManager.logEventAds(
                    activityObj,
                    actionAdsName,
                    StatusAdsResult.ADS_SHOWING,
                    "ads_manager",
                    screenAds
                )
                TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.ADS_SHOWING, screenTracking, actionWithAds, "ads_manager")
                val log = "InterstitialAds loadFullAdmob: is exist ads,isAdsShowing=$isAdsShowing"
                logDebugEventAds(log)
                return
            }
            // Only a null field starts a load, so at most one Ad Manager ad is held at a time.
            if (mAdManagerInterstitialAd == null) {
                TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.START_LOAD, screenTracking, actionWithAds, "ads_manager")
                val adRequest: AdManagerAdRequest = AdManagerAdRequest.Builder().build()
                val log = "InterstitialAds loadFullAdsManager: start load full ads $screenAds"
                logDebugEventAds(log)
                AdManagerInterstitialAd.load(
                    activityObj,
                    idAds?.trim() ?: "",
                    adRequest,
                    object : AdManagerInterstitialAdLoadCallback() {
                        // On failure the field is reset to null so the next call retries, and the
                        // loading flag is cleared before the listener is told.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            this@InterstitialAds.mAdManagerInterstitialAd = null
                            TrackingManager.logEventAds(activityObj, ActionAdsName.FULL, StatusAdsResult.LOAD_FAIL, "ads_manager", screenAds)
                            TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.LOAD_FAIL, screenTracking, actionWithAds, "ads_manager")
                            this@InterstitialAds.mIsFullADsLoading = false
                            iListener.onAdFailed(screenAds, "ads_manager")
                            val log = "InterstitialAds onAdFailed ads_manager error:$loadAdError "
                            logDebugEventAds(log)
                        }
                        // The ad is stored before the listener is notified, so a listener that
                        // calls showAdManagerAds from onAdLoaded finds it. The paid-event and
                        // full-screen callbacks are attached here, once per loaded ad, before it
                        // can be shown.
                        override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                            this@InterstitialAds.mAdManagerInterstitialAd = interstitialAd
                            TrackingManager.logEventAds(activityObj, ActionAdsName.FULL, StatusAdsResult.LOADED, "ads_manager", screenAds)
                            TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.LOADED, screenTracking, actionWithAds, "ads_manager")
                            this@InterstitialAds.mIsFullADsLoading = false
                            interstitialAd.setOnPaidEventListener(PaidEventListener(activityObj, interstitialAd))
                            interstitialAd.fullScreenContentCallback =
                                FullScreenAdsCallback(
                                    this@InterstitialAds,
                                    screenAds,
                                    activityObj,
                                    screenTracking
                                )
                            iListener.onAdLoaded(screenAds, "ads_manager")
                        }
                    })
            } else {
                // An already loaded ad is reported as loaded, with EXIST tracking and no new
                // request.
                mIsFullADsLoading = false
                iListener.onAdLoaded(screenAds, "ads_manager")
                TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.EXIST, screenTracking, actionWithAds, "ads_manager")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val status = StatusAdsResult.EXCEPTION
            TrackingManager.trackingAllAds(activityObj, actionAdsName, status, screenTracking, actionWithAds, "ads_manager")
            mIsFullADsLoading = false
            iListener.onAdFailed(screenAds, "ads_manager")
            val token = "$screenAds: ${e.message}"
            TrackingManager.logEventAds(activityObj, actionAdsName, status, "ads_manager", token)
        }
    }

    /**
     * Loads a Facebook interstitial. Unlike the Google loaders, the listener passed with the load
     * config also handles display, click, impression and dismissal. All lifecycle tracking for
     * that ad under "ads_fan" therefore comes from this one anonymous object.
     */
    fun loadFullFan(
        activityObj: Activity?,
        screenAds: String,
        idAds: String?,
        screenTracking: String
    ) {
        val statusAdsResult = StatusAdsResult.EXIST
        val actionWithAds: ActionWithAds = ActionWithAds.LOAD_ADS
        val actionAdsName: ActionAdsName = ActionAdsName.FULL
        val activity = (activityObj as? Activity)
        TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.BEFORE_LOAD, screenTracking, actionWithAds, "ads_fan")
        if (activity == null) {
            mIsFullADsLoading = false
            TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.ACTIVITY_DESTROY, screenTracking, actionWithAds, "ads_fan")
            iListener.onAdFailed(screenAds, "ads_fan")
            return
        }
        try {
            if (isAdsShowing) {
                TrackingManager.logEventAds(
                    activityObj,
                    actionAdsName,
                    statusAdsResult,
                    "ads_fan",
                    screenAds
                )
                TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.ADS_SHOWING, screenTracking, actionWithAds, "ads_fan")
                val log = "InterstitialAds loadFullFan: is exist ads,isAdsShowing=$isAdsShowing"
                logDebugEventAds(log)

                return
            }
            if (objectLoadFb == null) {
                TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.START_LOAD, screenTracking, actionWithAds, "ads_fan")
                val log = "InterstitialAds loadFullFAN: start load full ads $screenAds"
                logDebugEventAds(log)
                // The object is stored before loadAd is called. A second call while this load is
                // in flight sees a non-null object and takes the else branch instead of starting
                // another load.
                objectLoadFb =
                    com.facebook.ads.InterstitialAd(activity, idAds?.trim())
                objectLoadFb?.loadAd(objectLoadFb?.buildLoadAdConfig()
                    ?.withAdListener(object : InterstitialAdListener {
                        // On a load error, this clears the showing flag and drops the object so
                        // the next call creates a fresh one. It then clears the loading flag,
                        // calls loadBackupAds and finally reports the failure.
                        override fun onError(ad: Ad, adError: AdError) {
                            setAdsShowing(false)
                            logDebugEventAds(
                                "InterstitialAds loadFullFan, onError :" + adError.errorMessage + " \n" + adError.toString()
                            )
                            TrackingManager.logEventAds(activity, ActionAdsName.FULL, StatusAdsResult.LOAD_FAIL, "ads_fan", screenAds)
                            TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.LOAD_FAIL, screenTracking, actionWithAds, "ads_fan")
                            this@InterstitialAds.objectLoadFb = null
                            this@InterstitialAds.mIsFullADsLoading = false
                            loadBackupAds(activity, screenAds)
                            iListener.onAdFailed(screenAds, "ads_fan")
                            return
                        }

                        // After a successful load the object stays in objectLoadFb, where
                        // showFanAds and hasFullAdsExist can use it.
                        override fun onAdLoaded(adloaded: Ad) {
                            this@InterstitialAds.mIsFullADsLoading = false
                            TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.LOADED, screenTracking, actionWithAds, "ads_fan")
                            iListener.onAdLoaded(screenAds, "ads_fan")
                            TrackingManager.logEventAds(activity, ActionAdsName.FULL, StatusAdsResult.LOADED, "ads_fan", screenAds)
                            logDebugEventAds(
                                "InterstitialAds onAdLoaded FAN"
                            )
                        }

                        // Display, click, impression and dismissal are tracked under SHOW_ADS
                        // rather than LOAD_ADS.
                        override fun onInterstitialDisplayed(ad: Ad) {
                            logDebugEventAds(
                                "InterstitialAds loadFullFan, onInterstitialDisplayed"
                            )
                            setAdsShowing(true)
                            TrackingManager.logEventAds(activity, ActionAdsName.FULL, StatusAdsResult.SHOWED, "ads_fan", screenAds)
                            TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.SHOWED, screenTracking, ActionWithAds.SHOW_ADS, "ads_fan")
                        }

                        override fun onAdClicked(ad: Ad) {
                            TrackingManager.logEventAds(activity, ActionAdsName.FULL, StatusAdsResult.CLICKED, "ads_fan", screenAds)
                            TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.CLICKED, screenTracking, ActionWithAds.SHOW_ADS, "ads_fan")
                        }

                        override fun onLoggingImpression(ad: Ad) {
                            TrackingManager.logEventAds(activityObj, ActionAdsName.FULL, StatusAdsResult.IMPRESSION, "ads_fan", screenAds)
                            TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.IMPRESSION, screenTracking, ActionWithAds.SHOW_ADS, "ads_fan")
                        }

                        // Dismissal clears the showing flag before onAdDismiss, so a listener that
                        // starts the next load from that callback is not refused by the
                        // isAdsShowing check.
                        override fun onInterstitialDismissed(ad: Ad) {
                            setAdsShowing(false)
                            TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.CLOSE, screenTracking, ActionWithAds.SHOW_ADS, "ads_fan")
                            logDebugEventAds(
                                "InterstitialAds loadFullFan, onInterstitialDismissed"
                            )
                            iListener.onAdDismiss(screenAds, "ads_fan")
                            TrackingManager.logEventAds(activity, ActionAdsName.FULL, StatusAdsResult.CLOSE, "ads_fan", screenAds)
                        }
                    })?.build())
            } else {
                // If the held object is loaded, it is reported at once. If not, the load created
                // earlier has not reported yet, so only ADS_NOT_VALID is tracked and the outcome
                // is left to that load's own callbacks.
                if (objectLoadFb?.isAdLoaded == true) {
                    mIsFullADsLoading = false
                    TrackingManager.trackingAllAds(activityObj, actionAdsName, statusAdsResult, screenTracking, actionWithAds, "ads_fan")
                    iListener.onAdLoaded(screenAds, "ads_fan")
                    return
                } else {
                    TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.ADS_NOT_VALID, screenTracking, actionWithAds, "ads_fan")
                    return
                }
            }
        } catch (e: Exception) {
            mIsFullADsLoading = false
            iListener.onAdFailed(screenAds, "ads_fan")
            val status = StatusAdsResult.EXCEPTION
            TrackingManager.trackingAllAds(activityObj, actionAdsName, status, screenTracking, actionWithAds, "ads_fan")
            e.printStackTrace()
            val token = "$screenAds: ${e.message}"
            TrackingManager.logEventAds(activityObj, actionAdsName, status, "ads_fan", token)
        }
    }

    /**
     * Entry point for loading a screen's interstitial. Guards run in this order: ad on screen,
     * 60-second throttle, null config, no connection or purchased, screen missing from config, ad
     * already present, screen disabled. If all pass, one network loader is chosen by startAdsName.
     * The success callback runs only when an ad is already present; when a network load starts,
     * neither callback runs here and the result comes through iListener.
     */
    fun loadFullFirstAds(
        context: Activity,
        screen: ScreenAds,
        allFullAds: FullAdsDto?,
        callbackDoWhenLoadSuccess: () -> Unit,
        callbackDoWhenLoadFail: () -> Unit,
        screenAdsName: String
    ) {
        TrackingManager.trackingAllAds(context, ActionAdsName.FULL, StatusAdsResult.BEFORE_LOAD, screenAdsName, ActionWithAds.LOAD_ADS, "before_load_first_ads_name")
        // An ad on screen ends the call as a failure without touching the loading flag or the
        // timestamp.
        if (isAdsShowing) {
            TrackingManager.trackingAllAds(context, ActionAdsName.FULL, StatusAdsResult.ADS_SHOWING, screenAdsName, ActionWithAds.LOAD_ADS, "before_load_first_ads_name")
            logDebugEventAds(
                "InterstitialAds loadFullFirstAds block is ads showing"
            )
            callbackDoWhenLoadFail.invoke()
            return
        }
        OfficeLoggerAds.d("InterstitialAds loadFullFirstAds, before Load")
        // While a previous load is still marked in progress, a new call within 60 000 ms is
        // refused. Example: a load started at t=0 is still flagged. A call at t=45 000 gets
        // time=45 000 and fails with ADS_LOAD_FAST. A call at t=70 000 clears the leftover flag
        // and continues.
        if (mIsFullADsLoading) {
            val time = System.currentTimeMillis() - mLastTimeLoadFullAds
            if (time <= 60000L) {
                OfficeLoggerAds.d("InterstitialAds loadFullFirstAds, Load block, time=$time")
                callbackDoWhenLoadFail.invoke()
                TrackingManager.trackingAllAds(context, ActionAdsName.FULL, StatusAdsResult.ADS_LOAD_FAST, screenAdsName, ActionWithAds.LOAD_ADS, "before_load_first_ads_name")
                return
            }
            mIsFullADsLoading = false
            OfficeLoggerAds.d("InterstitialAds loadFullFirstAds,Load smart, time=$time")
        }
        // Without config, an ad already held by any network counts as success. Otherwise
        // loadBackupAds is called, a load is marked in progress with a fresh timestamp, and
        // failure is reported. Further calls within 60 seconds then hit the throttle.
        if (allFullAds == null) {
            if (hasFullAdsExist(
                    doAfterExist = null,
                    doAfterNotExist = null
                )) {
                TrackingManager.trackingAllAds(context, ActionAdsName.FULL, StatusAdsResult.EXIST, screenAdsName, ActionWithAds.LOAD_ADS, "before_load_first_ads_name")
                mIsFullADsLoading = false
                OfficeLoggerAds.d("InterstitialAds loadFullFirstAds but hasExistFullAds,screen:$screen")
                callbackDoWhenLoadSuccess.invoke()
                return
            }
            TrackingManager.trackingAllAds(context, ActionAdsName.FULL, StatusAdsResult.OBJECT_ADS_EMPTY, screenAdsName, ActionWithAds.LOAD_ADS, "before_load_first_ads_name")
            OfficeLoggerAds.d("InterstitialAds loadFullFirstAds, load pre ads,id=${OfficeConfigAds.getInstance().mOtherFullAds.idAds}")
            loadBackupAds(context, "start")
            mIsFullADsLoading = true
            mLastTimeLoadFullAds = System.currentTimeMillis()
            callbackDoWhenLoadFail.invoke()
            return
        } else {
            OfficeLoggerAds.d("InterstitialAds loadFullFirstAds,start Load")
        }
        OfficeLoggerAds.d("InterstitialAds tracking load loadFullAds,fullAddLoadCount=$fullAddLoadCount,fullAddshowCount=0")
        // The flag and timestamp are set before the try block, so each exit below that does not
        // start a network load clears the flag itself.
        mLastTimeLoadFullAds = System.currentTimeMillis()
        mIsFullADsLoading = true
        try {
            // Loading is allowed only when a connection is available and neither preference flag
            // KEY_APP_REMOVE_ADS nor KEY_APP_PURCHASE is set. Both flags default to false when
            // absent.
            val isInternetConnection =
                if (OfficeUtilsAds.isConnectionAvailable(context)
                    && !OfficeBaseAdsPreferences.getInstance()
                        .getBoolean(
                            "KEY_APP_REMOVE_ADS",
                            false
                        )
                    && !OfficeBaseAdsPreferences.getInstance()
                        .getBoolean(
                            "KEY_APP_PURCHASE",
                            false
                        )
                ) true else false
            if (!isInternetConnection) {
                TrackingManager.trackingAllAds(context, ActionAdsName.FULL, StatusAdsResult.NO_INTERNET_OR_PURCHASED, screenAdsName, ActionWithAds.LOAD_ADS, "before_load_first_ads_name")
                callbackDoWhenLoadFail.invoke()
                mIsFullADsLoading = false
                OfficeLoggerAds.d("InterstitialAds loadFullFirstAds Load ad error: no internet or Purchase,screen:$screen")
                return
            } else {
                // The per-screen entry is the first element of fullAdsDetails whose screenName
                // equals screen.value. Any later duplicates are ignored.
                val keyAdsWithScreen =
                    allFullAds.fullAdsDetails.find { it.screenName == screen.value }
                if (keyAdsWithScreen != null) {
                    if (hasFullAdsExist(
                            doAfterExist = null,
                            doAfterNotExist = null
                        )) {
                        mIsFullADsLoading = false
                        TrackingManager.trackingAllAds(context, ActionAdsName.FULL, StatusAdsResult.EXIST, screenAdsName, ActionWithAds.LOAD_ADS, "before_load_first_ads_name")
                        val log = "InterstitialAds loadFullFirstAds but hasExistFullAds,screen:$screen"
                        logDebugEventAds(log)
                        callbackDoWhenLoadSuccess.invoke()
                        return
                    }
                    TrackingManager.trackingAllAds(context, ActionAdsName.FULL, StatusAdsResult.START_LOAD, screenAdsName, ActionWithAds.LOAD_ADS, "before_load_first_ads_name")
                    // startAdsName picks the network, and startId is the unit id passed to it. Any
                    // name other than the four checked falls through to AdMob after an
                    // OBJECT_ADS_EMPTY tracking event. Each branch adds one to fullAddLoadCount
                    // and leaves the loading flag for the chosen loader to clear.
                    if (keyAdsWithScreen.enableAds) {
                        if (allFullAds.startAdsName == "ads_max") {
                            fullAddLoadCount++
                            loadMAXInterstitial(
                                context,
                                screen.value,
                                allFullAds.startId,
                                screenAdsName
                            )
                            logDebugEventAds("InterstitialAds loadFullFirstAds Load MAX Ad,screen:$screen")
                        } else if (allFullAds.startAdsName == "ads_fan") {
                            fullAddLoadCount++
                            loadFullFan(context, screen.value, allFullAds.startId, screenAdsName)
                            logDebugEventAds("InterstitialAds loadFullFirstAds Load AD_FAN,screen:$screen")
                        }
                        else if (allFullAds.startAdsName == "ads_iron") {
                            fullAddLoadCount++
                            loadFullIron(context, screen.value, allFullAds.startId, screenAdsName)
                            logDebugEventAds("InterstitialAds loadFullFirstAds Load AD_IRON,screen:$screen")
                        }
                        else if (allFullAds.startAdsName == "ads_manager") {
                            fullAddLoadCount++
                            loadFullAdsManager(
                                context,
                                screen.value,
                                allFullAds.startId,
                                screenAdsName
                            )
                            logDebugEventAds("InterstitialAds loadFullFirstAds Load AD_MANAGER,screen:$screen")
                        }
                        else {
                            fullAddLoadCount++
                            TrackingManager.trackingAllAds(context, ActionAdsName.FULL, StatusAdsResult.OBJECT_ADS_EMPTY, screenAdsName, ActionWithAds.LOAD_ADS, "before_load_first_ads_name")
                            loadFullAdmob(
                                context,
                                screen.value,
                                allFullAds.startId,
                                screenAdsName
                            )
                            logDebugEventAds("InterstitialAds loadFullFirstAds Load admod,screen:$screen")
                        }
                    }
                    else {
                        // A screen entry with enableAds false fails and clears the flag, so a
                        // disabled screen does not trigger the throttle.
                        TrackingManager.trackingAllAds(context, ActionAdsName.FULL, StatusAdsResult.OBJECT_ADS_DISABLE, screenAdsName, ActionWithAds.LOAD_ADS, "before_load_first_ads_name")
                        callbackDoWhenLoadFail.invoke()
                        mIsFullADsLoading = false
                        logDebugEventAds("InterstitialAds loadFullFirstAds Load ad error: ads disable,screen:$screen")
                    }
                }
                else {
                    // A screen missing from the config is handled like a disabled one, apart from
                    // its tracking status.
                    TrackingManager.trackingAllAds(context, ActionAdsName.FULL, StatusAdsResult.OBJECT_ADS_EMPTY, screenAdsName, ActionWithAds.LOAD_ADS, "before_load_first_ads_name")
                    callbackDoWhenLoadFail.invoke()
                    mIsFullADsLoading = false
                    logDebugEventAds("InterstitialAds loadFullFirstAds Load ad error: no item ads,screen:$screen")
                    return
                }
            }
        } catch (e: Exception) {
            // An exception anywhere after the flag was set reports failure and clears the flag, so
            // the next call is not throttled for 60 seconds.
            callbackDoWhenLoadFail.invoke()
            TrackingManager.trackingAllAds(context, ActionAdsName.FULL, StatusAdsResult.EXCEPTION, screenAdsName, ActionWithAds.LOAD_ADS, "before_load_first_ads_name")
            mIsFullADsLoading = false
            OfficeLoggerAds.d("InterstitialAds loadFullFirstAds Load ad error,screen:$screen: ${e.message}")
            OfficeLoggerAds.d(e.message.toString())
        }
    }

    /**
     * Loads an ironSource interstitial. ironSource keeps the ad itself, so readiness comes from
     * IronSource.isInterstitialReady rather than a field. An ad that is already ready is reported
     * as EXIST with no new request.
     */
    fun loadFullIron(
        activityObj: Activity?,
        screenAds: String,
        idAds: String?,
        screenTracking: String
    ) {
        val actionWithAds: ActionWithAds = ActionWithAds.LOAD_ADS
        val actionAdsName: ActionAdsName = ActionAdsName.FULL
        val activity = (activityObj as? Activity)
        TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.BEFORE_LOAD, screenTracking, actionWithAds, "ads_iron")
        if (activity == null) {
            TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.ACTIVITY_DESTROY, screenTracking, actionWithAds, "ads_iron")
            iListener.onAdDismiss(screenAds, "ads_iron")
            return
        }
        try {
            if (isAdsShowing) {
                TrackingManager.logEventAds(
                    activityObj,
                    actionAdsName,
                    StatusAdsResult.ADS_SHOWING,
                    "ads_iron",
                    screenAds
                )
                TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.ADS_SHOWING, screenTracking, actionWithAds, "ads_iron")
                val log = "InterstitialAds LoadFullIron: is exist ads,isAdsShowing=$isAdsShowing"
                logDebugEventAds(log)
                return
            }
            if (IronSource.isInterstitialReady()) {
                mIsFullADsLoading = false
                TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.EXIST, screenTracking, actionWithAds, "ads_iron")
                iListener.onAdLoaded(screenAds, "ads_iron")
                return
            }
            TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.START_LOAD, screenTracking, actionWithAds, "ads_iron")
            val log = "InterstitialAds LoadFullIron: start load full ads $screenAds"
            logDebugEventAds(log)
            // Initialisation repeats on each load start, using the trimmed id as the app key. The
            // listener is set before loadInterstitial and captures screenAds, so events are
            // reported for the screen of the most recent call that set it.
            IronSource.init(activity, idAds?.trim(), IronSource.AD_UNIT.INTERSTITIAL)
            IronSource.setInterstitialListener(object : InterstitialListener {
                override fun onInterstitialAdReady() {
                    logDebugEventAds(
                        "InterstitialAds LoadFullIron onInterstitialAdReady iron"
                    )
                    mIsFullADsLoading = false
                    TrackingManager.logEventAds(activity, ActionAdsName.FULL, StatusAdsResult.LOADED, "ads_iron", screenAds)
                    TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.LOADED, screenTracking, actionWithAds, "ads_iron")
                    iListener.onAdLoaded(screenAds, "ads_iron")
                }

                // On failure the loading flag is cleared and loadBackupAds runs before onAdFailed.
                override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError) {
                    TrackingManager.logEventAds(activity, ActionAdsName.FULL, StatusAdsResult.LOAD_FAIL, "ads_iron", screenAds)
                    TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.LOAD_FAIL, screenTracking, actionWithAds, "ads_iron")
                    logDebugEventAds(
                        "LoadFullIron onInterstitialAdLoadFailed iron: $ironSourceError"
                    )
                    mIsFullADsLoading = false
                    loadBackupAds(activity, screenAds)
                    iListener.onAdFailed(screenAds, "ads_iron")
                }

                override fun onInterstitialAdOpened() {
                    TrackingManager.logEventAds(activity, ActionAdsName.FULL, StatusAdsResult.SHOWED, "ads_iron", screenAds)
                    TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.IMPRESSION, screenTracking, ActionWithAds.SHOW_ADS, "ads_iron")
                    logDebugEventAds(
                        "LoadFullIron onInterstitialAdOpened isAdShowing = $isAdsShowing"
                    )
                }

                override fun onInterstitialAdShowSucceeded() {
                    TrackingManager.logEventAds(activity, ActionAdsName.FULL, StatusAdsResult.SHOWED, "ads_iron", screenAds)
                    TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.SHOWED, screenTracking, ActionWithAds.SHOW_ADS, "ads_iron")
                    setAdsShowing(true)
                    val log = "InterstitialAds LoadFullIron onInterstitialAdShowSucceeded"
                    logDebugEventAds(log)
                }

                // A failed show clears the showing flag and reports onAdShowFailed. This is the
                // only place in the class that calls onAdShowFailed.
                override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError) {
                    TrackingManager.logEventAds(activity, ActionAdsName.FULL, StatusAdsResult.SHOW_FAIL, "ads_iron", screenAds)
                    TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.SHOW_FAIL, screenTracking, ActionWithAds.SHOW_ADS, "ads_iron")
                    val log =
                        "InterstitialAds LoadFullIron onInterstitialAdShowFailed,${ironSourceError.errorMessage} \n${ironSourceError.toString()}"
                    logDebugEventAds(log)
                    setAdsShowing(false)
                    iListener.onAdShowFailed(screenAds, "ads_iron")
                }

                override fun onInterstitialAdClicked() {
                    TrackingManager.logEventAds(activity, ActionAdsName.FULL, StatusAdsResult.CLICKED, "ads_iron", screenAds)
                    TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.CLICKED, screenTracking, ActionWithAds.SHOW_ADS, "ads_iron")
                }

                // Closing clears the showing flag before onAdDismiss, so a reload started from the
                // dismiss callback is not refused.
                override fun onInterstitialAdClosed() {
                    TrackingManager.logEventAds(activity, ActionAdsName.FULL, StatusAdsResult.CLOSE, "ads_iron", screenAds)
                    TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.CLOSE, screenTracking, ActionWithAds.SHOW_ADS, "ads_iron")
                    setAdsShowing(false)
                    logDebugEventAds(
                        "LoadFullIron onInterstitialAdClosed, isAdsShowing=$isAdsShowing"
                    )
                    iListener.onAdDismiss(screenAds, "ads_iron")
                }
            })
            // loadInterstitial starts the request, and results come only through the listener set
            // above.
            IronSource.loadInterstitial()
        } catch (e: Exception) {
            val status = StatusAdsResult.EXCEPTION
            TrackingManager.trackingAllAds(activityObj, actionAdsName, status, screenTracking, actionWithAds, "ads_iron")
            mIsFullADsLoading = false
            iListener.onAdFailed(screenAds, "ads_iron")
            e.printStackTrace()
            val token = "$screenAds: ${e.message}"
            TrackingManager.logEventAds(activity, actionAdsName, status, "ads_iron", token)
        }
    }

    /**
     * Loads an AppLovin MAX interstitial. A held object is never reloaded: if it is ready it is
     * reported at once, and if not, ADS_NOT_VALID is tracked and failure reported. Only a null
     * field leads to a new MaxInterstitialAd, which gets a revenue listener and a
     * MaxInterstitialAdListener holding this instance before loadAd runs.
     */
    fun loadMAXInterstitial(
        activityObj: Activity?,
        screenAds: String,
        idAds: String?,
        screenTracking: String
    ) {
        val statusAdsResult = StatusAdsResult.EXIST
        val actionWithAds: ActionWithAds = ActionWithAds.LOAD_ADS
        val actionAdsName: ActionAdsName = ActionAdsName.FULL
        val activity = (activityObj as? Activity)
        TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.BEFORE_LOAD, screenTracking, actionWithAds, "ads_max")
        if (activity == null) {
            mIsFullADsLoading = false
            TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.ACTIVITY_DESTROY, screenTracking, actionWithAds, "ads_max")
            iListener.onAdFailed(screenAds, "ads_max")
            return
        }
        try {
            if (isAdsShowing) {
                TrackingManager.logEventAds(
                    activityObj,
                    actionAdsName,
                    statusAdsResult,
                    "ads_max",
                    screenAds
                )
                TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.ADS_SHOWING, screenTracking, actionWithAds, "ads_max")
                val log = "InterstitialAds loadMAXIntertial: is exist ads,isAdsShowing=$isAdsShowing"
                logDebugEventAds(log)
                return
            }
            // Example: after one loadAd call and before its result, isReady is false, so a second
            // call reports failure instead of creating a second object. Once the ad has loaded, a
            // call reports it as loaded.
            if (maxInterstitialAd?.isReady == true) {
                mIsFullADsLoading = false
                iListener.onAdLoaded(screenAds, "ads_max")
                TrackingManager.trackingAllAds(activityObj, actionAdsName, statusAdsResult, screenTracking, ActionWithAds.SHOW_ADS, "ads_max")
                return
            } else if (maxInterstitialAd?.isReady == false) {
                TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.ADS_NOT_VALID, screenTracking, actionWithAds, "ads_max")
                iListener.onAdFailed(screenAds, "ads_max")
                return
            }
            TrackingManager.trackingAllAds(activityObj, actionAdsName, StatusAdsResult.START_LOAD, screenTracking, actionWithAds, "ads_max")
            // The revenue listener and ad listener are attached before loadAd, so none of this
            // load's callbacks are missed.
            maxInterstitialAd = MaxInterstitialAd(idAds, activity)
            maxInterstitialAd?.setRevenueListener(RevenueListener(activityObj))
            maxInterstitialAd?.setListener(
                MaxInterstitialAdListener(
                    activityObj,
                    screenAds,
                    this,
                    screenTracking,
                    activity
                )
            )
            maxInterstitialAd?.loadAd()
            val log = "InterstitialAds loadMAXIntertial: start load full ads"
            logDebugEventAds(log)
        } catch (e: Exception) {
            e.printStackTrace()
            val status = StatusAdsResult.EXCEPTION
            TrackingManager.trackingAllAds(activityObj, actionAdsName, status, screenTracking, actionWithAds, "ads_max")
            mIsFullADsLoading = false
            iListener.onAdFailed(screenAds, "ads_max")
            val token = "$screenAds: ${e.message}"
            TrackingManager.logEventAds(activityObj, actionAdsName, status, "ads_max", token)
        }
    }

    fun setAdsShowing(adsShowing: Boolean) {
        if (!adsShowing)
            isAdsShowing = adsShowing
    }

    /**
     * Each show method displays the held ad and then drops the reference. hasFullAdsExist then
     * stops counting it, and the matching loader creates a new object on its next call. A null
     * field makes the show do nothing.
     */
    fun showAdManagerAds(activity: Activity) {
        mAdManagerInterstitialAd?.show(activity)
        mAdManagerInterstitialAd = null
    }

    fun showAdmobAds(activity: Activity) {
        objectLoadAdmob?.show(activity)
        objectLoadAdmob = null
    }

    fun showFanAds() {
        objectLoadFb?.show()
        objectLoadFb = null
    }

    /**
     * No reference is kept for ironSource; readiness after showing is whatever
     * IronSource.isInterstitialReady reports.
     */
    fun showIronAds() {
        IronSource.showInterstitial()
    }

    fun showMaxAds() {
        maxInterstitialAd?.showAd()
        maxInterstitialAd = null
    }

    fun loadBackupAds(activity: Activity, screenAds: String) {
        // No backup network is loaded.
    }

    // Sends a debug message to Firebase Analytics as a "debugException_debug" event.
    private fun logDebugEventAds(message: String) {
        // The message gets a fixed prefix. Any exception from Firebase is caught and printed, so
        // debug logging never interrupts a load or show path.
        val log = "[:0]$message"
        try {
            val analytics = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", log)
            analytics.logEvent("debugException_debug", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Two shared slots for instances of this class; nothing in this class assigns or reads them.
     */
    companion object {
        var instance: InterstitialAds? = null
        var instance2: InterstitialAds? = null
    }
}
