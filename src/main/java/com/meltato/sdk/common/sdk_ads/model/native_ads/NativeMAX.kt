/*
 * Loads an AppLovin MAX MREC ad view into the FrameLayout with id native_ads inside a caller's
 * layout, and separately moves a preloaded exit-app view held by ConfigAds into that same
 * container. initAds returns early when there is no connection or a stored remove-ads or purchase
 * flag is set, and reports a blank unit id as a load failure. Otherwise it builds a full-width,
 * 250 dp view and attaches a revenue listener that sends each paid impression to Adjust and
 * TrackingManager. It then places the view in the container and registers a listener that hides
 * the shimmer placeholder on load and reports lifecycle events. The screen field is read inside
 * those callbacks when they fire, so its value at that moment is the one reported.
 */
package com.meltato.sdk.common.sdk_ads.model.native_ads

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
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.listener.AdsEventListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.BaseAdsPreferences
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.facebook.shimmer.ShimmerFrameLayout
import com.officedocument.word.docx.document.viewer.R

class NativeMAX {
    /**
     * Screen label passed with every tracking event and listener call made by initAds.
     */
    var screen: String = ""
    fun initAds(
        activity: Activity,
        parentView: ViewGroup,
        adsID: String,
        listener: AdsEventListener? = null
    ) {
        // These three early returns do not call the listener, so the caller gets no failure
        // callback and any shimmer placeholder is left as it is; only the blank-id case below
        // reports a failure.
        if (!UtilsAds.isConnectionAvailable(activity)) {
            return
        }
        if (BaseAdsPreferences.instance.getBoolean("KEY_APP_REMOVE_ADS", false)) {
            return
        }
        if (BaseAdsPreferences.instance.getBoolean("KEY_APP_PURCHASE", false)) {
            return
        }
        // A blank or whitespace-only id is treated as a load failure, with null passed as the last
        // listener argument.
        if (adsID.isBlank()) {
            "Native ${AdsName.AD_MAX.value} id native null".debug()
            listener?.onAdFailedToLoad(screen, AdsName.AD_MAX.value, parentView, null)
            return
        }
        val nativeAdView = MaxAdView(adsID, MaxAdFormat.MREC, activity)
        nativeAdView.id = ViewCompat.generateViewId()

        val width: Int = ViewGroup.LayoutParams.MATCH_PARENT
        // Converts 250 dp to pixels for the screen density, for example 750 px on a 3x display.
        val heightPx: Int = AppLovinSdkUtils.dpToPx(activity, 250)
        nativeAdView.layoutParams = FrameLayout.LayoutParams(width, heightPx)
        // Report paid impressions to Adjust and the in-app tracking
        nativeAdView.setRevenueListener { ad: MaxAd ->
            val adRevenue = AdjustAdRevenue("applovin_max_sdk")
            // MAX reports revenue per impression, recorded here in USD.
            adRevenue.setRevenue(ad.revenue, "USD")
            adRevenue.setAdRevenueNetwork(ad.networkName)
            adRevenue.setAdRevenueUnit(ad.adUnitId)
            adRevenue.setAdRevenuePlacement(ad.placement)
            Adjust.trackAdRevenue(adRevenue)

            TrackingManager.measureAdRevenue(
                activity,
                "appLovin",
                ad.adUnitId,
                ad.format.label,
                ad.networkName,
                ad.revenue
            )
            // A null network name falls back to "unknown", and the id sent is the requested adsID
            // rather than ad.adUnitId.
            TrackingManager.trackingCustomPaidAd(
                activity,
                AdsPlatformName.AD_MAX,
                ad.revenue,
                "USD",
                adsID,
                ad.networkName ?: "unknown",
                AdsPlatformFormatName.NATIVE
            )
        }
        val nativeContainer = parentView.findViewById<FrameLayout>(R.id.native_ads)
        nativeAdView.setGravity(Gravity.CENTER)

        // Clearing the container first means a repeat call on the same parent replaces the earlier
        // ad instead of stacking views.
        nativeContainer.removeAllViews()
        nativeContainer.addView(nativeAdView)

        nativeAdView.setListener(object : MaxAdViewAdListener {
            override fun onAdExpanded(ad: MaxAd) {

            }

            override fun onAdCollapsed(ad: MaxAd) {

            }

            override fun onAdLoaded(ad: MaxAd) {
                // The shimmer lookup is null-safe, so a layout without shimmer_view_container
                // still loads.
                val loadingView = parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                loadingView?.stopShimmer()
                loadingView?.visibility = View.GONE
                "Native Ads mod onAdLoaded".d()
                activity.trackingEvent(
                    ActionAdsName.NATIVE,
                    StatusAdsResult.LOADED,
                    AdsName.AD_MAX.value,
                    screen
                )
                listener?.onAdLoaded(screen, AdsName.AD_MAX.value, parentView)
            }

            override fun onAdDisplayed(ad: MaxAd) {
                activity.trackingEvent(
                    ActionAdsName.NATIVE,
                    StatusAdsResult.SHOWED,
                    AdsName.AD_MAX.value,
                    screen
                )
            }

            override fun onAdHidden(ad: MaxAd) {
                activity.trackingEvent(
                    ActionAdsName.NATIVE,
                    StatusAdsResult.CLOSE,
                    AdsName.AD_MAX.value,
                    screen
                )
            }

            override fun onAdClicked(ad: MaxAd) {
                activity.trackingEvent(
                    ActionAdsName.NATIVE,
                    StatusAdsResult.CLICKED,
                    AdsName.AD_MAX.value,
                    screen
                )
                listener?.onAdClicked(screen, AdsName.AD_MAX.value)
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
                activity.trackingEvent(
                    actionName = ActionAdsName.NATIVE,
                    statusResult = StatusAdsResult.LOAD_FAIL,
                    type = AdsName.AD_MAX.value,
                    screen = screen
                )
                "Native Ads mod onAdFailedToLoad,${error?.message} ".plus(
                    "\n$error"
                ).d()
                // Passes parentView so the listener can hide or reuse the slot after a failed
                // load.
                listener?.onAdFailedToLoad(screen, AdsName.AD_MAX.value, parentView, null)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError?) {

            }
        })
        // Loading starts only after both listeners are set, so no load or revenue callback is
        // missed.
        nativeAdView.loadAd()
    }

    /**
     * Shows the exit-app view already held in ConfigAds, or invokes the callback when none is
     * ready.
     */
    fun showNativeAdExit(
        parentView: ViewGroup,
        ultiChannelCallback: (() -> Unit)?
    ) {
        // Both the loaded flag and a non-null view are required; if either is missing, the
        // callback runs instead.
        if (ConfigAds.instance.mAdViewExitAppLoaded && ConfigAds.instance.mAdMobViewExitApp != null) {
            val loadingView =parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
            loadingView?.stopShimmer()
            loadingView?.visibility = View.GONE
            val nativeContainer = parentView.findViewById<FrameLayout>(R.id.native_ads)
            // The view is detached from its previous parent before being added, because Android
            // throws when adding a view that already has a parent, and the exit view may still be
            // attached to an earlier screen.
            nativeContainer.removeAllViews()
            (ConfigAds.instance.mAdMobViewExitApp?.parent as? ViewGroup)?.removeView(ConfigAds.instance.mAdMobViewExitApp)
            nativeContainer.addView(ConfigAds.instance.mAdMobViewExitApp)
        } else {
            // When the callback is null, nothing happens and the container is left unchanged.
            ultiChannelCallback?.invoke()
        }
    }
}
