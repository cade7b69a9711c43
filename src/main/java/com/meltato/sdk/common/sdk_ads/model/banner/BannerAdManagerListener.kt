/*
 * Handles the Google Mobile Ads callbacks for one Ad Manager banner. Each event turns into up to
 * two outputs: a tracking event sent through ConfigAdsTracker on an executor from
 * CommonAdsExecutor, and a call on bannerAds.bannerEventListener tagged with the Ad Manager
 * network name. A successful load puts adManagerAdView into viewContain, and a failed load passes
 * the same activity, container and screen to bannerAds.loadBackUpAds. Every tracking call here
 * uses the fixed screen "ads_banner", while listener calls get the caller's screen.
 */
package com.meltato.sdk.common.sdk_ads.model.banner

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.meltato.sdk.common.sdk_ads.ConfigAdsTracker
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.utils.thread.CommonAdsExecutor
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * The constructor arguments are held unchanged and shared by every callback, so one instance
 * belongs to one banner view and one container.
 */
class BannerAdManagerListener(
    private val bannerAds: BannerAds,
    private val screen: String,
    private val adsDetail: AdsDetail,
    private val activity: Activity,
    private val viewContain: ViewGroup,
    private val adManagerAdView: AdManagerAdView,
) : AdListener() {
    override fun onAdClicked() {
        // The safe calls skip tracking silently when CommonAdsExecutor.instance or the executor it
        // returns is null, and the listener call below still runs in that case.
        CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute {
            ConfigAdsTracker.trackAction(
                actionName = ActionAdsName.BANNER,
                statusResult = StatusAdsResult.CLICKED,
                context = activity,
                screen = "ads_banner",
            )
        }
        bannerAds.bannerEventListener?.onAdBannerClicked(
            screen,
            AdsName.AD_MANAGER.value
        )
    }

    override fun onAdClosed() {
        // Close reports adsDetail.adsType to the listener, not the Ad Manager network name that
        // the other callbacks pass.
        bannerAds.bannerEventListener?.onAdBannerClose(screen, adsDetail.adsType)

        CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute {
            ConfigAdsTracker.trackAction(
                actionName = ActionAdsName.BANNER,
                statusResult = StatusAdsResult.CLOSE,
                context = activity,
                screen = "ads_banner",
            )
        }
    }

    /**
     * The backup load starts before the failure is logged or tracked, and loadAdError itself is
     * neither logged nor forwarded.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Fall back to the backup ad network
        bannerAds.loadBackUpAds(activity, viewContain, screen)
        Log.e(
            "sdk_ads_tag",
            "Banner: ${StatusAdsResult.LOAD_FAIL}"
        )
        CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute {
            ConfigAdsTracker.trackAction(
                actionName = ActionAdsName.BANNER,
                statusResult = StatusAdsResult.LOAD_FAIL,
                context = activity,
                screen = "ads_banner",
            )
        }

    }

    override fun onAdImpression() {
        CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute {
            ConfigAdsTracker.trackAction(
                actionName = ActionAdsName.BANNER,
                statusResult = StatusAdsResult.IMPRESSION,
                context = activity,
                screen = "ads_banner"
            )
        }
        bannerAds.bannerEventListener?.onAdImpression(screen, AdsName.AD_MANAGER.value)
    }

    override fun onAdLoaded() {
        Log.e(
            "sdk_ads_tag",
            "Banner: ${StatusAdsResult.LOADED}"
        )
        CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute {
            ConfigAdsTracker.trackAction(
                actionName = ActionAdsName.BANNER,
                statusResult = StatusAdsResult.LOADED,
                context = activity,
                screen = "ads_banner",
            )
        }

        // Clearing the container first leaves only this banner in it. It also avoids addView's
        // already-has-a-parent exception when the same view comes back to this container on a
        // repeat load.
        viewContain.removeAllViews()
        viewContain.addView(
            adManagerAdView
        )
        // The listener is told of the load only after the banner is attached to viewContain.
        bannerAds.bannerEventListener?.onAdBannerLoaded(screen, AdsName.AD_MANAGER.value)
    }

    /**
     * An opened ad is tracked with the SHOWED status.
     */
    override fun onAdOpened() {
        CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute {
            ConfigAdsTracker.trackAction(
                actionName = ActionAdsName.BANNER,
                statusResult = StatusAdsResult.SHOWED,
                context = activity,
                screen = "ads_banner",
            )
        }
        bannerAds.bannerEventListener?.onAdBannerOpened(screen, AdsName.AD_MANAGER.value)
    }
}
