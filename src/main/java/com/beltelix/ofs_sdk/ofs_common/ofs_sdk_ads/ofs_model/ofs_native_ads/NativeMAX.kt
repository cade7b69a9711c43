/*
 * Loads an AppLovin MAX MREC ad view into the native_ads frame of a caller's container and reports
 * its lifecycle under the tag "ads_max". initAds applies the same connectivity and preference gate
 * as the Ad Manager path. It then replaces whatever MaxAdView the frame held, attaches a
 * RevenueListener and a MaxAdViewAdListener, and starts loading. The listener hides the shimmer
 * placeholder on load, writes Firebase debug events on load and failure, and, when
 * CommonAdsExecutor has an instance, calls dispatchAdsAction for load, failure, display, hide and
 * click. Unlike the Ad Manager path, a failed gate produces no callback.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_intertial.RevenueListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeMyAdsApp
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.AdsEventListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeUtilsAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

class NativeMAX {
    /**
     * Tag sent with every callback and dispatch; it is read when each event fires, so it should be
     * set before initAds.
     */
    var screen: String = ""

    /**
     * parentView must contain a FrameLayout with the ID native_ads; otherwise the !! below throws
     * NullPointerException once the gate and ID checks pass. Each call builds a new MaxAdView and
     * discards the one already in that frame.
     */
    fun initAds(
        activity: Activity,
        parentView: ViewGroup,
        adsID: String,
        callback: AdsEventListener?
    ) {
        // When the device is offline or either flag is true, the method returns without touching
        // the views or calling callback, so any placeholder stays visible.
        if (OfficeUtilsAds.isConnectionAvailable(activity) && (!OfficeBaseAdsPreferences.getInstance()
                .getBoolean(
                    "KEY_APP_REMOVE_ADS", false
                )) && (!OfficeBaseAdsPreferences.getInstance()
                .getBoolean("KEY_APP_PURCHASE", false))
        ) {

            // Blank IDs ("" or whitespace only) are logged as "[:0]Native ads_max id native null"
            // and reported with a null error before any view is created.
            if (adsID.isBlank()) {
                var content = ""
                content += "["
                content += ":"
                content += 0
                content += "]"
                content += "Native ads_max id native null"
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
                callback?.onAdFailedToLoad(screen, "ads_max", parentView, null)
                return
            }
            // The MREC format is AppLovin's fixed-size medium rectangle.
            val mrecAdView = MaxAdView(adsID, MaxAdFormat.MREC, activity)
            // ViewCompat.generateViewId gives the view an ID that does not collide with resource
            // IDs generated for layouts.
            mrecAdView.id = ViewCompat.generateViewId()
            // The 250 dp height is converted for the screen density, for example 500 px at density
            // 2.0, while the width fills the parent.
            val heightPx = AppLovinSdkUtils.dpToPx(activity, 250)

            val adViewLayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, heightPx
            )
            mrecAdView.layoutParams = adViewLayoutParams
            val rootView: FrameLayout? = parentView.findViewById(R.id.native_ads)
            mrecAdView.gravity = Gravity.CENTER
            // Any MaxAdView left from an earlier call is destroyed before the removal, so the old
            // ad is released; children of other types are only removed.
            for (i in 0 until rootView!!.childCount) {
                (rootView.getChildAt(i) as? MaxAdView)?.destroy()
            }
            rootView.removeAllViews()
            rootView.addView(mrecAdView)
            // Revenue events go to a RevenueListener built with the activity.
            mrecAdView.setRevenueListener(RevenueListener(activity))
            // onAdExpanded, onAdCollapsed and onAdDisplayFailed are empty, so those events reach
            // neither dispatchAdsAction nor callback.
            mrecAdView.setListener(object : MaxAdViewAdListener {
                override fun onAdExpanded(ad: MaxAd?) {

                }

                override fun onAdCollapsed(ad: MaxAd?) {

                }

                override fun onAdLoaded(ad: MaxAd?) {
                    val shimmerContainer: ShimmerFrameLayout? =
                        parentView.findViewById(R.id.shimmer_view_container)
                    // Same placeholder handling as the Ad Manager path: stop and hide it, then
                    // log, dispatch LOADED and finally call callback.
                    shimmerContainer?.stopShimmer()
                    shimmerContainer?.visibility = View.GONE
                    var content = ""
                    content += "["
                    content += ":"
                    content += 0
                    content += "]"
                    content += ("Native Ads mod onAdLoaded")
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
                    callback?.onAdLoaded(screen, "ads_max", parentView)
                }

                // The MaxError is only logged; callback receives null as its error argument.
                override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                    CommonAdsExecutor.getInstance()?.let {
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
                    // error may be null, and then the logged text contains "null" twice, once from
                    // the template and once from the concatenation.
                    content += ("Native Ads mod onAdFailedToLoad,${error?.message} \n" + error)
                    try {
                        val mFirebaseAnalytics =
                            FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
                        val bundle = Bundle()
                        bundle.putString("error_debug", "" + content)
                        mFirebaseAnalytics.logEvent("debugException_debug", bundle)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    callback?.onAdFailedToLoad(screen, "ads_max", parentView, null)
                }

                // SHOWED is dispatched without any callback method; CLOSE in onAdHidden works the
                // same way.
                override fun onAdDisplayed(ad: MaxAd?) {
                    CommonAdsExecutor.getInstance()?.let {
                        dispatchAdsAction(
                            activity,
                            ActionAdsName.NATIVE, StatusAdsResult.SHOWED,
                            screen,
                            it.newSingleThreadExecutor()
                        )
                    }
                }

                override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {

                }

                override fun onAdHidden(ad: MaxAd?) {
                    CommonAdsExecutor.getInstance()?.let {
                        dispatchAdsAction(
                            activity,
                            ActionAdsName.NATIVE, StatusAdsResult.CLOSE,
                            screen,
                            it.newSingleThreadExecutor()
                        )
                    }
                }

                // Of the events that happen after loading, only a click is both dispatched, as
                // CLICKED, and forwarded to callback.
                override fun onAdClicked(ad: MaxAd?) {
                    CommonAdsExecutor.getInstance()?.let {
                        dispatchAdsAction(
                            activity,
                            ActionAdsName.NATIVE, StatusAdsResult.CLICKED,
                            screen,
                            it.newSingleThreadExecutor()
                        )
                    }
                    callback?.onAdClicked(screen, "ads_max")

                }

            })
            // Loading starts after the view is in the frame and both listeners are set.
            mrecAdView.loadAd()
        }
    }
}
