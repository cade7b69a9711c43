/*
 * Loads the exit native ad for a screen, picking the network from the first "native" entry in the
 * repository's banner config for that screen. It gives up and runs the callback when there is no
 * such entry, no activity, no connection, or either the remove-ads or purchase preference flag is
 * true. AdMob loading goes to NativeAM, while the FAN branch replaces the shared mFanNativeAdExit
 * held on the OfficeConfigAds singleton. On those two load paths this function does not run the
 * callback, while every early exit, unknown network or exception does run it.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.os.Bundle

import com.facebook.ads.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NativeAM
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NativeFanExitAdListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeUtilsAds

suspend fun OfficeConfigAds.loadNativeExitAds(
    screen: String,
    activity: Activity?,
    callback: (() -> Unit)?,
) {
    try {
        val screenBanner =
            mRepository?.getBannerDto(screen)
        val adsType =
            screenBanner?.adsDetails?.firstOrNull {
                // Exact, case-sensitive match, so an entry typed "Native" is not picked.
                it.adsType.equals("native")
            }
        if (adsType == null || activity == null ||
            !OfficeUtilsAds.isConnectionAvailable(activity) || OfficeBaseAdsPreferences.getInstance()
                .getBoolean(
                    "KEY_APP_REMOVE_ADS",
                    false
                ) || OfficeBaseAdsPreferences.getInstance().getBoolean(
                "KEY_APP_PURCHASE",
                false
            )
        ) {
            callback?.invoke()
            return
        }
        // Any adsName other than these two ends in the else branch, which only runs the callback.
        when (adsType.adsName) {
            "ads_mob" -> {
                NativeAM().run {
                    initAdMobExitApp(
                        activity,
                        adsType.idAds
                    )
                }
            }

            "ads_fan" -> {
                // Replace any previous exit native ad with a fresh one
                OfficeConfigAds.getInstance().mFanNativeAdExit?.destroy()
                OfficeConfigAds.getInstance().mFanNativeAdExit =
                    NativeAd(activity, adsType.idAds)
                val nativeAdExistListener = NativeFanExitAdListener(activity)
                OfficeConfigAds.getInstance().mFanNativeAdExit?.let {
                    // Load events go to NativeFanExitAdListener, which is built with the same
                    // activity.
                    it.loadAd(it.buildLoadAdConfig().withAdListener(nativeAdExistListener).build())
                }
            }

            else -> {
                callback?.invoke()
            }
        }
    } catch (e: Exception) {
        val buffer = StringBuilder()
        // With a message of "timeout" this yields "[:0]timeout", and a null message becomes
        // "[:0]null".
        buffer.append("[").append("").append(":").append(0).append("]")
            .append(e.message.toString()).append("")
        val errorDebug = buffer.toString()
        // Nested so that a failure in analytics logging still lets the callback below run.
        try {
            FirebaseAnalytics.getInstance(OfficeMyAdsApp.context()).logEvent("debugException_debug", Bundle().apply {
                putString("error_debug", errorDebug)
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callback?.invoke()
    }
}
