/*
 * Handles the events of one native ad load started by NativeFan. Each event sends analytics.
 * Clicks, failures, loads and impressions also go to the optional AdsEventListener, tagged with
 * the owner's screen and "ads_fan". When the reported ad is the one this listener was built for,
 * it becomes the shared exit ad in OfficeConfigAds. The shimmer placeholder is then hidden, and a
 * template chosen by layoutType is inflated, filled with the ad's text and registered for clicks.
 * The owner's screen is read when each event fires, not when the listener is created.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeMyAdsApp
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.AdsEventListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsLayoutType
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeLoggerAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

/**
 * nativeAd is the instance this listener was attached to. view is the host layout holding the
 * shimmer, the ad container and the ad choices container.
 */
class NativeFanLoadAdListener(
    private val activity: Activity,
    private val owner: NativeFan,
    private val callback: AdsEventListener?,
    private val nativeAd: NativeAd,
    private val view: View?,
    private val layoutType: AdsLayoutType

) : NativeAdListener {
    override fun onAdClicked(ad: Ad) {
        // Debug message prefixed with a "[:0]" location tag
        val buffer = StringBuffer()
            .append("[").append("")
            .append(":").append(0).append("]")
        val s = buffer.append("Native ad Fan clicked!").toString()
        try {
            val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics
                .getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", s)
            firebaseAnalytics.logEvent("debugException_debug", bundle)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // screen is copied into a local before queueing, so the background log records the value
        // current at click time even if owner.screen changes before the task runs.
        val screen = owner.screen
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
            OfficeConfigAds.getInstance().initFBLogEventAdsTest(
                ActionAdsName.NATIVE,
                StatusAdsResult.CLICKED,
                activity,
                screen
            )
        }
        // Reads owner.screen again directly, on the callback thread, after the logging task is
        // queued.
        callback?.onAdClicked(owner.screen,"ads_fan")
    }

    override fun onError(ad: Ad, adError: AdError) {
        val screen = owner.screen
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
            OfficeConfigAds.getInstance().initFBLogEventAdsTest(
                ActionAdsName.NATIVE,
                StatusAdsResult.LOAD_FAIL,
                activity,
                screen
            )
        }
        OfficeLoggerAds.e("Native ad Fan failed to load: " + adError.errorMessage)
        // The error container is looked up across the whole activity by R.id.native_ads, not
        // inside view, so it is null when the activity has no such view.
        val errorContainer = activity.findViewById<FrameLayout>(R.id.native_ads)
        callback?.onAdFailedToLoad(owner.screen,"ads_fan",errorContainer,null)
    }

    override fun onAdLoaded(ad: Ad) {
        val buffer = StringBuffer()
            .append("[").append("")
            .append(":").append(0).append("]")
        val s = buffer.append("Native ad Fan is loaded and ready to be displayed!").toString()
        try {
            val firebaseAnalytics = FirebaseAnalytics
                .getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", s)
            firebaseAnalytics.logEvent("debugException_debug", bundle)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // The callback fires before the identity check below, so callers are told of a load even
        // when this listener does not render that ad.
        callback?.onAdLoaded(owner.screen,"ads_fan",null)
        val screen = owner.screen
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
            OfficeConfigAds.getInstance().initFBLogEventAdsTest(
                ActionAdsName.NATIVE,
                StatusAdsResult.LOADED,
                activity,
                screen
            )
        }
        // Rendering goes ahead only for the exact NativeAd instance this listener was created
        // with.
        if (nativeAd != ad) {
            return
        }
        OfficeConfigAds.getInstance()
        // Storing the ad here lets the next NativeFan load destroy it before starting another.
        OfficeConfigAds.getInstance().mFanNativeAdExit = nativeAd
        // view!! throws if NativeFan received a null view. The shimmer lookups are nullable, so a
        // layout without a shimmer simply skips hiding it.
        val shimmerContainer = view!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        shimmerContainer?.stopShimmer()
        shimmerContainer?.visibility = View.GONE

        // Fill the native ad template
        nativeAd.unregisterView()
        // Clears any earlier registration before the template is filled and registered again at
        // the end of this method.
        val shimmerLayout = view.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        shimmerLayout?.stopShimmer()
        shimmerLayout?.visibility = View.GONE
        val nativeAdLayout = view.findViewById<NativeAdLayout>(R.id.native_ad_container)
        val inflater = LayoutInflater.from(activity)
        // Template chosen by the position of the layout type
        val adView = when (layoutType.ordinal) {
            // Ordinal 0 picks native_ad_layout and 1 picks native_ad_layout_round. Any other
            // ordinal, for example 2, falls through to native_ad_layout_exit, so reordering
            // AdsLayoutType constants changes the template.
            0 -> inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false)
            1 -> inflater.inflate(R.layout.native_ad_layout_round, nativeAdLayout, false)
            else -> inflater.inflate(R.layout.native_ad_layout_exit, nativeAdLayout, false)
        } as ViewGroup
        // If the layout has no native_ad_container, the inflated template is never attached and
        // AdOptionsView receives a null layout.
        nativeAdLayout?.addView(adView)
        val adChoicesContainer = view.findViewById<ViewGroup>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(activity, nativeAd, nativeAdLayout)
        // Emptying the container first keeps exactly one options view when the same layout shows a
        // new ad.
        adChoicesContainer?.removeAllViews()
        adChoicesContainer?.addView(adOptionsView, 0)
        // Declaring these as non-null MediaView makes Kotlin throw if a template lacks
        // native_ad_icon or native_ad_media. The text and button lookups stay nullable and are set
        // through ?.
        val nativeAdIcon: MediaView = adView.findViewById(R.id.native_ad_icon)
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)
        nativeAdTitle?.text = nativeAd.advertiserName
        nativeAdBody?.text = nativeAd.adBodyText
        nativeAdSocialContext?.text = nativeAd.adSocialContext
        // INVISIBLE rather than GONE keeps the button's space in the template when there is no
        // call to action.
        nativeAdCallToAction?.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction?.text = nativeAd.adCallToAction
        sponsoredLabel?.text = nativeAd.sponsoredTranslation
        // Only the title and the call-to-action button are passed as clickable views; the media
        // and icon views are given to registerViewForInteraction separately.
        val clickableViews = ArrayList<View>()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews)
    }

    override fun onLoggingImpression(ad: Ad) {
        val buffer = StringBuffer()
            .append("[").append("")
            .append(":").append(0).append("]")
        val s = buffer.append("Native ad Fan impression logged!").toString()
        try {
            val firebaseAnalytics = FirebaseAnalytics
                .getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", s)
            firebaseAnalytics.logEvent("debugException_debug", bundle)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val screen = owner.screen
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
            OfficeConfigAds.getInstance().initFBLogEventAdsTest(
                ActionAdsName.NATIVE,
                StatusAdsResult.IMPRESSION,
                activity,
                screen
            )
        }
        callback?.onAdImpression(owner.screen,"ads_fan")
    }

    /**
     * A finished media download is written only to the error log; no analytics event or callback
     * is sent.
     */
    override fun onMediaDownloaded(ad: Ad) {
        val s = "Native ad Fan finished downloading all assets."
        OfficeLoggerAds.e(s)
    }
}
