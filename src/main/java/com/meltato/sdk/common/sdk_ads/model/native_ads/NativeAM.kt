/*
 * Loads AdMob native ads with the Google Mobile Ads AdLoader, fills a NativeAdView inflated from a
 * layout with the ad's assets, and reports each paid event's revenue to Firebase Analytics and
 * Adjust. initAdMob loads an ad and places it at once into the native_ads FrameLayout of the given
 * parent, hiding the shimmer placeholder when loading succeeds. The exit-app path is split across
 * two calls: initAdMobExitApp preloads an ad into a view held by the ConfigAds singleton and sets
 * its loaded flag, and showNativeAdExit later moves that stored view into a parent or runs a
 * fallback callback. Both loaders do nothing when there is no connection or when the remove-ads or
 * purchase preference is true.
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
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.MyAdsApp
import com.meltato.sdk.common.sdk_ads.listener.AdsEventListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.utils.BaseAdsPreferences
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.meltato.sdk.common.sdk_ads.utils.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R

/**
 * Keeps no ad object as a field; each load call holds its NativeAd in a local captured by its
 * loader callbacks, and the exit-app view and flag live in ConfigAds.
 */
class NativeAM() {

    /**
     * Screen name passed to TrackingManager.logEventAds by initAdMob's loaded and failed
     * callbacks, so it must be set before initAdMob is called; the exit-app path logs "exit"
     * instead.
     */
    var screen = ""

    /**
     * Finds each asset view in unifiedNativeAdView by its adNative_* id, writes the ad's values
     * into it, and then calls setNativeAd. The headline view is cast with a plain `as TextView`,
     * and so is the advertiser view when an advertiser is present, so every layout passed here
     * must contain those ids as TextViews or the cast throws.
     */
    private fun defaultUnifiedNativeAdView(
        nativeAd: NativeAd,
        unifiedNativeAdView: NativeAdView,
        adsId: String
    ) {
        // Runs once for each paid event the SDK reports, sending the same amount to Firebase
        // Analytics and to Adjust.
        nativeAd.setOnPaidEventListener { adValue ->
            val adRevenue = AdjustAdRevenue("admob_sdk")
            // valueMicros is in millionths of the currency unit, so 1,250,000 becomes 1.25 in
            // adValue.currencyCode.
            adRevenue.setRevenue(adValue.valueMicros.toDouble() / 1000000, adValue.currencyCode)
            val context: Context? = unifiedNativeAdView.context
            val adPlatform = AdsPlatformName.AD_MOB
            val revenueValue = adValue.valueMicros.toDouble() / 1000000
            val currency = adValue.currencyCode
            // Falls back to "unknown" when there is no response info or no mediation adapter name.
            val adSource = nativeAd.responseInfo?.mediationAdapterClassName ?: "unknown"
            val adFormat = AdsPlatformFormatName.NATIVE
            // Analytics failures must not stop the Adjust revenue report below
            try {
                // Uses the application context from MyAdsApp when the ad view has no context.
                val analytics = FirebaseAnalytics.getInstance(context ?: MyAdsApp.context())
                val params = Bundle()
                params.putString("ad_platform", adPlatform.value)
                params.putString("currency", currency)
                params.putDouble("value", revenueValue)
                params.putString("ad_unit_name", adsId)
                params.putString("ad_source", adSource)
                params.putString("ad_format", adFormat.value)
                analytics.logEvent("paid_ad_impression_1", params)
            } catch (e: Exception) {
            }
            // Report the revenue to Adjust
            Adjust.trackAdRevenue(adRevenue)
        }
        // Set the media view.
        val video = unifiedNativeAdView.findViewById<MediaView>(R.id.adNative_media)
        // The media view is registered before setNativeAd, so the SDK has a view in which to
        // render the main image or video.
        unifiedNativeAdView.mediaView = video
        // Set other ad assets.
        unifiedNativeAdView.headlineView = unifiedNativeAdView.findViewById(R.id.adNative_headline)
        unifiedNativeAdView.bodyView = unifiedNativeAdView.findViewById(R.id.adNative_body)
        unifiedNativeAdView.callToActionView =
            unifiedNativeAdView.findViewById(R.id.adNative_call_to_action)
        unifiedNativeAdView.iconView = unifiedNativeAdView.findViewById(R.id.adNative_app_icon)
        unifiedNativeAdView.priceView = unifiedNativeAdView.findViewById(R.id.adNative_price)
        unifiedNativeAdView.starRatingView = unifiedNativeAdView.findViewById(R.id.adNative_stars)
        unifiedNativeAdView.storeView = unifiedNativeAdView.findViewById(R.id.adNative_store)
        unifiedNativeAdView.advertiserView =
            unifiedNativeAdView.findViewById(R.id.adNative_advertiser)

        // The headline is guaranteed to be in every UnifiedNativeAd.
        (unifiedNativeAdView.headlineView as TextView).text = nativeAd.headline
        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.body == null) {
            // INVISIBLE keeps the empty view's space in the layout, while missing icon, store and
            // advertiser views use GONE and collapse.
            unifiedNativeAdView.bodyView?.visibility = View.INVISIBLE
        } else {
            unifiedNativeAdView.bodyView?.visibility = View.VISIBLE
            (unifiedNativeAdView.bodyView as? TextView)?.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            unifiedNativeAdView.callToActionView?.visibility = View.INVISIBLE
        } else {
            unifiedNativeAdView.callToActionView?.visibility = View.VISIBLE
            (unifiedNativeAdView.callToActionView as? TextView)?.text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            unifiedNativeAdView.iconView?.visibility = View.GONE
        } else {
            (unifiedNativeAdView.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
            unifiedNativeAdView.iconView?.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            unifiedNativeAdView.priceView?.visibility = View.INVISIBLE
        } else {
            unifiedNativeAdView.priceView?.visibility = View.VISIBLE
            (unifiedNativeAdView.priceView as? TextView)?.text = nativeAd.price
        }

        if (nativeAd.store == null) {
            unifiedNativeAdView.storeView?.visibility = View.GONE
        } else {
            unifiedNativeAdView.storeView?.visibility = View.GONE
            (unifiedNativeAdView.storeView as? TextView)?.text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            unifiedNativeAdView.starRatingView?.visibility = View.INVISIBLE
        } else {
            (unifiedNativeAdView.starRatingView as? RatingBar)?.rating =
                nativeAd.starRating?.toFloat() ?: 5.0f
            unifiedNativeAdView.starRatingView?.visibility = View.VISIBLE
        }


        if (nativeAd.advertiser == null) {
            unifiedNativeAdView.advertiserView?.visibility = View.GONE
        } else {
            (unifiedNativeAdView.advertiserView as TextView).text = nativeAd.advertiser
            unifiedNativeAdView.advertiserView?.visibility = View.GONE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        unifiedNativeAdView.setNativeAd(nativeAd)

        // Use the call-to-action view as the click-confirming view
        val callToActionView = unifiedNativeAdView.callToActionView
        // The same view registered as the call-to-action view is also set as the click-confirming
        // view; it is null when the layout lacks adNative_call_to_action.
        unifiedNativeAdView.clickConfirmingView = callToActionView

        // Get the video controller for the ad, if there is media content.
        val vc = nativeAd.mediaContent?.videoController

        // Video callbacks are attached only when the media content reports video; the onVideoEnd
        // override only calls super and adds no behavior.
        if (vc?.hasVideoContent() == true) {
            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            }
        }
    }

    /**
     * Loads one native ad and shows it inside parentView, which must contain a FrameLayout with id
     * native_ads. The result goes through listener with "exit" as the first argument, and the
     * tracking calls use the screen field.
     */
    fun initAdMob(
        activity: Activity,
        parentView: ViewGroup,
        adsID: String,
        layoutType: AdsLayoutType = AdsLayoutType.NORMAL_LAYOUT,
        listener: AdsEventListener? = null
    ) {
        // Returns without any listener callback when offline or when either ads-off preference is
        // true, so callers that wait for onAdLoaded or onAdFailedToLoad get neither.
        if (!UtilsAds.isConnectionAvailable(activity)
            || BaseAdsPreferences.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false)
            || BaseAdsPreferences.getInstance().getBoolean("KEY_APP_PURCHASE", false)
        ) return
        // A blank id is reported as a failure with a null LoadAdError, and no request is made.
        if (adsID.isBlank()) {
            LoggerAds.d("Native Ads mod id native null")
            listener?.onAdFailedToLoad(
                "exit", AdsName.AD_MOB.value, parentView,
                null
            )
            return
        }
        // These locals are created for each call, so the destroy in the callback affects only an
        // earlier ad delivered to this same loader.
        var mNativeAd: NativeAd? = null
        var adView: NativeAdView? = null


        val adLoader = AdLoader.Builder(activity, adsID)
            .forNativeAd { unifiedNativeAd ->
                if (mNativeAd != null) {
                    mNativeAd?.destroy()
                }
                LoggerAds.d("Native Ads mod initAdMob")

                mNativeAd = unifiedNativeAd
                // NORMAL_LAYOUT inflates ad_mob_unified; any other layout type inflates
                // ad_mob_unified_round. The safe cast gives null when the root is not a
                // NativeAdView, and then nothing is shown.
                adView =
                    if (layoutType == AdsLayoutType.NORMAL_LAYOUT) {
                        LayoutInflater.from(activity).inflate(
                            R.layout.ad_mob_unified, null, false
                        ) as? NativeAdView
                    } else {
                        LayoutInflater.from(activity).inflate(
                            R.layout.ad_mob_unified_round, null, false
                        ) as? NativeAdView
                    }
                adView?.let {
                    // Show the ad.
                    defaultUnifiedNativeAdView(unifiedNativeAd, it, adsID)
                    // findViewById is used without a null check, so a parent lacking native_ads
                    // throws here.
                    val frNativeAds = parentView.findViewById<FrameLayout>(R.id.native_ads)
                    // Clears any earlier ad or placeholder so the frame holds only this ad view.
                    frNativeAds.removeAllViews()
                    frNativeAds.addView(it)
                }
            }

        // Video ads start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()


        // Options and listener are attached to the builder before build() below; anything added
        // after build() would not apply to this request.
        adLoader.withNativeAdOptions(adOptions)

        adLoader.withAdListener(object : AdListener() {
            // The shimmer container is optional here, since the safe calls skip it when the parent
            // has none.
            override fun onAdLoaded() {
                val mShimmerViewContainer =
                    parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                mShimmerViewContainer?.stopShimmer()
                mShimmerViewContainer?.visibility = View.GONE
                LoggerAds.d("Native Ads mod onAdLoaded")
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE,
                    StatusAdsResult.LOADED,
                    AdsName.AD_MOB.value,
                    screen
                )
                listener?.onAdLoaded("exit", AdsName.AD_MOB.value, parentView)
            }

            // On failure the shimmer is left running and the frame is left unchanged; the listener
            // decides what to show instead.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE,
                    StatusAdsResult.LOAD_FAIL,
                    AdsName.AD_MOB.value,
                    screen
                )
                LoggerAds.d(
                    "Native Ads mod onAdFailedToLoad," + adError.message + " \n" + adError
                )

                // Handle the failure by logging, altering the UI, and so on.
                listener?.onAdFailedToLoad(
                    "exit",
                    AdsName.AD_MOB.value,
                    parentView,
                    adError
                )
            }

            override fun onAdClosed() {
                super.onAdClosed()
                listener?.onAdClosed("exit", AdsName.AD_MOB.value)
            }

            override fun onAdOpened() {
                super.onAdOpened()
                listener?.onAdOpened("exit", AdsName.AD_MOB.value)
            }

            override fun onAdClicked() {
                listener?.onAdClicked("exit", AdsName.AD_MOB.value)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                listener?.onAdImpression("exit", AdsName.AD_MOB.value)
            }
        })
        // The loader is built and the request is sent with it.
        val adRequest = AdRequest.Builder().build()
        // Each call builds a new loader and sends exactly one request.
        adLoader.build().loadAd(adRequest)
    }

    /**
     * Preloads the exit-screen ad into ConfigAds.mAdMobViewExitApp without attaching it;
     * showNativeAdExit displays it later. The listener gets null for the parent view because no
     * parent exists yet.
     */
    fun initAdMobExitApp(
        activity: Activity,
        adsID: String,
        listener: AdsEventListener? = null
    ) {
        var mNativeAd: NativeAd? = null
        // Cleared at the start so that until this request succeeds, showNativeAdExit takes its
        // callback branch even if an older view is still stored.
        ConfigAds.getInstance().mAdViewExitAppLoaded = false
        // Becomes true only when a connection is available and neither the remove-ads nor the
        // purchase preference is set.
        var isInPrioId = false
        if (UtilsAds.isConnectionAvailable(activity)) {
            if (!BaseAdsPreferences.getInstance()
                    .getBoolean("KEY_APP_REMOVE_ADS", false)
                && !BaseAdsPreferences.getInstance()
                    .getBoolean("KEY_APP_PURCHASE", false)
            ) {
                isInPrioId = true
            }
        }

        // Returns silently with no listener callback when ads should not load.
        if (!isInPrioId) return
        if (adsID.isBlank()) {
            listener?.onAdFailedToLoad(
                "exit",
                AdsName.AD_MOB.value, null, null
            )
            return
        }

        val adLoader = AdLoader.Builder(activity, adsID)
            .forNativeAd { nativeAd ->
                if (mNativeAd != null) {
                    mNativeAd?.destroy()
                }
                LoggerAds.d("Native Ads mod, initAdMobExitApp")
                mNativeAd = nativeAd
                // Each delivered ad replaces the stored view with a fresh, unattached inflation.
                // The plain cast throws if the layout root is not a NativeAdView.
                ConfigAds.getInstance().mAdMobViewExitApp = activity.layoutInflater
                    .inflate(R.layout.ad_mob_unified_exit, null) as NativeAdView
                ConfigAds.getInstance().mAdMobViewExitApp?.let {
                    defaultUnifiedNativeAdView(nativeAd, it, adsID)
                }
            }

        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        // Unlike initAdMob, this request places AdChoices at the top right and asks for multiple
        // images.
        val adOptions = NativeAdOptions.Builder()
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
            .setRequestMultipleImages(true)
            .setVideoOptions(videoOptions)
            .build()


        adLoader.withNativeAdOptions(adOptions)

        adLoader.withAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // The only place the flag becomes true, so showNativeAdExit can display the ad
                // only after a successful load.
                ConfigAds.getInstance().mAdViewExitAppLoaded = true
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE,
                    StatusAdsResult.LOADED,
                    AdsName.AD_MOB.value,
                    "exit"
                )
                listener?.onAdLoaded("exit", AdsName.AD_MOB.value, null)
            }

            // The flag stays false from the reset above, so a later showNativeAdExit runs its
            // callback.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                LoggerAds.d(
                    "Native Ads mod onAdFailedToLoad," + adError.message + " \n" + adError
                )

                // Handle the failure by logging, altering the UI, and so on.
                listener?.onAdFailedToLoad(
                    "exit",
                    AdsName.AD_MOB.value,
                    null,
                    adError
                )
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE,
                    StatusAdsResult.LOAD_FAIL,
                    AdsName.AD_MOB.value,
                    "exit"
                )
            }

            override fun onAdClosed() {
                super.onAdClosed()
                listener?.onAdClosed("exit", AdsName.AD_MOB.value)
            }

            override fun onAdOpened() {
                super.onAdOpened()
                listener?.onAdOpened("exit", AdsName.AD_MOB.value)
            }

            override fun onAdClicked() {
                listener?.onAdClicked("exit", AdsName.AD_MOB.value)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                listener?.onAdImpression("exit", AdsName.AD_MOB.value)
            }
        })
        // The loader is built and the request is sent with it.
        val adRequest = AdRequest.Builder().build()
        adLoader.build().loadAd(adRequest)
    }

    /**
     * Shows the preloaded exit ad inside parentView's native_ads frame, or invokes callback when
     * no ad is ready. parentView must contain native_ads when the ad is ready.
     */
    fun showNativeAdExit(parentView: ViewGroup, callback: (() -> Unit)?) {
        // Both the loaded flag and a stored view are required; otherwise control goes to the
        // callback.
        if (ConfigAds.getInstance().mAdViewExitAppLoaded && ConfigAds.getInstance().mAdMobViewExitApp != null) {
            val mShimmerViewContainer =
                parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
            mShimmerViewContainer?.stopShimmer()
            mShimmerViewContainer?.visibility = View.GONE
            val frNativeAds = parentView.findViewById<FrameLayout>(R.id.native_ads)
            frNativeAds.removeAllViews()
            (ConfigAds.getInstance().mAdMobViewExitApp?.parent as? ViewGroup)
                ?.removeView(ConfigAds.getInstance().mAdMobViewExitApp)
            // A view can have only one parent, so it is first removed from any earlier container,
            // such as a previously shown exit screen; adding it while still attached would throw
            // IllegalStateException.
            frNativeAds.addView(ConfigAds.getInstance().mAdMobViewExitApp)
        } else {
            // Lets the caller continue, for example by closing without an ad, when nothing has
            // loaded; a null callback means nothing happens.
            callback?.invoke()
        }
    }
}
