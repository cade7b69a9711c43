/*
 * Loads a Facebook Audience Network native banner ad into a caller's container and reports what
 * happens to it. loadNativeFan creates the ad, destroys the one held before, and attaches a
 * listener. Loading is asynchronous, so all rendering and reporting happen later inside the
 * listener callbacks. On load, the listener inflates native_banner_fb into a NativeAdLayout, swaps
 * it into the container, fills the text views and registers the title and call-to-action for
 * clicks. Error, load, click and impression events go to CommonAdsExecutor when an instance exists
 * and to the optional AdsEventListener; every callback except onError also logs a debug event to
 * Firebase Analytics.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeMyAdsApp
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.AdsEventListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

/**
 * Holds at most one native banner at a time, because each load call replaces and destroys the ad
 * it held before.
 */
class NBannerFan {
    /**
     * The current ad. It is reassigned on every load, and onAdLoaded compares against it to decide
     * whether a loaded ad is still the one to show.
     */
    @JvmField
    var nativeBannerAd: NativeBannerAd? = null

    /**
     * Returns as soon as the request is sent. relativeLayout is cleared and filled only on
     * success, and it is handed back to the callback on both success and failure.
     */
    fun loadNativeFan(
        activity: Activity, relativeLayout: ViewGroup, idAds: String, screen: String,
        callback: AdsEventListener?
    ) {

        // The new ad is built before the old one is destroyed, so the field never points at a
        // destroyed ad once this block finishes.
        val ad = NativeBannerAd(activity, idAds)
        nativeBannerAd?.destroy()
        nativeBannerAd = ad

        // Create a listener for the native ad
        val nativeAdListener: NativeAdListener = object : NativeAdListener {
            // Only logs a debug event; nothing goes to CommonAdsExecutor or the callback here.
            override fun onMediaDownloaded(ad: Ad) {
                // Debug event: "[" + tag + ":" + line + "]" + message, sent to Firebase Analytics
                val buffer = StringBuffer()
                // Builds the message from a fixed bracketed prefix followed by the event name; the
                // other callbacks build theirs the same way.
                buffer.append("[").append("").append(":").append(0).append("]").append("Native_FB_onMediaDownloaded")
                val message = "" + buffer.toString()
                try {
                    // The catch keeps an analytics failure from throwing out of the ad SDK's
                    // callback.
                    val analytics = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
                    val bundle = Bundle()
                    bundle.putString("error_debug", message)
                    analytics.logEvent("debugException_debug", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Failures are written to Logcat with the placement id, reported as LOAD_FAIL, and
            // passed to the callback with no extra detail, given as the null last argument.
            override fun onError(ad: Ad, adError: AdError) {
                Log.e("sdk_ads_tag", ("Native_FB_onError" + adError.errorMessage + " " + ad.placementId))
                // The safe call skips reporting entirely when getInstance returns null; the
                // callback below still runs.
                CommonAdsExecutor.getInstance()?.commonActionAds(
                    actionName = ActionAdsName.NATIVE_BANNER,
                    statusResult = StatusAdsResult.LOAD_FAIL,
                    screen = screen,
                    activity = activity,
                    type = "ads_fan"
                )
                callback?.onAdFailedToLoad(screen, "ads_fan", relativeLayout, null)
            }

            override fun onAdLoaded(ad: Ad) {
                // Renders only if this callback's ad is still the current field. An ad replaced by
                // a later loadNativeFan call is therefore not drawn into the container.
                if (nativeBannerAd == ad) {
                    // Clears any earlier view registration on this ad before it is registered
                    // again below.
                    nativeBannerAd?.unregisterView()

                    // Inflate Native Banner Ad into Container
                    val adView = NativeAdLayout(activity)
                    // Inflating against adView supplies layout params, because attachToRoot is
                    // false; the inflated view is then added to adView, which goes into relativeLayout.
                    LayoutInflater.from(activity)
                        .inflate(R.layout.native_banner_fb, adView, false).also { bannerView ->
                            adView.addView(bannerView)
                            // The container is emptied first, so the findViewById calls on it
                            // below only find views from the banner added here. Those lookups also
                            // depend on addView having run before them.
                            relativeLayout.removeAllViews()
                            relativeLayout.addView(adView)

                            // Add the AdOptionsView
                            val adChoicesContainer: RelativeLayout =
                                relativeLayout.findViewById(R.id.ad_choices_container)
                            // The options view is tied to both the ad and the NativeAdLayout that
                            // hosts it, then placed first in its container after any old one is
                            // removed.
                            val adOptionsView = AdOptionsView(activity, nativeBannerAd, adView)
                            adChoicesContainer.removeAllViews()
                            adChoicesContainer.addView(adOptionsView, 0)

                            // Create native UI using the ad metadata.
                            val nativeAdTitle: TextView = relativeLayout.findViewById(R.id.native_ad_title)
                            val nativeAdSocialContext: TextView =
                                relativeLayout.findViewById(R.id.native_ad_social_context)
                            val sponsoredLabel: TextView = relativeLayout.findViewById(R.id.native_ad_sponsored_label)
                            val nativeAdIconView: MediaView =
                                relativeLayout.findViewById(R.id.native_icon_view)
                            val nativeAdCallToAction: Button = relativeLayout.findViewById(R.id.native_ad_call_to_action)

                            // Set the Text.
                            nativeAdCallToAction.text = nativeBannerAd?.adCallToAction
                            // With no call-to-action the button becomes INVISIBLE rather than
                            // GONE, so it keeps its space in the layout.
                            nativeAdCallToAction.visibility =
                                if (nativeBannerAd?.hasCallToAction() == true) View.VISIBLE else View.INVISIBLE
                            nativeAdTitle.text = nativeBannerAd?.advertiserName
                            nativeAdSocialContext.text = nativeBannerAd?.adSocialContext
                            sponsoredLabel.text = nativeBannerAd?.sponsoredTranslation

                            // Create a list of clickable views
                            val clickableViews: MutableList<View> = ArrayList()
                            // Only the title and call-to-action button are clickable; the social
                            // context and sponsored label are shown but not registered.
                            clickableViews.add(nativeAdTitle)
                            clickableViews.add(nativeAdCallToAction)

                            // Register the Title and CTA button to listen for clicks.
                            nativeBannerAd?.registerViewForInteraction(
                                relativeLayout,
                                nativeAdIconView,
                                clickableViews
                            )
                        }
                }

                // Runs after the identity check, not inside it, so LOADED is reported and the
                // callback fires for every load callback.
                CommonAdsExecutor.getInstance()?.commonActionAds(
                    actionName = ActionAdsName.NATIVE_BANNER,
                    statusResult = StatusAdsResult.LOADED,
                    screen = screen,
                    activity = activity,
                )
                // The callback receives the same container that was just filled.
                callback?.onAdLoaded(screen, "ads_fan", relativeLayout)

                val buffer = StringBuffer()
                buffer.append("[").append("").append(":").append(0).append("]").append("Native_FB_onAdLoaded")
                val message = "" + buffer.toString()
                try {
                    val analytics = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
                    val bundle = Bundle()
                    bundle.putString("error_debug", message)
                    analytics.logEvent("debugException_debug", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A click is logged to Firebase first, then reported as CLICKED, then forwarded to the
            // callback.
            override fun onAdClicked(ad: Ad) {
                val buffer = StringBuffer()
                buffer.append("[").append("").append(":").append(0).append("]").append("Native_FB_onAdClicked")
                val message = "" + buffer.toString()
                try {
                    val analytics = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
                    val bundle = Bundle()
                    bundle.putString("error_debug", message)
                    analytics.logEvent("debugException_debug", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Analytics
                CommonAdsExecutor.getInstance()?.commonActionAds(
                    actionName = ActionAdsName.NATIVE_BANNER,
                    statusResult = StatusAdsResult.CLICKED,
                    type = "ads_fan",
                    screen = screen,
                    activity = activity
                )

                callback?.onAdClicked(screen, "ads_fan")
            }

            // Impressions follow the same order as clicks: Firebase debug event, IMPRESSION
            // report, then the callback.
            override fun onLoggingImpression(ad: Ad) {
                val buffer = StringBuffer()
                buffer.append("[").append("").append(":").append(0).append("]").append("onLoggingImpression")
                val message = "" + buffer.toString()
                try {
                    val analytics = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
                    val bundle = Bundle()
                    bundle.putString("error_debug", message)
                    analytics.logEvent("debugException_debug", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                CommonAdsExecutor.getInstance()?.commonActionAds(
                    actionName = ActionAdsName.NATIVE_BANNER,
                    statusResult = StatusAdsResult.IMPRESSION,
                    type = "ads_fan",
                    screen = screen,
                    activity = activity
                )

                // Once the listener is defined, the request is sent with it attached through the
                // SDK's load config builder, and every event above arrives through it.
                callback?.onAdImpression(screen, "ads_fan")
            }
        }

        // Request an ad
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(nativeAdListener).build())
    }
}
