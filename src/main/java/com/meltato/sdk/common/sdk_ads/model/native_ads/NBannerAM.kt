/*
 * Loads one AdMob native ad per call into a caller-supplied container and reports its lifecycle
 * and revenue. loadNativeAdmob configures an AdLoader whose delivery callback inflates one of two
 * layouts, fills it through populateNativeAdView, and swaps it into the container, while the
 * attached AdListener logs each lifecycle event and forwards it to the optional listener.
 * populateNativeAdView also registers a paid-event hook, so every paid impression flows into
 * trackPaidImpression, which reports the same amount to Firebase Analytics and to Adjust. The only
 * state kept across calls is mCurrentNativeAd.
 */
package com.meltato.sdk.common.sdk_ads.model.native_ads

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

class NBannerAM {
    /**
     * Stays null until the first ad is delivered to this instance. It is public and mutable, so
     * any code holding the instance can read or replace it.
     */
    var mCurrentNativeAd: NativeAd? = null

    fun loadNativeAdmob(
        activity: Activity,
        relativeLayout: ViewGroup,
        idAds: String,
        screen: String,
        listener: AdsEventListener? = null,
        layoutType: AdsLayoutType = AdsLayoutType.NORMAL_LAYOUT
    ) {
        // Local to this call. mCurrentNativeAd keeps the newest ad across calls on this instance
        // and is destroyed when a newer ad replaces it.
        var mNativeAd: NativeAd? = null
        val builder = AdLoader.Builder(activity, idAds)
        // Runs once for each ad this loader delivers. The try makes inflation, cast or binding
        // failures print a stack trace instead of propagating, which leaves the container as it
        // was.
        builder.forNativeAd { nativeAd ->
            try {
                // The identity check avoids a double destroy. On the first delivery of a call,
                // mNativeAd is still null, so an ad left by an earlier call is destroyed here. On
                // a later delivery in the same call, both fields point to the same ad, so it is
                // destroyed only once, by the next check.
                if (mCurrentNativeAd != null && mCurrentNativeAd !== mNativeAd) {
                    mCurrentNativeAd?.destroy()
                }
                if (mNativeAd != null) {
                    mNativeAd?.destroy()
                }
                mNativeAd = nativeAd
                mCurrentNativeAd = nativeAd
                // NORMAL_LAYOUT picks the standard layout and every other AdsLayoutType picks the
                // round variant. The cast throws if the layout root is not a NativeAdView, which
                // the catch below absorbs.
                val adView: NativeAdView =
                    if (layoutType == AdsLayoutType.NORMAL_LAYOUT) {
                        LayoutInflater.from(activity).inflate(R.layout.admod_native_banner_layout, null, false) as NativeAdView
                    } else {
                        LayoutInflater.from(activity).inflate(R.layout.admod_native_banner_layout_round, null, false) as NativeAdView
                    }
                // Binding happens before the view is attached, so the container never shows an
                // unfilled ad view.
                populateNativeAdView(nativeAd, adView, idAds)
                // Clears everything in the container first, so it ends up holding exactly one ad
                // view, the newest one.
                relativeLayout.removeAllViews()
                relativeLayout.addView(adView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Video assets start muted. These options apply to every ad built by this loader.
        val videoOptions: VideoOptions =
            VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        // Every callback follows the same pattern: it logs a NATIVE_BANNER event with a matching
        // status (opened is logged as SHOWED, closed as CLOSE) and then forwards the screen and
        // the AdMob name to the listener, if one was given.
        val adLoader: AdLoader? = builder.withAdListener(object : AdListener() {
            override fun onAdClicked() {
                activity.logAdsActionEvent(
                    ActionAdsName.NATIVE_BANNER,
                    StatusAdsResult.CLICKED,
                    AdsName.AD_MOB.value,
                    screen
                )
                listener?.onAdClicked(screen, AdsName.AD_MOB.value)
            }

            override fun onAdClosed() {
                activity.logAdsActionEvent(
                    ActionAdsName.NATIVE_BANNER,
                    StatusAdsResult.CLOSE,
                    AdsName.AD_MOB.value,
                    screen
                )
                listener?.onAdClosed(screen, AdsName.AD_MOB.value)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                activity.logAdsActionEvent(
                    ActionAdsName.NATIVE_BANNER,
                    StatusAdsResult.LOAD_FAIL,
                    AdsName.AD_MOB.value,
                    screen
                )
                // Only the failure and loaded callbacks also pass the container, alongside the
                // usual arguments.
                listener?.onAdFailedToLoad(screen, AdsName.AD_MOB.value, relativeLayout, loadAdError)
            }

            override fun onAdImpression() {
                activity.logAdsActionEvent(
                    ActionAdsName.NATIVE_BANNER,
                    StatusAdsResult.IMPRESSION,
                    AdsName.AD_MOB.value,
                    screen
                )
                listener?.onAdImpression(screen, AdsName.AD_MOB.value)
            }

            override fun onAdLoaded() {
                activity.logAdsActionEvent(
                    ActionAdsName.NATIVE_BANNER,
                    StatusAdsResult.LOADED,
                    AdsName.AD_MOB.value,
                    screen
                )
                listener?.onAdLoaded(screen, AdsName.AD_MOB.value, relativeLayout)
            }

            override fun onAdOpened() {
                activity.logAdsActionEvent(
                    ActionAdsName.NATIVE_BANNER,
                    StatusAdsResult.SHOWED,
                    AdsName.AD_MOB.value,
                    screen
                )
                listener?.onAdOpened(screen, AdsName.AD_MOB.value)
            }
        }).build()

        // A default request with no extra parameters. Each call to loadNativeAdmob builds a new
        // loader and issues one request.
        val adRequest: AdRequest = AdRequest.Builder().build()
        adLoader?.loadAd(adRequest)
    }

    private fun populateNativeAdView(
        nativeAd: NativeAd,
        adView: NativeAdView,
        adUnitId: String
    ) {
        // The hook is registered for each delivered ad and captures that ad's view and unit id, so
        // revenue is attributed to the ad that actually earned it.
        nativeAd.setOnPaidEventListener { adValue ->
            trackPaidImpression(adView, adUnitId, nativeAd, adValue)
        }

        // The cast is not nullable, so a layout without this id throws here. The exception is
        // caught in the delivery callback.
        adView.mediaView = adView.findViewById<View>(R.id.adAMNative_media) as MediaView
        adView.headlineView = adView.findViewById(R.id.adAMNative_headline)
        adView.bodyView = adView.findViewById(R.id.adAMNative_body)
        adView.callToActionView = adView.findViewById(R.id.adAMNative_call_to_action)
        adView.iconView = adView.findViewById(R.id.adAMNative_app_icon)
        adView.priceView = adView.findViewById(R.id.adAMNative_price)
        adView.starRatingView = adView.findViewById(R.id.adAMNative_stars)
        adView.storeView = adView.findViewById(R.id.adAMNative_store)
        adView.advertiserView = adView.findViewById(R.id.adAMNative_advertiser)

        // The headline is always written, unlike the other text assets, which are hidden when they
        // are null.
        val adHeadline = nativeAd.headline

        if (adView.headlineView is TextView) {
            (adView.headlineView as TextView).text = adHeadline
        }

        // Missing text assets are made INVISIBLE, so they keep their space in the layout. The icon
        // instead uses GONE and collapses.
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            if (adView.bodyView is TextView) {
                (adView.bodyView as TextView).text = nativeAd.body
            }
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            if (adView.callToActionView is TextView) {
                (adView.callToActionView as TextView).text = nativeAd.callToAction
            }
        }

        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            if (adView.iconView is ImageView) {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
            }
            adView.iconView?.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView.priceView?.visibility = View.INVISIBLE
        } else {
            adView.priceView?.visibility = View.VISIBLE
            if (adView.priceView is TextView) {
                (adView.priceView as TextView).text = nativeAd.price
            }
        }

        if (nativeAd.store == null) {
            adView.storeView?.visibility = View.INVISIBLE
        } else {
            adView.storeView?.visibility = View.VISIBLE
            if (adView.storeView is TextView) {
                (adView.storeView as TextView).text = nativeAd.store
            }
        }

        // starRating is a Double and is converted to a float for the RatingBar.
        if (nativeAd.starRating == null) {
            adView.starRatingView?.visibility = View.INVISIBLE
        } else {
            if (adView.starRatingView is RatingBar) {
                (adView.starRatingView as RatingBar).rating =
                    nativeAd.starRating?.toFloat() ?: 5.0f
            }
            adView.starRatingView?.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            if (adView.advertiserView is TextView) {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
            }
            adView.advertiserView?.visibility = View.VISIBLE
        }

        // The ad is attached only after every asset view has been registered and filled, so the
        // SDK can link clicks and impressions to those views.
        adView.setNativeAd(nativeAd)
        val vc = nativeAd.mediaContent?.videoController
        if (vc?.hasVideoContent() == true) {
            vc.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {})
        }
    }

    private fun trackPaidImpression(
        adView: NativeAdView,
        adUnitId: String,
        nativeAd: NativeAd,
        adValue: AdValue
    ) {
        // valueMicros is converted to whole currency units. For example, 2500 micros becomes
        // 0.0025 in the reported currency code.
        val adRevenue = AdjustAdRevenue("admob_sdk")
        adRevenue.setRevenue(adValue.valueMicros.div(1000000.0), adValue.currencyCode)
        try {
            // Falls back to the app-level context if the view has none. Any exception from
            // Firebase logging is swallowed, so the Adjust report below still runs.
            FirebaseAnalytics.getInstance(adView.context ?: MyAdsApp.context()).logEvent(
                "paid_ad_impression_1",
                Bundle().apply {
                    putString("ad_platform", AdsPlatformName.AD_MOB.value)
                    putString("currency", adValue.currencyCode)
                    putDouble("value", (adValue.valueMicros / 1000000.0))
                    putString("ad_unit_name", adUnitId)
                    putString(
                        "ad_source",
                        nativeAd.responseInfo?.mediationAdapterClassName ?: "unknown"
                    )
                    putString("ad_format", AdsPlatformFormatName.NATIVE.value)
                }
            )
        } catch (e: Exception) {
        }

        // Sent after the Firebase attempt, whatever its outcome, with the same amount and
        // currency.
        Adjust.trackAdRevenue(adRevenue)
    }
}
