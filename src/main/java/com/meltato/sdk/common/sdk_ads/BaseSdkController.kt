package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.Keep
import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListener
import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.FirstAdsType
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsItemDetails
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.TrackingEventName
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.ironsource.mediationsdk.IronSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseSdkController : ConfigAds() {

    fun checkShowFirstOpenAds(
        activity: Activity,
        adsListener: CommonAdsListener
    ) {
        // Auto-reload is turned off before branching, so it stays off on every path, including the
        // open-ad path that returns early.
        this.mEnableAutoReloadInterstitialAds = false
        if (this.firstAdsType == FirstAdsType.OPEN_AD.value) {
            TrackingManager.trackingAllApp(
                activity,
                TrackingEventName.FLOW_CUSTOM_FIRST_ADS_INTER,
                Pair("action_name", "start_show_first_ads"),
                Pair("action_type", "show_open")
            )
            mConfigUiScope.launch(Dispatchers.Main) {
                // Without a stored config for the start screen, fall back to the default AdMob open ad
                val openDetailDto = mRepository?.getOpenAdsItemDto(ScreenAds.START.value)
                    ?: OpenAdsItemDetails(
                        true,
                        AdsName.AD_MOB.value,
                        otherOpenAds.idAds,
                        ScreenAds.START.value
                    )
                // Each callback is forwarded unchanged to the caller's adsListener.
                openAdsController?.showOpenAds(
                    activity,
                    1000L,
                    "start_app",
                    openDetailDto,
                    object : CommonAdsListener() {
                        override fun onAdsToggleStatus(isOpen: Boolean) {
                            adsListener.onAdsToggleStatus(isOpen)
                        }

                        override fun onAdsClicked(adType: String, adFormat: String) {
                            adsListener.onAdsClicked(adType, adFormat)
                        }

                        override fun onAdsShowed(adType: String, adFormat: String) {
                            adsListener.onAdsShowed(adType, adFormat)
                        }

                        override fun onAdShowFail(message: String, adFormat: String?) {
                            adsListener.onAdShowFail(message, adFormat)
                        }

                        override fun onAdsDismiss(adType: String) {
                            adsListener.onAdsDismiss(adType)
                        }
                    }
                ) {}
            }
            // Return so the open-ad path never also shows a full-screen ad.
            return
        }

        // The cast throws when the key is missing or not a Boolean, and any Throwable yields
        // false, so the IronSource path runs only when the config holds true.
        val isInterShowIron = try {
            (mOtherConfig["enable_force_bid_inter_iron"] as Boolean)
        } catch (e: Throwable) {
            false
        }
        // IronSource is used only when the flag is on, a controller exists and IronSource reports
        // an interstitial ready; failing any of these falls back to the full-ads flow.
        if (!isInterShowIron || getInterAdsController(activity) == null || !IronSource.isInterstitialReady()) {
            // With no fullAdsDetails configured, show whatever full ad already exists; otherwise
            // run the configured first-ads flow.
            if (mFullAdDto?.fullAdsDetails.isNullOrEmpty()) {
                showExistFullAds(
                    activity,
                    ScreenAds.START.value,
                    "start_app",
                    adsListener
                ) {}
            } else {
                showFullFirstAds(
                    activity,
                    ScreenAds.START.value,
                    "start_app",
                    adsListener
                ) {}
            }
        } else {
            // The flag is set before the show call, so it is already true while the interstitial
            // is being shown.
            this.mIsFullAdsShowingAds = true
            getInterAdsController(activity)?.showInterstitialAds(
                ScreenAds.START.value,
                "start_app",
                AdsScriptName.INTERSTITIAL_IRON_START_NORMAL,
                adsListener
            )
            TrackingManager.trackingAllApp(
                activity,
                TrackingEventName.FLOW_CUSTOM_FIRST_ADS_INTER,
                Pair("action_name", "start_show_first_ads"),
                Pair("action_type", "show_inter_iron")
            )
        }
    }


    fun handleShowBannerAdsType(
        activity: Activity?,
        adsBannerWrapper: ViewGroup?,
        screen: String,
        trackingScreen: String = screen,
        listener: CustomSDKAdsListenerAdapter? = null
    ) {
        // Same call with the normal banner layout; trackingScreen defaults to screen.
        this.handleShowBannerAdsType(
            activity,
            adsBannerWrapper,
            screen,
            trackingScreen,
            AdsLayoutType.NORMAL_LAYOUT,
            listener
        )
    }

    @Keep
    companion object {
        private lateinit var instance: BaseSdkController

        @Synchronized
        fun getInstance(): BaseSdkController {
            // @Synchronized makes the check-and-create atomic, so concurrent first calls build
            // only one instance.
            if (!::instance.isInitialized) {
                instance = BaseSdkController()
            }
            return instance
        }
    }
}
