/*
 * Prepares the container, finds the enabled native banner entry for idAds in the repository of
 * configAds, and hands loading to the AdMob, Ad Manager or FAN loader, or to configAds for any
 * other network. Each network loader gets a listener that carries the screen name, layout,
 * container and both callbacks. If ads are turned off, ads were removed or purchased, no activity
 * context is given, or no enabled entry exists, the container is hidden and callback runs instead.
 * Exceptions thrown here end the same way.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.officedocument.word.docx.document.viewer.R
import sdk.ads.core.AdManagerNativeAds
import sdk.ads.core.AdMobNativeAds
import sdk.ads.core.FanNativeAds
import sdk.ads.core.FeatureConfig
import sdk.ads.core.SharedPrefsUtil

@Suppress("UNUSED_VARIABLE", "IMPLICIT_CAST_TO_ANY",
    "UNUSED_ANONYMOUS_PARAMETER", "SENSELESS_COMPARISON")
internal suspend fun loadNativeBannerAdsCoroutine(
    layoutType: AdsLayoutType,
    activity: Activity,
    containerView: ViewGroup?,
    configAds: ConfigAds,
    idAds: String,
    actContext: Activity?,
    callback: (() -> Unit)?,
    screenName: String,
    callbackFinish: (() -> Unit)?,
) {
    // The body is a suspend lambda so that return@suspend can end it early. It is invoked once, at
    // the end of the function.
    val performAction = suspend {
        try {
            if (layoutType == AdsLayoutType.NORMAL_LAYOUT) {
                // Only the normal layout gets the vertical padding and the ads background. If
                // resources is null, the padding is 0.
                val padding = activity.resources?.getDimensionPixelOffset(R.dimen.ads_padding) ?: 0
                containerView?.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_ads_bg
                    )
                )
                containerView?.setPadding(0, padding, 0, padding)
            }
            // The first entry whose type string is the native banner value and that is enabled is
            // used. A null repository or a null banner entry leaves adsDetail null.
            var adsDetail =
                configAds.getAdsDataRepository()?.getBannerDto(idAds)?.adsDetails?.find {
                    it.adsType == AdsType.NATIVE_BANNER_AD.value && it.enableAds
                }
            // Any one of these conditions skips loading. Both preference keys read as false when
            // they are absent.
            if (actContext == null || !FeatureConfig.isShowAd || SharedPrefsUtil.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false) || SharedPrefsUtil.getInstance().getBoolean(
                    "KEY_APP_PURCHASE",
                    false
                ) || adsDetail == null
            ) {
                // GONE makes the container take no layout space, and callback still runs on this
                // path.
                containerView?.visibility = View.GONE
                callback?.invoke()
                return@suspend
            }

            when {
                // With no container, no loader is started and neither callback is invoked here.
                containerView == null -> {}
                // The first branch whose adsName matches wins. Both adsDetail.idAds from the found
                // entry and the outer idAds lookup key are passed. Only the AdMob loader also gets
                // layoutType as a loadAds argument.
                adsDetail.adsName == AdsName.AD_MOB.value -> {
                    val nativeAds = AdMobNativeAds()
                    nativeAds.loadAds(
                        actContext,
                        containerView,
                        adsDetail.idAds,
                        idAds,
                        NativeAdLoadListener(
                            screenName,
                            configAds,
                            actContext,
                            containerView,
                            idAds,
                            layoutType,
                            callbackFinish,
                            callback,
                            adLoader = nativeAds,
                            actionName = ActionAdsName.NATIVE_BANNER,
                            adsName = AdsName.AD_MOB.value,
                            scriptName = AdsScriptName.NATIVE_CUSTOM_ADMOB_NORMAL
                        ),
                        layoutType
                    )
                }

                // The loader instance is passed both to start the load and as adLoader inside its
                // listener.
                adsDetail?.adsName == AdsName.AD_MANAGER.value -> {
                    val nativeAds = AdManagerNativeAds()
                    nativeAds.loadAds(
                        actContext,
                        containerView,
                        adsDetail.idAds,
                        idAds,
                        BannerLoadListener(
                            screenName,
                            configAds,
                            actContext,
                            containerView,
                            idAds,
                            layoutType,
                            callbackFinish,
                            callback,
                            adLoader = nativeAds,
                            actionName = ActionAdsName.NATIVE_BANNER,
                            adsName = AdsName.AD_MANAGER.value,
                            scriptName = AdsScriptName.NATIVE_CUSTOM_ADMANAGER_NORMAL
                        )
                    )
                }

                // Unlike the two branches above, the FAN listener gets no adLoader argument.
                adsDetail?.adsName == AdsName.AD_FAN.value -> {
                    FanNativeAds().loadAds(
                        actContext,
                        containerView,
                        adsDetail.idAds,
                        idAds,
                        InterstitialLoadListener(
                            screenName,
                            configAds,
                            actContext,
                            containerView,
                            idAds,
                            layoutType,
                            callbackFinish,
                            callback,
                            actionName = ActionAdsName.NATIVE_BANNER,
                            adsName = AdsName.AD_FAN.value,
                            scriptName = AdsScriptName.NATIVE_CUSTOM_FAN_NORMAL
                        )
                    )
                }

                else -> {
                    // Any other ad network is handled by ConfigAds itself
                    containerView?.let {
                        // This is reached only when adsName matches none of the three networks.
                        // Finishing that load runs callback, and callbackFinish is passed through
                        // unchanged.
                        configAds.loadOtherNativeBannerAds(
                            context = actContext,
                            containerView = containerView,
                            screenName = screenName,
                            idAds = idAds,
                            sizeLayout = layoutType,
                            onComplete = object : () -> Unit {
                                override fun invoke() {
                                    callback?.invoke()
                                }
                            },
                            callbackFinish = callbackFinish
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.message
            containerView?.visibility = View.GONE
            callback?.invoke()
        }
    }
    // The lambda runs directly in the calling coroutine.
    performAction.invoke()
}
