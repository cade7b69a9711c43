/*
 * Loads Audience Network native ads, fills an inflated ad layout with their assets, and reports
 * each load, failure, click and impression to an optional AdsEventListener and to
 * ConfigAdsActionLogger. loadNativeFan renders into an activity or a dialog. loadNativeFanFragment
 * renders into a given view and also keeps the ad as the exit ad. initNativeFanForExit only
 * requests the exit ad. The exit ad and its ready flag live in the ConfigAds singleton, so
 * showNativeAdExit can render only after one of those two load methods has reached onAdLoaded, and
 * otherwise calls its fallback. All rendering goes through inflateAd or inflateAdFragment, which
 * unregister the ad, inflate a layout, attach the AdChoices view and register the clickable views.
 */
package com.meltato.sdk.common.sdk_ads.model.native_ads

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.ConfigAdsActionLogger
import com.meltato.sdk.common.sdk_ads.listener.AdsEventListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.utils.thread.CommonAdsExecutor
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.officedocument.word.docx.document.viewer.R
import java.util.concurrent.Executor

class NativeFan {
    /**
     * Tag passed as the screen to every listener callback and log in the two non-exit load
     * methods. It is read when each event fires, not when the request starts, so changing it after
     * a request relabels that request's later events. The exit path logs with the fixed tag "exit"
     * instead.
     */
    var screen: String = ""
    var mCurrentNativeAd: NativeAd? = null
    /**
     * Renders into R.id.native_ad_container of the dialog when one is given, otherwise of the
     * activity. The chosen root must contain that container and R.id.ad_choices_container, because
     * inflateAd looks both up without null checks.
     */
    fun loadNativeFan(
        activity: Activity,
        dialog: Dialog?,
        idAds: String,
        callback: AdsEventListener? = null,
    ) {
        // A new NativeAd is created on each call, and this method keeps no reference to it beyond
        // the listener closure.
        val nativeAd = NativeAd(activity, idAds)

        // Create a native ad listener
        val nativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
            }

            override fun onAdLoaded(ad: Ad) {
                // The listener is told about the load before the identity check below, so it hears
                // onAdLoaded even for an ad that is then not rendered.
                callback?.onAdLoaded(screen, AdsName.AD_FAN.value, null)
                if (nativeAd != ad) {
                    // Only the ad requested here is shown
                    return
                }
                inflateAd(nativeAd, activity, dialog)

                // When CommonAdsExecutor.getInstance() returns null the log is skipped, but
                // rendering and the callback still happen. Every log in this class follows the
                // same pattern.
                CommonAdsExecutor.getInstance()?.let {
                    logNativeEvent(
                        ActionAdsName.NATIVE,
                        StatusAdsResult.LOADED,
                        activity,
                        screen,
                        it.newSingleThreadExecutor()
                    )
                }

            }

            override fun onError(ad: Ad, adError: AdError) {
                // The failure callback gets the activity's R.id.native_ads view even when the ad
                // was meant for a dialog. findViewById yields null when the activity has no such
                // view.
                val adContainer = activity.findViewById<FrameLayout>(R.id.native_ads)
                callback?.onAdFailedToLoad(
                    screen,
                    AdsName.AD_FAN.value,
                    adContainer,
                    null
                )
                CommonAdsExecutor.getInstance()?.let {
                    logNativeEvent(
                        ActionAdsName.NATIVE,
                        StatusAdsResult.LOAD_FAIL,
                        activity,
                        screen,
                        it.newSingleThreadExecutor()
                    )
                }
            }

            override fun onAdClicked(ad: Ad) {
                CommonAdsExecutor.getInstance()?.let {
                    logNativeEvent(
                        ActionAdsName.NATIVE,
                        StatusAdsResult.CLICKED,
                        activity,
                        screen,
                        it.newSingleThreadExecutor()
                    )
                }
                callback?.onAdClicked(screen, AdsName.AD_FAN.value)
            }

            override fun onLoggingImpression(ad: Ad) {
                // Native ad impression
                CommonAdsExecutor.getInstance()?.let {
                    logNativeEvent(
                        ActionAdsName.NATIVE,
                        StatusAdsResult.IMPRESSION,
                        activity,
                        screen,
                        it.newSingleThreadExecutor()
                    )
                }

                callback?.onAdImpression(screen, AdsName.AD_FAN.value)
            }
        }
        // Set the Native Ad listener when building it using buildLoadAdConfig
        nativeAd.buildLoadAdConfig()?.withAdListener(nativeAdListener)?.build()
    }

    /**
     * Loads an ad into the given view using the layout chosen by layoutType. On success it also
     * stores the ad in ConfigAds as the exit ad, so a later showNativeAdExit can reuse it.
     */
    fun loadNativeFanFragment(
        view: View,
        activity: Activity,
        idAds: String,
        callback: AdsEventListener? = null,
        layoutType: AdsLayoutType,
    ) {

        // Clearing the flag and destroying the previous exit ad before the new request stops
        // showNativeAdExit from rendering the old, destroyed ad while this request is pending. If
        // this request fails, the flag stays false and showNativeAdExit falls back.
        ConfigAds.getInstance().mAdFanViewExitAppLoaded = false
        ConfigAds.getInstance().mFanNativeAdExit?.destroy()

        val nativeAd = NativeAd(activity, idAds)

        // Create a native ad listener
        val nativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
            }

            override fun onAdLoaded(ad: Ad) {
                // Both the callback and the LOADED log come before the identity check, so an ad
                // other than this request's is still reported as loaded but is neither stored nor
                // rendered.
                callback?.onAdLoaded(screen, AdsName.AD_FAN.value, null)
                CommonAdsExecutor.getInstance()?.let {
                    logNativeEvent(
                        ActionAdsName.NATIVE,
                        StatusAdsResult.LOADED,
                        activity,
                        screen,
                        it.newSingleThreadExecutor()
                    )
                }
                if (nativeAd != ad) {
                    return
                }
                // Flag and ad are set together, and only for the requested ad. showNativeAdExit
                // needs both: the ad non-null and the flag true.
                ConfigAds.getInstance().mAdFanViewExitAppLoaded = true
                ConfigAds.getInstance().mFanNativeAdExit = nativeAd

                // The lookup result is handled as nullable, so a view without
                // R.id.shimmer_view_container is tolerated here and again in inflateAdFragment.
                val shimmerAds =
                    view.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                shimmerAds?.stopShimmer()
                shimmerAds?.visibility = View.GONE
                inflateAdFragment(nativeAd, activity, view, layoutType)
            }

            override fun onError(ad: Ad, adError: AdError) {
                CommonAdsExecutor.getInstance()?.let {
                    logNativeEvent(
                        ActionAdsName.NATIVE,
                        StatusAdsResult.LOAD_FAIL,
                        activity,
                        screen,
                        it.newSingleThreadExecutor()
                    )
                }
                // Ad error callback
                val adContainer = activity.findViewById<FrameLayout>(R.id.native_ads)
                // The failure callback receives the activity's R.id.native_ads view, not anything
                // under the given view.
                callback?.onAdFailedToLoad(
                    screen,
                    AdsName.AD_FAN.value,
                    adContainer,
                    null
                )

            }

            override fun onAdClicked(ad: Ad) {
                CommonAdsExecutor.getInstance()?.let {
                    logNativeEvent(
                        ActionAdsName.NATIVE,
                        StatusAdsResult.CLICKED,
                        activity,
                        screen,
                        it.newSingleThreadExecutor()
                    )
                }
                callback?.onAdClicked(screen, AdsName.AD_FAN.value)
            }

            override fun onLoggingImpression(ad: Ad) {
                // Native ad impression
                CommonAdsExecutor.getInstance()?.let {
                    logNativeEvent(
                        ActionAdsName.NATIVE,
                        StatusAdsResult.IMPRESSION,
                        activity,
                        screen,
                        it.newSingleThreadExecutor()
                    )
                }

                callback?.onAdImpression(screen, AdsName.AD_FAN.value)
            }
        }
        // Set the Native Ad listener when building it using buildLoadAdConfig
        nativeAd.buildLoadAdConfig()?.withAdListener(nativeAdListener)?.build()
    }

    /**
     * The two branches differ only in the root searched for the container and AdChoices views: the
     * dialog when dialogNa is non-null, otherwise the activity. The ad is unregistered first so it
     * is detached from any earlier views before being bound to the new layout.
     */
    private fun inflateAd(nativeAd: NativeAd?, activity: Activity, dialogNa: Dialog?) {
        if (dialogNa != null) {
            nativeAd?.unregisterView()

            // Add the Ad view into the ad container.
            val nativeAdLayout = dialogNa.findViewById<NativeAdLayout>(R.id.native_ad_container)
            val inflater = LayoutInflater.from(activity)
            // Inflate the Ad view.
            val adView = inflater.inflate(
                R.layout.native_ad_layout, nativeAdLayout, false
            ) as ViewGroup
            // Inflating with attachToRoot false uses nativeAdLayout only for layout params. The
            // view is attached here by addView.
            nativeAdLayout.addView(adView)

            // Add the AdOptionsView
            val adChoicesContainer = dialogNa.findViewById<ViewGroup>(R.id.ad_choices_container)
            // Clearing the AdChoices container before adding at index 0 leaves a single options
            // view there, however many times the ad is rendered.
            val adOptionsView = AdOptionsView(activity, nativeAd, nativeAdLayout)
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)

            // Create native UI using the ad metadata.
            val nativeAdIcon: MediaView = adView.findViewById(R.id.native_ad_icon)
            val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
            val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)
            val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
            val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
            val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)

            val nativeAdCallToAction =
                adView.findViewById<Button>(R.id.native_ad_call_to_action)

            // Set the Text.
            nativeAdTitle.text = nativeAd?.advertiserName
            nativeAdBody.text = nativeAd?.adBodyText
            nativeAdSocialContext.text = nativeAd?.adSocialContext
            // INVISIBLE keeps the button's space in the layout, unlike GONE, so the card does not
            // shift when the ad has no call to action.
            nativeAdCallToAction.visibility =
                if (nativeAd != null && nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd?.getAdCallToAction()
            sponsoredLabel.text = nativeAd?.sponsoredTranslation

            // Create a list of clickable views
            val clickableViews: MutableList<View> = ArrayList()
            // Only the title and the call-to-action button are passed as clickable. The media and
            // icon views go to registerViewForInteraction as separate arguments.
            clickableViews.add(nativeAdTitle)
            clickableViews.add(nativeAdCallToAction)

            nativeAd?.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews)
        } else {
            // Same steps as the dialog branch, with every lookup made on the activity.
            nativeAd?.unregisterView()

            // Add the Ad view into the ad container.
            val nativeAdLayout = activity.findViewById<NativeAdLayout>(R.id.native_ad_container)
            val inflater = LayoutInflater.from(activity)
            // Inflate the Ad view.
            val adView = inflater.inflate(
                R.layout.native_ad_layout, nativeAdLayout, false
            ) as ViewGroup
            nativeAdLayout.addView(adView)

            // Add the AdOptionsView
            val adChoicesContainer = activity.findViewById<ViewGroup>(R.id.ad_choices_container)
            val adOptionsView = AdOptionsView(activity, nativeAd, nativeAdLayout)
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)

            // Create native UI using the ad metadata.
            val nativeAdIcon: MediaView = adView.findViewById(R.id.native_ad_icon)
            val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
            val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)
            val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
            val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
            val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)

            val nativeAdCallToAction =
                adView.findViewById<Button>(R.id.native_ad_call_to_action)

            // Set the Text.
            nativeAdTitle.text = nativeAd?.advertiserName
            nativeAdBody.text = nativeAd?.adBodyText
            nativeAdSocialContext.text = nativeAd?.adSocialContext
            nativeAdCallToAction.visibility =
                if (nativeAd != null && nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd?.getAdCallToAction()
            sponsoredLabel.text = nativeAd?.sponsoredTranslation

            // Create a list of clickable views
            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.add(nativeAdTitle)
            clickableViews.add(nativeAdCallToAction)

            nativeAd?.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews)
        }
    }

    /**
     * Renders the stored exit ad into adContainer when that ad exists and its load has completed.
     * Otherwise it calls adFailToLoadExitApp. If the ad is ready but adContainer is null, neither
     * happens.
     */
    public fun showNativeAdExit(
        adContainer: View?,
        activity: Activity,
        adFailToLoadExitApp: (() -> Unit)?,
    ) {
        if (ConfigAds.getInstance().mFanNativeAdExit != null && ConfigAds.getInstance()
                .mAdFanViewExitAppLoaded
        ) {
            adContainer?.let {
                // The exit ad is rendered with EXIT_LAYOUT even when loadNativeFanFragment first
                // showed it with another layout type.
                inflateAdFragment(
                    adView = it,
                    nativeAd = ConfigAds.getInstance().mFanNativeAdExit,
                    activity = activity,
                    adsLayoutType = AdsLayoutType.EXIT_LAYOUT
                )
            }
        } else {
            adFailToLoadExitApp?.invoke()
        }
    }

    /**
     * Requests an exit ad without rendering it. The previous exit ad is destroyed and replaced,
     * and the ready flag stays false until onAdLoaded sets it.
     */
    public fun initNativeFanForExit(activity: Activity, idAds: String, listener: AdsEventListener? = null) {
        ConfigAds.getInstance().mAdFanViewExitAppLoaded = false
        ConfigAds.getInstance().mFanNativeAdExit?.destroy()
        ConfigAds.getInstance().mFanNativeAdExit = NativeAd(activity, idAds)

        // Create a native ad listener
        val nativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
            }

            override fun onAdLoaded(ad: Ad) {
                // Unlike the other load paths, no identity check is made before the stored exit ad
                // is marked ready.
                ConfigAds.getInstance().mAdFanViewExitAppLoaded = true
                CommonAdsExecutor.getInstance()?.let {
                    logNativeEvent(
                        ActionAdsName.NATIVE,
                        StatusAdsResult.LOADED,
                        activity,
                        "exit",
                        it.newSingleThreadExecutor()
                    )
                }
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Dropping the reference makes showNativeAdExit take its fallback. The flag was
                // already cleared when the request started.
                ConfigAds.getInstance().mFanNativeAdExit = null
                CommonAdsExecutor.getInstance()?.let {
                    logNativeEvent(
                        ActionAdsName.NATIVE,
                        StatusAdsResult.LOAD_FAIL,
                        activity,
                        "exit",
                        it.newSingleThreadExecutor()
                    )
                }
            }

            // Exit-ad clicks and impressions are only logged, under the "exit" tag. No
            // AdsEventListener call is made for them.
            override fun onAdClicked(ad: Ad) {
                CommonAdsExecutor.getInstance()?.let {
                    logNativeEvent(
                        ActionAdsName.NATIVE,
                        StatusAdsResult.CLICKED,
                        activity,
                        "exit",
                        it.newSingleThreadExecutor()
                    )
                }
            }

            override fun onLoggingImpression(ad: Ad) {
                // Native ad impression
                CommonAdsExecutor.getInstance()?.let {
                    logNativeEvent(
                        ActionAdsName.NATIVE,
                        StatusAdsResult.IMPRESSION,
                        activity,
                        "exit",
                        it.newSingleThreadExecutor()
                    )
                }
            }
        }
        // Set the Native Ad listener when building it using buildLoadAdConfig
        if (ConfigAds.getInstance().mFanNativeAdExit != null) {
            ConfigAds.getInstance().mFanNativeAdExit?.buildLoadAdConfig()
                ?.withAdListener(nativeAdListener)?.build()
        }
    }

    /**
     * Shared renderer for view-based ads, used by loadNativeFanFragment and showNativeAdExit.
     * Lookups on the container, AdChoices and text views are null-safe. The icon and media views
     * are assigned to non-null MediaView types, though, so the inflated layout must contain both.
     */
    private fun inflateAdFragment(
        nativeAd: NativeAd?,
        activity: Activity,
        adView: View,
        adsLayoutType: AdsLayoutType
    ) {
        // Unregistering first detaches the ad from an earlier render, for example when
        // showNativeAdExit re-renders an exit ad that loadNativeFanFragment already showed.
        nativeAd?.unregisterView()
        adView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.let {
            it.stopShimmer()
            it.visibility = View.GONE
        }

        // Add the Ad view into the ad container.
        val nativeAdLayout = adView.findViewById<NativeAdLayout>(R.id.native_ad_container)
        val inflater = LayoutInflater.from(activity)
        // Inflate the Ad view.
        val adViewFan = when (adsLayoutType) {
            AdsLayoutType.NORMAL_LAYOUT -> {
                inflater.inflate(
                    R.layout.native_ad_layout, nativeAdLayout, false
                ) as ViewGroup
            }

            AdsLayoutType.ROUND_ALL_LAYOUT -> {
                inflater.inflate(
                    R.layout.native_ad_layout_round, nativeAdLayout, false
                ) as ViewGroup
            }

            else -> {
                inflater.inflate(
                    R.layout.native_ad_layout_exit, nativeAdLayout, false
                ) as ViewGroup
            }
        }

        // If adView lacks R.id.native_ad_container, the inflated layout is never attached, yet the
        // ad is still registered on it below.
        nativeAdLayout?.addView(adViewFan)

        // Add the AdOptionsView
        val adChoicesContainer = adView.findViewById<ViewGroup>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(activity, nativeAd, nativeAdLayout)
        adChoicesContainer?.removeAllViews()
        adChoicesContainer?.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdIcon: MediaView = adViewFan.findViewById(R.id.native_ad_icon)
        val nativeAdTitle = adViewFan.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia: MediaView = adViewFan.findViewById(R.id.native_ad_media)
        val nativeAdSocialContext = adViewFan.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = adViewFan.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = adViewFan.findViewById<TextView>(R.id.native_ad_sponsored_label)

        val nativeAdCallToAction =
            adViewFan.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdTitle?.text = nativeAd?.advertiserName
        nativeAdBody?.text = nativeAd?.adBodyText
        nativeAdSocialContext?.text = nativeAd?.adSocialContext
        // Same rule as in inflateAd: INVISIBLE rather than GONE when the ad is null or has no call
        // to action.
        nativeAdCallToAction?.visibility =
            if (nativeAd != null && nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction?.text = nativeAd?.getAdCallToAction()
        sponsoredLabel?.text = nativeAd?.sponsoredTranslation

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        nativeAd?.registerViewForInteraction(
            adViewFan,
            nativeAdMedia,
            nativeAdIcon,
            clickableViews
        )
    }

    /**
     * Forwards one ad action to ConfigAdsActionLogger, with the activity as context. The executor
     * is obtained from CommonAdsExecutor at each call site and passed on unchanged.
     */
    private fun logNativeEvent(
        log: ActionAdsName,
        statusResult: StatusAdsResult,
        activity: Activity,
        screen: String,
        executor: Executor,
    ) {
        ConfigAdsActionLogger.logActionEvent(
            actionAdsName = log,
            statusResult = statusResult,
            context = activity,
            screen = screen,
            executor = executor
        )
    }
}
