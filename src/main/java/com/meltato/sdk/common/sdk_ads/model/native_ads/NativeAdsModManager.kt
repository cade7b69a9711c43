/*
 * Builds Google Mobile Ads native ads and shows them inside a host layout, and reports what they
 * earn. initAdManager checks connectivity and the ad-free preference flags, then requests an Ad
 * Manager native ad. When the ad arrives it inflates a NativeAdView layout, fills it through
 * defaultUnifiedNativeAdView and puts it in the parent's native_ads FrameLayout. loadNativeAdsExit
 * shows an ad that was loaded earlier, in the exit layout. Each rendered ad gets a paid-event
 * listener that sends revenue to Adjust, and also to Firebase Analytics when an ad unit id is
 * known. The screen field tags every listener and tracking event.
 */
package com.meltato.sdk.common.sdk_ads.model.native_ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.sdk.common.sdk_ads.MyAdsApp
import com.meltato.sdk.common.sdk_ads.listener.AdsEventListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.utils.BaseAdsPreferences
import com.meltato.sdk.common.sdk_ads.utils.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R

class NativeAdsModManager {

    /**
     * Fills a freshly inflated NativeAdView from the loaded ad. It binds every asset view first
     * and calls setNativeAd last. Optional assets that are null are hidden. INVISIBLE keeps their
     * space in the layout, while GONE collapses it.
     */
    private fun defaultUnifiedNativeAdView(
        ad: NativeAd,
        currentView: NativeAdView,
        idNative: String
    ) {
        // The listener captures idNative, so revenue for this ad is always reported under the id
        // it was rendered with, even if the view is later reused.
        ad.setOnPaidEventListener { adValue ->
            reportPaidAdRevenue(
                idNative,
                currentView,
                ad,
                adValue
            )
        }

        // These ids must exist in whichever of the exit, normal or round layouts was inflated. Any
        // view that is missing becomes null, and the safe casts below then skip it, except for the
        // headline and advertiser casts.
        val adMediaOne = currentView.findViewById<MediaView>(R.id.adNative_media)
        currentView.mediaView = adMediaOne
        currentView.headlineView = currentView.findViewById(R.id.adNative_headline)
        currentView.bodyView = currentView.findViewById(R.id.adNative_body)
        currentView.callToActionView = currentView.findViewById(R.id.adNative_call_to_action)
        currentView.iconView = currentView.findViewById(R.id.adNative_app_icon)
        currentView.priceView = currentView.findViewById(R.id.adNative_price)
        currentView.starRatingView = currentView.findViewById(R.id.adNative_stars)
        currentView.storeView = currentView.findViewById(R.id.adNative_store)
        currentView.advertiserView = currentView.findViewById(R.id.adNative_advertiser)
        (currentView.headlineView as TextView).text = ad.headline
        // A null body hides the text but keeps its space, so the layout does not shift between ads
        // that have a body and ads that do not.
        if (ad.body == null) {
            currentView.bodyView?.visibility = View.INVISIBLE
        } else {
            currentView.bodyView?.visibility = View.VISIBLE
            (currentView.bodyView as? TextView)?.text = ad.body
        }

        if (ad.callToAction == null) {
            currentView.callToActionView?.visibility = View.INVISIBLE
        } else {
            currentView.callToActionView?.visibility = View.VISIBLE
            (currentView.callToActionView as? TextView)?.text = ad.callToAction
        }

        // The icon is filled before it is made visible, and it collapses completely when the ad
        // has none.
        if (ad.icon == null) {
            currentView.iconView?.visibility = View.GONE
        } else {
            (currentView.iconView as? ImageView)?.setImageDrawable(ad.icon?.drawable)
            currentView.iconView?.visibility = View.VISIBLE
        }

        if (ad.price == null) {
            currentView.priceView?.visibility = View.INVISIBLE
        } else {
            currentView.priceView?.visibility = View.VISIBLE
            (currentView.priceView as? TextView)?.text = ad.price
        }

        if (ad.store == null) {
            currentView.storeView?.visibility = View.GONE
        } else {
            currentView.storeView?.visibility = View.GONE
            (currentView.storeView as? TextView)?.text = ad.store
        }

        // The rating is converted to a float for the RatingBar. For example, a starRating of 4.5
        // shows as 4.5 stars, and a null rating hides the bar but keeps its space.
        if (ad.starRating == null) {
            currentView.starRatingView?.visibility = View.INVISIBLE
        } else {
            (currentView.starRatingView as? RatingBar)?.rating = ad.starRating?.toFloat() ?: 5.0f
            currentView.starRatingView?.visibility = View.VISIBLE
        }

        if (ad.advertiser == null) {
            currentView.advertiserView?.visibility = View.GONE
        } else {
            (currentView.advertiserView as TextView).text = ad.advertiser
            currentView.advertiserView?.visibility = View.GONE
        }

        // setNativeAd comes after all asset views are assigned, so the SDK registers the final set
        // of views for impressions and clicks.
        currentView.setNativeAd(ad)
        // The call-to-action view is also used as the click-confirming view.
        currentView.clickConfirmingView = currentView.callToActionView

        // A lifecycle callback with no overrides is attached only when the media content reports
        // video. Image-only ads are left untouched.
        val vc = ad.mediaContent?.videoController
        if (vc?.hasVideoContent() == true) {
            vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {}
        }
    }

    // Reports a paid impression to Adjust and, for a known ad unit, to Firebase Analytics.
    private fun reportPaidAdRevenue(
        idNativeAd: String,
        currentView: View,
        ad: NativeAd,
        adValue: AdValue
    ) {
        // Revenue arrives in micros and is divided by one million. For example, valueMicros
        // 1,250,000 in USD is reported as 1.25 USD.
        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
        adjustAdRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
        // A blank id skips the Firebase event but still reports to Adjust. loadNativeAdsExit
        // passes an empty id, so exit-screen ads only reach Adjust.
        if (idNativeAd.isNotBlank()) {
            val context: Context? = currentView.context
            val platform = AdsPlatformName.AD_MANAGER
            val revenue = adValue.valueMicros / 1000000.0
            val currencyCode = adValue.currencyCode
            // The mediation adapter class name identifies the ad source, and it falls back to
            // "unknown" when there is no response info.
            val adSource = ad.responseInfo?.mediationAdapterClassName ?: "unknown"
            val adFormat = AdsPlatformFormatName.NATIVE
            try {
                // The view's context is preferred, and the app-wide context from MyAdsApp is used
                // when it is null.
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context ?: MyAdsApp.context())
                val bundle = Bundle()
                bundle.putString("ad_platform", platform.value)
                bundle.putString("currency", currencyCode)
                bundle.putDouble("value", revenue)
                bundle.putString("ad_unit_name", idNativeAd)
                bundle.putString("ad_source", adSource)
                bundle.putString("ad_format", adFormat.value)
                firebaseAnalytics.logEvent("paid_ad_impression_1", bundle)
            } catch (e: Exception) {
                // Analytics failures are ignored.
            }
        }
        // Adjust tracking runs after the try block, so it happens whether or not the Firebase
        // logging threw.
        Adjust.trackAdRevenue(adjustAdRevenue)
    }

    /**
     * This value is read when each callback fires, not when the ad is requested. Changing it later
     * changes the tag on events for ads that are already loading.
     */
    var screen = ""

    /**
     * Holds the most recently delivered ad from initAdManager, so a caller can keep it, for
     * example to pass later to loadNativeAdsExit. This manager never destroys it.
     */
    var mCurrentNativeAd: NativeAd? = null

    /**
     * Requests one native ad and renders it into parentView. Outcomes reach the optional listener
     * with the current screen value. Every early exit reports onAdFailedToLoad with a null error.
     */
    fun initAdManager(
        activity: Activity,
        parentView: ViewGroup,
        adsID: String,
        layoutType: AdsLayoutType = AdsLayoutType.NORMAL_LAYOUT,
        listener: AdsEventListener? = null
    ) {
        // The request is skipped when there is no connection or when either the remove-ads or
        // purchase flag is true.
        if (!UtilsAds.isConnectionAvailable(activity) || BaseAdsPreferences.instance.getBoolean(
                "KEY_APP_REMOVE_ADS",
                false
            ) || BaseAdsPreferences.instance.getBoolean("KEY_APP_PURCHASE", false)
        ) {
            listener?.onAdFailedToLoad(screen, AdsName.AD_MANAGER.value, parentView, null)
            return
        }
        // A blank ad unit id fails the same way as the guards above, so the listener cannot tell
        // the two cases apart.
        if (adsID.isBlank()) {
            listener?.onAdFailedToLoad(screen, AdsName.AD_MANAGER.value, parentView, null)
            return
        }

        // These locals are scoped to a single call. Each initAdManager call keeps its own
        // previous-ad reference.
        var adView: NativeAdView? = null
        var mNativeAd: NativeAd? = null

        val builder = AdLoader.Builder(activity, adsID)

        // If the loader delivers another ad, the one it replaced in this call is destroyed before
        // the new one is shown.
        builder.forNativeAd { ad ->
            mNativeAd?.destroy()
            mNativeAd = ad
            mCurrentNativeAd = ad
            // NORMAL_LAYOUT selects the standard layout, and every other layout type selects the
            // rounded one.
            adView = if (layoutType == AdsLayoutType.NORMAL_LAYOUT) {
                LayoutInflater.from(activity)
                    .inflate(R.layout.ad_mob_unified, null) as? NativeAdView
            } else {
                LayoutInflater.from(activity)
                    .inflate(R.layout.ad_mob_unified_round, null) as? NativeAdView
            }
            // If the inflated root is not a NativeAdView, nothing is added, although the ad is
            // still stored in mCurrentNativeAd.
            if (adView != null) {
                defaultUnifiedNativeAdView(ad, adView!!, adsID)
                // parentView must contain a FrameLayout with id native_ads. Its previous children
                // are removed, so only one ad is shown at a time.
                val frameLayout =
                    parentView.findViewById<FrameLayout>(R.id.native_ads)
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
            }
        }


        // Video ads start muted.
        val videoOptions =
            VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)

        builder.withAdListener(object : AdListener() {
            // The shimmer placeholder is stopped and hidden only when the ad loads. After a
            // failure it stays as it is, and the listener decides what to do.
            override fun onAdLoaded() {
                parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.apply {
                    stopShimmer()
                    visibility = View.GONE
                }
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE,
                    StatusAdsResult.LOADED,
                    AdsName.AD_MANAGER.value,
                    screen
                )
                listener?.onAdLoaded(screen, AdsName.AD_MANAGER.value, parentView)
            }

            // A load failure is logged to tracking first, and then the listener receives the real
            // LoadAdError.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE,
                    StatusAdsResult.LOAD_FAIL,
                    AdsName.AD_MANAGER.value,
                    screen
                )
                listener?.onAdFailedToLoad(screen, AdsName.AD_MANAGER.value, parentView, loadAdError)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                listener?.onAdClosed(screen, AdsName.AD_MANAGER.value)
            }

            override fun onAdOpened() {
                super.onAdOpened()
                listener?.onAdOpened(screen, AdsName.AD_MANAGER.value)
            }

            override fun onAdClicked() {
                listener?.onAdClicked(screen, AdsName.AD_MANAGER.value)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                listener?.onAdImpression(screen, AdsName.AD_MANAGER.value)
            }
        }).build()
            // The loader is asked to load a new Ad Manager request.
            .loadAd(AdManagerAdRequest.Builder().build())
    }


    /**
     * Shows an ad that has already been loaded in the exit layout, with the same shimmer handling.
     * When there is no ad, or ads are off, it runs the fallback function instead.
     */
    fun loadNativeAdsExit(
        activity: Activity,
        parentView: ViewGroup,
        ad: NativeAd? = null,
        function: (() -> Unit)? = null
    ) {
        // A null ad skips straight to the fallback. The connectivity and ad-free checks run only
        // when an ad is present.
        if (ad != null) {
            if (!UtilsAds.isConnectionAvailable(activity) || BaseAdsPreferences.instance.getBoolean(
                    "KEY_APP_REMOVE_ADS",
                    false
                ) || BaseAdsPreferences.instance.getBoolean("KEY_APP_PURCHASE", false)
            ) {
                function?.invoke()
            } else {
                val activityRef = activity

                val adView = LayoutInflater.from(activityRef)
                    .inflate(R.layout.ad_mob_unified_exit, null) as? NativeAdView
                if (adView != null) {
                    // The empty id sends this ad's revenue to Adjust only.
                    defaultUnifiedNativeAdView(ad, adView, "")

                    val frameLayout =
                        parentView.findViewById<FrameLayout>(R.id.native_ads)
                    frameLayout.removeAllViews()
                    frameLayout.addView(adView)
                    // The shimmer is hidden only after the ad view is added. If inflation fails,
                    // the placeholder remains and the fallback is not called.
                    parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.apply {
                        stopShimmer()
                        visibility = View.GONE
                    }
                }
            }
        } else {
            function?.invoke()
        }
    }

}
