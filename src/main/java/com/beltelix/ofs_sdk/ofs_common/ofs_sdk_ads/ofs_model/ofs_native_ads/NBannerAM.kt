/*
 * Loads one AdMob native ad into a caller-supplied container and reports its lifecycle.
 * loadNativeAdmob builds an AdLoader whose native-ad callback inflates the chosen layout, fills it
 * through populateNativeAdView and swaps it into the container. An AdListener turns each SDK event
 * into a banner log call and a matching AdsEventListener call. Failure and load events also send a
 * Firebase debug event. Paid events fire later from the ad itself and are reported as revenue. The
 * latest ad is kept in mCurrentNativeAd.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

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
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeMyAdsApp
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.AdsEventListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsLayoutType
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

import kotlin.jvm.internal.Ref

class NBannerAM {
    /**
     * Set on every ad delivery from any loader this instance created, so it holds the most recent
     * ad. Nothing in this class clears or destroys it.
     */
    var mCurrentNativeAd: NativeAd? = null

    /**
     * Returns at once; results arrive later through the AdLoader callbacks. A null relativeLayout
     * still inflates and populates the ad but attaches it nowhere. A null callback only skips the
     * forwarding calls; logging still runs.
     */
    fun loadNativeAdmob(
        activity: Activity,
        relativeLayout: ViewGroup?,
        idAds: String,
        screen: String,
        callback: AdsEventListener?,
        layoutType: AdsLayoutType
    ) {
        val adLoader: AdLoader.Builder = AdLoader.Builder(activity, idAds)
        // Scoped to this call, so it only tracks ads delivered by this one loader. An ad shown by
        // an earlier loadNativeAdmob call is not destroyed through it.
        val nativeAdRef = Ref.ObjectRef<NativeAd?>()

        // AdChoices icon in the top-right corner
        var adChoicePosition = 1
        // Runs once per delivered ad. It destroys the previous ad from this loader, records the
        // new one, inflates a fresh view and replaces the container's contents.
        adLoader.forNativeAd { nativeAd ->
            if (nativeAdRef.element != null) {
                nativeAdRef.element!!.destroy()
            }
            nativeAdRef.element = nativeAd
            mCurrentNativeAd = nativeAd
            // The root of layoutType.layout must be a NativeAdView, or the cast throws. A null
            // parent means the root's own layout attributes are not applied when it is inflated.
            val adView = (LayoutInflater.from(activity)
                .inflate(layoutType.layout, null) as NativeAdView)
            populateNativeAdView(nativeAd, adView, screen)
            // The container is cleared first so only the newest ad view remains inside it.
            relativeLayout?.removeAllViews()
            relativeLayout?.addView(adView)
        }
        // Video ads start muted, and the AdChoices position is taken from adChoicePosition.
        val adOptions = NativeAdOptions.Builder()
            .setAdChoicesPlacement(adChoicePosition)
            .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
            .build()
        adLoader.withNativeAdOptions(adOptions)
        // Every override follows the same shape. It logs a NATIVE_BANNER event with its own
        // status, then forwards to the callback with the network tag "ads_mob". The log step is
        // skipped silently if CommonAdsExecutor.getInstance() or newSingleThreadExecutor() returns
        // null.
        val adListener: AdListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                val actionName: ActionAdsName = ActionAdsName.NATIVE_BANNER
                val statusResult: StatusAdsResult = StatusAdsResult.LOAD_FAIL
                val commonAdsExecutor =
                    CommonAdsExecutor.getInstance()
                // An executor is requested anew on each event and handed to initLogEventBanner
                // along with the activity and screen.
                commonAdsExecutor?.newSingleThreadExecutor()?.let {
                    OfficeConfigAdsUtils.initLogEventBanner(
                        actionName,
                        statusResult,
                        activity,
                        screen,
                        it
                    )
                }
                val logDebugException = "NativeBanner_Admob_onAdFailedToLoad: $loadAdError"
                // Message prefixed with an empty "[file:line]" marker
                val buffer = StringBuilder()
                buffer.append("[").append("").append(":").append(0).append("]")
                buffer.append(logDebugException)
                val errorDebug = buffer.toString()
                // The Firebase call is wrapped so that a failure there cannot stop the callback
                // below from being notified.
                try {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
                    val params = Bundle()
                    params.putString("error_debug", errorDebug)
                    firebaseAnalytics.logEvent("debugException_debug", params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The container and the SDK error are passed on, so the caller decides what to do
                // with the empty slot.
                if (callback != null) callback.onAdFailedToLoad(
                    screen,
                    "ads_mob",
                    relativeLayout,
                    loadAdError
                )
            }

            override fun onAdImpression() {
                val actionName: ActionAdsName = ActionAdsName.NATIVE_BANNER
                val statusResult: StatusAdsResult = StatusAdsResult.IMPRESSION
                val commonAdsExecutor =
                    CommonAdsExecutor.getInstance()
                commonAdsExecutor?.newSingleThreadExecutor()?.let {
                    OfficeConfigAdsUtils.initLogEventBanner(
                        actionName,
                        statusResult,
                        activity,
                        screen,
                        it
                    )
                }
                if (callback != null) callback.onAdImpression(
                    screen,
                    "ads_mob"
                )
            }

            // Here the callback is notified before the debug event is sent. The failure path sends
            // its debug event first.
            override fun onAdLoaded() {
                val actionName: ActionAdsName = ActionAdsName.NATIVE_BANNER
                val statusResult: StatusAdsResult = StatusAdsResult.LOADED
                val commonAdsExecutor =
                    CommonAdsExecutor.getInstance()
                commonAdsExecutor?.newSingleThreadExecutor()?.let {
                    OfficeConfigAdsUtils.initLogEventBanner(
                        actionName,
                        statusResult,
                        activity,
                        screen,
                        it
                    )
                }
                if (callback != null) callback.onAdLoaded(
                    screen,
                    "ads_mob",
                    relativeLayout
                )
                val logDebugException = "NativeBanner_Admob_onAdLoaded"
                // Message prefixed with an empty "[file:line]" marker
                val buffer = StringBuilder()
                buffer.append("[").append("").append(":").append(0).append("]")
                buffer.append(logDebugException)
                val errorDebug = buffer.toString()
                try {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
                    val params = Bundle()
                    params.putString("error_debug", errorDebug)
                    firebaseAnalytics.logEvent("debugException_debug", params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onAdClicked() {
                val actionName: ActionAdsName = ActionAdsName.NATIVE_BANNER
                val statusResult: StatusAdsResult = StatusAdsResult.CLICKED
                val commonAdsExecutor =
                    CommonAdsExecutor.getInstance()
                commonAdsExecutor?.newSingleThreadExecutor()?.let {
                    OfficeConfigAdsUtils.initLogEventBanner(
                        actionName,
                        statusResult,
                        activity,
                        screen,
                        it
                    )
                }
                if (callback != null) callback.onAdClicked(
                    screen,
                    "ads_mob"
                )
            }

            // A close event is logged with status CLOSE.
            override fun onAdClosed() {
                val actionName: ActionAdsName = ActionAdsName.NATIVE_BANNER
                val statusResult: StatusAdsResult = StatusAdsResult.CLOSE
                val commonAdsExecutor =
                    CommonAdsExecutor.getInstance()
                commonAdsExecutor?.newSingleThreadExecutor()?.let {
                    OfficeConfigAdsUtils.initLogEventBanner(
                        actionName,
                        statusResult,
                        activity,
                        screen,
                        it
                    )
                }
                if (callback != null) callback.onAdClosed(
                    screen,
                    "ads_mob"
                )
            }

            // An open event is logged with status SHOWED, not with a separate "opened" status.
            override fun onAdOpened() {
                val actionName: ActionAdsName = ActionAdsName.NATIVE_BANNER
                val statusResult: StatusAdsResult = StatusAdsResult.SHOWED
                val commonAdsExecutor =
                    CommonAdsExecutor.getInstance()
                commonAdsExecutor?.newSingleThreadExecutor()?.let {
                    OfficeConfigAdsUtils.initLogEventBanner(
                        actionName,
                        statusResult,
                        activity,
                        screen,
                        it
                    )
                }
                if (callback != null) callback.onAdOpened(
                    screen,
                    "ads_mob"
                )
            }
        }
        // The listener and options must be attached before build(). Each call sends a plain
        // AdRequest with no extras.
        adLoader.withAdListener(adListener).build().loadAd(AdRequest.Builder().build())
    }

    /**
     * Registers every asset view on adView, fills the ones the ad provides and hides the rest,
     * then binds the ad last. It also attaches the revenue listener for this ad.
     */
    private fun populateNativeAdView(
        nativeAd: NativeAd,
        adView: NativeAdView,
        screen: String?
    ) {
        // The listener fires per paid event for the lifetime of the ad. screen!! throws there if a
        // null screen was passed. loadNativeAdmob always passes a non-null one.
        nativeAd.setOnPaidEventListener { adValue ->
            val loadedMediationAdapterClassName = "Admob"
            // When the response has no adapter info, the nullable chain ends in Kotlin's
            // Any?.toString(). The source name is then the text "null" rather than a null value.
            OfficeConfigAdsUtils.report_RevenueLoggingEvent(
                adView.context,
                adValue,
                "",
                screen!!,
                nativeAd.responseInfo?.loadedAdapterResponseInfo?.adSourceName.toString(),
                FirebaseAnalytics.getInstance(OfficeMyAdsApp.context()),
                loadedMediationAdapterClassName,
                "native"
            )
        }

        // The hard cast throws if the inflated layout has no adAMNative_media view. The other
        // lookups below tolerate missing views.
        val mediaView = adView.findViewById(R.id.adAMNative_media) as MediaView
        adView.mediaView = mediaView
        // Registering each asset view with NativeAdView lets the SDK treat it as part of the ad.
        // The views must be assigned before setNativeAd.
        adView.headlineView = adView.findViewById(R.id.adAMNative_headline)
        adView.bodyView = adView.findViewById(R.id.adAMNative_body)
        adView.callToActionView = adView.findViewById(R.id.adAMNative_call_to_action)
        adView.iconView = adView.findViewById(R.id.adAMNative_app_icon)
        adView.priceView = adView.findViewById(R.id.adAMNative_price)
        adView.starRatingView = adView.findViewById(R.id.adAMNative_stars)
        adView.storeView = adView.findViewById(R.id.adAMNative_store)
        adView.advertiserView = adView.findViewById(R.id.adAMNative_advertiser)
        (adView.headlineView as? TextView)?.text = nativeAd.headline
        // Missing text assets are made INVISIBLE, so they keep their space. A wrong view type only
        // skips the text through the as? cast.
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
        // Unlike the other assets, a missing icon is GONE, so the layout collapses around it.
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
        // A present rating is converted from Double to Float for the RatingBar. A 4.5 rating shows
        // four and a half stars.
        if (nativeAd.starRating == null) {
            adView.starRatingView?.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as? RatingBar)?.rating = nativeAd.starRating?.toFloat() ?: 5f
            adView.starRatingView?.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as? TextView)?.text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }
        // Called after all asset views are set and filled, so the SDK binds the ad to the finished
        // view.
        adView.setNativeAd(nativeAd)
        // mediaContent and its video controller may be null. The safe call and the == true check
        // skip both cases, and ads without video.
        val vc = nativeAd.mediaContent?.videoController
        if (vc?.hasVideoContent() == true) {
            vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {}
        }
    }
}
