/*
 * Loads Meta Audience Network native ads and renders them into a dialog, activity or fragment
 * view, sending each click, load, failure and impression to OfficeTrackingManager. The exit-ad
 * path and the fragment path share the OfficeConfigAds singleton's mFanNativeAdExit slot and its
 * mAdFanViewExitAppLoaded flag. Both clear the flag and destroy the previous ad before loading,
 * and set the flag again only once their own ad has loaded. showNativeAdExit later renders
 * whatever the slot holds. loadNativeFan keeps its ad local and renders it straight away through
 * inflateAd, while the fragment and exit renders go through inflateAdFragment.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads

import android.app.Activity
import android.app.Dialog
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
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.OfficeAdsEventListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeAdsLayoutType
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeStatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.OfficeTrackingManager
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeLoggerAds

class OfficeNativeFan {
    /**
     * Tag sent as the last argument of every tracking event from loadNativeFan and
     * loadNativeFanFragment; the exit preload always sends "exit" instead. The listeners read this
     * field when each event fires, not when the load starts, so changing it while a load is
     * pending relabels that ad's later events.
     */
    var screen: String = ""

    /**
     * Preloads an ad into the shared exit slot without displaying it; showNativeAdExit renders it
     * later, once onAdLoaded has set the flag.
     */
    fun initNativeFanForExit(
        activity: Activity,
        idAds: String,
        callback: OfficeAdsEventListener? = null
    ) {
        // The flag is cleared before the old ad is replaced, so a showNativeAdExit call during the
        // new load takes its fallback path instead of rendering a half-loaded ad.
        OfficeConfigAds.getInstance().mAdFanViewExitAppLoaded = false
        // Releases the previous exit ad, whichever path stored it, before the slot gets a fresh
        // NativeAd for this placement id.
        OfficeConfigAds.getInstance().mFanNativeAdExit?.destroy()
        OfficeConfigAds.getInstance().mFanNativeAdExit = NativeAd(activity, idAds)
        val loadConfigAd = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                OfficeLoggerAds.d("Native ad Fan finished downloading all assets.")
            }

            override fun onAdClicked(ad: Ad) {
                // Native ad clicked
                OfficeLoggerAds.d("Native ad Fan clicked!")
                OfficeTrackingManager.logEventAds(
                    activity,
                    OfficeActionAdsName.NATIVE,
                    OfficeStatusAdsResult.CLICKED,
                    OfficeAdsName.AD_FAN.value,
                    "exit"
                )

            }

            override fun onAdLoaded(ad: Ad) {
                // Native ad is loaded and ready to be displayed
                OfficeLoggerAds.d("Native ad  Fan is loaded and ready to be displayed!")
                // Together with the non-null slot, this flag is the only condition
                // showNativeAdExit checks before rendering.
                OfficeConfigAds.getInstance().mAdFanViewExitAppLoaded = true
                OfficeTrackingManager.logEventAds(
                    activity,
                    OfficeActionAdsName.NATIVE,
                    OfficeStatusAdsResult.LOADED,
                    OfficeAdsName.AD_FAN.value,
                    "exit"
                )
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Emptying the slot makes every later showNativeAdExit call run its fallback
                // callback until a new preload succeeds; the flag is already false from the start
                // of this method.
                OfficeConfigAds.getInstance().mFanNativeAdExit = null
                OfficeLoggerAds.e("Native ad Fan failed to load: ${adError.errorMessage}")
                // Native ad failed to load
                OfficeTrackingManager.logEventAds(
                    activity,
                    OfficeActionAdsName.NATIVE,
                    OfficeStatusAdsResult.LOAD_FAIL,
                    OfficeAdsName.AD_FAN.value,
                    "exit"
                )
            }

            override fun onLoggingImpression(ad: Ad) {
                OfficeLoggerAds.d("Native ad Fan impression logged!")
                // Native ad impression
                OfficeTrackingManager.logEventAds(
                    activity,
                    OfficeActionAdsName.NATIVE,
                    OfficeStatusAdsResult.IMPRESSION,
                    OfficeAdsName.AD_FAN.value,
                    "exit"
                )
            }
        }
        // Request an ad
        OfficeConfigAds.getInstance().mFanNativeAdExit?.loadAd(
            OfficeConfigAds.getInstance().mFanNativeAdExit?.buildLoadAdConfig()
                ?.withAdListener(loadConfigAd)?.build()
        )
    }

    /**
     * Renders the stored exit ad with EXIT_LAYOUT into the given view, or runs the callback when
     * no usable ad exists. The callback is not run on the rendering path. If view is null and an
     * ad is ready, nothing is drawn and the callback is skipped too.
     */
    fun showNativeAdExit(view: View?, activity: Activity, callback: (() -> Unit)?) {
        // Two cases reach the fallback. After a failed load the slot is null. During a pending
        // load the slot holds the new ad but the flag is still false.
        if (OfficeConfigAds.getInstance().mFanNativeAdExit == null || !OfficeConfigAds.getInstance().mAdFanViewExitAppLoaded) {
            callback?.invoke()
            return
        }
        view?.apply {
            inflateAdFragment(
                OfficeConfigAds.getInstance().mFanNativeAdExit,
                activity,
                this,
                OfficeAdsLayoutType.EXIT_LAYOUT
            )
        }
    }


    /**
     * Loads a one-off ad that is not stored in OfficeConfigAds and draws it as soon as it loads,
     * into the dialog if one is given, otherwise into the activity.
     */
    fun loadNativeFan(
        activity: Activity, dialog: Dialog?, idAds: String,
        callback: OfficeAdsEventListener? = null
    ) {
        // Only the listener below keeps a reference to this ad, so loading again creates a new
        // instance and leaves the earlier one to its own callbacks.
        val nativeAd = NativeAd(activity, idAds)
        // Create a native ad listener
        val nativeAdListener: NativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {

                OfficeLoggerAds.e("Native ad Fan finished downloading all assets.")
            }

            override fun onAdClicked(ad: Ad) {
                // Native ad clicked
                OfficeLoggerAds.d("Native ad Fan clicked!")
                OfficeTrackingManager.logEventAds(
                    activity,
                    OfficeActionAdsName.NATIVE,
                    OfficeStatusAdsResult.CLICKED,
                    OfficeAdsName.AD_FAN.value,
                    screen
                )

            }

            override fun onAdLoaded(ad: Ad) {
                // Native ad is loaded and ready to be displayed
                OfficeLoggerAds.d("Native ad Fan is loaded and ready to be displayed!")
                // Rendering only happens when the callback is about this method's own ad instance.
                // For a mismatched ad, the LOADED event below is skipped as well.
                if (nativeAd != ad) {
                    // Ignore a callback for another ad instance
                    return
                }
                // The render happens before the LOADED event is logged. If the target containers
                // are missing, inflateAd throws and the event is never sent.
                inflateAd(nativeAd, activity, dialog)
                OfficeTrackingManager.logEventAds(
                    activity,
                    OfficeActionAdsName.NATIVE,
                    OfficeStatusAdsResult.LOADED,
                    OfficeAdsName.AD_FAN.value,
                    screen
                )
            }

            override fun onError(ad: Ad, adError: AdError) {
                OfficeLoggerAds.e("Native ad Fan failed to load: ${adError.errorMessage}\n $adError")
                // Native ad failed to load
                val layoutView = activity.findViewById<FrameLayout>(R.id.native_ads)
                callback?.onAdBannerFailed(layoutView)
                OfficeTrackingManager.logEventAds(
                    activity,
                    OfficeActionAdsName.NATIVE,
                    OfficeStatusAdsResult.LOAD_FAIL,
                    OfficeAdsName.AD_FAN.value,
                    screen
                )
            }

            override fun onLoggingImpression(ad: Ad) {
                OfficeLoggerAds.d("Native ad Fan impression logged!")
                // Native ad impression
                OfficeTrackingManager.logEventAds(
                    activity,
                    OfficeActionAdsName.NATIVE,
                    OfficeStatusAdsResult.IMPRESSION,
                    OfficeAdsName.AD_FAN.value,
                    screen
                )
            }
        }

        nativeAd.loadAd(
            nativeAd.buildLoadAdConfig()?.withAdListener(nativeAdListener)?.build()
        )

    }

    /**
     * Loads an ad and draws it into a fragment view with the requested layout. On success it also
     * becomes the shared exit ad, so showNativeAdExit can draw it again later.
     */
    fun loadNativeFanFragment(
        view: View,
        activity: Activity,
        idAds: String,
        callback: OfficeAdsEventListener? = null,
        layoutType: OfficeAdsLayoutType
    ) {
        // Like the exit preload, this invalidates the shared exit ad first. The old ad is
        // destroyed but stays in the slot until onAdLoaded replaces it, so the cleared flag is
        // what stops showNativeAdExit from using it.
        OfficeConfigAds.getInstance().mAdFanViewExitAppLoaded = false
        OfficeConfigAds.getInstance().mFanNativeAdExit?.destroy()
        val nativeAd = NativeAd(activity, idAds)
        // Create a native ad listener
        val nativeAdListener: NativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {

                OfficeLoggerAds.e("Native ad Fan finished downloading all assets.")
            }

            override fun onAdClicked(ad: Ad) {
                // Native ad clicked
                OfficeLoggerAds.d("Native ad Fan clicked!")
                OfficeTrackingManager.logEventAds(
                    activity,
                    OfficeActionAdsName.NATIVE,
                    OfficeStatusAdsResult.CLICKED,
                    OfficeAdsName.AD_FAN.value,
                    screen
                )
            }

            override fun onAdLoaded(ad: Ad) {
                // Native ad is loaded and ready to be displayed
                OfficeLoggerAds.d("Native ad Fan is loaded and ready to be displayed!")
                // LOADED is logged before the instance check, so it is counted even for a callback
                // about a different ad.
                OfficeTrackingManager.logEventAds(
                    activity,
                    OfficeActionAdsName.NATIVE,
                    OfficeStatusAdsResult.LOADED,
                    OfficeAdsName.AD_FAN.value,
                    screen
                )
                if (nativeAd != ad) {
                    // Ignore a callback for another ad instance
                    return
                }
                // The flag and the slot are published together, only after the ad has loaded. A
                // failed load leaves the flag false, so the exit path falls back.
                OfficeConfigAds.getInstance().mAdFanViewExitAppLoaded = true
                OfficeConfigAds.getInstance().mFanNativeAdExit = nativeAd
                // inflateAdFragment repeats this shimmer hiding on the same view, so the
                // placeholder ends up hidden either way.
                val layoutView = view.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                layoutView?.stopShimmer()
                layoutView?.visibility = View.GONE
                inflateAdFragment(nativeAd, activity, view, layoutType)
                // Success is reported with a null argument, only after the ad has been drawn and
                // stored.
                callback?.onAdLoadSuccess(null)
            }

            // A failure leaves the shared slot untouched. It still holds the destroyed previous ad
            // with the flag false, so showNativeAdExit keeps falling back.
            override fun onError(ad: Ad, adError: AdError) {
                OfficeTrackingManager.logEventAds(
                    activity,
                    OfficeActionAdsName.NATIVE,
                    OfficeStatusAdsResult.LOAD_FAIL,
                    OfficeAdsName.AD_FAN.value,
                    screen
                )
                OfficeLoggerAds.e("Native ad Fan failed to load: ${adError.errorMessage}")
                // Native ad failed to load
                val layoutView = activity.findViewById<FrameLayout>(R.id.native_ads)
                callback?.onAdBannerFailed(layoutView)
            }

            override fun onLoggingImpression(ad: Ad) {
                OfficeLoggerAds.d("Native ad Fan impression logged!")
                // Native ad impression
                OfficeTrackingManager.logEventAds(
                    activity,
                    OfficeActionAdsName.NATIVE,
                    OfficeStatusAdsResult.IMPRESSION,
                    OfficeAdsName.AD_FAN.value,
                    screen
                )
            }
        }
        nativeAd.loadAd(
            nativeAd.buildLoadAdConfig()?.withAdListener(nativeAdListener)?.build()
        )
    }

    /**
     * Every view lookup is scoped to the given view, and most results are used through safe calls.
     * The icon and media views are the exception: they are assigned to non-null MediaView types,
     * so the chosen layout must contain native_ad_icon and native_ad_media, or an exception is
     * thrown.
     */
    private fun inflateAdFragment(
        nativeAd: NativeAd?, activity: Activity, view: View,
        layoutType: OfficeAdsLayoutType
    ) {
        // Detaches the ad from any earlier view hierarchy before it is registered again below.
        // This matters because one exit ad can be drawn first by loadNativeFanFragment and later
        // by showNativeAdExit.
        nativeAd?.unregisterView()
        // Hides the loading placeholder so the ad takes its place. Views without a shimmer
        // container are skipped through the safe calls.
        val layoutView = view.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        layoutView?.stopShimmer()
        layoutView?.visibility = View.GONE
        // Add the Ad view into the ad container.
        val nativeAdLayout = view.findViewById<NativeAdLayout>(R.id.native_ad_container)
        val inflater = LayoutInflater.from(activity)
        // Inflate the Ad view.
        val adView: ViewGroup = when (layoutType) {
            // Layout choice works like this: NORMAL_LAYOUT uses native_ad_layout and
            // ROUND_ALL_LAYOUT uses native_ad_layout_round. Any other type, such as EXIT_LAYOUT
            // from showNativeAdExit, falls to the else branch and uses native_ad_layout_exit.
            OfficeAdsLayoutType.NORMAL_LAYOUT -> {
                // The parent is passed with attachToRoot false so the layout params come from the
                // container, while the view is attached separately by the addView below.
                inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false) as ViewGroup
            }

            OfficeAdsLayoutType.ROUND_ALL_LAYOUT -> {
                inflater.inflate(R.layout.native_ad_layout_round, nativeAdLayout, false) as ViewGroup
            }

            else -> {
                inflater.inflate(R.layout.native_ad_layout_exit, nativeAdLayout, false) as ViewGroup
            }

        }
        // If the view has no native_ad_container, the ad view is never attached, yet it is still
        // filled in and registered for interaction below.
        nativeAdLayout?.addView(adView)
        // Add the AdChoices icon
        val adChoicesContainer = view.findViewById<ViewGroup>(R.id.ad_choices_container)
        // The AdChoices icon is tied to both the ad and its container layout, which may be null
        // here.
        val adOptionsView = AdOptionsView(activity, nativeAd, nativeAdLayout)
        // Clearing the container first keeps repeated renders into the same view from stacking
        // several AdChoices icons.
        adChoicesContainer?.removeAllViews()
        adChoicesContainer?.addView(adOptionsView, 0)
        // Create native UI using the ad metadata.
        val nativeAdIcon: MediaView = adView.findViewById(R.id.native_ad_icon)
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)
        // Set the Text.
        nativeAdTitle?.text = nativeAd?.advertiserName
        nativeAdBody?.text = nativeAd?.adBodyText
        nativeAdSocialContext?.text = nativeAd?.adSocialContext
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction?.visibility =
            if (nativeAd?.hasCallToAction() == true) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction?.text = nativeAd?.adCallToAction
        sponsoredLabel?.text = nativeAd?.sponsoredTranslation
        // Register the Title and CTA button to listen for clicks.
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        // Register the native ad view and its view
        // hierarchy with the native ad instance.
        nativeAd?.registerViewForInteraction(
            adView, nativeAdMedia,
            nativeAdIcon, clickableViews
        )
    }

    /**
     * The dialog and activity branches run the same steps and differ only in which root the
     * containers are found under. Both always use native_ad_layout, and both use non-null calls,
     * so the chosen root must contain native_ad_container, ad_choices_container and every field id
     * of the layout, or an exception is thrown.
     */
    private fun inflateAd(nativeAd: NativeAd?, activity: Activity, dialog: Dialog?) {
        if (dialog != null) {
            // Unregistering first lets the same ad instance be bound to a freshly inflated view.
            nativeAd?.unregisterView()
            // Add the Ad view into the ad container.
            val nativeAdLayout = dialog.findViewById<NativeAdLayout>(R.id.native_ad_container)
            val inflater = LayoutInflater.from(activity)
            // Inflate the Ad view.
            val adView: ViewGroup = inflater.inflate(
                R.layout.native_ad_layout, nativeAdLayout, false
            ) as ViewGroup
            // Throws if the dialog has no native_ad_container, because the lookup result is used
            // without a null check.
            nativeAdLayout.addView(adView)
            // Add the AdChoices icon
            val adChoicesContainer = dialog.findViewById<ViewGroup>(R.id.ad_choices_container)
            val adOptionsView = AdOptionsView(activity, nativeAd, nativeAdLayout)
            // Clearing before adding at index 0 leaves exactly one AdChoices icon in the container
            // after each render.
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)
            // Create native UI using the ad metadata.
            val nativeAdIcon: MediaView = adView.findViewById(R.id.native_ad_icon)
            val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
            val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)
            val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
            val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
            val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
            val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)
            // Set the Text.
            nativeAdTitle.text = nativeAd?.advertiserName
            nativeAdBody.text = nativeAd?.adBodyText
            nativeAdSocialContext.text = nativeAd?.adSocialContext
            // A missing call to action hides the button but keeps its space, the same as in the
            // fragment renderer.
            nativeAdCallToAction.visibility =
                if (nativeAd?.hasCallToAction() == true) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd?.adCallToAction
            sponsoredLabel.text = nativeAd?.sponsoredTranslation
            // Register the Title and CTA button to listen for clicks.
            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.add(nativeAdTitle)
            clickableViews.add(nativeAdCallToAction)
            // Register the native ad view and its view
            // hierarchy with the native ad instance.
            nativeAd?.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon,
                clickableViews
            )
        } else {
            // With no dialog, the same steps run against the activity's content view instead.
            nativeAd?.unregisterView()
            // Add the Ad view into the ad container.
            val nativeAdLayout = activity.findViewById<NativeAdLayout>(R.id.native_ad_container)
            val inflater = LayoutInflater.from(activity)
            // Inflate the Ad view.
            val adView: ViewGroup = inflater.inflate(
                R.layout.native_ad_layout, nativeAdLayout, false
            ) as ViewGroup
            // Throws when the activity has no native_ad_container, since the call is not
            // null-safe.
            nativeAdLayout.addView(adView)

            // Add the AdChoices icon
            val adChoicesContainer = activity.findViewById<ViewGroup>(R.id.ad_choices_container)
            val adOptionsView = AdOptionsView(activity, nativeAd, nativeAdLayout)
            // As in the dialog branch, the AdChoices icon is replaced, not appended.
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)

            // Create native UI using the ad metadata.
            val nativeAdIcon: MediaView = adView.findViewById(R.id.native_ad_icon)
            val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
            val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)
            val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
            val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
            val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
            val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)

            // Set the Text.
            nativeAdTitle.text = nativeAd?.advertiserName
            nativeAdBody.text = nativeAd?.adBodyText
            nativeAdSocialContext.text = nativeAd?.adSocialContext
            // The button's visibility follows hasCallToAction, while its text is set on the next
            // line whether the button is shown or not.
            nativeAdCallToAction.visibility =
                if (nativeAd?.hasCallToAction() == true) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd?.adCallToAction
            sponsoredLabel.text = nativeAd?.sponsoredTranslation

            // Register the Title and CTA button to listen for clicks.
            val clickableViews: MutableList<View> = ArrayList()
            // The title and the call-to-action button are again the only views registered as click
            // targets.
            clickableViews.add(nativeAdTitle)
            clickableViews.add(nativeAdCallToAction)

            // Register the native ad view and its view
            // hierarchy with the native ad instance.
            nativeAd?.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon,
                clickableViews
            )

        }
    }
}
