/*
 * Loads and shows a single cached app-open ad for the whole application, and sends tracking and
 * log events at each step. fetchAd requests an ad and keeps it with its load time, and
 * isAdAvailable treats it as usable for four hours. showAdIfAvailable attaches full-screen
 * callbacks and shows the ad; it clears the cache on dismiss and then starts a new fetch.
 * loadAndShowAds first stores mAdsId, which that refetch and the network-name choice use, then
 * shows a cached ad or starts a load. All loads and shows go through the one instance returned by
 * getInstance.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_open_ads

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeMyAdsApp
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeStatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.OfficeFirebaseTracking
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.OfficeTrackingManager
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeLoggerAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeUtilsAds
import java.util.Date

/**
 * Load outcomes go to loadCallback, and show outcomes go to showAdsCallback as well as to any
 * listener passed per call.
 */
class OfficeAppOpenManager(private val myApplication: Application) {

    /**
     * Holds the ad from the last good load. It is set to null after a dismiss or a failed show,
     * which makes isAdAvailable false until the next load.
     */
    private var appOpenAd: AppOpenAd? = null
    var loadCallback: LoadOpenAdsListener? = null
    var showAdsCallback: ShowOpenAdsListener? = null

    /**
     * Set just before AppOpenAd.load and cleared in both load callbacks, so a second fetchAd
     * during a load returns with no callback.
     */
    private var mIsLoadingAds = false
    /**
     * Becomes true in onAdShowedFullScreenContent and false on dismiss; checkShowAds refuses to
     * show while it is true.
     */
    var isShowingAd = false
    /**
     * Epoch millis of the last good load; it is 0 until then.
     */
    private var loadTime: Long = 0
    /**
     * Set only by loadAndShowAds and reused by the refetch after a dismiss.
     */
    var mAdsId = ""

    companion object {
        private const val LOG_TAG = "AppOpenManager"

        private var instance: OfficeAppOpenManager? = null

        /**
         * Synchronized, so the instance is created once. Only the Application from the first call
         * is kept, and later arguments are ignored.
         */
        @Synchronized
        fun getInstance(myApplication: Application): OfficeAppOpenManager {
            if (instance == null) {
                instance = OfficeAppOpenManager(myApplication)
            }
            return instance!!
        }
    }

    /**
     * Compares elapsed millis against numHours * 3,600,000. For 4 hours the limit is 14,400,000
     * ms, so an ad loaded 14,399,999 ms ago still counts and one loaded 14,400,000 ms ago does
     * not.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    /**
     * Checks run in this order: purchase state, cached ad, blank id, load in progress. When ignore
     * is true, a cached ad returns silently instead of calling onAdsLoadFail(true). The callbacks
     * used are the loadCallback field, not any listener passed to loadAndShowAds.
     */
    fun fetchAd(adsId: String, ignore: Boolean = false, typeAd : String = "open_ads") {
        if (!OfficeUtilsAds.checkIsPurchase()) {
            if (isAdAvailable()) {
                if (!ignore) loadCallback?.onAdsLoadFail(true)
                return
            }
            if (adsId.isBlank()) {
                loadCallback?.onAdsLoadFail(false)
                return
            }
            if (this.mIsLoadingAds) {
                OfficeLoggerAds.d("$LOG_TAG mIsLoadingAds")
                return
            }

            // The network name comes from mAdsId, not adsId. For example, "ca-app-pub-…" gives
            // AD_MOB and any other prefix gives AD_MANAGER.
            val adsName = if(mAdsId.startsWith("ca-app-pub")){
                OfficeAdsName.AD_MOB.value
            } else{
                OfficeAdsName.AD_MANAGER.value
            }

            this.mIsLoadingAds = true

            OfficeLoggerAds.d("$LOG_TAG Will load ad")
            val adLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    // Only the no-internet case gets its own Firebase status, and the generic
                    // LOAD_FAIL event is logged in every case.
                    if (!OfficeUtilsAds.isConnectionAvailable(myApplication.applicationContext)) {
                        OfficeFirebaseTracking.trackingAdStatusOpen(
                            myApplication.applicationContext,
                            typeAd,
                            "open",
                            "no_internet"
                        )
                    }

                    mIsLoadingAds = false
                    loadCallback?.onAdsLoadFail()
                    OfficeLoggerAds.d("$LOG_TAG onAdFailedToLoad ")

                    OfficeTrackingManager.logEventAds(OfficeMyAdsApp.context()
                        , actionAdsName = OfficeActionAdsName.OPEN,status = OfficeStatusAdsResult.LOAD_FAIL, ads_name = adsName,  type_ads = "open_ads")
                }

                override fun onAdLoaded(ad: AppOpenAd) {
                    OfficeLoggerAds.d("$LOG_TAG onAdLoaded ")
                    OfficeTrackingManager.logEventAds(OfficeMyAdsApp.context()
                        , actionAdsName = OfficeActionAdsName.OPEN,status = OfficeStatusAdsResult.LOADED, ads_name = adsName,  type_ads = "open_ads")
                    super.onAdLoaded(ad)

                    // The flag is cleared and the ad and load time are stored before loadCallback
                    // runs, so a listener that calls isAdAvailable or showAdIfAvailable sees the
                    // new ad.
                    mIsLoadingAds = false
                    appOpenAd = ad
                    loadTime = Date().time
                    loadCallback?.onAdsLoaded()
                }
            }
            val request = AdRequest.Builder().build()
            // The load is asynchronous. The "load" tracking below runs right after the request is
            // sent, not after the result.
            AppOpenAd.load(
                myApplication, adsId.trim(), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adLoadCallback
            )

            //Tracking
            if (OfficeUtilsAds.isConnectionAvailable(myApplication.applicationContext)) {
                OfficeFirebaseTracking.trackingAdStatusOpen(
                    myApplication.applicationContext,
                    typeAd,
                    "open",
                    "load"
                )
            }

        } else {
            OfficeLoggerAds.d("$LOG_TAG IsPurchase")
            loadCallback?.onAdsLoadFail(false)
        }
    }

    /**
     * Both lambdas run synchronously. The ad must be available, not already showing, and the user
     * must not have purchased.
     */
    fun checkShowAds(
        callbackDone: (() -> Unit),
        callbackFail: (() -> Unit)
    ) {
        if (isShowingAd || !isAdAvailable() || OfficeUtilsAds.checkIsPurchase()) {
            OfficeLoggerAds.d("$LOG_TAG Can not show ad.")
            callbackFail.invoke()
        } else {
            callbackDone.invoke()
        }
    }

    fun showAdIfAvailable(
        activity: Activity,
        delayTime: Long = 1000L,
        showAdsListener: ShowOpenAdsListener? = null,
        typeAd : String = "open_ads"
    ) {
        // This local is captured by every callback and by the timeout below. Dismiss, show
        // failure, shown and impression set it, but a click does not.
        var hasShowAds = false
        if (!activity.isDestroyed && !activity.isFinishing) {
            // Rejects calls made too soon after the last open-ad show. With delayTime 1000 and a
            // show 600 ms ago, 600 < 1000, so the call fails with no ad shown.
            if (System.currentTimeMillis() - OfficeConfigAds.instance.mLastTimeShowOpenAds < delayTime) {
                OfficeLoggerAds.d("$LOG_TAG show ads so fast")
                showAdsListener?.onAdsShowFail()
                return
            }

            if (!isAdAvailable()) {
                OfficeLoggerAds.d("$LOG_TAG ads not Available")
                showAdsListener?.onAdsShowFail()
                return
            }

            val adsName = if(mAdsId.startsWith("ca-app-pub")){
                OfficeAdsName.AD_MOB.value
            } else{
                OfficeAdsName.AD_MANAGER.value
            }

            OfficeLoggerAds.d("$LOG_TAG Will show")
            // Callbacks go to both the showAdsCallback field and the showAdsListener parameter, so
            // a caller that sets both hears each event twice.
            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        hasShowAds = true
                        OfficeTrackingManager.logEventAds(OfficeMyAdsApp.context()
                            , actionAdsName = OfficeActionAdsName.OPEN,status = OfficeStatusAdsResult.CLOSE, ads_name = adsName,  type_ads = "open_ads")
                        // Clearing the ad before fetchAd is what lets the refetch go past the
                        // isAdAvailable check. ignore = true keeps a cached-ad result from
                        // reaching loadCallback.
                        appOpenAd = null
                        isShowingAd = false
                        showAdsCallback?.onAdsDismiss()
                        showAdsListener?.onAdsDismiss()

                        fetchAd(mAdsId, true, "resume_ads")
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        hasShowAds = true

                        OfficeTrackingManager.logEventAds(OfficeMyAdsApp.context()
                            , actionAdsName = OfficeActionAdsName.OPEN,status = OfficeStatusAdsResult.SHOW_FAIL
                            , ads_name = adsName,  type_ads = "open_ads")

                        OfficeLoggerAds.d("$LOG_TAG onAdFailedToShowFullScreenContent $adError")

                        showAdsCallback?.onAdsShowFail()
                        showAdsListener?.onAdsShowFail()
                        // Only the cached ad is dropped here; no refetch is started.
                        appOpenAd = null
                    }

                    override fun onAdShowedFullScreenContent() {
                        //Tracking
                        OfficeFirebaseTracking.trackingAdStatusOpen(
                            myApplication.applicationContext,
                            typeAd,
                            "open",
                            "show"
                        )

                        hasShowAds = true
                        OfficeLoggerAds.d("$LOG_TAG onAdShowedFullScreenContent")
                        isShowingAd = true
                        showAdsCallback?.onAdsShowed()
                        showAdsListener?.onAdsShowed()


                        OfficeTrackingManager.logEventAds(OfficeMyAdsApp.context()
                            , actionAdsName = OfficeActionAdsName.OPEN,status = OfficeStatusAdsResult.SHOWED, ads_name = adsName,  type_ads = "open_ads")
                    }

                    override fun onAdClicked() {
                        OfficeFirebaseTracking.trackingAdStatusOpen(
                            myApplication.applicationContext,
                            typeAd,
                            "open",
                            "click"
                        )
                        super.onAdClicked()
                    }

                    override fun onAdImpression() {
                        OfficeFirebaseTracking.trackingAdStatusOpen(
                            myApplication.applicationContext,
                            typeAd,
                            "open",
                            "impression"
                        )
                        hasShowAds = true
                        super.onAdImpression()
                    }
                }
            // The callback is attached before show(), so that no full-screen event is lost.
            appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            appOpenAd?.setOnPaidEventListener {
                OfficeLoggerAds.d("$LOG_TAG setOnPaidEventListener")
            }
            appOpenAd?.show(activity)

             // If none of the callbacks that set hasShowAds has run within 5000 ms, a TIME_OUT is
             // logged and only the per-call listener is told of failure. This does not cancel the
             // show.
             Handler(Looper.getMainLooper()).postDelayed({
                if (!hasShowAds) {
                    OfficeLoggerAds.d("$LOG_TAG timeout show open ads ")

                    OfficeTrackingManager.logEventAds(OfficeMyAdsApp.context()
                        , actionAdsName = OfficeActionAdsName.OPEN,status = OfficeStatusAdsResult.TIME_OUT
                        , ads_name = adsName,  type_ads = "open_ads")

                    showAdsListener?.onAdsShowFail()
                }
            }, 5000)


        } else {
            OfficeLoggerAds.d("$LOG_TAG activity destroy")
            showAdsListener?.onAdsShowFail()
        }
    }

    /**
     * The loadCallback and showAdsCallback parameters shadow the fields of the same names, and
     * only these parameters are notified directly here.
     */
    fun loadAndShowAds(
        activity: Activity,
        adsId: String,
        delayTime: Long,
        loadCallback: LoadOpenAdsListener? = null,
        showAdsCallback: ShowOpenAdsListener? = null
    ) {
        // Stored first because adsName and the refetch after a dismiss both read mAdsId.
        mAdsId = adsId

        if (isAdAvailable()) {
            if (!activity.isDestroyed && !activity.isFinishing) {
                if (System.currentTimeMillis() - OfficeConfigAds.instance.mLastTimeShowOpenAds < delayTime) {
                    OfficeLoggerAds.d("$LOG_TAG loadAndShowAds1 show ads so fast")
                    loadCallback?.onAdsLoadFail()
                    return
                }
                OfficeLoggerAds.d("$LOG_TAG loadAndShowAds ads Available before")
                // Load success is reported at once for a cached ad. The show is delayed 200 ms and
                // checked again with checkShowAds, because a show may have started or a purchase
                // may have happened in the meantime.
                loadCallback?.onAdsLoaded()
                Handler(Looper.getMainLooper()).postDelayed({
                    checkShowAds({
                        OfficeLoggerAds.d("$LOG_TAG loadAndShowAds ads Available")
                        showAdIfAvailable(
                            activity,
                            delayTime,
                            showAdsCallback, "resume_ads"
                        )
                    }, {
                        OfficeLoggerAds.d("$LOG_TAG loadAndShowAds ads Available fail ")
                        showAdsCallback?.onAdsShowFail()
                    })
                }, 200)
            } else {
                OfficeLoggerAds.d("$LOG_TAG loadAndShowAds activity destroy")
                loadCallback?.onAdsLoadFail(false)
            }
        } else {
            // With no usable ad, a background load starts and the caller is told to fail right
            // away. A later call can then find the ad through the isAdAvailable path.
            fetchAd(mAdsId, true, "resume_ads")
            loadCallback?.onAdsLoadFail(false)
        }
    }
}
