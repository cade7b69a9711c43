/*
 * Loads and shows full-screen interstitial ads from AdMob, Google Ad Manager, the Facebook ads SDK
 * (FAN), IronSource and AppLovin MAX. Each lifecycle event is reported both to the
 * OfficeLoadAdsListener and to OfficeTrackingManager. The three public load entry points apply the
 * same guards, pick a network by name and hand off to one private per-network loader. For AdMob,
 * FAN, Ad Manager and MAX, that loader keeps the loaded ad in a field, and the matching show
 * method displays it and then clears the field. IronSource keeps its own ready state. Two pieces
 * of state are shared by every path: the isAdsShowing gate, which resets itself after 60 s, and a
 * loading flag with a timestamp that blocks repeat loads for 2 s.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_intertial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.OfficeLoadAdsListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeFullAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeScreenAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeStatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.OfficeFirebaseTracking
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.OfficeTrackingManager
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeLoggerAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficePreferUtils
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeUtilsAds

import java.lang.ref.WeakReference

/**
 * Every callback from every network ends up in iListener, tagged with the screen string and the
 * network name value. Instances are normally obtained through the companion's getInstance or
 * getInstance2, which each keep a single instance, rather than built directly.
 */
class OfficeInterstitialAds(var iListener: OfficeLoadAdsListener) {

    /**
     * Reset to 0 when a MAX ad loads and increased by one on each MAX load failure. No other code
     * in this class reads or writes it.
     */
    internal var retryAttempt: Int = 0
    /**
     * Increased by one each time a public entry point hands off to a network loader, even if that
     * loader then returns early. Together with fullAddShowCount, it only appears in debug log
     * lines.
     */
    private var fullAddLoadCount = 0
    /**
     * Starts at 0 and is never changed in this class, so the tracking log lines always print 0 for
     * it.
     */
    private var fullAddShowCount = 0
    /**
     * Holds a FAN ad from the moment loadFullFan creates it, before loading finishes. isAdLoaded
     * therefore counts it as present while it is still loading, whereas hasFullAdsExist also asks
     * for isAdLoaded.
     */
    var objectLoadFb: com.facebook.ads.InterstitialAd? = null
    /**
     * Set only after AdMob reports a successful load. Cleared by showAdmobAds or by a load
     * failure, so a non-null value means an unshown, loaded ad.
     */
    var objectLoadAdmob: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    /**
     * Set in the Ad Manager load callback and cleared when it fails or when showAdManagerAds runs.
     * isAdLoaded and hasFullAdsExist do not look at it.
     */
    var mAdManagerInterstitialAd: AdManagerInterstitialAd? = null
    /**
     * Created on the first MAX load and then reused. loadMAXInterstitial reports loaded straight
     * away whenever this field is non-null, without calling loadAd again.
     */
    var maxInterstitialAd: MaxInterstitialAd? = null

    // Both values are stored; true also rearms the reset timer.
    var isAdsShowing = false
        set(value) {
            OfficeLoggerAds.d("InterstitialAds FullAds: set isAdsShowing=$value")
            // Any earlier pending reset is removed before the new one is posted, so a true value
            // always expires 60 s after the last time it was set. Example: true at t=0 schedules a
            // reset at 60000 ms; setting true again at t=30000 moves the reset to 90000 ms.
            if (value) {
                mAdsLoadingHandler?.removeCallbacks(mAdsLoadingRunner)
                mAdsLoadingHandler?.postDelayed(mAdsLoadingRunner, 60000)
                field = value
            } else {
                // Removing the pending runner here stops an old 60 s reset from firing later,
                // after a new ad has set the flag to true again.
                mAdsLoadingHandler?.removeCallbacks(mAdsLoadingRunner)
                field = value
            }
        }

    /**
     * Bound to the main looper, so mAdsLoadingRunner always runs on the main thread, no matter
     * which thread set isAdsShowing.
     */
    private var mAdsLoadingHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Set when a load is dispatched. The network callbacks never clear it. It goes back to false
     * only in branches that start no load, or when a later call finds it more than 2000 ms old.
     */
    private var mIsFullADsLoading = false
    /**
     * Timestamp in milliseconds of the last dispatched load. The load entry points subtract it
     * from the current time to enforce the 2 s repeat-load window.
     */
    private var mLastTimeLoadFullAds: Long = 0

    /**
     * Goes through the property setter, so setting false here also removes any callback still
     * queued for this runner.
     */
    private var mAdsLoadingRunner: Runnable = Runnable {
        isAdsShowing = false
    }

    /**
     * Counts AdMob and FAN as loaded as soon as their field is non-null, and MAX only when the SDK
     * reports isReady. Ad Manager and IronSource are not checked, so an ad held only by those
     * returns false.
     */
    fun isAdLoaded(): Boolean {
        return objectLoadAdmob != null || objectLoadFb != null || maxInterstitialAd?.isReady == true
    }

    /**
     * The gate is raised before show so that load calls made while the ad is on screen return
     * early. The 60 s timer starts at the same moment.
     */
    fun showAdmobAds(activity: Activity) {
        isAdsShowing = true
        objectLoadAdmob?.show(activity)
        // Nulling the field right after show means isAdLoaded and hasFullAdsExist stop reporting
        // this ad. The next AdMob load then requests a fresh one instead of reusing it.
        objectLoadAdmob = null
    }

    /**
     * Same order as showAdmobAds: raise the gate, show whatever ad is held (doing nothing if none
     * is), then drop the reference so a later load fetches a new one.
     */
    fun showAdManagerAds(activity: Activity) {
        isAdsShowing = true
        mAdManagerInterstitialAd?.show(activity)
        mAdManagerInterstitialAd = null
    }

    /**
     * The FAN ad shows itself from the stored object. Clearing the field afterwards makes
     * loadFullFan create a new InterstitialAd next time.
     */
    fun showFanAds() {
        isAdsShowing = true
        objectLoadFb?.show()
        objectLoadFb = null
    }

    /**
     * Nothing is cleared here because readiness lives inside IronSource. hasFullAdsExist and
     * loadFullIron ask IronSource.isInterstitialReady directly.
     */
    fun showIronAds() {
        isAdsShowing = true
        IronSource.showInterstitial()
    }

    /**
     * Nulling the MAX field forces the next loadMAXInterstitial to build a new MaxInterstitialAd
     * and attach new listeners, instead of reporting the old one as loaded.
     */
    fun showMaxAds() {
        isAdsShowing = true
        maxInterstitialAd?.showAd()
        maxInterstitialAd = null
    }

    /**
     * Builds, wires and loads one MaxInterstitialAd per instance, or reports the existing one as
     * loaded. While isAdsShowing is true, it only logs an EXIST event and returns without
     * notifying iListener.
     */
    private fun loadMAXInterstitial(
        activity: Activity,
        screen: String,
        idAds: String
    ) {
        // The activity is read back through a weak reference. If that read gives null, the
        // listener gets onAdFailed for MAX and nothing is created.
        var activityRef: WeakReference<Activity> = WeakReference(activity)
        val act = activityRef.get()
        if (act == null) {
            iListener?.onAdFailed(screen, OfficeAdsName.AD_MAX.value)
            return
        }
        try {
            // Prevents a new load from starting while any interstitial is marked as on screen. The
            // caller receives no listener callback in this case, only the tracking event.
            if (isAdsShowing) {
                OfficeTrackingManager.logEventAds(
                    activity,
                    OfficeActionAdsName.FULL,
                    OfficeStatusAdsResult.EXIST,
                    OfficeAdsName.AD_MAX.value,
                    screen
                )
                OfficeLoggerAds.d("InterstitialAds loadMAXIntertial: is exist ads,isAdsShowing=$isAdsShowing")
                return
            }
            // Listeners are attached only when the MAX object is first created. A reused object
            // keeps the screen string captured by its first load in all of its callbacks.
            if (maxInterstitialAd == null) {
                maxInterstitialAd = MaxInterstitialAd(idAds, act)
                // Sends each paid MAX impression to Adjust, with revenue in USD and the network,
                // ad unit and placement taken from the MaxAd. The ad!! assertion throws if the SDK
                // ever passes null.
                maxInterstitialAd?.setRevenueListener { ad: MaxAd? ->
                    val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
                    adjustAdRevenue.setRevenue(ad!!.revenue, "USD")
                    adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
                    adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
                    adjustAdRevenue.setAdRevenuePlacement(ad.placement)
                    Adjust.trackAdRevenue(adjustAdRevenue)
                }
                maxInterstitialAd?.setListener(object : MaxAdListener {
                    override fun onAdLoaded(ad: MaxAd) {
                        OfficeTrackingManager.logEventAds(
                            activity,
                            OfficeActionAdsName.FULL,
                            OfficeStatusAdsResult.LOADED,
                            OfficeAdsName.AD_MAX.value,
                            screen
                        )
                        OfficeLoggerAds.d("InterstitialAds onAdLoaded MAX:$screen")
                        // A successful load clears the failure counter that onAdLoadFailed
                        // increments.
                        retryAttempt = 0
                        iListener.onAdLoaded(screen, OfficeAdsName.AD_MAX.value)
                    }

                    override fun onAdDisplayed(ad: MaxAd) {
                        OfficeTrackingManager.logEventAds(
                            activity,
                            OfficeActionAdsName.FULL,
                            OfficeStatusAdsResult.SHOWED,
                            OfficeAdsName.AD_MAX.value,
                            screen
                        )
                        OfficeLoggerAds.d("InterstitialAds onAdDisplayed MAX:$screen")
                        // Setting true again here restarts the 60 s reset from the moment of
                        // display, not from the earlier showMaxAds call.
                        isAdsShowing = true

                    }

                    // When the user closes the ad, the gate is lowered before onAdDismiss. A
                    // listener that reloads from inside onAdDismiss therefore does not hit the
                    // isAdsShowing block.
                    override fun onAdHidden(ad: MaxAd) {
                        OfficeTrackingManager.logEventAds(
                            activity,
                            OfficeActionAdsName.FULL,
                            OfficeStatusAdsResult.CLOSE,
                            OfficeAdsName.AD_MAX.value,
                            screen
                        )
                        OfficeLoggerAds.d("InterstitialAds onAdHidden MAX:$screen")
                        isAdsShowing = false
                        iListener.onAdDismiss(screen, OfficeAdsName.AD_MAX.value)
                    }

                    override fun onAdClicked(ad: MaxAd) {
                        OfficeTrackingManager.logEventAds(
                            activity,
                            OfficeActionAdsName.FULL,
                            OfficeStatusAdsResult.CLICKED,
                            OfficeAdsName.AD_MAX.value,
                            screen
                        )
                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        OfficeTrackingManager.logEventAds(
                            activity,
                            OfficeActionAdsName.FULL,
                            OfficeStatusAdsResult.LOAD_FAIL,
                            OfficeAdsName.AD_MAX.value,
                            screen
                        )
                        OfficeLoggerAds.d("InterstitialAds onAdLoadFailed MAX:$screen")
                        // Counts consecutive failures until the next success resets the counter.
                        // The maxInterstitialAd field is left as it is on failure.
                        retryAttempt++
                        loadBackupAds(act, screen)
                        // The gate is lowered before the listener is told, so a reload started
                        // from onAdFailed can get past the isAdsShowing check.
                        isAdsShowing = false
                        iListener.onAdFailed(screen, OfficeAdsName.AD_MAX.value)
                    }

                    // A display failure lowers the gate and reports onAdShowFailed. onAdDismiss is
                    // not sent in this case.
                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        OfficeTrackingManager.logEventAds(
                            activity,
                            OfficeActionAdsName.FULL,
                            OfficeStatusAdsResult.SHOW_FAIL,
                            OfficeAdsName.AD_MAX.value,
                            screen
                        )
                        OfficeLoggerAds.d("InterstitialAds onAdDisplayFailed MAX:$screen")
                        isAdsShowing = false
                        iListener.onAdShowFailed(screen, OfficeAdsName.AD_MAX.value)
                    }

                })
                OfficeLoggerAds.d("InterstitialAds loadMAXIntertial: start load full ads")
                // Loading starts only after both listeners are attached, so load results cannot
                // arrive before there is something to receive them.
                maxInterstitialAd?.loadAd()
            } else {
                // A held MAX object is reported as loaded without checking isReady.
                iListener.onAdLoaded(screen, OfficeAdsName.AD_MAX.value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The tracking event records the exception message together with the screen, in the
            // form "screen: message". No listener callback is made, so callers hear nothing about
            // this failure.
            OfficeTrackingManager.logEventAds(
                activity,
                OfficeActionAdsName.FULL,
                OfficeStatusAdsResult.EXCEPTION,
                OfficeAdsName.AD_MAX.value,
                "$screen: ${e.message}"
            )
        }
    }

    fun loadBackupAds(activity: Activity, param: String) {

    }

    /**
     * Requests an AdMob interstitial and stores it in objectLoadAdmob on success, or reports the
     * one already held. The full-screen callbacks are attached to the loaded ad, so they follow
     * that ad when a show method displays it later.
     */
    private fun loadFullAdmob(
        activity: Activity,
        screen: String,
        idAds: String?
    ) {
        var activityRef: WeakReference<Activity> = WeakReference(activity)
        val act = activityRef.get()
        if (act == null) {
            iListener?.onAdFailed(screen, OfficeAdsName.AD_MOB.value)
            return
        }
        try {
            // Same gate as the MAX loader: while an ad is marked as showing, only an EXIST event
            // is logged and the method returns.
            if (isAdsShowing) {
                OfficeTrackingManager.logEventAds(
                    activity,
                    OfficeActionAdsName.FULL,
                    OfficeStatusAdsResult.EXIST,
                    OfficeAdsName.AD_MOB.value,
                    screen
                )

                OfficeLoggerAds.d("InterstitialAds loadFullAdmob: is exist ads,isAdsShowing=$isAdsShowing")
                return
            }

            // The SDK load is skipped when an ad is already held. Because showAdmobAds clears this
            // field, each shown ad leads to a fresh request.
            if (objectLoadAdmob == null) {
                OfficeLoggerAds.d("InterstitialAds LoadFullAdmob: start load full ads $screen")

                // The id is cast to CharSequence and trimmed. A null id fails the cast, skips the
                // request and falls into the catch block, which logs an EXCEPTION event.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(act, (idAds as CharSequence).trim().toString(),
                    AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                            isAdsShowing = true
                            objectLoadAdmob = interstitialAd
                            // AdMob reports paid events in micros. Dividing by 1000000.0 converts
                            // them to whole currency units, so for example 25000 micros becomes
                            // 0.025 in the reported currency code.
                            objectLoadAdmob?.setOnPaidEventListener { adValue ->
                                val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                                adjustAdRevenue.setRevenue(
                                    adValue.valueMicros / 1000000.0,
                                    adValue.currencyCode
                                )
                                Adjust.trackAdRevenue(adjustAdRevenue)
                            }
                            OfficeLoggerAds.d("InterstitialAds onAdLoaded: $screen")
                            OfficeTrackingManager.logEventAds(
                                act,
                                OfficeActionAdsName.FULL,
                                OfficeStatusAdsResult.LOADED,
                                OfficeAdsName.AD_MOB.value,
                                screen
                            )
                            // The listener is told about the load before the full-screen callback
                            // is attached. That is harmless as long as show is called later
                            // through showAdmobAds.
                            iListener.onAdLoaded(screen, OfficeAdsName.AD_MOB.value)
                            interstitialAd.fullScreenContentCallback =
                                object : FullScreenContentCallback() {
                                    // A show failure reports onAdShowFailed but does not change
                                    // isAdsShowing. The flag, set by showAdmobAds, stays true
                                    // until the 60 s runner resets it.
                                    override fun onAdFailedToShowFullScreenContent(p0: com.google.android.gms.ads.AdError) {
                                        iListener.onAdShowFailed(
                                            screen,
                                            OfficeAdsName.AD_MOB.value
                                        )
                                        OfficeTrackingManager.logEventAds(
                                            act,
                                            OfficeActionAdsName.FULL,
                                            OfficeStatusAdsResult.SHOW_FAIL,
                                            OfficeAdsName.AD_MOB.value,
                                            screen
                                        )
                                        OfficeLoggerAds.d("InterstitialAds onAdDismissedFullScreenContent: Admob ")
                                    }

                                    override fun onAdShowedFullScreenContent() {
                                        OfficeLoggerAds.d("InterstitialAds onAdShowedFullScreenContent: Admob ")
                                        OfficeTrackingManager.logEventAds(
                                            act,
                                            OfficeActionAdsName.FULL,
                                            OfficeStatusAdsResult.SHOWED,
                                            OfficeAdsName.AD_MOB.value,
                                            screen
                                        )
                                    }

                                    // Dismissal is where the gate is lowered after an AdMob ad has
                                    // been shown, just before onAdDismiss is delivered.
                                    override fun onAdDismissedFullScreenContent() {
                                        isAdsShowing = false
                                        iListener.onAdDismiss(
                                            screen,
                                            OfficeAdsName.AD_MOB.value
                                        )
                                        OfficeLoggerAds.d("InterstitialAds onAdDismissedFullScreenContent: Admob ")
                                        OfficeTrackingManager.logEventAds(
                                            act,
                                            OfficeActionAdsName.FULL,
                                            OfficeStatusAdsResult.CLOSE,
                                            OfficeAdsName.AD_MOB.value,
                                            screen
                                        )
                                    }

                                    override fun onAdImpression() {
                                        OfficeTrackingManager.logEventAds(
                                            act,
                                            OfficeActionAdsName.FULL,
                                            OfficeStatusAdsResult.IMPRESSION,
                                            OfficeAdsName.AD_MOB.value,
                                            screen
                                        )
                                    }
                                }
                        }

                        // On a failed request the listener gets onAdFailed and the field is
                        // cleared, so the next load call tries the network again.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            OfficeLoggerAds.d("InterstitialAds onAdFailedToLoad: Admob ${loadAdError.message}\n$loadAdError")
                            OfficeTrackingManager.logEventAds(
                                act,
                                OfficeActionAdsName.FULL,
                                OfficeStatusAdsResult.LOAD_FAIL,
                                OfficeAdsName.AD_MOB.value,
                                screen
                            )
                            loadBackupAds(act, screen)
                            iListener.onAdFailed(screen, OfficeAdsName.AD_MOB.value)
                            objectLoadAdmob = null
                        }
                    })
            } else {
                // A held AdMob ad counts as loaded straight away, and no new request is made.
                iListener.onAdLoaded(screen, OfficeAdsName.AD_MOB.value)
            }


        } catch (e: java.lang.Exception) {
            OfficeTrackingManager.logEventAds(
                act,
                OfficeActionAdsName.FULL,
                OfficeStatusAdsResult.EXCEPTION,
                OfficeAdsName.AD_MOB.value,
                "$screen: ${e.message}"
            )
            e.printStackTrace()
        }
    }

    /**
     * Creates and loads a FAN interstitial and keeps it in objectLoadFb, or reports the one
     * already held. If the activity cannot be read back, the listener gets onAdDismiss for FAN,
     * not onAdFailed.
     */
    private fun loadFullFan(
        activity: Activity,
        screen: String,
        idAds: String?
    ) {
        var activityRef: WeakReference<Activity> = WeakReference(activity)
        val act = activityRef.get()
        if (act == null) {
            iListener?.onAdDismiss(screen, OfficeAdsName.AD_FAN.value)
            return
        }
        try {
            // While an ad is marked as showing, the FAN path also returns early and only records
            // an EXIST event.
            if (isAdsShowing) {
                OfficeTrackingManager.logEventAds(
                    activity,
                    OfficeActionAdsName.FULL,
                    OfficeStatusAdsResult.EXIST,
                    OfficeAdsName.AD_FAN.value,
                    screen
                )
                OfficeLoggerAds.d("InterstitialAds loadFullFan: is exist ads,isAdsShowing=$isAdsShowing")
                return
            }

            // objectLoadFb is assigned before loading finishes. From that point isAdLoaded is true
            // for it, and later calls here report loaded, even while the request is still in
            // progress.
            if (objectLoadFb == null) {

                OfficeLoggerAds.d("InterstitialAds loadFullFAN: start load full ads $screen")
                // idAds?.trim() passes null through unchanged if no id was given. The SDK
                // constructor receives whatever results.
                objectLoadFb = com.facebook.ads.InterstitialAd(act, idAds?.trim())
                // The listener is attached through the load config built from the same object, so
                // it receives every callback for this ad's load and later show.
                objectLoadFb?.loadAd(
                    objectLoadFb?.buildLoadAdConfig()?.withAdListener(object : InterstitialAdListener {
                        override fun onInterstitialDisplayed(ad: Ad) {
                            OfficeLoggerAds.d("InterstitialAds loadFullFan, onInterstitialDisplayed")
                            // The display callback raises the gate again and restarts the 60 s
                            // reset from the moment the ad actually appears.
                            isAdsShowing = true
                            OfficeTrackingManager.logEventAds(
                                act,
                                OfficeActionAdsName.FULL,
                                OfficeStatusAdsResult.SHOWED,
                                OfficeAdsName.AD_FAN.value,
                                screen
                            )
                        }

                        // Closing the ad lowers the gate and sends onAdDismiss. objectLoadFb was
                        // already cleared by showFanAds.
                        override fun onInterstitialDismissed(ad: Ad) {
                            isAdsShowing = false
                            OfficeLoggerAds.d("InterstitialAds loadFullFan, onInterstitialDismissed")
                            iListener.onAdDismiss(screen, OfficeAdsName.AD_FAN.value)
                            OfficeTrackingManager.logEventAds(
                                act,
                                OfficeActionAdsName.FULL,
                                OfficeStatusAdsResult.CLOSE,
                                OfficeAdsName.AD_FAN.value,
                                screen
                            )
                        }

                        // onError covers both load and show errors. Both are tracked as LOAD_FAIL
                        // and reported as onAdFailed, and objectLoadFb keeps the failed ad.
                        override fun onError(ad: Ad, adError: AdError) {
                            isAdsShowing = false
                            OfficeLoggerAds.d("InterstitialAds loadFullFan, onError :${adError.errorMessage} \n$adError")
                            OfficeTrackingManager.logEventAds(
                                act,
                                OfficeActionAdsName.FULL,
                                OfficeStatusAdsResult.LOAD_FAIL,
                                OfficeAdsName.AD_FAN.value,
                                screen
                            )
                            loadBackupAds(act, screen)
                            iListener.onAdFailed(screen, OfficeAdsName.AD_FAN.value)
                        }

                        override fun onAdLoaded(ad: Ad) {
                            iListener.onAdLoaded(screen, OfficeAdsName.AD_FAN.value)
                            OfficeTrackingManager.logEventAds(
                                act,
                                OfficeActionAdsName.FULL,
                                OfficeStatusAdsResult.LOADED,
                                OfficeAdsName.AD_FAN.value,
                                screen
                            )
                            OfficeLoggerAds.d("InterstitialAds onAdLoaded FAN")
                        }

                        override fun onAdClicked(ad: Ad) {
                            OfficeTrackingManager.logEventAds(
                                act,
                                OfficeActionAdsName.FULL,
                                OfficeStatusAdsResult.CLICKED,
                                OfficeAdsName.AD_FAN.value,
                                screen
                            )
                        }

                        // The impression is tracked against the activity parameter, while the
                        // other FAN events use the reference read back into act.
                        override fun onLoggingImpression(ad: Ad) {
                            OfficeTrackingManager.logEventAds(
                                activity,
                                OfficeActionAdsName.FULL,
                                OfficeStatusAdsResult.IMPRESSION,
                                OfficeAdsName.AD_FAN.value,
                                screen
                            )
                        }
                    })?.build()
                )
            } else {
                // A FAN object that is already held, loaded or not, is reported as loaded.
                iListener.onAdLoaded(screen, OfficeAdsName.AD_FAN.value)
            }


        } catch (e: Exception) {
            e.printStackTrace()
            OfficeTrackingManager.logEventAds(
                activity,
                OfficeActionAdsName.FULL,
                OfficeStatusAdsResult.EXCEPTION,
                OfficeAdsName.AD_FAN.value,
                "$screen: ${e.message}"
            )
        }
    }


    /**
     * Uses the IronSource SDK directly. It initialises with the given app key, starts a load, and
     * then installs a listener that reports every interstitial event for this screen. Readiness is
     * never stored in a field of this class.
     */
    private fun loadFullIron(
        activity: Activity,
        screen: String,
        idIronAd: String?
    ) {
        var activityRef: WeakReference<Activity> = WeakReference(activity)
        val act = activityRef.get()
        if (act == null) {
            iListener?.onAdDismiss(screen, OfficeAdsName.AD_IRON.value)
            return
        }
        try {
            // An interstitial marked as showing blocks the IronSource path as well, with only an
            // EXIST event recorded.
            if (isAdsShowing) {
                OfficeTrackingManager.logEventAds(
                    activity,
                    OfficeActionAdsName.FULL,
                    OfficeStatusAdsResult.EXIST,
                    OfficeAdsName.AD_IRON.value,
                    screen
                )
                OfficeLoggerAds.d("InterstitialAds LoadFullIron: is exist ads,isAdsShowing=$isAdsShowing")
                return
            }
            // If IronSource already holds a ready interstitial, that is reported as loaded and
            // init and load are skipped.
            if (IronSource.isInterstitialReady()) {
                iListener.onAdLoaded(screen, OfficeAdsName.AD_IRON.value)
                return
            }

            OfficeLoggerAds.d("InterstitialAds LoadFullIron: start load full ads $screen")

            // A null or trimmed key goes straight into IronSource.init. The call runs each time
            // this method gets past the two checks above.
            IronSource.init(act, idIronAd?.trim(), IronSource.AD_UNIT.INTERSTITIAL)


            IronSource.loadInterstitial()
            // The SDK keeps one interstitial listener, so each call replaces the previous one.
            // Events are then reported with the screen passed to the latest call.
            IronSource.setInterstitialListener(object : InterstitialListener {
                override fun onInterstitialAdReady() {
                    OfficeLoggerAds.d("InterstitialAds LoadFullIron onInterstitialAdReady iron")
                    OfficeTrackingManager.logEventAds(
                        act,
                        OfficeActionAdsName.FULL,
                        OfficeStatusAdsResult.LOADED,
                        OfficeAdsName.AD_IRON.value,
                        screen
                    )
                    iListener.onAdLoaded(screen, OfficeAdsName.AD_IRON.value)
                }

                override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError) {
                    // onAdFailed reaches the listener here and again a few lines down, so a
                    // listener that counts failures sees two per IronSource load failure.
                    iListener.onAdFailed(screen, OfficeAdsName.AD_IRON.value)
                    OfficeTrackingManager.logEventAds(
                        act,
                        OfficeActionAdsName.FULL,
                        OfficeStatusAdsResult.LOAD_FAIL,
                        OfficeAdsName.AD_IRON.value,
                        screen
                    )
                    OfficeLoggerAds.d("LoadFullIron onInterstitialAdLoadFailed iron: $ironSourceError")
                    loadBackupAds(act, screen)
                    iListener.onAdFailed(screen, OfficeAdsName.AD_IRON.value)
                }

                // Opening only logs and tracks SHOWED. The gate is raised in
                // onInterstitialAdShowSucceeded and by showIronAds.
                override fun onInterstitialAdOpened() {
                    OfficeTrackingManager.logEventAds(
                        act,
                        OfficeActionAdsName.FULL,
                        OfficeStatusAdsResult.SHOWED,
                        OfficeAdsName.AD_IRON.value,
                        screen
                    )
                    OfficeLoggerAds.d("LoadFullIron onInterstitialAdOpened isAdShowing = $isAdsShowing")
                }

                // On close, the gate is lowered before onAdDismiss, so a reload started by the
                // listener is not blocked.
                override fun onInterstitialAdClosed() {
                    OfficeTrackingManager.logEventAds(
                        act,
                        OfficeActionAdsName.FULL,
                        OfficeStatusAdsResult.CLOSE,
                        OfficeAdsName.AD_IRON.value,
                        screen
                    )
                    isAdsShowing = false
                    OfficeLoggerAds.d("LoadFullIron onInterstitialAdClosed, isAdsShowing=$isAdsShowing")
                    iListener.onAdDismiss(screen, OfficeAdsName.AD_IRON.value)
                }

                override fun onInterstitialAdShowSucceeded() {
                    OfficeTrackingManager.logEventAds(
                        act,
                        OfficeActionAdsName.FULL,
                        OfficeStatusAdsResult.SHOWED,
                        OfficeAdsName.AD_IRON.value,
                        screen
                    )

                    // A true value is stored and re-arms the 60 s reset; it is cleared on close
                    // or show failure.
                    isAdsShowing = true
                    OfficeLoggerAds.d("InterstitialAds LoadFullIron onInterstitialAdShowSucceeded")
                }

                // A show failure lowers the gate and reports onAdShowFailed. IronSource's own
                // ready state decides what the next loadFullIron does.
                override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError) {
                    OfficeTrackingManager.logEventAds(
                        act,
                        OfficeActionAdsName.FULL,
                        OfficeStatusAdsResult.SHOW_FAIL,
                        OfficeAdsName.AD_IRON.value,
                        screen
                    )
                    OfficeLoggerAds.d("InterstitialAds LoadFullIron onInterstitialAdShowFailed,${ironSourceError.errorMessage} \n$ironSourceError")
                    isAdsShowing = false
                    iListener.onAdShowFailed(screen, OfficeAdsName.AD_IRON.value)
                }

                override fun onInterstitialAdClicked() {
                    OfficeTrackingManager.logEventAds(
                        act,
                        OfficeActionAdsName.FULL,
                        OfficeStatusAdsResult.CLICKED,
                        OfficeAdsName.AD_IRON.value,
                        screen
                    )
                }

            })

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            OfficeTrackingManager.logEventAds(
                act,
                OfficeActionAdsName.FULL,
                OfficeStatusAdsResult.EXCEPTION,
                OfficeAdsName.AD_IRON.value,
                "$screen: ${e.message}"
            )
        }
    }

    /**
     * Loads a separate FAN interstitial and shows it as soon as it loads. It skips the
     * isAdsShowing gate and the 2 s throttle, and never touches objectLoadFb, so hasFullAdsExist
     * and isAdLoaded cannot see this ad.
     */
    fun loadAndShowFullFAN(activity: Activity, param: String, idAds: String) {
        try {
            OfficeLoggerAds.d("InterstitialAds LASFullFAN: $param")
            // The ad object is local, so only the callbacks below keep it reachable until it is
            // shown.
            val interstitialAdFB = com.facebook.ads.InterstitialAd(activity, idAds)
            interstitialAdFB.loadAd(interstitialAdFB.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad) {
                    // Raising the gate on display starts the 60 s reset, even though this path
                    // does not go through showFanAds.
                    isAdsShowing = true
                }

                override fun onInterstitialDismissed(ad: Ad) {
                    isAdsShowing = false
                    iListener.onAdDismiss(param, OfficeAdsName.AD_FAN.value)
                }

                override fun onError(ad: Ad, adError: AdError) {
                    OfficeLoggerAds.d("InterstitialAds onError FAN: ${adError.errorMessage}")
                    isAdsShowing = false
                    iListener.onAdFailed(param, OfficeAdsName.AD_FAN.value)
                }

                // Showing straight from onAdLoaded means the listener's onAdLoaded runs just
                // before the ad appears. The listener has no chance to decide whether to show it.
                override fun onAdLoaded(ad: Ad) {
                    iListener.onAdLoaded(param, OfficeAdsName.AD_FAN.value)
                    interstitialAdFB.show()
                    OfficeLoggerAds.d("InterstitialAds onAdLoaded FAN")
                }

                override fun onAdClicked(ad: Ad) {

                }

                override fun onLoggingImpression(ad: Ad) {

                }
            }).build())


        } catch (e: java.lang.Exception) {
            // Exceptions are only printed here. No tracking event or listener callback is sent
            // from this path.
            e.printStackTrace()
        }
    }

    /**
     * Loads a Google Ad Manager interstitial into mAdManagerInterstitialAd. It takes a plain
     * Context and does no weak-reference check. The load callbacks only update the field and
     * tracking; iListener hears about this network only from the show callbacks and the
     * already-held branch.
     */
    private fun loadFullAdsManager(
        context: Context,
        screen: String,
        idAds: String?
    ) {
        try {
            // Same showing gate as the other loaders. The log text names the AdMob loader, but
            // this is the Ad Manager path.
            if (isAdsShowing) {
                OfficeTrackingManager.logEventAds(
                    context,
                    OfficeActionAdsName.FULL,
                    OfficeStatusAdsResult.EXIST,
                    OfficeAdsName.AD_MANAGER.value,
                    screen
                )
                OfficeLoggerAds.d("InterstitialAds loadFullAdmob: is exist ads,isAdsShowing=$isAdsShowing")
                return
            }
            // The request is skipped while an Ad Manager ad is held, and that ad is reported as
            // loaded in the else branch.
            if (mAdManagerInterstitialAd == null) {

                val adRequest = AdManagerAdRequest.Builder().build()
                OfficeLoggerAds.d("InterstitialAds loadFullAdsManager: start load full ads $screen")
                // A null id is replaced with an empty string, so this call always passes a
                // non-null String to the SDK.
                AdManagerInterstitialAd.load(context,
                    idAds?.trim() ?: "",
                    adRequest,
                    object : AdManagerInterstitialAdLoadCallback() {
                        // Clearing the field on failure lets the next call send a new request. The
                        // failure is tracked but not forwarded to iListener.
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            mAdManagerInterstitialAd = null
                            OfficeTrackingManager.logEventAds(
                                context,
                                OfficeActionAdsName.FULL,
                                OfficeStatusAdsResult.LOAD_FAIL,
                                OfficeAdsName.AD_MANAGER.value,
                                screen
                            )
                        }

                        // Storing the ad is the only signal of success. The next
                        // loadFullAdsManager call then hits the else branch and calls onAdLoaded.
                        override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                            mAdManagerInterstitialAd = interstitialAd

                            OfficeTrackingManager.logEventAds(
                                context,
                                OfficeActionAdsName.FULL,
                                OfficeStatusAdsResult.LOADED,
                                OfficeAdsName.AD_MANAGER.value,
                                screen
                            )

                            // These callbacks stay attached to the stored ad, so they fire when
                            // showAdManagerAds displays it later.
                            mAdManagerInterstitialAd?.fullScreenContentCallback =
                                object : FullScreenContentCallback() {
                                    // A show failure reports onAdShowFailed and leaves
                                    // isAdsShowing for the 60 s runner to clear.
                                    override fun onAdFailedToShowFullScreenContent(p0: com.google.android.gms.ads.AdError) {
                                        iListener.onAdShowFailed(
                                            screen, OfficeAdsName.AD_MANAGER.value
                                        )
                                        OfficeLoggerAds.d("InterstitialAds onAdDismissedFullScreenContent: AD_MANAGER ")
                                        OfficeTrackingManager.logEventAds(
                                            context,
                                            OfficeActionAdsName.FULL,
                                            OfficeStatusAdsResult.SHOW_FAIL,
                                            OfficeAdsName.AD_MANAGER.value,
                                            screen
                                        )
                                    }

                                    override fun onAdShowedFullScreenContent() {
                                        OfficeLoggerAds.d("InterstitialAds onAdShowedFullScreenContent: AD_MANAGER ")
                                        OfficeTrackingManager.logEventAds(
                                            context,
                                            OfficeActionAdsName.FULL,
                                            OfficeStatusAdsResult.SHOWED,
                                            OfficeAdsName.AD_MANAGER.value,
                                            screen
                                        )
                                    }

                                    // Dismissal lowers the gate and sends onAdDismiss, as in the
                                    // AdMob path.
                                    override fun onAdDismissedFullScreenContent() {
                                        isAdsShowing = false
                                        iListener.onAdDismiss(
                                            screen, OfficeAdsName.AD_MANAGER.value
                                        )
                                        OfficeLoggerAds.d("InterstitialAds onAdDismissedFullScreenContent: AD_MANAGER ")
                                        OfficeTrackingManager.logEventAds(
                                            context,
                                            OfficeActionAdsName.FULL,
                                            OfficeStatusAdsResult.CLOSE,
                                            OfficeAdsName.AD_MANAGER.value,
                                            screen
                                        )
                                    }

                                    override fun onAdImpression() {
                                        OfficeTrackingManager.logEventAds(
                                            context,
                                            OfficeActionAdsName.FULL,
                                            OfficeStatusAdsResult.IMPRESSION,
                                            OfficeAdsName.AD_MANAGER.value,
                                            screen
                                        )
                                    }
                                }
                        }
                    })
            } else {
                // Confirms a held Ad Manager ad as loaded without a new request.
                iListener.onAdLoaded(screen, OfficeAdsName.AD_MANAGER.value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            OfficeTrackingManager.logEventAds(
                context,
                OfficeActionAdsName.FULL,
                OfficeStatusAdsResult.EXCEPTION,
                OfficeAdsName.AD_MANAGER.value,
                "$screen: ${e.message}"
            )
        }
    }

    /**
     * Checks the networks in a fixed order and stops at the first ready one: IronSource ready,
     * then AdMob held, then FAN loaded, then MAX ready. It invokes either callbackDone or
     * callbackFail exactly once and returns the matching boolean. An Ad Manager ad is not counted.
     */
    private fun hasFullAdsExist(callbackDone: (() -> Unit)?, callbackFail: (() -> Unit)?) : Boolean {
        return if (IronSource.isInterstitialReady()) {
            callbackDone?.invoke()
            true
        } else if (objectLoadAdmob != null) {
            callbackDone?.invoke()
            true
        } else if (objectLoadFb?.isAdLoaded == true) {
            callbackDone?.invoke()
            true
        } else if (maxInterstitialAd?.isReady == true) {
            callbackDone?.invoke()
            true
        } else {
            callbackFail?.invoke()
            false
        }
    }

    /**
     * Start-screen entry point. Guards run in this order: showing gate, 2 s throttle, backup path
     * when there is no config, network check, per-screen entry lookup, existing ad, enable flag.
     * It then dispatches on startAdsName with startId. callbackDone fires only when a ready ad
     * already exists. If a new load is started, neither callback fires and the result reaches
     * iListener instead.
     */
    fun loadFullFirstAds(activity: Activity,
                         screen: OfficeScreenAds,
                         fullAdsDto: OfficeFullAdsDto?,
                         callbackDone: (() -> Unit)?,
                         callbackFail: (() -> Unit)?) {

        // Unlike loadFullAds, this path tells the caller it was blocked, by calling callbackFail.
        if (isAdsShowing) {
            OfficeLoggerAds.d("InterstitialAds loadFullFirstAds block is ads showing")
            callbackFail?.invoke()
            return
        }
        OfficeLoggerAds.d("InterstitialAds loadFullFirstAds, before Load")
        if (mIsFullADsLoading) {
            val timeDelta: Long = System.currentTimeMillis() - mLastTimeLoadFullAds
            // Example: a load dispatched at 10000 ms followed by a call at 11500 ms gives a delta
            // of 1500, which is blocked. A call at 12500 ms gives 2500, so the flag is cleared and
            // loading goes ahead.
            if (timeDelta <= 2000) {
                OfficeLoggerAds.d("InterstitialAds loadFullFirstAds, Load block, time=$timeDelta")
                callbackFail?.invoke()
                return
            } else {
                mIsFullADsLoading = false
                OfficeLoggerAds.d("InterstitialAds loadFullFirstAds,Load smart, time=$timeDelta")
            }
        }

        // Without config, an existing ready ad counts as success. Otherwise an IronSource load is
        // started with the backup id, and the caller still gets callbackFail because nothing is
        // ready yet.
        if (fullAdsDto == null) {
            if (hasFullAdsExist(null, null)) {
                mIsFullADsLoading = false
                OfficeLoggerAds.d("InterstitialAds loadFullFirstAds but hasExistFullAds,screen:$screen")
                callbackDone?.invoke()
                return
            }
            // The backup id comes from OfficePreferUtils, keyed by otherFullID from the shared
            // OfficeConfigAds instance, and is always loaded through IronSource.
            val afterPrepareFullAds = OfficePreferUtils.getFullBackupAds(OfficeConfigAds.getInstance().otherFullID)
            OfficeLoggerAds.d("InterstitialAds loadFullFirstAds, load pre ads,id=$afterPrepareFullAds")
            loadFullIron(activity, OfficeScreenAds.START.value, afterPrepareFullAds)
            // The flag and timestamp are set after loadFullIron returns. A call within the next 2
            // s is then throttled, even if the IronSource load returned early.
            mIsFullADsLoading = true
            mLastTimeLoadFullAds = System.currentTimeMillis()
            callbackFail?.invoke()
            return
        }

        OfficeLoggerAds.d("InterstitialAds loadFullFirstAds,start Load")
        OfficeLoggerAds.d("InterstitialAds tracking load loadFullAds,fullAddLoadCount=$fullAddLoadCount,fullAddshowCount=$fullAddShowCount")
        // The timestamp is taken before the checks below. Each branch that does not start a load
        // clears the flag again, so only a real dispatch leaves the 2 s window in force.
        mLastTimeLoadFullAds = System.currentTimeMillis()
        mIsFullADsLoading = true
        try {
            // This check runs in OfficeUtilsAds. A false result is logged as no internet or
            // purchase and ends with callbackFail.
            if (OfficeUtilsAds.checkHasLoadAds(activity)) {
                // The first entry whose screenName equals the enum's value is used, and later
                // duplicates are ignored. No match is treated as "no item ads".
                val inAppDetail = fullAdsDto.fullAdsDetails.firstOrNull {
                    it.screenName == screen.value
                }
                if (inAppDetail != null) {
                    // An ad that is already ready takes priority over the enable flag.
                    // callbackDone fires even if this screen's entry has enableAds false.
                    if (hasFullAdsExist(null, null)) {
                        mIsFullADsLoading = false
                        OfficeLoggerAds.d("InterstitialAds loadFullFirstAds but hasExistFullAds,screen:$screen")
                        callbackDone?.invoke()
                        return
                    }
                    if (inAppDetail.enableAds) {
                        // Only the exact name values of MAX, FAN, IRON and AD_MANAGER get their
                        // own branch. Any other startAdsName, including an unknown or misspelled
                        // one, falls through to AdMob.
                        when (fullAdsDto.startAdsName) {
                            OfficeAdsName.AD_MAX.value -> {
                                fullAddLoadCount++
                                loadMAXInterstitial(activity, screen.value, fullAdsDto.startId)
                                OfficeLoggerAds.d("InterstitialAds loadFullFirstAds Load MAX Ad,screen:$screen")
                            }

                            OfficeAdsName.AD_FAN.value -> {
                                fullAddLoadCount++
                                loadFullFan(activity, screen.value, fullAdsDto.startId)
                                OfficeLoggerAds.d("InterstitialAds loadFullFirstAds Load AD_FAN,screen:$screen")
                            }

                            OfficeAdsName.AD_IRON.value -> {
                                fullAddLoadCount++
                                loadFullIron(activity, screen.value, fullAdsDto.startId)
                                OfficeLoggerAds.d("InterstitialAds loadFullFirstAds Load AD_IRON,screen:$screen")
                            }

                            OfficeAdsName.AD_MANAGER.value -> {
                                fullAddLoadCount++
                                loadFullAdsManager(activity, screen.value, fullAdsDto.startId)
                                OfficeLoggerAds.d("InterstitialAds loadFullFirstAds Load AD_MANAGER,screen:$screen")
                            }

                            else -> {
                                fullAddLoadCount++
                                loadFullAdmob(activity, screen.value, fullAdsDto.startId)
                                OfficeLoggerAds.d("InterstitialAds loadFullFirstAds Load admod,screen:$screen")
                            }
                        }
                    } else {
                        // A disabled screen reports failure and clears the loading flag, so the
                        // next call is not throttled.
                        callbackFail?.invoke()
                        mIsFullADsLoading = false
                        OfficeLoggerAds.d("InterstitialAds loadFullFirstAds Load ad error: ads disable,screen:$screen")
                    }
                } else {
                    callbackFail?.invoke()
                    mIsFullADsLoading = false
                    OfficeLoggerAds.d("InterstitialAds loadFullFirstAds Load ad error: no item ads,screen:$screen")
                }
            } else {
                callbackFail?.invoke()
                mIsFullADsLoading = false
                OfficeLoggerAds.d("InterstitialAds loadFullFirstAds Load ad error: no internet or Purchase,screen:$screen")
            }
        } catch (e: java.lang.Exception) {
            // Any exception thrown while dispatching ends in callbackFail with the flag cleared.
            // Exceptions inside each loader are caught there first and never reach this point.
            callbackFail?.invoke()
            mIsFullADsLoading = false
            OfficeLoggerAds.d("InterstitialAds loadFullFirstAds Load ad error,screen:$screen: ${e.message}")
            OfficeLoggerAds.d(e.message.toString())
        }
    }

    /**
     * In-app entry point. It has the same guard order as loadFullFirstAds but gives no callbacks:
     * results reach iListener, or nothing at all when a guard returns early. It looks up the entry
     * by screenAds, dispatches on inAppAdsName with inAppId, and records a Firebase "call_load"
     * event before dispatching. screenType is not read.
     */
    fun loadFullAds(
        activity: Activity,
        screenAds: String,
        fullAdsDto: OfficeFullAdsDto?,
        screenType: OfficeScreenAds = OfficeScreenAds.IN_APP
    ) {

        // A blocked call returns silently, and the caller gets no signal that nothing was loaded.
        if (isAdsShowing) {
            OfficeLoggerAds.d("InterstitialAds loadFullAds block is ads showing")
            return
        }
        OfficeLoggerAds.d("InterstitialAds loadFullAds, before Load")
        // The same 2000 ms window as loadFullFirstAds, sharing one flag and timestamp. A load
        // started by either entry point blocks the other during that window.
        if (mIsFullADsLoading) {
            val timeDelta: Long = System.currentTimeMillis() - mLastTimeLoadFullAds
            if (timeDelta <= 2000) {
                OfficeLoggerAds.d("InterstitialAds loadFullAds, Load block, time=$timeDelta")
                return
            } else {
                mIsFullADsLoading = false
                OfficeLoggerAds.d("InterstitialAds loadFullAds,Load smart, time=$timeDelta")
            }
        }

        // With no config, a ready ad ends the call. Otherwise the IronSource backup id is loaded
        // under the IN_APP screen value.
        if (fullAdsDto == null) {
            if (hasFullAdsExist(null, null)) {
                mIsFullADsLoading = false
                OfficeLoggerAds.d("InterstitialAds loadFullAds but hasExistFullAds,screen:$screenAds")
                return
            }
            val afterPrepareFullAds = OfficePreferUtils.getFullBackupAds(OfficeConfigAds.getInstance().otherFullID)
            OfficeLoggerAds.d("InterstitialAds loadFullAds, load pre ads,id=$afterPrepareFullAds")
            loadFullIron(activity, OfficeScreenAds.IN_APP.value, afterPrepareFullAds)
            mIsFullADsLoading = true
            mLastTimeLoadFullAds = System.currentTimeMillis()
            return
        }

        OfficeLoggerAds.d("InterstitialAds loadFullAds,start Load")
        OfficeLoggerAds.d("InterstitialAds tracking load loadFullAds,fullAddLoadCount=$fullAddLoadCount,fullAddshowCount=$fullAddShowCount")
        mLastTimeLoadFullAds = System.currentTimeMillis()
        mIsFullADsLoading = true
        try {
            if (OfficeUtilsAds.checkHasLoadAds(activity)) {
                // Matched against the plain string screenAds, so the caller must pass the exact
                // screenName used in the config's fullAdsDetails.
                val inAppDetail = fullAdsDto.fullAdsDetails.firstOrNull {
                    it.screenName == screenAds
                }
                if (inAppDetail != null) {
                    if (hasFullAdsExist(null, null)) {
                        mIsFullADsLoading = false
                        OfficeLoggerAds.d("InterstitialAds loadFullAds but hasExistFullAds,screen:$screenAds")
                        return
                    }
                    if (inAppDetail.enableAds) {
                        // Tracked only when a load is about to be dispatched. Calls that were
                        // blocked, disabled or served by an existing ad produce no "call_load"
                        // event.
                        OfficeFirebaseTracking.trackingOpenFileAdsShow(activity, "call_load")
                        // Matches on inAppAdsName, not startAdsName. Unlisted names go to AdMob,
                        // as in the start-screen path.
                        when (fullAdsDto.inAppAdsName) {
                            OfficeAdsName.AD_MAX.value -> {
                                fullAddLoadCount++
                                loadMAXInterstitial(activity, screenAds, fullAdsDto.inAppId)
                                OfficeLoggerAds.d("InterstitialAds loadFullAds Load MAX Ad,screen:$screenAds")
                            }

                            OfficeAdsName.AD_FAN.value -> {
                                fullAddLoadCount++
                                loadFullFan(activity, screenAds, fullAdsDto.inAppId)
                                OfficeLoggerAds.d("InterstitialAds loadFullAds Load AD_FAN,screen:$screenAds")
                            }

                            OfficeAdsName.AD_IRON.value -> {
                                fullAddLoadCount++
                                loadFullIron(activity, screenAds, fullAdsDto.inAppId)
                                OfficeLoggerAds.d("InterstitialAds loadFullAds Load AD_IRON,screen:$screenAds")
                            }

                            OfficeAdsName.AD_MANAGER.value -> {
                                fullAddLoadCount++
                                loadFullAdsManager(activity, screenAds, fullAdsDto.inAppId)
                                OfficeLoggerAds.d("InterstitialAds loadFullAds Load AD_MANAGER,screen:$screenAds")
                            }

                            else -> {
                                fullAddLoadCount++
                                loadFullAdmob(activity, screenAds, fullAdsDto.inAppId)
                                OfficeLoggerAds.d("InterstitialAds loadFullAds Load admod,screen:$screenAds")
                            }
                        }
                    } else {
                        mIsFullADsLoading = false
                        OfficeLoggerAds.d("InterstitialAds loadFullAds Load ad error: ads disable,screen:$screenAds")
                    }
                } else {
                    mIsFullADsLoading = false
                    OfficeLoggerAds.d("InterstitialAds loadFullAds Load ad error: no item ads,screen:$screenAds")
                }
            } else {
                mIsFullADsLoading = false
                OfficeLoggerAds.d("InterstitialAds loadFullAds Load ad error: no internet or Purchase,screen:$screenAds")
            }
        } catch (e: java.lang.Exception) {
            mIsFullADsLoading = false
            OfficeLoggerAds.d("InterstitialAds loadFullAds Load ad error,screen:$screenAds: ${e.message}")
            OfficeLoggerAds.d(e.message.toString())
        }
    }

    /**
     * Loads a given id on a given network without a config lookup or per-screen enable flag. It
     * runs no 2 s throttle check before loading, but it still sets the flag and timestamp that the
     * other two entry points check.
     */
    fun loadFullAdsWithId(activity: Activity,
                         screenAds: String,
                         fullAdsId: String,
                         inAppAdsName: OfficeAdsName) {

        if (isAdsShowing) {
            OfficeLoggerAds.d("InterstitialAds loadFullAdsWithId block is ads showing")
            return
        }
        OfficeLoggerAds.d("InterstitialAds loadFullAdsWithId, before Load")

        // A blank id (empty or whitespace only) switches to the stored IronSource backup id,
        // unless some network already holds a ready ad.
        if (fullAdsId.isBlank()) {
            if (hasFullAdsExist(null, null)) {
                mIsFullADsLoading = false
                OfficeLoggerAds.d("InterstitialAds loadFullAdsWithId but hasExistFullAds,screen:$screenAds")
                return
            }
            val afterPrepareFullAds = OfficePreferUtils.getFullBackupAds(OfficeConfigAds.getInstance().otherFullID)
            OfficeLoggerAds.d("InterstitialAds loadFullAdsWithId, load pre ads,id=$afterPrepareFullAds")
            loadFullIron(activity, OfficeScreenAds.IN_APP.value, afterPrepareFullAds)
            mIsFullADsLoading = true
            mLastTimeLoadFullAds = System.currentTimeMillis()
            return
        }

        OfficeLoggerAds.d("InterstitialAds loadFullAdsWithId,start Load")
        OfficeLoggerAds.d("InterstitialAds tracking load loadFullAdsWithId,fullAddLoadCount=$fullAddLoadCount,fullAddshowCount=$fullAddShowCount")
        mLastTimeLoadFullAds = System.currentTimeMillis()
        mIsFullADsLoading = true
        try {
            // Failing this check clears the flag. The log text says ads disabled, but it is the
            // same network and purchase check used by the other entry points.
            if (OfficeUtilsAds.checkHasLoadAds(activity)) {
                // An existing ready ad from any network ends the call, even if it came from a
                // different network than inAppAdsName.
                if (hasFullAdsExist(null, null)) {
                    mIsFullADsLoading = false
                    OfficeLoggerAds.d("InterstitialAds loadFullAdsWithId but hasExistFullAds,screen:$screenAds")
                    return
                }
                OfficeFirebaseTracking.trackingOpenFileAdsShow(activity, "call_load")
                // Matches on the enum itself. AD_MOB and any enum value without its own branch go
                // to the AdMob loader.
                when (inAppAdsName) {
                    OfficeAdsName.AD_MAX -> {
                        fullAddLoadCount++
                        loadMAXInterstitial(activity, screenAds, fullAdsId)
                        OfficeLoggerAds.d("InterstitialAds loadFullAdsWithId Load MAX Ad,screen:$screenAds")
                    }

                    OfficeAdsName.AD_FAN -> {
                        fullAddLoadCount++
                        loadFullFan(activity, screenAds, fullAdsId)
                        OfficeLoggerAds.d("InterstitialAds loadFullAdsWithId Load AD_FAN,screen:$screenAds")
                    }

                    OfficeAdsName.AD_IRON -> {
                        fullAddLoadCount++
                        loadFullIron(activity, screenAds, fullAdsId)
                        OfficeLoggerAds.d("InterstitialAds loadFullAdsWithId Load AD_IRON,screen:$screenAds")
                    }

                    OfficeAdsName.AD_MANAGER -> {
                        fullAddLoadCount++
                        loadFullAdsManager(activity, screenAds, fullAdsId)
                        OfficeLoggerAds.d("InterstitialAds loadFullAdsWithId Load AD_MANAGER,screen:$screenAds")
                    }

                    else -> {
                        fullAddLoadCount++
                        loadFullAdmob(activity, screenAds, fullAdsId)
                        OfficeLoggerAds.d("InterstitialAds loadFullAdsWithId Load admod,screen:$screenAds")
                    }
                }
            } else {
                mIsFullADsLoading = false
                OfficeLoggerAds.d("InterstitialAds loadFullAdsWithId Load ad error: ads disable,screen:$screenAds")
            }
        } catch (e: java.lang.Exception) {
            mIsFullADsLoading = false
            OfficeLoggerAds.d("InterstitialAds loadFullAdsWithId Load ad error,screen:$screenAds: ${e.message}")
            OfficeLoggerAds.d(e.message.toString())
        }
    }

    /**
     * Holds two independent instances, each with its own ads, gate and throttle state. An ad
     * loaded through one is invisible to the other's hasFullAdsExist, except through IronSource's
     * shared ready state.
     */
    companion object {
        private var instance: OfficeInterstitialAds? = null
        private var instance2: OfficeInterstitialAds? = null

        @Synchronized
        fun getInstance(iListener: OfficeLoadAdsListener): OfficeInterstitialAds {
            if (instance == null) {
                instance = OfficeInterstitialAds(iListener)
            }
            return instance!!
        }

        /**
         * Works the same way as getInstance but fills the separate instance2 slot, so the two
         * getters never return the same object.
         */
        @Synchronized
        fun getInstance2(iListener: OfficeLoadAdsListener): OfficeInterstitialAds {
            if (instance2 == null) {
                instance2 = OfficeInterstitialAds(iListener)
            }
            return instance2!!
        }


        private const val LOG_TAG = "InterstitialAds"
    }
}
