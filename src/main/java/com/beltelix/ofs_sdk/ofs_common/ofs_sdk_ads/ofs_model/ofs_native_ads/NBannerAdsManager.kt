/*
 * Loads a Google Mobile Ads native ad for one ad unit, inflates a banner-style NativeAdView for it
 * and puts that view into a container the caller passes in. loadNativeAds builds an AdLoader. Its
 * native-ad callback stores the ad and hands it to populateNativeAdView, and its AdListener sends
 * each lifecycle event to logActionAds and to the optional AdsEventListener. Load success and load
 * failure are also sent as a Firebase Analytics debug event. populateNativeAdView registers a
 * paid-event handler that reports revenue through LibraryClass, binds each asset view by id and
 * hides most asset views whose value is null. The only state kept across calls is
 * mCurrentNativeAd, which each delivered ad overwrites.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeMyAdsApp
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.AdsEventListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

/**
 * Each loadNativeAds call builds a new AdLoader, so several loads through one instance can run at
 * once, and whichever ad is delivered last ends up in mCurrentNativeAd.
 */
class NBannerAdsManager {


    /**
     * Set by the native-ad callback and never cleared here, so after a later load fails it still
     * holds the previous ad.
     */
    var mCurrentNativeAd: NativeAd? = null


    /**
     * Starts an asynchronous load and returns at once; results arrive later through the builder
     * callbacks. idAds is the ad unit id, and screen is passed to every log and listener call
     * together with the fixed tag "ads_manager". If containerShimmer or listener is null, the view
     * swap or the callbacks are skipped through safe calls.
     */
    fun loadNativeAds(
        activity: Activity,
        containerShimmer: ViewGroup?,
        idAds: String,
        screen: String,
        listener: AdsEventListener?
    ) {
        // The lambda assigns this just before using it, so the !! below cannot see null.
        var nativeBannerAd: NativeAd? = null
        val adIDAdmob = idAds
        val builder = AdLoader.Builder(activity, adIDAdmob)
        // Runs when the ad arrives, in this order: record the ad, inflate the layout without a
        // parent, fill the layout with the ad's assets, then replace the container's children with
        // it.
        builder.forNativeAd { ad ->
            mCurrentNativeAd = ad
            val context = activity
            nativeBannerAd = ad
            val adView = context.layoutInflater
                .inflate(R.layout.ofs_layout_native_ad_banner, null) as NativeAdView
            populateNativeAdView(nativeBannerAd!!, adView, adIDAdmob)
            containerShimmer?.visibility = ViewGroup.GONE
            // Clearing first leaves only one child in the container, dropping the shimmer
            // placeholder or an earlier ad.
            containerShimmer?.removeAllViews()
            containerShimmer?.addView(adView)
        }
        // Any video in the ad starts muted.
        builder.withNativeAdOptions(
            NativeAdOptions.Builder()
                .setVideoOptions(
                    VideoOptions.Builder()
                        .setStartMuted(true)
                        .build()
                )
                .build()
        )
        // Every override follows one pattern: log a status through logActionAds, then forward the
        // event to listener. The mapping is failure to LOAD_FAIL, loaded to LOADED, impression to
        // IMPRESSION, opened to SHOWED, clicked to CLICKED and closed to CLOSE.
        builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // The instance and the executor are both nullable. If either is null the log is
                // skipped, but the listener call still runs. The hop to a new thread and back
                // through runOnUiThread means logActionAds runs on the main thread, after this
                // callback has returned.
                CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute {
                    activity.runOnUiThread {
                        logActionAds(
                            actionName = ActionAdsName.NATIVE_BANNER,
                            statusResult = StatusAdsResult.LOAD_FAIL,
                            type = "ads_mob",
                            screen = screen
                        )
                    }
                }
                // String interpolation embeds loadAdError's toString, so the error details travel
                // inside a single string parameter.
                val error1 = "[:0]NativeBanner_Admob_onAdFailedToLoad: $loadAdError"
                // Any exception from getInstance or logEvent is caught here, so a Firebase failure
                // cannot stop the listener call that follows.
                try {
                    val firebaseAnalytics: FirebaseAnalytics =
                        FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
                    val debugArg = Bundle()
                    debugArg.putString("error_debug", error1)
                    firebaseAnalytics.logEvent("debugException_debug", debugArg)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The container is passed back so the caller can decide what to do with the
                // placeholder after a failure.
                listener?.onAdFailedToLoad(screen, "ads_manager", containerShimmer, loadAdError)
            }

            override fun onAdLoaded() {
                CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute {
                    activity.runOnUiThread {
                        logActionAds(
                            actionName = ActionAdsName.NATIVE_BANNER,
                            statusResult = StatusAdsResult.LOADED,
                            type = "ads_mob",
                            screen = screen
                        )
                    }
                }
                // On success the listener is notified before the Firebase event; on failure it is
                // notified after it.
                listener?.onAdLoaded(screen, "ads_manager", containerShimmer)
                // Uses the same event name and parameter key as the failure path; only the message
                // text tells the two apart.
                val error1 = "[:0]NativeBanner_Admob_onAdLoaded"
                try {
                    val firebaseAnalytics: FirebaseAnalytics =
                        FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
                    val debugArg = Bundle()
                    debugArg.putString("error_debug", error1)
                    firebaseAnalytics.logEvent("debugException_debug", debugArg)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onAdImpression() {
                CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute {
                    activity.runOnUiThread {
                        logActionAds(
                            actionName = ActionAdsName.NATIVE_BANNER,
                            statusResult = StatusAdsResult.IMPRESSION,
                            type = "ads_mob",
                            screen = screen
                        )
                    }
                }
                // Impressions are forwarded without the container, unlike the load callbacks.
                listener?.onAdImpression(screen, "ads_manager")
            }

            // Opening the ad is logged as SHOWED, a status separate from IMPRESSION.
            override fun onAdOpened() {
                CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute {
                    activity.runOnUiThread {
                        logActionAds(
                            actionName = ActionAdsName.NATIVE_BANNER,
                            statusResult = StatusAdsResult.SHOWED,
                            type = "ads_mob",
                            screen = screen
                        )
                    }
                }
                listener?.onAdOpened(screen, "ads_manager")
            }

            override fun onAdClicked() {
                CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute {
                    activity.runOnUiThread {
                        logActionAds(
                            actionName = ActionAdsName.NATIVE_BANNER,
                            statusResult = StatusAdsResult.CLICKED,
                            type = "ads_mob",
                            screen = screen
                        )
                    }
                }
                listener?.onAdClicked(screen, "ads_manager")
            }

            override fun onAdClosed() {
                CommonAdsExecutor.instance?.newSingleThreadExecutor()?.execute {
                    activity.runOnUiThread {
                        logActionAds(
                            actionName = ActionAdsName.NATIVE_BANNER,
                            statusResult = StatusAdsResult.CLOSE,
                            type = "ads_mob",
                            screen = screen
                        )
                    }
                }
                listener?.onAdClosed(screen, "ads_manager")
            }
        }).build().loadAd(AdManagerAdRequest.Builder().build())
    }

    /**
     * Populates a [NativeAdView] object with data from a given [NativeAd].
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView, adIDAdmob: String?) {
        // Runs whenever the SDK reports an AdValue for this ad. When adapter response info is
        // missing, fallback strings are used. For ad unit "abc", the instance id becomes
        // "ID_native:abc", the source name becomes "admob" and the source id becomes
        // "ID_native_data:" followed by responseId, or "ID_native_data:null" if that is null too.
        // Any exception from the report is caught and dropped inside the block.
        nativeAd.setOnPaidEventListener(OnPaidEventListener { it ->
            CoroutineUtils.init {
                try {
                    LibraryClass.getInstance().setRevenueAdValueC(
                        adView.context,
                        nativeAd.responseInfo?.loadedAdapterResponseInfo?.adSourceInstanceId
                            ?: "ID_native:" + adIDAdmob,
                        it,
                        "ADMOB_sdk",
                        nativeAd.responseInfo?.loadedAdapterResponseInfo?.adSourceName ?: "admob",
                        nativeAd.responseInfo?.loadedAdapterResponseInfo?.adSourceId
                            ?: "ID_native_data:" + nativeAd.responseInfo?.responseId,
                        "USA"
                    )
                } catch (e: Exception) {

                }
            }
        })
        // The SDK tracks clicks and impressions on the asset views registered here. The non-null
        // MediaView cast throws if that id is absent from the layout or is another view type.
        adView.mediaView = adView.findViewById<View>(R.id.adAMNative_media) as MediaView
        adView.headlineView = adView.findViewById(R.id.adAMNative_headline)
        adView.bodyView = adView.findViewById(R.id.adAMNative_body)
        adView.callToActionView = adView.findViewById(R.id.adAMNative_call_to_action)
        adView.iconView = adView.findViewById(R.id.adAMNative_app_icon)
        adView.priceView = adView.findViewById(R.id.adAMNative_price)
        adView.starRatingView = adView.findViewById(R.id.adAMNative_stars)
        adView.storeView = adView.findViewById(R.id.adAMNative_store)
        adView.advertiserView = adView.findViewById(R.id.adAMNative_advertiser)

        (adView.headlineView as? TextView)?.text = nativeAd.headline

        // Missing text assets use INVISIBLE, so they keep their space and the layout does not
        // shift between ads.
        if (nativeAd.body == null) {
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

        // The icon alone uses GONE, so a missing icon gives its space to its neighbours; otherwise
        // the drawable is set before the view is shown.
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
            adView.storeView?.visibility = View.INVISIBLE
        } else {
            adView.storeView?.visibility = View.VISIBLE
            (adView.storeView as? TextView)?.text = nativeAd.store
        }

        // The 5f fallback applies only if the second read of starRating returns null; a rating of
        // 4.5 becomes 4.5f.
        if (nativeAd.starRating == null) {
            adView.starRatingView?.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as? RatingBar)?.rating = nativeAd.starRating?.toFloat() ?: 5f
            adView.starRatingView?.visibility = View.VISIBLE
        }

        // Same pattern as the other text assets, but here the text is set before the view is made
        // visible.
        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as? TextView)?.text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd)
        // Obtain the media controller for the ad. The media controller provides methods to
        // manage ad video playback. You can also listen for video lifecycle callbacks through
        // the media controller.
        val mediaContent = nativeAd.mediaContent
        // Obtain the media controller for the ad. The media controller provides methods to
        // manage ad video playback. You can also listen for video lifecycle callbacks through
        // the video controller.
        val mediaController = mediaContent?.videoController
        // mediaContent can be null; the safe calls then make this comparison false, and nothing is
        // registered.
        if (mediaController?.hasVideoContent() == true) {
            mediaController.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {

            })
        }

    }
}
