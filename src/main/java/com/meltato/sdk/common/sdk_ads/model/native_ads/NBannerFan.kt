/*
 * Loads a Facebook native banner ad into a caller-supplied container and reports what happens to
 * it. loadNativeFan destroys any earlier ad, creates a new NativeBannerAd, attaches a listener and
 * requests the ad. When the ad loads, the listener calls inflateAd, which adds the banner layout
 * to the container, fills its texts and registers views for clicks. Each listener event is logged
 * through logAdsResult and passed to the optional AdsEventListener with the screen name and the
 * AD_FAN type. The two fields keep the current ad and its view between calls, so a new load
 * replaces both.
 */
package com.meltato.sdk.common.sdk_ads.model.native_ads

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.meltato.sdk.common.sdk_ads.listener.AdsEventListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.officedocument.word.docx.document.viewer.R

class NBannerFan {
    var nativeBannerAd: NativeBannerAd? = null
    /**
     * The banner view this instance last added to a container; inflateAd removes it before adding
     * a new one, so banners never stack.
     */
    private var bannerView: View? = null

    /**
     * Expects the banner layout's ids to be reachable from adView. All lookups search the whole
     * container, so any other view there with the same ids could be found instead.
     */
    internal fun inflateAd(
        nativeBannerAd: NativeBannerAd?,
        activity: Activity,
        adView: ViewGroup,
    ) {
        // Unregister any views previously registered for the ad
        this.nativeBannerAd?.unregisterView()

        // Acts only as the layout-params parent for inflation and as the layout passed to
        // AdOptionsView; it is never added to the screen.
        val nativeAdLayout = NativeAdLayout(activity)

        val inflater = LayoutInflater.from(activity)

        // The layout is inflated against nativeAdLayout only for its layout params. Each call
        // replaces the copy added by the previous call, so the lookups below find the current one.
        bannerView?.let { adView.removeView(it) }
        val inflatedView = inflater.inflate(R.layout.native_banner_fb, nativeAdLayout, false)
        bannerView = inflatedView
        adView.addView(inflatedView)

        val adChoicesContainer = adView.findViewById<RelativeLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(activity, nativeBannerAd, nativeAdLayout)
        // Clearing first keeps a single AdOptionsView in the container when the ad is shown again.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdIcon: MediaView = adView.findViewById(com.applovin.mediation.R.id.native_icon_view)
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)

        nativeAdCallToAction.text = this.nativeBannerAd?.adCallToAction
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when there is no call to action.
        nativeAdCallToAction.visibility =
            if (this.nativeBannerAd?.hasCallToAction() == true)
                View.VISIBLE else View.INVISIBLE

        nativeAdTitle.text = this.nativeBannerAd?.advertiserName
        nativeAdSocialContext.text = this.nativeBannerAd?.adSocialContext
        sponsoredLabel.text = this.nativeBannerAd?.sponsoredTranslation

        // Register the Title and CTA button to listen for clicks.
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        // The icon MediaView is passed separately; only the title and the button are registered as
        // click targets.
        this.nativeBannerAd?.registerViewForInteraction(
            adView,
            nativeAdIcon,
            clickableViews
        )
    }

    /**
     * Safe to call again: the old ad is destroyed and a new one is created for idAds. Results come
     * only through callbacks.
     */
    fun loadNativeFan(
        activity: Activity,
        relativeLayout: ViewGroup,
        idAds: String,
        screen: String,
        listener: AdsEventListener? = null
    ) {
        // The previous ad is destroyed before it is replaced.
        nativeBannerAd?.destroy()
        nativeBannerAd = NativeBannerAd(activity, idAds)
        // Create a native ad listener
        val nativeAdListener: NativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {

            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.e("sdk_ads_tag", "Native_FB_onError" + adError.errorMessage + " " + ad.placementId)
                activity.logAdsResult(
                    ActionAdsName.NATIVE_BANNER,
                    StatusAdsResult.LOAD_FAIL,
                    AdsName.AD_FAN.value,
                    screen
                )
                listener?.onAdFailedToLoad(
                    screen = screen,
                    typeAds = AdsName.AD_FAN.value,
                    rootView = relativeLayout,
                    null
                )
            }

            override fun onAdLoaded(ad: Ad) {
                // The banner is drawn only when the loaded ad is the current field value. The
                // LOADED log and onAdLoaded still run either way.
                if (nativeBannerAd == ad) {
                    inflateAd(nativeBannerAd, activity, relativeLayout)
                }
                activity.logAdsResult(
                    ActionAdsName.NATIVE_BANNER,
                    StatusAdsResult.LOADED,
                    AdsName.AD_FAN.value,
                    screen
                )
                listener?.onAdLoaded(
                    screen = screen,
                    typeAds = AdsName.AD_FAN.value,
                    rootView = relativeLayout,
                )
            }

            override fun onAdClicked(ad: Ad) {
                activity.logAdsResult(
                    ActionAdsName.NATIVE_BANNER, StatusAdsResult.CLICKED,
                    AdsName.AD_FAN.value,
                    screen
                )
                listener?.onAdClicked(screen, AdsName.AD_FAN.value)
            }

            // Fires when the SDK logs an impression, which is separate from loading, so LOADED and
            // IMPRESSION are reported as two events.
            override fun onLoggingImpression(ad: Ad) {
                // Native ad impression
                activity.logAdsResult(
                    ActionAdsName.NATIVE_BANNER, statusResult = StatusAdsResult.IMPRESSION,
                    AdsName.AD_FAN.value, screen
                )
                listener?.onAdImpression(screen, AdsName.AD_FAN.value)
            }
        }
        // Request an ad
        nativeBannerAd?.let { ad ->
            ad.buildLoadAdConfig()?.withAdListener(nativeAdListener)?.build()?.let { ad.loadAd(it) }
        }
    }
}
