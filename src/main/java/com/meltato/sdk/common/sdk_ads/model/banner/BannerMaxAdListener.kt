/*
 * Adapts the AppLovin MAX banner view callbacks for one MaxAdView into tracking events and
 * bannerEventListener calls tagged with the MAX network name. Tracking runs through
 * ConfigAdsTracker on an executor from CommonAdsExecutor and is skipped when either is null. A
 * load places adView in viewContain, and a load failure hands activity, viewContain and screen to
 * bannerAds.loadBackUpAds. Several callbacks notify the listener before they track, which is the
 * reverse of the Google listeners.
 */
package com.meltato.sdk.common.sdk_ads.model.banner

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.meltato.sdk.common.sdk_ads.ConfigAdsTracker
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.utils.thread.CommonAdsExecutor

class BannerMaxAdListener(
    private val viewContain: ViewGroup,
    private val adView: MaxAdView,
    private val activity: Activity,
    private val screen: String,
    private val bannerAds: BannerAds
) : MaxAdViewAdListener {

    /**
     * The listener hears of the click before the tracking task is queued.
     */
    override fun onAdClicked(ad: MaxAd?) {
        bannerAds.bannerEventListener?.onAdBannerClicked(screen, AdsName.AD_MAX.value)

        CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute {
            ConfigAdsTracker.trackAction(
                actionName = ActionAdsName.BANNER,
                statusResult = StatusAdsResult.CLICKED,
                context = activity,
                screen = "ads_banner"
            )
        }
    }

    /**
     * A display failure is passed only to the listener: it is not tracked and no backup load
     * starts.
     */
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        bannerAds.bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_MAX.value)
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        // Fall back to the backup ad network
        bannerAds.loadBackUpAds(activity, viewContain, screen)
        // The message is read with a safe call, so a null error logs "Banner: onError null".
        Log.e("sdk_ads_tag", "Banner: onError ${error?.message}")
        CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute {
            ConfigAdsTracker.trackAction(
                actionName = ActionAdsName.BANNER,
                statusResult = StatusAdsResult.LOAD_FAIL,
                context = activity,
                screen = "ads_banner"
            )
        }
    }

    override fun onAdLoaded(ad: MaxAd?) {
        // Clearing first leaves only this banner in the container and avoids addView throwing when
        // adView is attached again to the same container.
        viewContain.removeAllViews()
        viewContain.addView(
            adView
        )
        CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute {
            // The load event is tracked under the caller's screen, while every other event in this
            // class uses "ads_banner".
            ConfigAdsTracker.trackAction(
                actionName = ActionAdsName.BANNER,
                statusResult = StatusAdsResult.LOADED,
                context = activity,
                screen = screen
            )
        }

        bannerAds.bannerEventListener?.onAdBannerLoaded(screen, AdsName.AD_MAX.value)
    }

    /**
     * Collapse and expand events are neither tracked nor forwarded.
     */
    override fun onAdCollapsed(ad: MaxAd?) {

    }

    /**
     * MAX's displayed callback is reported as an impression, both to the listener and as
     * IMPRESSION in tracking.
     */
    override fun onAdDisplayed(ad: MaxAd?) {
        bannerAds.bannerEventListener?.onAdImpression(screen, AdsName.AD_MAX.value)

        CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute {
            ConfigAdsTracker.trackAction(
                actionName = ActionAdsName.BANNER,
                statusResult = StatusAdsResult.IMPRESSION,
                context = activity,
                screen = "ads_banner",
            )
        }
    }

    override fun onAdExpanded(ad: MaxAd?) {

    }

    /**
     * Hidden is treated as close: it is tracked as CLOSE and then passed to the listener with the
     * MAX network name.
     */
    override fun onAdHidden(ad: MaxAd?) {
        CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute {
            ConfigAdsTracker.trackAction(
                actionName = ActionAdsName.BANNER,
                statusResult = StatusAdsResult.CLOSE,
                context = activity,
                screen = "ads_banner",
            )
        }

        bannerAds.bannerEventListener?.onAdBannerClose(screen, AdsName.AD_MAX.value)
    }
}
