/*
 * Loads a native banner ad into the given ViewGroup for one screen, picking the ad network from
 * the repository's settings for that screen. It first posts createGroupRunnable to the main
 * thread, then styles the group when NORMAL_LAYOUT is used. Next it checks, in order, for a
 * missing context or no connection or the remove-ads flag, then the purchase flag, then a missing
 * config; any of these hides the group and invokes callback. Otherwise it hands off to NBannerAM,
 * NBannerAdsManager or NBannerFan by adsName, and an unknown name, like a manager or fan failure,
 * goes to loadBackupNativeBannerAds. Any exception is logged to Firebase Analytics, and then the
 * group is hidden and callback runs.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.AdsEventListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsLayoutType
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NBannerAM
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NBannerAdsManager
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.NBannerFan
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeUtilsAds

suspend fun OfficeConfigAds.loadNativeBannerAdsCoroutine(
    viewGroup: ViewGroup?,
    layoutType: AdsLayoutType,
    activity: Activity,
    screen: String,
    context: Activity?,
    callback: (() -> Unit)?,
    trackingScreen: String,
    callbackLoadSuccess: (() -> Unit)?
) {
    // Passed to each listener as the event name for this ad format.
    val adsLog = ActionAdsName.NATIVE

    try {
        // Queued on the main looper, not run inline, so it runs on the UI thread whichever thread
        // calls this suspend function, and only after the current main-thread work is done.
        Handler(Looper.getMainLooper()).post(createGroupRunnable(viewGroup))

        if (layoutType == AdsLayoutType.NORMAL_LAYOUT) {
            // The dimension resources give pixel values, and a null resources object gives zero
            // padding.
            val fillSpace = activity.resources?.getDimensionPixelOffset(com.officedocument.word.docx.document.viewer.R.dimen._2sdp) ?: 0
            val fillSpaceMin = activity.resources?.getDimensionPixelOffset(com.officedocument.word.docx.document.viewer.R.dimen._1sdp) ?: 0

            // Set ViewGroup
            viewGroup?.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    com.officedocument.word.docx.document.viewer.R.color.color_base_bg
                )
            )
            // Uses the smaller 1sdp value left and right and the 2sdp value top and bottom.
            viewGroup?.setPadding(fillSpaceMin, fillSpace, fillSpaceMin, fillSpace)
        }

        // All three loaders are built on every call so that the backup path can reuse the same
        // instances.
        val nativeBannerAM = NBannerAM()
        val nativeBannerFan = NBannerFan()
        val nativeBannerAdsManager = NBannerAdsManager()

        // Takes the first entry that is enabled and has type native_banner. The result is null
        // when the repository, the DTO or a match is missing.
        val adsDetail = this.mRepository?.getBannerDto(screen)?.adsDetails?.firstOrNull {
            it.adsType == "native_banner"
            && it.enableAds
        }

        when {
            // The null check comes first, so isConnectionAvailable only gets a non-null context,
            // and the later branches can treat context as non-null.
            context == null || !OfficeUtilsAds.isConnectionAvailable(context)
            || OfficeBaseAdsPreferences.getInstance().getBoolean(
                "KEY_APP_REMOVE_ADS",
                false
            ) -> {
                viewGroup?.visibility = View.GONE
                callback?.invoke()
            }
            // Same result as the branch above (hide, then callback), checked only when that branch
            // did not match.
            OfficeBaseAdsPreferences.getInstance().getBoolean(
                "KEY_APP_PURCHASE",
                false
            ) -> {
                viewGroup?.visibility = View.GONE
                callback?.invoke()
            }
            // After this branch, adsDetail is known to be non-null for the adsName checks.
            adsDetail == null -> {
                viewGroup?.visibility = View.GONE
                callback?.invoke()
            }
            adsDetail.adsName == "ads_mob" -> {
                // With no group, the function returns without hiding anything or invoking
                // callback.
                viewGroup?: return
                // The AdMob listener gets all three loaders, so its failure and backup handling
                // stay inside NativeBannerAdsListener.
                nativeBannerAM.loadNativeAdmob(
                    context,
                    viewGroup,
                    adsDetail.idAds,
                    screen,
                    NativeBannerAdsListener(
                        this,
                        context,
                        viewGroup,
                        nativeBannerAM,
                        nativeBannerFan,
                        nativeBannerAdsManager,
                        trackingScreen,
                        screen,
                        layoutType,
                        callbackLoadSuccess,
                        callback,
                        adsLog,
                        "ads_mob"
                    ), layoutType)
            }
            adsDetail.adsName == "ads_manager" -> {
                viewGroup?: return
                nativeBannerAdsManager.loadNativeAds(
                    context,
                    viewGroup,
                    adsDetail.idAds,
                    screen,
                    object : AdsEventListener(
                        trackingScreen,
                        adsLog,
                        "ads_manager"
                    ) {
                        override fun onAdFailedToLoad(
                            param: String,
                            typeAds: String,
                            group: ViewGroup?,
                            error: LoadAdError?
                        ) {
                            // The base listener's handling runs first, and only then does the
                            // backup load start.
                            super.onAdFailedToLoad(param, typeAds, group, error)

                            // Both callback wrappers passed to the backup load defer to the
                            // nullable callbacks captured here.
                            Log.e("ConfigAds_", "onAdBannerFailed: ")

                            //load backup
                            loadBackupNativeBannerAds(
                                context,
                                viewGroup,
                                nativeBannerAM,
                                nativeBannerFan,
                                nativeBannerAdsManager,
                                trackingScreen,
                                screen,
                                layoutType,
                                { callback?.invoke() },
                                callbackLoadSuccess
                            )
                        }

                        override fun onAdLoaded(
                            param: String,
                            typeAds: String,
                            group: ViewGroup?
                        ) {
                            super.onAdLoaded(param, typeAds, group)
                            val TAG = "ConfigAds_"
                            Log.e(TAG, "onAdLoadSuccess: ")

                            // The success callback runs before the loaded ad is cached for the
                            // exit screen.
                            callbackLoadSuccess?.invoke()

                            // On the exit screen, the current ad always replaces the cache. On
                            // other screens it only fills an empty cache. For example, ad A loaded
                            // on the exit screen is cached, and ad B loaded later elsewhere leaves
                            // A in place.
                            if (nativeBannerAdsManager.mCurrentNativeAd != null) {
                                if (screen == mExitScreenGetNativeAds) {
                                    mNativeAdsMobExit = nativeBannerAdsManager.mCurrentNativeAd
                                } else {
                                    if (mNativeAdsMobExit == null)
                                        mNativeAdsMobExit = nativeBannerAdsManager.mCurrentNativeAd
                                }
                            } else {
                                // Here mCurrentNativeAd is null, so this assignment leaves an
                                // empty cache empty.
                                if (mNativeAdsMobExit == null)
                                    mNativeAdsMobExit = nativeBannerAdsManager.mCurrentNativeAd
                            }
                        }
                    })
            }
            adsDetail.adsName == "ads_fan" -> {
                viewGroup?: return
                nativeBannerFan.loadNativeFan(
                    context,
                    viewGroup,
                    adsDetail.idAds,
                    screen,
                    object : AdsEventListener(
                        trackingScreen,
                        adsLog,
                        "ads_fan"
                    ) {
                        override fun onAdFailedToLoad(
                            param: String,
                            typeAds: String,
                            group: ViewGroup?,
                            error: LoadAdError?
                        ) {
                            // A FAN failure falls back the same way as the ads manager path.
                            super.onAdFailedToLoad(param, typeAds, group, error)

                            //load backup
                            loadBackupNativeBannerAds(
                                context,
                                viewGroup,
                                nativeBannerAM,
                                nativeBannerFan,
                                nativeBannerAdsManager,
                                trackingScreen,
                                screen,
                                layoutType,
                                { callback?.invoke() },
                                callbackLoadSuccess
                            )
                        }

                        override fun onAdLoaded(
                            param: String,
                            typeAds: String,
                            group: ViewGroup?
                        ) {
                            super.onAdLoaded(param, typeAds, group)

                            // Unlike the ads manager path, a FAN success does not touch
                            // mNativeAdsMobExit.
                            callbackLoadSuccess?.invoke()
                        }
                    })
            }
            else -> {
                // Any adsName other than the three handled above skips a primary load and goes
                // straight to the backup chain.
                viewGroup?: return
                loadBackupNativeBannerAds(
                    context,
                    viewGroup,
                    nativeBannerAM,
                    nativeBannerFan,
                    nativeBannerAdsManager,
                    trackingScreen,
                    screen,
                    layoutType,
                    { callback?.invoke() },
                    callbackLoadSuccess
                )
            }
        }
    } catch (e: Exception) {
        // A null message becomes the text "null" here.
        val message = e.message.toString()
        // debug entry: location prefix followed by the error message
        val buffer = StringBuilder("[").append("").append(":").append(0).append("]").append(message)
        // This is wrapped in its own try so that an analytics failure cannot stop the group from
        // being hidden and the callback from running.
        try {
            FirebaseAnalytics.getInstance(OfficeMyAdsApp.context()).logEvent("debugException_debug", Bundle().also { bundle -> bundle.putString("error_debug", buffer.toString()) })
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Ends in the same state as the early exit branches: the group is hidden and callback is
        // invoked once.
        viewGroup?.visibility = View.GONE
        callback?.invoke()
    }
}
