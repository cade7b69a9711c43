/*
 * Requests one Google Ad Manager native ad for a caller's container and relays its lifecycle to an
 * AdsEventListener under the source tag "ads_manager". initAdManager first checks connectivity and
 * two preference flags. It then builds an AdLoader that hands native-ad handling to
 * nativeAdListener and whose AdListener hides the shimmer placeholder, writes a Firebase debug
 * event and calls dispatchAdsAction on load success or failure. Each failure path here (failed
 * gate, blank ID, load error) ends in callback.onAdFailedToLoad. The mutable screen field is read
 * when each event fires, so it should be set before loading.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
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
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeUtilsAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

import kotlin.jvm.internal.Ref

class NativeAdsModManager {
    /**
     * Screen tag passed as the first argument of every listener call and dispatch; the anonymous
     * AdListener reads it when each event fires, not when initAdManager runs, so a later change
     * relabels events still to come. Empty by default.
     */
    var screen: String = ""

    /**
     * Nothing is returned: results arrive only through callback, which may be null to load without
     * notifications. parentView may lack the shimmer_view_container child, since every use of it
     * goes through safe calls.
     */
    fun initAdManager(
        activity: Activity,
        parentView: ViewGroup,
        adsID: String,
        layoutType: AdsLayoutType,
        callback: AdsEventListener?,
    ) {
        // Ads are requested only when the device is online and neither KEY_APP_REMOVE_ADS nor
        // KEY_APP_PURCHASE is true, each read with a default of false when unset; otherwise the
        // else branch reports a failure with a null error.
        if (OfficeUtilsAds.isConnectionAvailable(activity) && (!OfficeBaseAdsPreferences.getInstance()
                .getBoolean(
                    "KEY_APP_REMOVE_ADS",
                    false
                ))
            && (!OfficeBaseAdsPreferences.getInstance().getBoolean(
                "KEY_APP_PURCHASE",
                false
            ))
        ) {
            // isBlank rejects both "" and whitespace-only IDs such as "  ", and these are reported
            // before any AdLoader is built.
            if (adsID.isBlank()) {
                // The prefix built below is always "[:0]", so the logged text becomes "[:0]Native
                // Ad Manager id native null".
                var content = ""
                content += "["
                content += ":"
                content += 0
                content += "]"
                content += "Native Ad Manager id native null"
                // Analytics logging is wrapped so that an exception there only prints a stack
                // trace and never prevents the failure callback below.
                try {
                    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(
                        OfficeMyAdsApp.context()
                    )
                    val bundle = Bundle()
                    bundle.putString("error_debug", "" + content)
                    mFirebaseAnalytics.logEvent("debugException_debug", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A null LoadAdError marks this local rejection, whereas a failure from the ad
                // network passes the SDK's error.
                callback?.onAdFailedToLoad(screen, "ads_manager", parentView, null)
                return
            }
            // Empty holders handed to nativeAdListener together with the layout type, activity, ID
            // and container; nothing else in this method reads them.
            val adRef = Ref.ObjectRef<NativeAd>()
            val adViewRef = Ref.ObjectRef<NativeAdView>()
            val builder = AdLoader.Builder(activity, adsID)
            builder.forNativeAd(
                nativeAdListener(
                    adRef,
                    adViewRef,
                    layoutType,
                    activity,
                    adsID,
                    parentView
                )
            )
            // Video creatives start muted.
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

            builder.withNativeAdOptions(adOptions)

            // Each override forwards to callback with the "ads_manager" tag; only load success and
            // failure also log to Firebase and call dispatchAdsAction. The chain ends by building
            // the loader and calling loadAd with a default AdManagerAdRequest, so loading starts
            // only after the options and both listeners are attached.
            builder.withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    // Called when a click is recorded for an ad.
                    callback?.onAdClicked(screen, "ads_manager")
                }

                override fun onAdClosed() {
                    // Called when an ad is closed.
                    super.onAdClosed()
                    callback?.onAdClosed(screen, "ads_manager")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Called when an ad request failed.
                    CommonAdsExecutor.getInstance()?.let {
                        // dispatchAdsAction runs only when CommonAdsExecutor has an instance; with
                        // none, the LOAD_FAIL action is skipped, but the logging and the callback
                        // still run.
                        dispatchAdsAction(
                            activity,
                            ActionAdsName.NATIVE, StatusAdsResult.LOAD_FAIL,
                            screen,
                            it.newSingleThreadExecutor()
                        )
                    }
                    var content = ""
                    content += "["
                    content += ":"
                    content += 0
                    content += "]"
                    // Both the error message and the whole error's string form are logged,
                    // separated by a newline.
                    content += ("Native Ad Manager onAdFailedToLoad,${loadAdError.message} \n" + loadAdError)
                    try {
                        val mFirebaseAnalytics =
                            FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
                        val bundle = Bundle()
                        bundle.putString("error_debug", "" + content)
                        mFirebaseAnalytics.logEvent("debugException_debug", bundle)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    callback?.onAdFailedToLoad(screen, "ads_manager", parentView, loadAdError)
                }

                override fun onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    super.onAdImpression()
                    callback?.onAdImpression(screen, "ads_manager")
                }

                override fun onAdLoaded() {
                    // Called when an ad has finished loading.
                    val shimmerContainer: ShimmerFrameLayout? =
                        parentView.findViewById(R.id.shimmer_view_container)
                    // The placeholder is stopped and set to GONE, so it no longer takes space in
                    // the layout; if parentView has no such child, the safe calls make this a
                    // no-op.
                    shimmerContainer?.stopShimmer()
                    shimmerContainer?.visibility = View.GONE
                    var content = ""
                    content += "["
                    content += ":"
                    content += 0
                    content += "]"
                    content += ("Native Ad Manager onAdLoaded")
                    try {
                        val mFirebaseAnalytics =
                            FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
                        val bundle = Bundle()
                        bundle.putString("error_debug", "" + content)
                        mFirebaseAnalytics.logEvent("debugException_debug", bundle)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    CommonAdsExecutor.getInstance()?.let {
                        dispatchAdsAction(
                            activity,
                            ActionAdsName.NATIVE, StatusAdsResult.LOADED,
                            screen,
                            it.newSingleThreadExecutor()
                        )
                    }
                    // The order here is hide placeholder, log, dispatch LOADED, then callback, so
                    // the listener runs after the placeholder is already gone.
                    callback?.onAdLoaded(screen, "ads_manager", parentView)
                }

                override fun onAdOpened() {
                    // Called when an ad opens an overlay
                    super.onAdOpened()
                    callback?.onAdOpened(screen, "ads_manager")
                }
            }).build().loadAd(AdManagerAdRequest.Builder().build())
        } else {
            // Offline or ads disabled: the failure is reported at once with a null error, and
            // nothing is logged.
            callback?.onAdFailedToLoad(screen, "ads_manager", parentView, null)
        }
    }
}
