/*
 * Handles IronSource banner callbacks for one IronSourceBannerLayout. On load it puts the layout
 * into the container, tracks the event, and notifies bannerEventListener. On failure it asks
 * bannerAds to load backup ads into the same container for the same screen. Tracking goes through
 * trackConfigAction rather than trackBannerAction, with the fixed screen "ads_banner". The host
 * listener receives the caller's screen and AdsName.AD_IRON.value.
 */
package com.meltato.sdk.common.sdk_ads.model.banner

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.trackConfigAction
import com.meltato.sdk.common.sdk_ads.utils.thread.CommonAdsExecutor
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener

class IronBannerListener(
    private val viewContain: ViewGroup,
    private val adView: IronSourceBannerLayout,
    private val activity: Activity,
    private val bannerAds: BannerAds,
    private val screen: String) : BannerListener {
    /**
     * Clearing the container before adding keeps only this layout in it, and the host is notified
     * only after tracking is queued.
     */
    override fun onBannerAdLoaded() {
        viewContain.removeAllViews()
        viewContain.addView(adView)
        val actionNameTrack = ActionAdsName.BANNER
        val statusResultTrack = StatusAdsResult.LOADED
        val adsTypeTrack = AdsName.AD_IRON
        val adsTypeValueTrack = adsTypeTrack.value
        // IronSource banner events are tracked under a fixed screen name
        val screenTrack = "ads_banner"

        CommonAdsExecutor.getInstance()?.let {
            trackConfigAction(
                actionNameTrack,
                statusResultTrack,
                activity, screenTrack, it.newSingleThreadExecutor()
            )
        }

        bannerAds.bannerEventListener?.onAdBannerLoaded(
            screen,
            adsTypeValueTrack
        )
    }

    /**
     * The fallback is requested first, before logging and tracking, and the failure is not
     * forwarded to bannerEventListener; with a null error the log reads "Banner: onError null".
     */
    override fun onBannerAdLoadFailed(e: IronSourceError?) {
        bannerAds.loadBackUpAds(activity, viewContain, screen)
        Log.e("sdk_ads_tag", "Banner: onError ${e?.errorMessage}")

        val actionNameTrack = ActionAdsName.BANNER
        val statusResultTrack = StatusAdsResult.LOAD_FAIL
        val screenTrack = "ads_banner"

        CommonAdsExecutor.getInstance()?.let {
            trackConfigAction(
                actionNameTrack,
                statusResultTrack,
                activity, screenTrack, it.newSingleThreadExecutor()
            )
        }
    }

    /**
     * A click is tracked before it is forwarded, and tracking uses "ads_banner" while the listener
     * gets the caller's screen.
     */
    override fun onBannerAdClicked() {
        val actionNameTrack = ActionAdsName.BANNER
        val statusResultTrack = StatusAdsResult.CLICKED
        val adsTypeTrack = AdsName.AD_IRON
        val adsTypeValueTrack = adsTypeTrack.value
        val screenTrack = "ads_banner"

        CommonAdsExecutor.getInstance()?.let {
            trackConfigAction(
                actionNameTrack,
                statusResultTrack,
                activity, screenTrack, it.newSingleThreadExecutor()
            )
        }
        bannerAds.bannerEventListener?.onAdBannerClicked(
            screen,
            adsTypeValueTrack
        )
    }

    /**
     * Screen-presented events are neither tracked nor forwarded, so IronSource banners report no
     * opened or shown status.
     */
    override fun onBannerAdScreenPresented() {
    }

    /**
     * A dismissed full screen is reported as StatusAdsResult.CLOSE and onAdBannerClose, the same
     * pair the backup listeners use for onAdClosed.
     */
    override fun onBannerAdScreenDismissed() {
        val actionNameTrack = ActionAdsName.BANNER
        val statusResultTrack = StatusAdsResult.CLOSE
        val adsTypeTrack = AdsName.AD_IRON
        val adsTypeValueTrack = adsTypeTrack.value
        val screenTrack = "ads_banner"

        CommonAdsExecutor.getInstance()?.let {
            trackConfigAction(
                actionNameTrack,
                statusResultTrack,
                activity, screenTrack, it.newSingleThreadExecutor()
            )
        }
        bannerAds.bannerEventListener?.onAdBannerClose(
            screen,
            adsTypeValueTrack
        )
    }

    /**
     * Leaving the application produces no tracking and no listener call.
     */
    override fun onBannerAdLeftApplication() {

    }
}
