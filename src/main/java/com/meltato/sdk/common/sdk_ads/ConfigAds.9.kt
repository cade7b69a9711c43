/*
 * A single process-wide instance, obtained through getInstance, routes ad work for the app's
 * screens. The fetch methods launch coroutines on the main thread that read ad settings through
 * the repository and hand results back through callbacks. handleShowBannerAdsType uses a screen's
 * banner setting to decide which of three containers in a layout to show and which loader fills
 * it. The back-up getters, dispatchPendingActions and showInterstitialAds read only the private
 * fields, so their answers depend on whatever has been stored in those fields before they are
 * called.
 */
package com.meltato.sdk.common.sdk_ads

import ads.sdk.core.AdsPreferences
import ads.sdk.core.InterstitialAdsLoader
import ads.sdk.core.OpenAdsManager
import ads.sdk.core.isNetworkAvailable
import android.app.Activity
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.meltato.sdk.common.sdk_ads.model.db.CommonAdsDataRepository
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.BannerAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.OtherAdsDto
import com.ironsource.mediationsdk.IronSource
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Holds the banner, native and interstitial ad helpers, the back-up ad lookups
// and the dispatch of pending actions.
class ConfigAds {
    private var lastAdsTime: Long = 0
    private var countDownTimer: CountDownTimer? = null

    private var openAdsManager: OpenAdsManager? = null
    private var interstitialAds: InterstitialAdsLoader? = null
    private var adsDataRepository: CommonAdsDataRepository? = null
    private var loadAction: CommonAdsAction? = null
    private var adsAction: CommonAdsAction? = null
    private var lastShowAdsTime: Long = 0
    private var otherAdsDto: OtherAdsDto? = null
    private var backupAdsBanner: BackUpAdsDto? = null
    private var backupAdsNative: BackUpAdsDto? = null
    private var backupAdsInterstitial: BackUpAdsDto? = null
    private var backupAdsOpen: BackUpAdsDto? = null
    private var backupAdsNativeBanner: BackUpAdsDto? = null
    private var backupAds : InterstitialAdsLoader? = null
    private var bannerAction: CommonAdsAction? = null
    private var firstAdsType: String? = null
    /**
     * Work launched here starts on the main dispatcher, so callbacks given to the fetch and show
     * methods run on the UI thread unless a step switches context.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * The main-thread Handler is created only on the first getMainHandler call and reused
     * afterwards.
     */
    private val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    companion object {
        private var instance: ConfigAds? = null

        /**
         * Synchronizing getInstance stops two threads racing on first use from each creating and
         * keeping a separate instance.
         */
        @Synchronized
        fun getInstance(): ConfigAds {
            return instance ?: ConfigAds().also { instance = it }
        }
    }

    /**
     * Returns at once; when the callback fires is decided inside OpenAdsCoroutine, which receives
     * this instance to read its state.
     */
    fun fetchOpenAdsDetails(callback: (OpenAdsDetails) -> Unit) {
        coroutineScope.launch(Dispatchers.Main) {
            OpenAdsCoroutine(callback, this@ConfigAds)
        }
    }

    fun getMainHandler(): Handler {
        return mainHandler.value
    }

    fun getAdsDataRepository(): CommonAdsDataRepository? {
        // A set field wins; otherwise the repository singleton is asked on every call, since the
        // result is not stored back into adsDataRepository.
        return adsDataRepository ?: CommonAdsDataRepository.getInstance()
    }

    fun fetchBannerAdsDto(screen: String, callback: (BannerAdsDto?) -> Unit) {
        coroutineScope.launch(Dispatchers.Main) {
            BannerAdsDtoCoroutine(callback, this@ConfigAds, screen)
        }
    }

    fun fetchDefaultBannerAdsDto(callback: (BannerAdsDto?) -> Unit) {
        coroutineScope.launch(Dispatchers.Main) {
            BannerBidAdsCoroutine(callback, this@ConfigAds)
        }
    }

    /**
     * A null adsId is passed straight to the repository; the detail is built on the Default
     * dispatcher, and withContext returns to Main so the callback runs on the UI thread.
     */
    fun getBannerAdsDetailDto(
        adsId: String?,
        adsName: AdsName,
        callback: (AdsDetail?) -> Unit
    ) {
        coroutineScope.launch(Dispatchers.Main) {
            val bannerAdsDto = getAdsDataRepository()?.getBannerDto(adsId)
            val data = withContext(Dispatchers.Default) {
                BannerAdsDetailCoroutine(bannerAdsDto, adsName)
            }
            callback(data)
        }
    }

    /**
     * The group is expected to hold three child containers (native banner, banner, native); at
     * most one of them is made visible per call.
     */
    fun handleShowBannerAdsType(
        activity: Activity?,
        group: ViewGroup?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        onLoadFail: (() -> Unit)? = null,
        onLoadSuccess: (() -> Unit)? = null
    ) {
        // A null activity returns without calling onLoadFail or hiding the group, unlike the
        // failure checks inside the coroutine.
        if (activity == null) {
            return
        }

        coroutineScope.launch(Dispatchers.Main) {
            try {
                val bannerAdsDtoSetting = getAdsDataRepository()?.getBannerDto(screen)

                // No network, either of the two preference flags set, or no banner setting for
                // this screen all lead to the same outcome: the group is hidden and onLoadFail
                // runs.
                if (activity == null || !isNetworkAvailable()
                    || AdsPreferences.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false)
                    || AdsPreferences.getInstance().getBoolean("KEY_APP_PURCHASE", false)
                    || bannerAdsDtoSetting == null
                ) {
                    group?.visibility = View.GONE
                    onLoadFail?.invoke()
                    return@launch
                }

                // If the layout lacks these ids, the lookups give null, the visibility changes are
                // skipped, and the loaders receive a null container.
                val nativeBannerAds = group?.findViewById<ViewGroup>(R.id.customBanner_nativeBanner)
                val bannerAds = group?.findViewById<ViewGroup>(R.id.customBanner_banner)
                val nativeAds = group?.findViewById<ViewGroup>(R.id.customBanner_nativeAds)

                // The setting's type string picks the branch; any value not matching the two
                // native types, including null, falls through to the plain banner. For example, a
                // type equal to AdsType.NATIVE_AD.value shows only the native container and calls
                // loadNativeAds.
                when (bannerAdsDtoSetting.bannerAdsType) {
                    AdsType.NATIVE_BANNER_AD.value -> {
                        nativeBannerAds?.visibility = View.VISIBLE
                        bannerAds?.visibility = View.GONE
                        nativeAds?.visibility = View.GONE
                        showBannerAds(
                            activity,
                            nativeBannerAds,
                            screen,
                            trackingScreen,
                            layoutType,
                            onLoadFail,
                            onLoadSuccess
                        )
                    }

                    AdsType.NATIVE_AD.value -> {
                        nativeAds?.visibility = View.VISIBLE
                        nativeBannerAds?.visibility = View.GONE
                        bannerAds?.visibility = View.GONE
                        loadNativeAds(
                            activity,
                            nativeAds,
                            screen,
                            trackingScreen,
                            layoutType,
                            onLoadFail,
                            onLoadSuccess
                        )
                    }

                    else -> {
                        bannerAds?.visibility = View.VISIBLE
                        nativeBannerAds?.visibility = View.GONE
                        nativeAds?.visibility = View.GONE
                        // Unlike the two native paths, the plain banner loader is not given
                        // layoutType.
                        loadBannerAds(
                            activity,
                            bannerAds,
                            screen,
                            trackingScreen,
                            onLoadFail,
                            onLoadSuccess
                        )
                    }
                }
            } catch (e: Exception) {
                // Đảm bảo rằng group được ẩn ngay cả khi có lỗi
                group?.visibility = View.GONE
                // Anything thrown while reading settings or starting a loader ends here, so the
                // caller still gets exactly one failure callback.
                onLoadFail?.invoke()
            }
        }
    }

    /**
     * Deferred actions run only when no full-screen ad is on screen; otherwise they stay stored
     * for a later call.
     */
    fun dispatchPendingActions() {
        val manager = openAdsManager
        // The open-ad manager is consulted only when the first ad type is the open ad and a
        // manager exists; every other case relies on isOtherAdsShowing.
        val isShowing = if (firstAdsType == AdsType.OPEN_AD.value && manager != null) {
            manager.isShowingAds()
        } else {
            isOtherAdsShowing()
        }

        if (isShowing) {
            return
        }

        // The load action runs before the ads action. Each field is cleared after its action
        // returns, so an action that stores a new one of the same kind has it wiped; if an action
        // throws, its field stays set.
        loadAction?.action?.invoke()
        loadAction = null
        adsAction?.action?.invoke()
        adsAction = null
    }

    // Each back-up getter prefers the remote back-up ad and falls back to the local one
    // when the remote ad has no id.
    fun getBannerBackUpAds() : BackUpAdsDto? {
        // A null otherAdsDto, a null remote entry, or a null or blank id all count as missing. For
        // example, an idAds of " " returns backupAdsBanner. When the id is present, the remote
        // entry is non-null, so the elvis fallback is not reached.
        return if (otherAdsDto?.otherBanner?.idAds.isNullOrBlank()) {
            backupAdsBanner
        } else {
            otherAdsDto?.otherBanner ?: backupAdsBanner
        }
    }

    fun getFullBackUpAds() : BackUpAdsDto? {
        return if (otherAdsDto?.otherFull?.idAds.isNullOrBlank()) {
            backupAdsInterstitial
        } else {
            otherAdsDto?.otherFull ?: backupAdsInterstitial
        }
    }

    fun getNativeBackUpAds() : BackUpAdsDto? {
        return if (otherAdsDto?.otherNative?.idAds.isNullOrBlank()) {
            backupAdsNative
        } else {
            otherAdsDto?.otherNative ?: backupAdsNative
        }
    }

    fun getNativeBannerBackUpAds() : BackUpAdsDto? {
        return if (otherAdsDto?.otherNativeBanner?.idAds.isNullOrBlank()) {
            backupAdsNativeBanner
        } else {
            otherAdsDto?.otherNativeBanner ?: backupAdsNativeBanner
        }
    }

    fun getOpenBackUpAds() : BackUpAdsDto? {
        return if (otherAdsDto?.otherOpen?.idAds.isNullOrBlank()) {
            backupAdsOpen
        } else {
            otherAdsDto?.otherOpen ?: backupAdsOpen
        }
    }

    // Runs onLoadSuccess when any primary or back-up interstitial is ready, otherwise onLoadFail.
    fun showInterstitialAds(onLoadSuccess: (() -> Unit)? = null, onLoadFail: (() -> Unit)? = null) : Boolean {
        // The IronSource check reads the SDK's own global state, independent of both loaders.
        // AdMob and ironSource objects count as ready just by being non-null, while Facebook needs
        // isAdLoaded and MAX needs isReady. The method only decides and calls back, and showing
        // the ad is left to onLoadSuccess.
        if (IronSource.isInterstitialReady() ||
            interstitialAds?.adMobInterstitial != null ||
            interstitialAds?.facebookInterstitial?.isAdLoaded == true ||
            interstitialAds?.maxInterstitial?.isReady == true ||
            interstitialAds?.ironSourceInterstitial != null ||
            backupAds?.ironSourceInterstitial != null || backupAds?.adMobInterstitial != null ||
            backupAds?.facebookInterstitial?.isAdLoaded == true ||
            backupAds?.maxInterstitial?.isReady == true) {
            onLoadSuccess?.invoke()
            // The returned Boolean matches which callback ran, so callers can branch on it even
            // when they pass no callbacks.
            return true
        } else {
            onLoadFail?.invoke()
            return false
        }
    }
}
