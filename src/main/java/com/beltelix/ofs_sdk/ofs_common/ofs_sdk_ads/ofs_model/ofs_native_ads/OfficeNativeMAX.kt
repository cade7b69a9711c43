/*
 * Places an AppLovin MAX MREC ad into a host layout and reports its lifecycle to analytics and its
 * revenue to Adjust. initAds builds a fresh MaxAdView, swaps it into the layout's native_ads
 * frame, attaches a revenue listener and an event listener, then starts loading. When the load
 * finishes, the listener hides the shimmer placeholder and reports success or failure to the
 * caller's OfficeAdsEventListener. showNativeAdExit instead reuses an ad view held in
 * OfficeConfigAds and moves it into the same frame. Both methods need parentView to contain a
 * FrameLayout with id native_ads, while shimmer_view_container may be absent.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.OfficeAdsEventListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeStatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.OfficeTrackingManager
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeLoggerAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeUtilsAds

class OfficeNativeMAX {
    /**
     * Position label sent with every tracking event. The listener reads it when each event fires,
     * not when initAds runs, so changing it later relabels the later events of an ad that is
     * already loading.
     */
    var screen: String = ""

    /**
     * Shows the shared exit ad only when OfficeConfigAds marks it loaded and holds a view, and in
     * that case callback is not called. Otherwise nothing is placed and callback runs, so the
     * caller learns that no exit ad was available.
     */
    fun showNativeAdExit(
        parentView: ViewGroup,
        callback: (() -> Unit)?
    ) {
        if (OfficeConfigAds.instance.mAdViewExitAppLoaded
            && OfficeConfigAds.instance.mAdMobViewExitApp != null
        ) {
            val view = parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
            // The safe calls let a layout omit the shimmer placeholder without failing.
            view?.stopShimmer()
            view?.visibility = View.GONE

            val frameLayout = parentView.findViewById<FrameLayout>(R.id.native_ads)
            frameLayout.removeAllViews()
            // The shared view is detached from any earlier parent first, because addView
            // rejects a child that already has one.
            val exitView = OfficeConfigAds.instance.mAdMobViewExitApp
            (exitView?.parent as? ViewGroup)?.removeView(exitView)
            frameLayout.addView(exitView)
        } else {
            callback?.invoke()
        }
    }

    /**
     * Returns with no callback at all when OfficeUtilsAds.checkHasLoadAds(activity) is false,
     * while a blank adsID reports onAdBannerFailed(null). Each call creates a new MaxAdView that
     * replaces whatever the frame held before.
     */
    fun initAds(
        activity: Activity,
        parentView: ViewGroup,
        adsID: String,
        callback: OfficeAdsEventListener? = null
    ) {
        if (!OfficeUtilsAds.checkHasLoadAds(activity)) return
        if (adsID.isNotBlank()) {
            val mAdView = MaxAdView(adsID, MaxAdFormat.MREC, activity)
            mAdView.id = ViewCompat.generateViewId()

            val width = ViewGroup.LayoutParams.MATCH_PARENT
            // 250 dp is converted to pixels for the current screen, so at density 2.0 the height
            // is 500 px; the width fills the frame.
            val heightPx: Int =
                AppLovinSdkUtils.dpToPx(activity, 250)

            val params = FrameLayout.LayoutParams(width, heightPx)
            mAdView.layoutParams = params

            val frameLayout = parentView.findViewById<FrameLayout>(R.id.native_ads)
            mAdView.gravity = Gravity.CENTER
            // Clears any earlier ad or placeholder so calling initAds again replaces the ad rather
            // than stacking views. An earlier MAX ad view placed here is destroyed first.
            for (i in 0 until frameLayout.childCount) {
                val child: View = frameLayout.getChildAt(i)
                // The shared exit view is skipped so it stays usable for later showNativeAdExit
                // calls, though removeAllViews below still detaches it from this frame.
                if (child !== OfficeConfigAds.instance.mAdMobViewExitApp && child is MaxAdView) {
                    child.destroy()
                }
            }
            frameLayout.removeAllViews()
            frameLayout.addView(mAdView)

            // Each paid impression is sent to Adjust with the ad's revenue in USD, plus its
            // network, unit id and placement.
            mAdView.setRevenueListener { ad ->
                val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
                adjustAdRevenue.setRevenue(ad.revenue, "USD")
                adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
                adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
                adjustAdRevenue.setAdRevenuePlacement(ad.placement)
                Adjust.trackAdRevenue(adjustAdRevenue)
            }

            mAdView.setListener(object : MaxAdViewAdListener {
                override fun onAdExpanded(ad: MaxAd) {
                    /* DO NOTHING */
                }

                override fun onAdCollapsed(ad: MaxAd) {
                    /* DO NOTHING */
                }

                // The placeholder is hidden only on a successful load, so after a failure the
                // shimmer stays as it was.
                override fun onAdLoaded(ad: MaxAd) {
                    val view = parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                    view?.stopShimmer()
                    view?.visibility = View.GONE

                    OfficeLoggerAds.d("Native Ads mod onAdLoaded")
                    OfficeTrackingManager.logEventAds(
                        activity,
                        OfficeActionAdsName.NATIVE,
                        OfficeStatusAdsResult.LOADED,
                        OfficeAdsName.AD_MAX.value,
                        screen
                    )
                    callback?.onAdLoadSuccess(null)
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
                    OfficeTrackingManager.logEventAds(
                        activity,
                        OfficeActionAdsName.NATIVE,
                        OfficeStatusAdsResult.LOAD_FAIL,
                        OfficeAdsName.AD_MAX.value,
                        screen
                    )
                    OfficeLoggerAds.d("Native Ads mod onAdFailedToLoad," + error?.message + " \n" + error)
                    // A load failure uses the same onAdBannerFailed(null) callback as a blank
                    // adsID, so the caller cannot tell the two cases apart.
                    callback?.onAdBannerFailed(null)
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    OfficeTrackingManager.logEventAds(
                        activity,
                        OfficeActionAdsName.NATIVE,
                        OfficeStatusAdsResult.SHOWED,
                        OfficeAdsName.AD_MAX.value,
                        screen
                    )
                }

                override fun onAdHidden(ad: MaxAd) {
                    OfficeTrackingManager.logEventAds(
                        activity,
                        OfficeActionAdsName.NATIVE,
                        OfficeStatusAdsResult.CLOSE,
                        OfficeAdsName.AD_MAX.value,
                        screen
                    )
                }

                override fun onAdClicked(ad: MaxAd) {
                    OfficeTrackingManager.logEventAds(
                        activity,
                        OfficeActionAdsName.NATIVE,
                        OfficeStatusAdsResult.CLICKED,
                        OfficeAdsName.AD_MAX.value,
                        screen
                    )
                }

                // Display failures are neither tracked nor passed to callback.
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError?) {
                    /* DO NOTHING */
                }
            })
            // Both listeners are attached before loading begins, so every load result reaches
            // them.
            mAdView.loadAd()
        } else {
            OfficeLoggerAds.d("Native " + OfficeAdsName.AD_MAX.value + " id native null")
            callback?.onAdBannerFailed(null)
        }
    }
}
