/*
 * Re-runs the ad show for this widget's screenName. It stops early for premium users, a GONE view,
 * or a missing or disabled widget config. Otherwise it hands the view to the ad manager that
 * matches the config's adFormat. Each path logs pre_show events tagged recall_ad=yes, first under
 * "widget" and then under the format's own category. After the premium check, every failure goes
 * to the local cb, and each manager gets a ReCallLoadAdCoreCallback that wraps this view and cb.
 */
package com.dortalor.android.sdk.widgets

import android.view.View
import androidx.camera.core.`ImageCapture$7`
import com.google.ik_sdk.banner.IkBannerAdManager
import com.google.ik_sdk.banner.IkBannerCollapseAdManager
import com.google.ik_sdk.banner.IkBannerInlineAdManager
import com.google.ik_sdk.data.IkWidgetDataRepository
import com.google.ik_sdk.mrec.IkMrecAdManager
import com.google.ik_sdk.nativead.IkNativeAdManager
import com.google.ik_sdk.tracking.IkTracker
import com.google.ik_sdk.utils.IkLogger
import com.google.ik_sdk.utils.IkSdkUtils
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

private suspend fun IKWidgetAdViewCore.reCallLoadAdCore() {
    // This check runs before any tracking. Because cb has not been built yet, the premium failure
    // goes to showWidgetAdListener, and only when one is set.
    if (!IkSdkUtils.instance.canShowAd()) {
        IkLogger.log("IkmWidgetAdView") { "reCallLoadAdCore: user is premium" }
        val cb = showWidgetAdListener
        if (cb != null) {
            cb.onAdShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
        }
        return
    }
    // cb receives every early failure from here on, and each manager branch wraps it in a
    // ReCallLoadAdCoreCallback.
    val cb = `ImageCapture$7`(this, 15)
    IkTracker.trackEvent(
        "widget",
        "pre_show",
        screenName,
        Pair("recall_ad", "yes")
    )
    // Only GONE stops the show, so an INVISIBLE view still passes this check.
    if (visibility == View.GONE) {
        IkLogger.log("IkmWidgetAdView") { "reCallLoadAdCore: view is not visible" }
        cb.onAdShowFail(IKAdError(IKSdkErrorCode.VIEW_GROUP_NOT_VISIBLE))
        return
    }
    // The safe call gives null when getInstance returns null, so a missing repository and a
    // missing screen detail both end in NO_SCREEN_ID_AD.
    val dto =
        IkWidgetDataRepository.Companion.getInstance()?.getWidgetDetail(screenName)
    if (dto == null) {
        cb.onAdShowFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
        return
    }
    // Written as != true, so an enable of null counts as disabled, the same as false.
    if (dto.enable != true) {
        cb.onAdShowFail(IKAdError(IKSdkErrorCode.DISABLE_SHOW))
        return
    }
    when {
        // The branches test adFormat against each IKAdFormat value in order. With no else, a
        // format that matches none calls no manager and sends nothing to cb. Each branch passes a
        // different integer tag to ReCallLoadAdCoreCallback.
        dto.adFormat == IKAdFormat.BANNER.value -> {
            IkTracker.trackEvent(
                "banner",
                "pre_show",
                screenName,
                Pair("recall_ad", "yes")
            )
            IkBannerAdManager.showAd(
                IkBannerAdManager.instance,
                screenName,
                this,
                dto,
                ReCallLoadAdCoreCallback(this, cb, 0),
                true,
                32
            )
        }

        dto.adFormat == IKAdFormat.MREC.value -> {
            IkTracker.trackEvent(
                "mrec",
                "pre_show",
                screenName,
                Pair("recall_ad", "yes")
            )
            IkMrecAdManager.showAd(
                IkMrecAdManager.instance,
                screenName,
                this,
                dto,
                ReCallLoadAdCoreCallback(this, cb, 2),
                true,
                32
            )
        }

        dto.adFormat == IKAdFormat.BANNER_INLINE.value -> {
            IkTracker.trackEvent(
                "banner_inline",
                "pre_show",
                screenName,
                Pair("recall_ad", "yes")
            )
            IkBannerInlineAdManager.showAd(
                IkBannerInlineAdManager.instance,
                screenName,
                this,
                dto,
                ReCallLoadAdCoreCallback(this, cb, 3),
                true,
                32
            )
        }

        dto.adFormat == IKAdFormat.BANNER_COLLAPSE.value -> {
            IkTracker.trackEvent(
                "banner_collapse",
                "pre_show",
                screenName,
                Pair("recall_ad", "yes")
            )
            // This is the only branch that calls prepareShowAd before its manager. Its showAd also
            // takes no trailing flag or number.
            IkSdkUtils.prepareShowAd()
            IkBannerCollapseAdManager.showAd(
                IkBannerCollapseAdManager.instance,
                this.screenName,
                this,
                dto,
                ReCallLoadAdCoreCallback(
                    this,
                    cb,
                    4
                )
            )
        }

        dto.adFormat == IKAdFormat.NATIVE.value -> {
            IkTracker.trackEvent(
                "native",
                "pre_show",
                screenName,
                Pair("recall_ad", "yes")
            )
            // The current mAdLayout takes priority, and tempAdLayout is used only when mAdLayout
            // is null.
            val layout = if (mAdLayout != null) {
                mAdLayout
            } else {
                tempAdLayout
            }
            // With neither layout set, the native ad has no container. The failure goes to cb and
            // is also tracked as show_failed with its code and message.
            if (layout == null) {
                IkLogger.log("IkmWidgetAdView") { "reCallLoadAdCore: ad layout is null" }
                val e = IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL)
                cb.onAdShowFail(e)
                IkTracker.trackEvent(
                    "native",
                    "show_failed",
                    screenName,
                    Pair("recall_ad", "yes"),
                    Pair("error_code", e.code.toString()),
                    Pair("message", e.message)
                )
                return
            }
            // Storing the chosen layout back means later calls find it in mAdLayout, even if it
            // came from tempAdLayout.
            mAdLayout = layout
            IkNativeAdManager.showAd(
                IkNativeAdManager.instance,
                screenName,
                this,
                layout,
                dto,
                ReCallLoadAdCoreCallback(this, cb, 5),
                true,
                192
            )
        }

        // This format is tracked under the "native" category like NATIVE and uses the same layout
        // fallback. It differs by passing false, 224 and tag 1 to the native manager.
        dto.adFormat == IKAdFormat.NATIVE_BANNER.value -> {
            IkTracker.trackEvent(
                "native",
                "pre_show",
                screenName,
                Pair("recall_ad", "yes")
            )
            val layout2 = if (mAdLayout != null) {
                mAdLayout
            } else {
                tempAdLayout
            }
            if (layout2 == null) {
                IkLogger.log("IkmWidgetAdView") { "reCallLoadAdCore: ad layout is null" }
                val e = IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL)
                cb.onAdShowFail(e)
                IkTracker.trackEvent(
                    "native",
                    "show_failed",
                    screenName,
                    Pair("recall_ad", "yes"),
                    Pair("error_code", e.code.toString()),
                    Pair("message", e.message)
                )
                return
            }
            mAdLayout = layout2
            IkNativeAdManager.showAd(
                IkNativeAdManager.instance,
                screenName,
                this,
                layout2,
                dto,
                ReCallLoadAdCoreCallback(this, cb, 1),
                false,
                224
            )
        }
    }
}
