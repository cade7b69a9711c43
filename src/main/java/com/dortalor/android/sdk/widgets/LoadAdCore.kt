/*
 * Starts the ad load for one widget screen. loadAdCore checks, in order, the premium flag, the
 * view's visibility, the screen's detail and its enable flag, and stops at the first failing check
 * after reporting it. When every check passes it clears the ad layout and routes on
 * detail.adFormat to the manager for that format. Each manager gets a LoadAdCoreCallback that
 * wraps the same listener the checks used.
 */
package com.dortalor.android.sdk.widgets

import android.view.View
import com.google.ik_sdk.tracking.IkAnalytics
import com.google.ik_sdk.util.IkLogger
import com.google.ik_sdk.util.PremiumChecker
import com.google.ik_sdk.repository.WidgetDetailRepository
import com.google.ik_sdk.banner.BannerAdManager
import com.google.ik_sdk.banner.BannerCollapseAdManager
import com.google.ik_sdk.banner.BannerInlineAdManager
import com.google.ik_sdk.mrec.MrecAdManager
import com.google.ik_sdk.nativead.IkNativeAdManager
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.pub.IKNativeTemplate
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

/**
 * Suspending extension on the widget core, so it reads and writes the view's own state
 * (visibility, adViewLayout, mAdLayout, nativeTemplate) directly.
 */
internal suspend fun IKWidgetAdViewCore.loadAdCore(
    screenId: String
) {
    // Everything below, including every ad load, runs only when isPremiumUser() returns true.
    if (PremiumChecker.isPremiumUser()) {
        // Logged before any check, so this widget pre_show event fires even when a later check
        // fails; the per-format pre_show events fire only after routing.
        IkAnalytics.logEvent("widget", "pre_show", screenId)

        // Built once and shared: each failed check reports through it, and every format's
        // LoadAdCoreCallback wraps it.
        val sdkListener = LoadAdCoreSdkListener(
            widgetCore = this,
            screenId = screenId,
        )

        // ========================================================
        // 2. GATE CHECKS (Visibility & Detail)
        // ========================================================
        if (visibility == View.GONE) {
            // Only GONE fails here; an INVISIBLE view passes and still loads.
            IkLogger.log("IkmWidgetAdView") { "loadAdCore: view group not visible" }
            sdkListener.onAdShowFail(IKAdError(IKSdkErrorCode.VIEW_GROUP_NOT_VISIBLE))
            return
        }

        // A null repository instance gives a null detail, so it fails with NO_SCREEN_ID_AD, the
        // same as an unknown screenId.
        val detail = WidgetDetailRepository.instance()?.fetchDetail(screenId)
        if (detail == null) {
            IkLogger.log("IkmWidgetAdView") { "loadAdCore: ad detail is null" }
            sdkListener.onAdShowFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            return
        }

        // Showing is disabled for this screen
        if (detail.enable != true) {
            // enable is compared with true, so null counts as disabled as well as false.
            IkLogger.log("IkmWidgetAdView") { "loadAdCore: ad detail disabled" }
            sdkListener.onAdShowFail(IKAdError(IKSdkErrorCode.DISABLE_SHOW))
            return
        }

        // Clear cũ
        adViewLayout?.removeAllViews()
        // ========================================================
        // 3. ROUTING & CALLBACK SETUP
        // ========================================================
        when (detail.adFormat) {
            // -----------------------------
            // BANNER
            // -----------------------------
            IKAdFormat.BANNER.value -> {
                IkLogger.log("IkmWidgetAdView") { "loadAdCore: banner" }
                // Each routed branch passes a different integer as the last LoadAdCoreCallback
                // argument: 0 here, then 4, 1, 2 and 3 below.
                setAdFormat(IKAdFormat.BANNER)
                // Track pre-show event
                IkAnalytics.logEvent("banner", "pre_show", screenId)

                val sdkCallback = LoadAdCoreCallback(this, detail, sdkListener, screenId, 0)

                BannerAdManager.load(screenId, this, detail, sdkCallback)
            }

            // -----------------------------
            // MREC
            // -----------------------------
            IKAdFormat.MREC.value -> {
                IkLogger.log("IkmWidgetAdView") { "loadAdCore: mrec" }
                setAdFormat(IKAdFormat.MREC)
                IkAnalytics.logEvent("mrec", "pre_show", screenId)
                val sdkCallback = LoadAdCoreCallback(this, detail, sdkListener, screenId, 4)

                MrecAdManager.load(screenId, this, detail, sdkCallback)
            }

            // -----------------------------
            // BANNER INLINE
            // -----------------------------
            IKAdFormat.BANNER_INLINE.value -> {
                IkLogger.log("IkmWidgetAdView") { "loadAdCore: banner inline" }
                setAdFormat(IKAdFormat.BANNER_INLINE)
                IkAnalytics.logEvent("banner_inline", "pre_show", screenId)

                val sdkCallback = LoadAdCoreCallback(this, detail, sdkListener, screenId, 1)

                BannerInlineAdManager.load(screenId, this, detail, sdkCallback)
            }

            // -----------------------------
            // BANNER COLLAPSE
            // -----------------------------
            IKAdFormat.BANNER_COLLAPSE.value -> {
                setAdFormat(IKAdFormat.BANNER_COLLAPSE)
                IkAnalytics.logEvent("banner_collapse", "pre_show", screenId)

                val sdkCallback = LoadAdCoreCallback(this, detail, sdkListener, screenId, 2)

                BannerCollapseAdManager.load(screenId, this, detail, sdkCallback)
            }

            // -----------------------------
            // NATIVE NORMAL
            // -----------------------------
            IKAdFormat.NATIVE.value -> {
                IkLogger.log("IkmWidgetAdView") { "loadAdCore: native" }

                // This branch hands the whole native flow to showNativeNormal with the same
                // listener and detail; it sets no format, logs no event and builds no callback
                // here. A detail whose adFormat matches none of these branches loads nothing and
                // never calls sdkListener.
                showNativeNormal(screenId, sdkListener, detail)
            }

            // -----------------------------
            // NATIVE BANNER
            // -----------------------------
            IKAdFormat.NATIVE_BANNER.value -> {
                IkLogger.log("IkmWidgetAdView") { "loadAdCore: native banner" }
                setAdFormat(IKAdFormat.NATIVE_BANNER)
                IkAnalytics.logEvent("native", "pre_show", screenId)
                // Set before the layout check, so the template stays BANNER_LAYOUT even if this
                // branch then fails.
                nativeTemplate = IKNativeTemplate.BANNER_LAYOUT

                // Tạo AdLayout
                val adLayout = mAdLayout ?: tempAdLayout
                // Prefers mAdLayout and falls back to tempAdLayout; only when both are null does
                // the native banner fail.
                if (adLayout == null) {
                    IkLogger.log("IkmWidgetAdView") { "loadAdCore: native ad layout is null" }
                    val error = IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL)
                    // This failure also logs a native show_failed event with the error code and
                    // message, which the earlier checks do not.
                    IkAnalytics.logEvent(
                        "native",
                        "show_failed",
                        screenId,
                        "error_code" to error.code.toString(),
                        "message" to error.message
                    )
                    sdkListener.onAdShowFail(error)
                    // Returns from loadAdCore itself, not just from this when branch.
                    return@loadAdCore
                }
                // Writes the chosen layout back so later loads find it in mAdLayout without using
                // tempAdLayout.
                mAdLayout = adLayout

                val sdkCallback = LoadAdCoreCallback(this, detail, sdkListener, screenId, 3)

                IkNativeAdManager.load(screenId, this, adLayout, detail, sdkCallback)
            }
        }

    } else {
        IkLogger.log("IkmWidgetAdView") { "loadAdCore: user premium" }
        // This branch reports through showAdListener, not sdkListener, and nothing is reported if
        // showAdListener is null.
        showAdListener?.onAdShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
    }
}
