/*
 * Handles Google Mobile Ads callbacks for a plain AdView banner. It follows the same path as the
 * AdManagerAdView listener: a successful load swaps the view into the container, then tracks and
 * notifies. Clicks, closes, impressions and opens are forwarded to bannerEventListener and
 * tracked. A load failure is passed back only through callbackFail. Tracking goes through
 * trackBannerAction on a new single-thread executor per event, whenever CommonAdsExecutor has an
 * instance.
 */
package com.meltato.sdk.common.sdk_ads.model.banner

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.utils.thread.CommonAdsExecutor
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Holds no mutable state; the banner, container and screen are bound once, so reusing one instance
 * for another view would place the wrong AdView.
 */
class BackUpAdmobListener(
    private val bannerAds: BannerAds,
    private val screen: String,
    private val activity: Context,
    private val callbackFail: () -> Unit,
    private val viewContain: ViewGroup,
    private val adView: AdView,
) : AdListener() {
    override fun onAdClicked() {
        bannerAds.bannerEventListener?.onAdBannerClicked(
            screen,
            AdsName.AD_FAN.value
        )
        val actionNameTrack = ActionAdsName.BANNER
        val statusResultTrack = StatusAdsResult.CLICKED
        val screenTrack = screen

        // A null executor instance means nothing is tracked for this click, while the host
        // listener has still been told.
        CommonAdsExecutor.getInstance()?.let {
            trackBannerAction(
                actionNameTrack,
                statusResultTrack,
                activity,
                screenTrack,
                it.newSingleThreadExecutor()
            )
        }
    }


    override fun onAdClosed() {
        bannerAds.bannerEventListener?.onAdBannerClose(
            screen,
            AdsName.AD_FAN.value
        )

        val actionNameTrack = ActionAdsName.BANNER
        val statusResultTrack = StatusAdsResult.CLOSE
        val screenTrack = screen

        CommonAdsExecutor.getInstance()?.let {
            trackBannerAction(
                actionNameTrack,
                statusResultTrack,
                activity,
                screenTrack,
                it.newSingleThreadExecutor()
            )
        }
    }

    /**
     * The error details are not read; only the LOAD_FAIL status is logged and tracked, after
     * callbackFail has returned.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        callbackFail()
        val actionNameTrack = ActionAdsName.BANNER
        val statusResultTrack = StatusAdsResult.LOAD_FAIL
        val screenTrack = screen

        Log.e("sdk_ads_tag", "Banner: ${statusResultTrack}")
        CommonAdsExecutor.getInstance()?.let {
            trackBannerAction(
                actionNameTrack,
                statusResultTrack,
                activity,
                screenTrack,
                it.newSingleThreadExecutor()
            )
        }
    }

    override fun onAdImpression() {
        bannerAds.bannerEventListener?.onAdImpression(
            screen,
            AdsName.AD_FAN.value
        )

        val actionNameTrack = ActionAdsName.BANNER
        val statusResultTrack = StatusAdsResult.IMPRESSION
        val screenTrack = screen

        CommonAdsExecutor.getInstance()?.let {
            trackBannerAction(
                actionNameTrack,
                statusResultTrack,
                activity,
                screenTrack,
                it.newSingleThreadExecutor()
            )
        }
    }

    override fun onAdLoaded() {
        // removeAllViews also detaches adView if it is already in this container, so a repeated
        // onAdLoaded re-adds it instead of throwing.
        viewContain.removeAllViews()
        viewContain.addView(adView)
        val actionNameTrack = ActionAdsName.BANNER
        val statusResultTrack = StatusAdsResult.LOADED
        val typeTrack = AdsName.AD_MOB
        val screenTrack = screen

        // Logged with Log.e even though the load succeeded.
        Log.e("sdk_ads_tag", "Banner: ${statusResultTrack}")
        CommonAdsExecutor.getInstance()?.let {
            trackBannerAction(
                actionNameTrack,
                statusResultTrack,
                activity,
                screenTrack,
                it.newSingleThreadExecutor()
            )
        }
        // Notification comes last, after the view is attached and the tracking task is queued.
        bannerAds.bannerEventListener?.onAdBannerLoaded(
            screen,
            typeTrack.value
        )
    }

    /**
     * An opened ad is tracked with the SHOWED status.
     */
    override fun onAdOpened() {
        bannerAds.bannerEventListener?.onAdBannerOpened(
            screen,
            AdsName.AD_FAN.value
        )
        val actionNameTrack = ActionAdsName.BANNER
        val statusResultTrack = StatusAdsResult.SHOWED
        val screenTrack = screen

        CommonAdsExecutor.getInstance()?.let {
            trackBannerAction(
                actionNameTrack,
                statusResultTrack,
                activity,
                screenTrack,
                it.newSingleThreadExecutor()
            )
        }
    }
}
