/*
 * Starts loading a native ad for one screen into a given container. It reads the screen's ad
 * config from the repository and picks the first enabled entry whose type is "native". It then
 * hands the load to the AdMob, Ad Manager, FAN or MAX loader, according to that entry's network
 * name. Each network gets its own listener, which carries the AdMob, Ad Manager and FAN loaders so
 * that a failure can move on to another network. Every failure path ends in loadFailAction, except
 * a null container, and any exception is reported to Firebase Analytics first.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup

import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionWithAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsLayoutType
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NativeAM
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NativeAdsModManager
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NativeFan
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NativeMAX
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.TrackingManager
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeUtilsAds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun OfficeConfigAds.loadNativeAds(
    activity: Activity?,
    screen: String,
    viewGroup: ViewGroup?,
    loadFailAction: () -> Unit,
    trackingScreen: String,
    layoutType: AdsLayoutType,
    callbackDone: (() -> Unit)?
) {
    // One action name serves for both tracking and the listeners, so events from every network are
    // grouped under NATIVE.
    val adsName = ActionAdsName.NATIVE
    try {
        // Each loader is created fresh for every call and tagged with the screen, including those
        // the chosen network will not use, because the listeners and the backup chain may need
        // them.
        val nativeAdsMod = NativeAM()
        nativeAdsMod.screen = screen
        val nativeAdManager = NativeAdsModManager()
        nativeAdManager.screen = screen
        val nativeFan = NativeFan()
        nativeFan.screen = screen
        val nativeMax = NativeMAX()
        nativeMax.screen = screen
        // The shimmer is hidden in a separate coroutine on the main thread, so it can run after
        // the lines below and does not hold up the config lookup.
        GlobalScope.launch(Dispatchers.Main) {
            hideShimmer(viewGroup)
        }
        // A null repository or an unknown screen gives a null bannerDto, which leads to the else
        // branch and loadFailAction.
        val bannerDto = mRepository?.getBannerDto(screen)
        // Only the first matching entry counts. For example, with [native/disabled, native/enabled
        // AdMob, native/enabled MAX], AdMob is chosen and MAX is ignored here.
        val extractAdsDetails =
            bannerDto?.adsDetails?.firstOrNull { it.adsType == "native" && it.enableAds }
        // Every check must pass: an activity, a network connection, neither the remove-ads nor the
        // purchase flag set, and a usable config entry. Otherwise no load starts.
        if (activity != null && OfficeUtilsAds.isConnectionAvailable(activity)
            && !OfficeBaseAdsPreferences.getInstance()
                .getBoolean("KEY_APP_REMOVE_ADS", false)
            && !OfficeBaseAdsPreferences.getInstance()
                .getBoolean("KEY_APP_PURCHASE", false)
            && extractAdsDetails != null
        ) {
            // A null container returns at once, without calling loadFailAction or callbackDone.
            viewGroup ?: return
            val adsSeqCurr = extractAdsDetails.adsName

            when (adsSeqCurr) {
                "ads_mob" -> {
                    // Only this branch records a START_LOAD tracking event before the load begins.
                    TrackingManager.trackingAllAds(
                        activity,
                        adsName,
                        StatusAdsResult.START_LOAD,
                        trackingScreen,
                        ActionWithAds.LOAD_ADS,
                        "ads_mob"
                    )
                    val idAds = extractAdsDetails.idAds
                    nativeAdsMod.initAdMob(
                        activity,
                        viewGroup,
                        idAds,
                        layoutType,
                        NativeAdsListenerOne(
                            this,
                            activity,
                            viewGroup,
                            layoutType,
                            nativeAdsMod,
                            nativeAdManager,
                            trackingScreen,
                            nativeFan,
                            callbackDone,
                            loadFailAction,
                            adsName,
                            "ads_mob"
                        )
                    )
                }

                "ads_manager" -> {
                    val idAds = extractAdsDetails.idAds
                    nativeAdManager.initAdManager(
                        activity,
                        viewGroup,
                        idAds,
                        layoutType,
                        NativeAdsListenerTwo(
                            this,
                            activity,
                            viewGroup,
                            layoutType,
                            nativeAdsMod,
                            nativeAdManager,
                            trackingScreen,
                            nativeFan,
                            callbackDone,
                            loadFailAction,
                            adsName,
                            "ads_manager"
                        )
                    )
                }

                "ads_fan" -> {
                    val idAds = extractAdsDetails.idAds
                    // The FAN loader takes the container before the activity, and the layout type
                    // last, unlike the AdMob and Ad Manager loaders.
                    nativeFan.loadNativeFanFragment(
                        viewGroup,
                        activity,
                        idAds,
                        NativeAdsListenerThree(
                            this,
                            activity,
                            viewGroup,
                            layoutType,
                            nativeAdsMod,
                            nativeAdManager,
                            trackingScreen,
                            nativeFan,
                            callbackDone,
                            loadFailAction,
                            adsName,
                            "ads_fan"
                        ),
                        layoutType
                    )
                }

                "ads_max" -> {
                    // The MAX loader is given no layout type, although its listener still carries
                    // one for any fallback.
                    nativeMax.initAds(
                        activity,
                        viewGroup,
                        extractAdsDetails.idAds,
                        NativeAdsListenerFour(
                            this,
                            activity,
                            viewGroup,
                            layoutType,
                            nativeAdsMod,
                            nativeAdManager,
                            trackingScreen,
                            nativeFan,
                            callbackDone,
                            loadFailAction,
                            adsName,
                            "ads_max"
                        )
                    )
                }

                else -> {
                    // A network name that matches no branch skips straight to the backup chain.
                    // The plain failure lambda is wrapped in LoadFailAction.
                    this.loadBackupNativeAds(
                        activity,
                        viewGroup,
                        layoutType,
                        nativeAdsMod,
                        nativeAdManager,
                        trackingScreen,
                        nativeFan,
                        LoadFailAction(loadFailAction),
                        callbackDone
                    )
                }
            }
        } else {
            // Failing any gate reports failure once, synchronously, with no tracking.
            loadFailAction.invoke()
        }
    } catch (e: Exception) {
        // On a nullable String, toString gives "null" when the exception has no message, so the
        // logged text is never empty of a message part.
        val messageError = e.message.toString()
        val stringBuilder = StringBuilder()
        // The result is "[:0]" followed by the message. For example, an exception with the message
        // "boom" is logged as "[:0]boom".
        stringBuilder
            .append("[")
            .append(":")
            .append(0)
            .append("]")
            .append(messageError)
        try {
            // This uses the application context, not the activity, so logging still works when
            // activity is null.
            val firebaseAnalytics: FirebaseAnalytics =
                FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            firebaseAnalytics.logEvent(
                "debugException_debug",
                Bundle().apply {
                    putString(
                        "error_debug",
                        stringBuilder.toString()
                    )
                })
        } catch (e: Exception) {
            // A failure while logging is only printed, so loadFailAction below still runs.
            e.printStackTrace()
        }
        loadFailAction.invoke()
    }
}
