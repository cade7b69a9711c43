/*
 * Coordinates app ads from one shared object: it wires open, resume, interstitial, backup
 * interstitial and, when asked, rewarded ad managers, then starts a timeout timer and launches a
 * coroutine that loads cached state and fetches Firebase Remote Config before running the stored
 * ad callback. Each manager is taken from its class-level instance when one exists, so repeated
 * setup attaches to the same objects. initAdsConfig resets flags, creates both timers, may flush
 * pending actions and then calls initAdsManagers before starting the countdown. isOtherAdsShowing2
 * merges the showing state of every manager with the class's own flags.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.os.CountDownTimer
import app.ads.internal.AdsHelper
import app.ads.internal.AdsProcessingChecker
import app.ads.internal.AdsProvider
import app.ads.internal.AppActivityTracker
import app.ads.internal.InterstitialAdsManager
import app.ads.internal.OpenAdsLoader
import app.ads.internal.OpenAdsManager
import app.ads.internal.ResumeAdsLoader
import app.ads.internal.RewardedAdsManager
import app.ads.internal.SdkPreferences
import ax.bx.cx.b70
import ax.bx.cx.bb4
import ax.bx.cx.c70
import ax.bx.cx.d70
import ax.bx.cx.e53
import ax.bx.cx.e70
import ax.bx.cx.f53
import ax.bx.cx.gq
import ax.bx.cx.h52
import ax.bx.cx.kc0
import ax.bx.cx.r60
import ax.bx.cx.wh5
import ax.bx.cx.ww4
import ax.bx.cx.x60
import ax.bx.cx.x81
import ax.bx.cx.xm0
import ax.bx.cx.y60
import ax.bx.cx.yp4
import ax.bx.cx.z60
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.model.dto.FirstAdsType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.ref.WeakReference

class ConfigAds() {

    var loadTimeoutSeconds: Float = 0f
    var retryCount: Int = 0
    /**
     * Started by initAdsConfig once the managers are wired, and cancelled either when the checked
     * value's flag is already true or when setup throws.
     */
    var countDownTimer: CountDownTimer? = null
    var adsHelper: AdsHelper? = null
    var interstitialAds: InterstitialAdsManager? = null
    var rewardedAds: RewardedAdsManager? = null
    var adsProvider: AdsProvider? = null
    var onAdsCallback: x81<bb4>? = null
    var openAdsManager: OpenAdsManager? = null
    var remoteConfig: FirebaseRemoteConfig? = null
    /**
     * Created on every initAdsConfig call but never started by the code here.
     */
    var retryTimer: CountDownTimer? = null
    var backupAds: InterstitialAdsManager? = null
    var adsAction: CommonAdsAction? = null
    var lastAdsTime: Long = 0
    /**
     * One of the inputs isOtherAdsShowing2 treats as an ad being on screen.
     */
    var isFullAdsShowing: Boolean = false
    var dismissAction: CommonAdsAction? = null
    var loadAction: CommonAdsAction? = null
    var isFirstLoad: Boolean = false
    var bannerAction: CommonAdsAction? = null
    var isBannerLoading: Boolean = false
    var fourthAction: CommonAdsAction? = null
    var isBackupEnabled: Boolean = false
    var firstAdsType: String? = null
    val coroutineScope: kc0

    /**
     * Each manager block runs only while its field is null, so a second call keeps the managers
     * already set; adsHelper is the exception and is replaced on every call.
     */
    fun initAdsManagers(activity: Activity, isBanner: Boolean) {
        if (openAdsManager == null) {
            val tracker = AppActivityTracker.getInstance()
            // Shared open-ads manager, created with its open and resume loaders on first use
            val manager = synchronized(OpenAdsManager.Companion) {
                OpenAdsManager.instance ?: OpenAdsManager(WeakReference(tracker)).also { created ->
                    OpenAdsManager.instance = created
                    created.adsOpen = OpenAdsLoader(created.owner)
                    created.adsResume = ResumeAdsLoader(created.owner)
                }
            }
            openAdsManager = manager
            // The same callback object is given to both the open and the resume loader, and the
            // same holds for activityManagerCallback, so both report to one handler.
            val openAdCallback = c70(this)
            val adsOpen = manager.adsOpen
            adsOpen?.adCallback = openAdCallback
            val adsResume = manager.adsResume
            adsResume?.adCallback = openAdCallback
            val activityManagerCallback = d70(this)
            adsOpen?.activityManagerCallback = activityManagerCallback
            adsResume?.activityManagerCallback = activityManagerCallback
        }
        if (interstitialAds == null) {
            val calendar = f53()
            val interstitialCallback = b70(this, activity, calendar)
            // If a shared instance already exists, the callback built above is discarded and the
            // existing manager keeps whatever callback it was created with.
            interstitialAds = synchronized(InterstitialAdsManager.Companion) {
                InterstitialAdsManager.instance
                    ?: InterstitialAdsManager(interstitialCallback).also { InterstitialAdsManager.instance = it }
            }
        }
        if (backupAds == null) {
            val backupCallback = z60(this, activity)
            // Uses the separate backupInstance slot under the same lock, so the backup never
            // shares an object with the primary interstitial manager.
            backupAds = synchronized(InterstitialAdsManager.Companion) {
                InterstitialAdsManager.backupInstance
                    ?: InterstitialAdsManager(backupCallback).also { InterstitialAdsManager.backupInstance = it }
            }
        }
        // Rewarded ads are wired only when isBanner is true.
        if (isBanner) {
            if (rewardedAds == null) {
                val rewardedCallback = e70(this, activity)
                rewardedAds = synchronized(RewardedAdsManager.Companion) {
                    RewardedAdsManager.instance
                        ?: RewardedAdsManager(rewardedCallback).also { RewardedAdsManager.instance = it }
                }
            }
        }

        adsHelper = AdsHelper()
        adsProvider = AdsProvider.instance ?: AdsProvider().also { AdsProvider.instance = it }
    }

    fun initAdsConfig(activity: Activity, isBanner: Boolean) {
        firstAdsType =
            SdkPreferences.getInstance().getString("FIRST_ADS_TYPE", FirstAdsType.OPEN_AD.value)
        // A stored empty or blank value also falls back, so a saved "" becomes the OPEN_AD value.
        if (firstAdsType.isNullOrBlank()) {
            firstAdsType = FirstAdsType.OPEN_AD.value
        }
        isFirstLoad = false
        isBannerLoading = false
        isBackupEnabled = true
        countDownTimer = FlurryTimeoutTimer(activity, this)
        retryTimer = OpenAdsTimeoutTimer(activity, this)

        // Runs and clears the pending actions only when AdsProcessingChecker reports nothing
        // showing and canShowFullOrOpenAds returns false; clearing them stops them from running
        // twice.
        if (!AdsProcessingChecker.isAdsShowing() && !canShowFullOrOpenAds()){
            adsAction?.action?.invoke()
            adsAction = null
            loadAction?.action?.invoke()
            loadAction = null
        }

        try {
            initAdsManagers(activity, isBanner)
            val isRemoteConfig = e53()
            countDownTimer?.start()

            gq.a(coroutineScope, h52.a) {
                gq.b(xm0.b) {
                    loadCache(activity, isRemoteConfig)
                }
                onAdsCallback = x60(this@ConfigAds, activity)
                // When the flag is already true, the timeout is stopped and the callback runs once
                // here and is then nulled, so a later path cannot invoke it again.
                if (isRemoteConfig.a) {
                    countDownTimer?.cancel()
                    onAdsCallback?.invoke()
                    onAdsCallback = null
                }

                // With remoteConfig still null the safe-call chain skips the fetch entirely, and
                // neither listener is attached.
                remoteConfig?.fetchAndActivate()
                    ?.addOnCompleteListener(activity, y60(this@ConfigAds, activity, isRemoteConfig, activity))
                    ?.addOnFailureListener(yp4(this@ConfigAds, activity))
            }
        } catch (e: Exception) {
            // On a failure during setup, onFinish is called by hand to run the timeout path at
            // once, then the timer is cancelled and dropped.
            countDownTimer?.onFinish()
            countDownTimer?.cancel()
            countDownTimer = null
            r60.a("ConfigAds_ RemoteConfig, ", ww4.l(e), "message")
        }
    }

    fun isOtherAdsShowing2(): Boolean {
        // Used only for logging; a null tracker reference yields the string "null".
        val name = AppActivityTracker.getInstance().mCurrentActivity?.get()?.javaClass?.name
        r60.a("ConfigAds_ OtherAdsShowing,name=", name, "message")
        // True as soon as any interstitial manager, the full-ads flag, the open-ads manager or
        // isOtherAdsShowing reports an ad on screen.
        val isShowing = interstitialAds?.isAdsShowing == true ||
            backupAds?.isAdsShowing == true ||
            isFullAdsShowing ||
            openAdsManager?.isAdsShowing() == true ||
            isOtherAdsShowing()
        wh5.l(
            "OtherAdsShowing,name=" + name + ",interstitialAdsShow=" + interstitialAds?.isAdsShowing +
                ",mIsFullAdsShowingAds=" + isFullAdsShowing + ", mOpenAdsManagershow=" + openAdsManager?.isAdsShowing() +
                ",containAdsNam=" + isOtherAdsShowing(),
            "message"
        )
        return isShowing
    }

    companion object {
        var instance: ConfigAds? = null

        @Synchronized
        fun getInstance(): ConfigAds {
            if (instance == null) {
                instance = ConfigAds()
            }
            return instance!!
        }
    }
}
