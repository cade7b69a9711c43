/*
 * Loads and shows open ads and banner ads through one shared ConfigAds object that getInstance
 * creates lazily. Callers assign adsHelper and openAdsManager first: with a null manager the
 * open-ad call reports failure, and with a null helper the banner call loads nothing. Both paths
 * first read two purchase flags from preferences, then launch main-thread coroutines that fetch
 * per-screen ad settings and pass them, with wrapped listeners, to the manager or helper. The
 * banner path records a tracking event at each stage and hides the banner view through one shared
 * hide action on every failure branch.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.base.common.AdsHelper
import app.base.common.AdsTracking
import app.base.common.AppPreferences
import app.base.common.NetworkUtils
import app.base.common.OpenAdsListener
import app.base.common.OpenAdsManager
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsItemDetails
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ConfigAds {
    var adsHelper: AdsHelper? = null
    var openAdsManager: OpenAdsManager? = null
    var lastAdsTime: Long = 0

    companion object {
        var instance: ConfigAds? = null

        /**
         * Synchronized makes the null check and the assignment one step, so two threads calling
         * this at once get the same object.
         */
        @Synchronized
        fun getInstance(): ConfigAds {
            return instance ?: ConfigAds().also { instance = it }
        }
    }

    var loadAction: CommonAdsAction? = null
    var bannerAction: CommonAdsAction? = null
    /**
     * MainScope pairs a SupervisorJob with Dispatchers.Main, so one launched load that fails does
     * not cancel the other loads in this scope.
     */
    val coroutineScope = MainScope()
    var fourthAction: CommonAdsAction? = null

    /**
     * Ads count as removed if either flag is true; both default to false, so a missing key leaves
     * ads enabled.
     */
    public fun isAdsRemoved() = AppPreferences.getInstance().getBoolean(
        "KEY_APP_REMOVE_ADS", false
    ) || AppPreferences.getInstance().getBoolean(
        "KEY_APP_PURCHASE", false
    )

    fun loadAndShowOpenAds(
        activity: Activity, timeout: Long, screenAds: String, adLoadListener: OpenAdsListener
    ) {
        Log.e("ConfigAds_", "loadAndShowOpenAds: " + isOtherAdsShowing2())
        // Each rejection calls onAdsShowFailed at once on the calling thread, before any coroutine
        // starts, and nothing is loaded.
        if (isOtherAdsShowing2() || openAdsManager == null || isAdsRemoved()) {
            adLoadListener.onAdsShowFailed()
            return
        }
        coroutineScope.launch(Dispatchers.Main) {
            // Settings are always looked up under the IN_APP screen, whatever screenAds is. If the
            // repository gives no item, an enabled AdMob item with the backup id and the START
            // screen is used instead.
            val adsCollapsibleScreens =
                adsDataRepository?.getOpenAdsItemDto(ScreenAds.IN_APP.value) ?: OpenAdsItemDetails(
                    true,
                    AdsName.AD_MOB.value,
                    getOpenBackUpAds().idAds,
                    ScreenAds.START.value,
                )
            openAdsManager?.loadAndShow(
                activity,
                timeout,
                screenAds,
                adsCollapsibleScreens,
                DelegatingAdListener(adLoadListener),
                null,
            )
        }
    }

    fun loadBannerAds(
        activity: Activity?,
        bannerView: ViewGroup?,
        screen: String,
        trackingScreen: String,
        callBackShowFailed: () -> Unit,
        callBackShowSuccess: () -> Unit
    ) {
        // A null activity returns silently: no tracking event is sent and neither callback runs.
        if (activity == null) return

        // One action is built here and reused by every failure branch below, so all of them hide
        // the same view and pass on the same callBackShowFailed.
        val hideViewAction = HideViewAction(bannerView, callBackShowFailed)

        var eventType: ActionAdsName = ActionAdsName.BANNER
        AdsTracking.trackEvent(
            activity,
            eventType,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            "before_load_ads_name",
            AdsScriptName.BANNER_NORMAL.value
        )

        // Connectivity is checked here before any work starts and again inside the coroutine after
        // the settings fetch.
        if (!NetworkUtils.isConnected()) {
            AdsTracking.trackEvent(
                activity,
                eventType,
                StatusAdsResult.NO_INTERNET,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                "before_load_ads_name",
                AdsScriptName.BANNER_NORMAL.value
            )
            hideViewAction.invoke()
            return
        }
        AdsTracking.trackEvent(
            activity,
            eventType,
            StatusAdsResult.START_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            "before_load_ads_name",
            AdsScriptName.BANNER_NORMAL.value
        )

        val nativeAdsContainer = bannerView?.findViewById<ViewGroup>(R.id.customBanner_nativeBanner)
        val bannerShimmerView = bannerView?.findViewById<ViewGroup>(R.id.customBanner_banner)
        val nativeFullShimmerView =
            bannerView?.findViewById<ViewGroup>(R.id.customBanner_nativeAds)
        // Only the banner shimmer stays visible while loading; the two native containers are
        // hidden.
        bannerShimmerView?.visibility = View.VISIBLE
        nativeAdsContainer?.visibility = View.GONE
        nativeFullShimmerView?.visibility = View.GONE

        coroutineScope.launch(Dispatchers.Main) {
            try {
                val bannerAdsDto = adsDataRepository?.getBannerDto(screen)

                // Picks the first entry that is a banner and is enabled. If there is none, adsData
                // is null and the view is hidden below.
                val adsData = bannerAdsDto?.adsDetails?.find {
                    it.adsType == AdsType.BANNER_AD.value && it.enableAds
                }
                // One event, NO_INTERNET_OR_PURCHASED, covers three causes here: no enabled banner
                // config, a lost connection, or ads removed by purchase.
                if (adsData == null || !NetworkUtils.isConnected() || isAdsRemoved()) {
                    AdsTracking.trackEvent(
                        activity,
                        ActionAdsName.BANNER,
                        StatusAdsResult.NO_INTERNET_OR_PURCHASED,
                        trackingScreen,
                        ActionWithAds.LOAD_ADS,
                        "before_load_ads_name",
                        AdsScriptName.BANNER_NORMAL.value
                    )
                    // The whole banner view is hidden before the shared action runs, so no empty
                    // space stays on screen.
                    bannerView?.visibility = View.GONE
                    hideViewAction.invoke()
                    return@launch
                }

                // With a null bannerView nothing is loaded and neither callback runs.
                bannerView?.let {
                    try {
                        val shimmerLayout =
                            bannerView.findViewById<View>(R.id.bannerAds_loading)
                        shimmerLayout?.visibility = View.VISIBLE

                        val containerView =
                            bannerView.findViewById<FrameLayout>(R.id.bannerAds_container)
                        // Clears any earlier banner so that a reload does not stack a second ad in
                        // the container.
                        containerView?.removeAllViews()

                        val namesAds =
                            AdsName.entries.find { it.value == adsData.adsName } ?: AdsName.AD_MOB

                        // A missing container or DTO throws here and is passed on by the inner catch,
                        // so an EXCEPTION event is tracked and the view is hidden.
                        adsHelper?.loadBanner(
                            activity,
                            containerView!!,
                            screen,
                            adsData,
                            bannerAdsDto!!.isCollapseBanner,
                            trackingScreen,
                            BannerAdListener(shimmerLayout, callBackShowSuccess, bannerView, hideViewAction)
                        )
                    } catch (e: Exception) {
                        // errors while preparing the banner view go to the outer catch
                        throw e
                    }
                }
            } catch (e: Exception) {
                // Also catches failures from the repository fetch and the config search, not only
                // errors from the load call.
                AdsTracking.trackEvent(
                    activity,
                    ActionAdsName.BANNER,
                    StatusAdsResult.EXCEPTION,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    "before_load_ads_name",
                    AdsScriptName.BANNER_NORMAL.value
                )
                hideViewAction.invoke()
            }
        }
    }
}
