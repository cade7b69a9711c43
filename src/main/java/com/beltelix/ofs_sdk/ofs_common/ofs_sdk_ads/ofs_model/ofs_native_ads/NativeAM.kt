/*
 * NativeAM loads Google Mobile Ads native ads, binds their assets into a NativeAdView and reports
 * events and revenue to Firebase Analytics and Adjust. initAdMob gates on connectivity and the
 * remove-ads and purchase flags, builds an AdLoader, inflates one of three layouts picked by
 * AdsLayoutType, fills it through defaultUnifiedNativeAdView and places it in the parent's
 * native_ads FrameLayout, while its AdListener hides the shimmer and forwards each event to
 * AdsEventListener. initAdMobExitApp runs the same load without a parent view and binds the ad
 * into a NativeAdView built in code. Paid events from every ad add to the shared
 * CustomAdjust.sumRev, and the screen property is read when initAdMob's load finishes.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.CustomAdjust
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeMyAdsApp
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.AdsEventListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsLayoutType
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeUtilsAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor
import com.adjust.sdk.Adjust
import java.util.Locale

class NativeAM {

    /**
     * Read only inside initAdMob's listener when a load succeeds or fails, not when loadAd is
     * called, so a value assigned while a request is in flight is the one logged with
     * ads_tracking.
     */
    var screen: String = ""

    // Reports the ad status for the given screen on a background thread.
    private fun trackAdsStatus(
        activity: Activity,
        actionName: ActionAdsName,
        statusResult: StatusAdsResult,
        screen: String
    ) {
        // If getInstance() or the executor it returns is null, the safe-call chain skips logging
        // without error; exceptions from logEvent are caught and printed so they do not escape on
        // the worker thread.
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
            try {
                FirebaseAnalytics.getInstance(activity).logEvent(
                    "ads_tracking", Bundle().apply {
                        putString("action_name", actionName.name)
                        putString("status", statusResult.name)
                        putString("screen", screen)
                    }
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Precondition: adView must hold a MediaView at adNative_media and a TextView at
     * adNative_headline, because those two lookups use plain casts and throw otherwise; the other
     * asset views may be absent, since they are used through safe calls. Attaches the paid-event
     * listener first, then maps the asset views, fills or hides each one from the ad's fields, and
     * finally registers the ad with setNativeAd.
     */
    fun defaultUnifiedNativeAdView(nativeAd: NativeAd, adView: NativeAdView, adUnitId: String) {
        // Each paid event sends revenue three ways: the full value as Adjust ad revenue, a
        // Firebase paid_ad_impression_1 event, and an Adjust event whose USD amounts are batched
        // through CustomAdjust.sumRev.
        nativeAd.setOnPaidEventListener { impressionData: AdValue ->
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            // valueMicros is in millionths of the currency unit, so 25000 micros gives 0.025.
            val value = impressionData.valueMicros / 1000000.0
            val currencyCode = impressionData.currencyCode
            adjustAdRevenue.setRevenue(value, currencyCode)
            val context = adView.context
            val responseInfo = nativeAd.responseInfo
            // responseInfo or its adapter class name may be null; the Firebase event then records
            // the network as "unknown".
            val adSourceName = responseInfo?.mediationAdapterClassName
            try {
                // Uses OfficeMyAdsApp.context() when the view's context is null.
                FirebaseAnalytics.getInstance(context ?: OfficeMyAdsApp.context()).logEvent(
                    "paid_ad_impression_1", Bundle().apply {
                        putDouble("value", impressionData.valueMicros / 1000000.0)
                        putString("currency", impressionData.currencyCode)
                        putString("precision", impressionData.precisionType.toString())
                        putString("adunitid", adUnitId)
                        putString("network", adSourceName ?: "unknown")
                    }
                )

            } catch (_: Exception) {

            }
            // Sits outside the try, so Adjust ad revenue is still sent when the Firebase logging
            // throws.
            Adjust.trackAdRevenue(adjustAdRevenue)

            val valueMicros: Long = impressionData.valueMicros
            val currencyCode1 = impressionData.currencyCode
            val pgl = AdjustEvent("YOUR_EVENT_TOKEN")
            // Same amount as value above, recomputed for the batched event. The currency check
            // lowercases both sides with Locale.ROOT, so "usd" and "USD" match whatever the device
            // locale is.
            val time = valueMicros / 1000000.0
            // USD revenue is accumulated and only reported once it exceeds the threshold
            if (currencyCode1.lowercase(Locale.ROOT) == "USD".lowercase(
                    Locale.ROOT
                )
            ) {
                CustomAdjust.sumRev += time
                // CustomAdjust.sumRev is shared by every ad that goes through here. Take two USD
                // impressions of 0.015 each. The first leaves the sum at 0.015, below 0.022, so no
                // event is sent. The second raises it to 0.030, so an event is sent with the
                // whole 0.030, the accumulated sum, and the sum goes back to 0.
                if (CustomAdjust.sumRev > 0.022) {
                    pgl.setRevenue(CustomAdjust.sumRev, currencyCode1)
                    Adjust.trackEvent(pgl)
                    CustomAdjust.sumRev = 0.00
                }

            } else {
                // Non-USD revenue is sent at once with its own amount, for example 0.01 EUR gives
                // an event of 0.01, and never touches sumRev, so the sum holds USD only.
                pgl.setRevenue(time, currencyCode1)
                Adjust.trackEvent(pgl)
            }
        }

        // Set the media view.
        adView.mediaView = adView.findViewById<View>(R.id.adNative_media) as MediaView

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.adNative_headline)
        // These lookups return null when the layout lacks the id; the code below reaches them
        // through safe calls, except the advertiser view.
        adView.bodyView = adView.findViewById(R.id.adNative_body)
        adView.callToActionView = adView.findViewById(R.id.adNative_call_to_action)
        adView.iconView = adView.findViewById(R.id.adNative_app_icon)
        adView.priceView = adView.findViewById(R.id.adNative_price)
        adView.starRatingView = adView.findViewById(R.id.adNative_stars)
        adView.storeView = adView.findViewById(R.id.adNative_store)
        adView.advertiserView = adView.findViewById(R.id.adNative_advertiser)

        // Header is from native ad.
        (adView.headlineView as TextView).text = nativeAd.headline

        // Check for body view enable of disable
        if (nativeAd.body == null) {
            // INVISIBLE keeps the slot's space so the card does not shift; icon, store and
            // advertiser use GONE, which collapses the space instead.
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as? TextView)?.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as? TextView)?.text = nativeAd.callToAction
        }

        // A non-null icon can still carry a null drawable, in which case setImageDrawable clears
        // the image while the view stays visible.
        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView.priceView?.visibility = View.INVISIBLE
        } else {
            adView.priceView?.visibility = View.VISIBLE
            (adView.priceView as? TextView)?.text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView.storeView?.visibility = View.GONE
        } else {
            adView.storeView?.visibility = View.GONE
            (adView.storeView as? TextView)?.text = nativeAd.store

        }

        // RatingBar takes a Float, so the Double rating is converted; a missing rating hides the
        // bar without collapsing its space.
        if (nativeAd.starRating == null) {
            adView.starRatingView?.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as? RatingBar)?.rating = (nativeAd.starRating ?: 5.0).toFloat()
            adView.starRatingView?.visibility = View.VISIBLE
        }

        // The plain cast in the else branch throws if the advertiser view is missing or not a
        // TextView and the ad has an advertiser.
        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.GONE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.GONE
        }


        /* Register native ad view ad assets to capture user interactions*/
        adView.setNativeAd(nativeAd)

        // Marks the call-to-action view as the click-confirming view; when the layout has no such
        // view, null is passed.
        adView.setClickConfirmingView(adView.callToActionView)

        val mediaContent = nativeAd.mediaContent

        val vc = mediaContent?.videoController

        // vc is null when the ad has no media content, and hasVideoContent() limits the callbacks
        // to ads that really carry video.
        if (vc != null && vc.hasVideoContent()) {
            // Attach empty video lifecycle callbacks.
            vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {}
        }
    }

    /**
     * Precondition: parentView must contain a FrameLayout with id native_ads, since its lookup
     * result is used without a null check; the shimmer_view_container is optional. The callback
     * hears about a blank id and about SDK results, but not about the early exit for offline or
     * ad-free users.
     */
    fun initAdMob(
        activity: Activity,
        parentView: ViewGroup,
        adsID: String,
        layoutType: AdsLayoutType,
        callback: AdsEventListener
    ) {
        // Returns without calling the callback when offline, or when either the remove-ads or the
        // purchase flag is true.
        if (!OfficeUtilsAds.isConnectionAvailable(activity)
            || OfficeBaseAdsPreferences.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false)
            || OfficeBaseAdsPreferences.getInstance().getBoolean(
                "KEY_APP_PURCHASE", false
            )
        ) {
            return
        }
        // isBlank covers empty and whitespace-only ids; the failure callback then gets a null
        // LoadAdError, so listeners must accept null.
        if (adsID.isBlank()) {
            try {
                FirebaseAnalytics.getInstance(OfficeMyAdsApp.context()).logEvent(
                    "debugException_debug", Bundle().apply {
                        putString("error_debug", "[:0]Native Ads mod id native null")
                    }
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            callback.onAdFailedToLoad("exit", "ads_mob", parentView, null)
            return
        }

        // Local to this call and captured by the lambda, so the destroy() below only frees an ad
        // that this same loader delivered earlier.
        var adNativeAdView: NativeAd? = null
        var adAdmobNativeView: NativeAdView? = null

        val builder = AdLoader.Builder(activity, adsID)
        builder.forNativeAd { nativeAd ->
            // OnUnifiedNativeAdLoadedListener implementation.
            adNativeAdView?.destroy()
            try {
                FirebaseAnalytics.getInstance(OfficeMyAdsApp.context()).logEvent(
                    "debugException_debug", Bundle().apply {
                        putString("error_debug", "[:0]Native Ads mod initAdMob")
                    }
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            adNativeAdView = nativeAd

            // NORMAL_LAYOUT inflates ad_mob_unified, GRID_LAYOUT ad_mob_unified_grid, and any
            // other value ad_mob_unified_round; the safe cast yields null if the layout root is
            // not a NativeAdView, and then the ad is neither bound nor shown.
            adAdmobNativeView = when (layoutType) {
                AdsLayoutType.NORMAL_LAYOUT -> {
                    LayoutInflater.from(activity).inflate(R.layout.ad_mob_unified, null, false) as?
                            NativeAdView

                }

                AdsLayoutType.GRID_LAYOUT -> {
                    LayoutInflater.from(activity).inflate(
                        R.layout.ad_mob_unified_grid,
                        null,
                        false
                    ) as? NativeAdView

                }

                else -> {
                    LayoutInflater.from(activity).inflate(
                        R.layout.ad_mob_unified_round,
                        null,
                        false
                    ) as? NativeAdView
                }
            }

            // The !! is needed because a var captured by a lambda cannot be smart-cast after the
            // null check.
            if (adAdmobNativeView != null) {
                // Populate the Native Ad View native ad assets.
                defaultUnifiedNativeAdView(nativeAd, adAdmobNativeView!!, adsID)
                // Place the ad into the FrameLayout with id native_ads.
                val frameLayout = parentView.findViewById<FrameLayout>(R.id.native_ads)
                // Clearing first makes a later ad replace the earlier one instead of stacking
                // beside it.
                frameLayout.removeAllViews()
                frameLayout.addView(adAdmobNativeView)
            }

        }.apply {
            // Video ads start muted; the options are set on the builder through apply's receiver.
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()

            val adOptions =
                NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build()

            withNativeAdOptions(adOptions)

        }

        // Every event is forwarded with the fixed tags "exit" and "ads_mob" whatever the layout;
        // the loader is then built and loads one ad with a default AdRequest.
        builder.withAdListener(
            object : AdListener() {
                override fun onAdLoaded() {
                    // Both shimmer lookups use safe calls, so a parent without
                    // shimmer_view_container still loads the ad.
                    parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                        ?.stopShimmer()
                    parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                        ?.visibility = View.GONE
                    try {
                        FirebaseAnalytics.getInstance(OfficeMyAdsApp.context()).logEvent(
                            "debugException_debug", Bundle().apply {
                                putString("error_debug", "[:0]Native Ads mod onAdLoaded")
                            }
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    // screen is read here, at load time, not when initAdMob was called.
                    trackAdsStatus(activity, ActionAdsName.NATIVE, StatusAdsResult.LOADED, screen)
                    callback.onAdLoaded("exit", "ads_mob", parentView)
                }

                // Order on failure: the ads_tracking status first, then a Firebase debug event
                // with the message and the whole error, then the callback with the real
                // LoadAdError.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    trackAdsStatus(activity, ActionAdsName.NATIVE, StatusAdsResult.LOAD_FAIL, screen)
                    val sb = StringBuilder()
                    sb.append("Native Ads mod onAdFailedToLoad,")
                        .append(adError.message)
                        .append(" \n")
                        .append(adError)
                    try {
                        FirebaseAnalytics.getInstance(OfficeMyAdsApp.context()).logEvent(
                            "debugException_debug", Bundle().apply {
                                putString("error_debug", "[:0]".plus(sb.toString()))
                            }
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    callback.onAdFailedToLoad(
                        "exit",
                        "ads_mob",
                        parentView,
                        adError
                    )
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    callback.onAdImpression("exit", "ads_mob")
                }

                override fun onAdClicked() {
                    callback.onAdClicked("exit", "ads_mob")
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    callback.onAdOpened("exit", "ads_mob")
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    callback.onAdClosed("exit", "ads_mob")
                }

            }
        ).build().loadAd(AdRequest.Builder().build())

    }

    /**
     * Loads a native ad without a host view, for instance to fetch it ahead of time; unlike
     * initAdMob, the callback is optional and every listener event goes through a safe call.
     */
    fun initAdMobExitApp(
        activity: Activity,
        adsID: String,
        callback: AdsEventListener? = null
    ) {
        OfficeConfigAds.getInstance()
        // True only when online and neither the remove-ads nor the purchase flag is set; otherwise
        // the method returns with no callback.
        val nativeAdsBackgroundMode =
            OfficeUtilsAds.isConnectionAvailable(activity)
                    && !OfficeBaseAdsPreferences.getInstance()
                .getBoolean("KEY_APP_REMOVE_ADS", false)
                    && !OfficeBaseAdsPreferences.getInstance().getBoolean("KEY_APP_PURCHASE", false)

        if (!nativeAdsBackgroundMode) {
            return
        }
        // Unlike initAdMob, a blank id is logged but no failure callback is sent.
        if (adsID.isBlank()) {
            try {
                FirebaseAnalytics.getInstance(OfficeMyAdsApp.context()).logEvent(
                    "debugException_debug", Bundle().apply {
                        putString("error_debug", "[:0]Native Ads mod id native null")
                    }
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return
        }

        var adNativeAdView: NativeAd? = null


        val builder = AdLoader.Builder(activity, adsID)
        builder.forNativeAd { nativeAd ->
            // OnUnifiedNativeAdLoadedListener implementation.
            adNativeAdView?.destroy()
            // The previous ad from this loader is destroyed before the new one replaces it.
            adNativeAdView = nativeAd

            if (adNativeAdView != null) {
                // Populate the Native Ad View native ad assets.
                defaultUnifiedNativeAdView(nativeAd, NativeAdView(activity), adsID)
            }

        }.apply {
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()

            // Also places the AdChoices icon top right and asks for multiple images, options that
            // initAdMob does not set.
            val adOptions =
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .setRequestMultipleImages(true)
                    .setVideoOptions(videoOptions)
                    .build()

            withNativeAdOptions(adOptions)

        }

        builder.withAdListener(
            object : AdListener() {
                override fun onAdLoaded() {
                    OfficeConfigAds.getInstance()
                    try {
                        FirebaseAnalytics.getInstance(OfficeMyAdsApp.context()).logEvent(
                            "debugException_debug", Bundle().apply {
                                putString("error_debug", "[:0]Native Ads mod onAdLoaded")
                            }
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    // Tracks under the fixed screen name "exit" rather than the screen property.
                    trackAdsStatus(activity, ActionAdsName.NATIVE, StatusAdsResult.LOADED, "exit")
                    // parentView is null because this method has no host view.
                    callback?.onAdLoaded("exit", "ads_mob", null)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    val sb = StringBuilder()
                    sb.append("Native Ads mod onAdFailedToLoad,")
                        .append(adError.message)
                        .append(" \n")
                        .append(adError)
                    try {
                        FirebaseAnalytics.getInstance(OfficeMyAdsApp.context()).logEvent(
                            "debugException_debug", Bundle().apply {
                                putString("error_debug", "[:0]".plus(sb.toString()))
                            }
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    callback?.onAdFailedToLoad(
                        "exit",
                        "ads_mob",
                        null,
                        adError
                    )
                    // Here the status is tracked after the callback, the reverse of initAdMob's
                    // failure order.
                    trackAdsStatus(activity, ActionAdsName.NATIVE, StatusAdsResult.LOAD_FAIL, "exit")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    callback?.onAdImpression("exit", "ads_mob")
                }

                override fun onAdClicked() {
                    callback?.onAdClicked("exit", "ads_mob")
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    callback?.onAdOpened("exit", "ads_mob")
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    callback?.onAdClosed("exit", "ads_mob")
                }
            }
        ).build().loadAd(AdRequest.Builder().build())
    }
}
