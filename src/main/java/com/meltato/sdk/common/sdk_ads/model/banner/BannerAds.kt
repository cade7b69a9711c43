/*
 * Loads a banner ad into a caller-supplied container from one of five ad networks, picked by a
 * configured network name, and reports load, click, impression and revenue events. showBanner is
 * the entry point: it switches on adsDetail.adsName and either builds the network's view inline or
 * hands off to the IronSource and MAX loaders. loadBackUpAds is the fallback path: it reads a
 * backup config from ConfigAds.instance and retries with Ad Manager, AdMob or FAN, while
 * IronSource and MAX backups just report failure. Paid-event handlers convert the network's
 * revenue and send it to Firebase Analytics and Adjust. Shared state lives in ConfigAds.instance
 * (the backup configs and the current IronSource banner) and in the optional bannerEventListener.
 */
package com.meltato.sdk.common.sdk_ads.model.banner

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.listener.BannerEventListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.thread.CommonAdsExecutor
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource

/**
 * bannerEventListener is nullable and mutable, and every notification goes through ?., so with no
 * listener set all load, failure, click and impression callbacks are dropped. The instance is also
 * passed as bannerBackUp to the listener classes built below.
 */
class BannerAds(var bannerEventListener: BannerEventListener? = null) {

    /**
     * Builds an anchored adaptive AdMob size from the container width in dp. It returns null when
     * the width or density is zero or when anything throws, and every caller then falls back to
     * AdSize.BANNER. Example: width 1080 px at density 2.625 gives 1080 / 2.625 = 411.4, truncated
     * to 411 dp.
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun getAdmobAdSize(context: Context, view: View): AdSize? {
        try {
            // On API 30 and up the display comes from the context; below that only an Activity
            // context yields one. Any other context leaves it null, so getMetrics is skipped and
            // outMetrics keeps its zero defaults.
            val displayCompat: Display? = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.display
            } else {
                (context as? Activity)?.windowManager?.defaultDisplay
            }
            var outMetrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                // On API 30 and up the metrics come from Resources.getSystem(), which describes
                // the whole device rather than this window.
                outMetrics = Resources.getSystem().displayMetrics

                // Dùng tạm trong trường hợp tìm không thấy density thì dùng hàm cũ để vẽ
                if (outMetrics.density == 0f){
                    displayCompat?.getMetrics(outMetrics)
                }
            } else {
                displayCompat?.getMetrics(outMetrics)
            }

            val density = outMetrics.density

            // A container that has not been laid out yet reports width 0, so the full screen width
            // in pixels is used instead.
            var adWidthPixels = view.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            // Dividing a float by a zero density throws nothing; it yields Infinity or NaN, and
            // toInt maps those to Int.MAX_VALUE or 0. The zero check on the next line therefore
            // has to come before this value is used.
            val adWidth = (adWidthPixels / density).toInt()
            if (adWidthPixels == 0f || density == 0f) return null
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Creates an Ad Manager view sized to the container, attaches paid-event revenue tracking and
     * a BackUpAdManagerListener that holds the container, the view and failureCallback, then
     * starts the load. The view is not added to viewContain in this method.
     */
    private fun loadBackUpBannerAdManager(
        context: Context,
        viewContain: ViewGroup,
        idAd: String,
        screen: String,
        failureCallback: () -> Unit,
    ) {
        val adView = AdManagerAdView(context)
        var adSize = getAdmobAdSize(context, viewContain)
        if (adSize == null) {
            adSize = AdSize.BANNER
        }

        adView.setAdSize(adSize)
        adView.adUnitId = idAd

        val adRequest: AdManagerAdRequest = AdManagerAdRequest.Builder().build()

        // The lambda captures adView so the mediation adapter name can be read from its response
        // info when the payment arrives.
        adView.onPaidEventListener = OnPaidEventListener {
            loadBackUpBannerAdManagerPaidEvent(context, idAd, adView, it)
        }

        adView.adListener = BackUpAdManagerListener(
            bannerBackUp = this,
            screen = screen,
            context = context,
            failureCallback = failureCallback,
            viewContain = viewContain,
            adView = adView
        )
        adView.loadAd(adRequest)
    }

    /**
     * Turns an Ad Manager paid event into revenue records. valueMicros is divided by one million,
     * so 1,250 micros becomes 0.00125 in the event's currency. The Adjust record uses the AdMob
     * revenue source even though ad_platform says Ad Manager.
     */
    private fun loadBackUpBannerAdManagerPaidEvent(context: Context, idAd: String, adView: AdManagerAdView, it: AdValue) {
        val adjustAdRevenue = AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
        adjustAdRevenue.setRevenue(it.valueMicros.toDouble() / 1000000, it.currencyCode)
        val tvAdPlatform = AdsPlatformName.AD_MANAGER
        val valueRevenue = it.valueMicros.toDouble() / 1000000
        val tvCurrency = it.currencyCode
        // Falls back to "unknown" when there is no response info or no adapter class name.
        val revenueAdSource = adView.responseInfo?.mediationAdapterClassName ?: "unknown"
        val tvFormat = AdsPlatformFormatName.BANNER

        try {
            // Send event to firebase
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

            val paidAdImpressionParams = Bundle().apply {
                putString("ad_platform", tvAdPlatform.value)
                putString(FirebaseAnalytics.Param.CURRENCY, tvCurrency)
                putDouble(FirebaseAnalytics.Param.VALUE, valueRevenue)
                putString("ad_unit_name", idAd)
                putString("ad_source", revenueAdSource)
                putString("ad_format", tvFormat.value)
            }
            // Firebase gets six parameters under the event name "paid_ad_impression_1". Any
            // exception is swallowed so the Adjust call below still runs.
            firebaseAnalytics.logEvent("paid_ad_impression_1", paidAdImpressionParams)
        } catch (e: Exception) {
        }
        Adjust.trackAdRevenue(adjustAdRevenue)
    }

    /**
     * The AdMob twin of loadBackUpBannerAdManager. It uses AdView, AdRequest and
     * BackUpAdmobListener, and follows the same sizing fallback and load order.
     */
    private fun loadBackUpBannerAdmob(
        context: Context,
        viewContain: ViewGroup,
        idAd: String,
        screen: String,
        failureCallback: () -> Unit,
    ) {
        val adView = AdView(context)
        var adSize = getAdmobAdSize(context, viewContain)
        if (adSize == null) {
            adSize = AdSize.BANNER
        }
        adView.setAdSize(adSize)
        adView.adUnitId = idAd

        val adRequest: AdRequest = AdRequest.Builder().build()

        adView.onPaidEventListener = OnPaidEventListener {
            loadBackUpBannerAdmobPaidEvent(context, idAd, adView, it)
        }

        adView.adListener = BackUpAdmobListener(
            bannerBackUp = this,
            screen = screen,
            context = context,
            failureCallback = failureCallback,
            viewContain = viewContain,
            adView = adView
        )
        adView.loadAd(adRequest)

    }

    /**
     * Identical to the Ad Manager paid-event handler except that ad_platform is reported as AdMob.
     */
    private fun loadBackUpBannerAdmobPaidEvent(context: Context, idAd: String, adView: AdView, it: AdValue) {
        // Set Adjust
        val adjustAdRevenue = AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
        adjustAdRevenue.setRevenue(it.valueMicros.toDouble() / 1000000, it.currencyCode)
        // Set Firebase
        val tvAdPlatform = AdsPlatformName.AD_MOB
        val valueRevenue = it.valueMicros.toDouble() / 1000000
        val tvCurrency = it.currencyCode
        val revenueAdSource = adView.responseInfo?.mediationAdapterClassName ?: "unknown"
        val tvFormat = AdsPlatformFormatName.BANNER

        try {
            // Send event to firebase
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

            val paidAdImpressionParams = Bundle().apply {
                putString("ad_platform", tvAdPlatform.value)
                putString(FirebaseAnalytics.Param.CURRENCY, tvCurrency)
                putDouble(FirebaseAnalytics.Param.VALUE, valueRevenue)
                putString("ad_unit_name", idAd)
                putString("ad_source", revenueAdSource)
                putString("ad_format", tvFormat.value)
            }
            firebaseAnalytics.logEvent("paid_ad_impression_1", paidAdImpressionParams)
        } catch (e: Exception) {
        }
        Adjust.trackAdRevenue(adjustAdRevenue)
    }

    /**
     * Facebook Audience Network backup. It uses a fixed 50 dp height with no adaptive sizing. Both
     * onMediaDownloaded and onLoggingImpression report onAdImpression to the listener.
     */
    private fun loadBackUpBannerFan(
        context: Context,
        viewContain: ViewGroup,
        screen: String,
        idAd: String,
        failureCallback: () -> Unit,
    ) {
        val adView = com.facebook.ads.AdView(context, idAd, com.facebook.ads.AdSize.BANNER_HEIGHT_50)

        val adListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                bannerEventListener?.onAdImpression(screen, AdsName.AD_FAN.value)
            }

            override fun onError(ad: Ad, adError: AdError) {
                // failureCallback runs before logging and tracking, so the caller learns of the
                // failure even if tracking is skipped.
                failureCallback()
                Log.e("sdk_ads_tag", "Banner: onError ${adError.errorMessage}")
                sendActionAndStatusEvent(
                    ActionAdsName.BANNER,
                    StatusAdsResult.LOAD_FAIL,
                    AdsName.AD_FAN,
                    screen,
                    context
                )
            }

            override fun onAdLoaded(ad: Ad) {
                // Clears the container first so only the freshly loaded banner stays visible. The
                // adView has no parent yet, so addView accepts it.
                viewContain.removeAllViews()
                viewContain.addView(adView)
                sendActionAndStatusEvent(
                    ActionAdsName.BANNER,
                    StatusAdsResult.SHOWED,
                    AdsName.AD_FAN,
                    screen,
                    context
                )
                bannerEventListener?.onAdBannerLoaded(screen, AdsName.AD_FAN.value)
                Log.e("sdk_ads_tag", "Banner: ${StatusAdsResult.LOADED}")
            }

            override fun onAdClicked(ad: Ad) {
                bannerEventListener?.onAdBannerClicked(screen, AdsName.AD_FAN.value)
                sendActionAndStatusEvent(
                    ActionAdsName.BANNER,
                    StatusAdsResult.CLICKED,
                    AdsName.AD_FAN,
                    screen,
                    context
                )
            }

            override fun onLoggingImpression(ad: Ad) {
                bannerEventListener?.onAdImpression(screen, AdsName.AD_FAN.value)
                sendActionAndStatusEvent(
                    ActionAdsName.BANNER,
                    StatusAdsResult.IMPRESSION,
                    AdsName.AD_FAN,
                    screen,
                    context
                )
            }

        }

        // The listener is attached through the load config builder, so it applies only to this
        // load.
        val loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build()
        adView.loadAd(loadAdConfig)
    }


    /**
     * IronSource path. It passes adsDetail.idAds to IronSource.init, destroys the banner left by
     * the previous call, creates a new one and starts its load. The shared
     * ConfigAds.instance.mCurrentIronBanner is what links one call to the next, so the destroy has
     * to happen before the new banner is stored.
     */
    private fun loadBannerIron(activity: Activity, viewContain: ViewGroup, screen: String, adsDetail: AdsDetail) {
        IronSource.init(activity, adsDetail.idAds, IronSource.AD_UNIT.BANNER)

        try {
            // On the first call there may be no previous banner; anything thrown here is caught
            // and loading goes on.
            IronSource.destroyBanner(ConfigAds.instance.mCurrentIronBanner)
        } catch (e: Exception) {
            "loadBannerIron,cancel banner:".plus(e.stackTraceToString())
        }

        val adView = IronSource.createBanner(activity, ISBannerSize.BANNER)
        adView.bannerListener = BannerIronListener(
            viewContain = viewContain,
            adView = adView,
            activity = activity,
            bannerBackUp = this,
            screen = screen
        )

        // Only a synchronous exception from loadBanner is reported here. Asynchronous outcomes go
        // to BannerIronListener.
        try {
            IronSource.loadBanner(adView)
        } catch (e: Exception) {
            bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_IRON.value)
        }
        // The new banner is stored even when loadBanner threw, so the next call will destroy it.
        ConfigAds.instance.mCurrentIronBanner = adView

    }

    /**
     * AppLovin MAX path. The width matches the parent and the height is 90 dp on tablets, else 50
     * dp, converted to pixels (50 dp at density 3 gives 150 px). Revenue goes through
     * setRevenueListener, and load results go to BannerMaxListener, which receives the container
     * and this instance.
     */
    private fun loadBannerMAX(activity: Activity, viewContain: ViewGroup, screen: String, adsDetail: AdsDetail) {
        val adView = MaxAdView(adsDetail.idAds, activity)
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        //Get the adaptive banner height.
        val heightDp = if (AppLovinSdkUtils.isTablet(activity)) 90 else 50
        val heightPx = AppLovinSdkUtils.dpToPx(activity, heightDp)

        adView.layoutParams = FrameLayout.LayoutParams(width, heightPx)

        adView.setRevenueListener { ad ->
            loadBannerMAXRevenue(activity, adsDetail, ad)
        }
        adView.setListener(
            BannerMaxListener(viewContain, adView, activity, screen, this)
        )
        adView.loadAd()
    }



    /**
     * MAX reports revenue already in USD, so the code passes ad.revenue as is with a fixed "USD"
     * currency. The Adjust record carries the network, unit and placement. The custom tracking
     * call uses adsDetail.idAds as its unit rather than ad.adUnitId, and replaces a null network
     * name with "unknown".
     */
    private fun loadBannerMAXRevenue(
        activity: Activity,
        adsDetail: AdsDetail,
        ad: MaxAd
    ) {

        // Adjust
        val adjustAdRevenue = AdjustAdRevenue(AdjustConfig.AD_REVENUE_APPLOVIN_MAX)
        adjustAdRevenue.setRevenue(ad.revenue, "USD")
        adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
        adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
        adjustAdRevenue.setAdRevenuePlacement(ad.placement)
        Adjust.trackAdRevenue(adjustAdRevenue)

        TrackingManager.measureAdRevenue(
            activity,
            "appLovin",
            ad.adUnitId,
            ad.format.label,
            ad.networkName,
            ad.revenue
        )
        TrackingManager.trackingCustomPaidAd(
            activity,
            AdsPlatformName.AD_MAX,
            ad.revenue,
            "USD",
            adsDetail.idAds,
            ad.networkName ?: "unknown",
            AdsPlatformFormatName.BANNER
        )
    }


    /**
     * Paid-event handler for the primary AdMob banner. It matches the backup version except that
     * ad_unit_name comes from adsDetail.idAds and the Firebase instance comes from the activity.
     */
    private fun showBannerAdmobPaidEvent(activity: Activity, adsDetail: AdsDetail, adView: AdView, it: AdValue) {
        val valueRevenue = it.valueMicros.toDouble() / 1000000
        val tvCurrency = it.currencyCode
        val tvAdPlatform = AdsPlatformName.AD_MOB
        val tvFormat = AdsPlatformFormatName.BANNER
        val revenueAdUnit = adsDetail.idAds
        val revenueAdNetwork = adView.responseInfo?.mediationAdapterClassName ?: "unknown"

        // Admob
        val adjustAdRevenue = AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
        adjustAdRevenue.setRevenue(it.valueMicros.toDouble() / 1000000, it.currencyCode)

        try {
            // Send event to firebase
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)

            val paidAdImpressionParams = Bundle().apply {
                putString("ad_platform", tvAdPlatform.value)
                putString(FirebaseAnalytics.Param.CURRENCY, tvCurrency)
                putDouble(FirebaseAnalytics.Param.VALUE, valueRevenue)
                putString("ad_unit_name", revenueAdUnit)
                putString("ad_source", revenueAdNetwork)
                putString("ad_format", tvFormat.value)
            }
            firebaseAnalytics.logEvent("paid_ad_impression_1", paidAdImpressionParams)
        } catch (e: Exception) {
        }
        Adjust.trackAdRevenue(adjustAdRevenue)

    }


    /**
     * Ad Manager counterpart of showBannerAdmobPaidEvent. It also records revenue in Adjust under
     * the AdMob source.
     */
    private fun showBannerAdManagerPaidEvent(activity: Activity, adsDetail: AdsDetail, adView: AdManagerAdView, it: AdValue) {
        val valueRevenue = it.valueMicros.toDouble() / 1000000
        val tvCurrency = it.currencyCode
        val tvAdPlatform = AdsPlatformName.AD_MANAGER
        val tvFormat = AdsPlatformFormatName.BANNER
        val revenueAdUnit = adsDetail.idAds
        val revenueAdNetwork = adView.responseInfo?.mediationAdapterClassName ?: "unknown"

        // Admob
        val adjustAdRevenue = AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
        adjustAdRevenue.setRevenue(it.valueMicros.toDouble() / 1000000, it.currencyCode)

        try {
            // Send event to firebase
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)

            val paidAdImpressionParams = Bundle().apply {
                putString("ad_platform", tvAdPlatform.value)
                putString(FirebaseAnalytics.Param.CURRENCY, tvCurrency)
                putDouble(FirebaseAnalytics.Param.VALUE, valueRevenue)
                putString("ad_unit_name", revenueAdUnit)
                putString("ad_source", revenueAdNetwork)
                putString("ad_format", tvFormat.value)
            }
            firebaseAnalytics.logEvent("paid_ad_impression_1", paidAdImpressionParams)
        } catch (e: Exception) {
        }
        Adjust.trackAdRevenue(adjustAdRevenue)
    }

    // Runs the action/status tracking on a single-thread executor when one is available
    private fun sendActionAndStatusEvent(
        actionName: ActionAdsName,
        statusResult: StatusAdsResult,
        type: AdsName,
        screen: String,
        context: Context
    ) {
        // When CommonAdsExecutor.instance is null the method returns and the event is lost, with
        // no log and no callback.
        val executor = CommonAdsExecutor.instance ?: return
        executor.newSingleThreadExecutor().execute {
            TrackingManager.trackingActionAds(context, actionName, statusResult, screen)
        }
    }

    /**
     * Picks the backup banner config. mOtherAdsDto.otherBanner wins when its idAds is non-blank;
     * otherwise, for example when idAds is "" or the DTO is null, mOtherBannerAds is used. Each
     * loader's failureCallback reports onAdBannerFailed with the backup network's own name. An
     * adsName that matches none of the five branches does nothing, so no callback fires.
     */
    fun loadBackUpAds(activity: Activity, viewContain: ViewGroup, screen: String) {
        val bannerBackup: BackUpAdsDto = if (!(ConfigAds.instance.mOtherAdsDto?.otherBanner?.idAds.isNullOrBlank())){
            ConfigAds.instance.mOtherAdsDto?.otherBanner ?: ConfigAds.instance.mOtherBannerAds
        } else {
            ConfigAds.instance.mOtherBannerAds
        }

        bannerBackup.let {
            when (it.adsName) {
                // The Ad Manager, AdMob and FAN backups load a real ad using the backup config's
                // idAds.
                AdsName.AD_MANAGER.value -> {
                    loadBackUpBannerAdManager(
                        context = activity,
                        viewContain = viewContain,
                        idAd = it.idAds,
                        screen = screen,
                        failureCallback = {
                            bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_MANAGER.value)
                        }
                    )
                }
                AdsName.AD_MOB.value -> {
                    loadBackUpBannerAdmob(
                        context = activity,
                        viewContain = viewContain,
                        idAd = it.idAds,
                        screen = screen,
                        failureCallback = {
                            bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_MOB.value)
                        }
                    )
                }
                AdsName.AD_FAN.value -> {
                    loadBackUpBannerFan(
                        context = activity,
                        viewContain = viewContain,
                        screen = screen,
                        idAd = it.idAds,
                        failureCallback = {
                            bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_FAN.value)
                        }
                    )
                }
                // IronSource and MAX have no backup loader here; they report failure at once.
                AdsName.AD_IRON.value -> {
                    bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_IRON.value)
                }
                AdsName.AD_MAX.value -> {
                    bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_MAX.value)
                }
            }
        }

    }


    /**
     * Primary entry point, dispatching on adsDetail.adsName. Any name that matches no branch is
     * reported as a failure, using that raw name. The AdMob and Ad Manager branches mirror the
     * backup loaders but build Show* listeners that also receive adsDetail and this instance. The
     * FAN branch falls back to loadBackUpAds on error.
     */
    fun showBanner(activity: Activity, viewContain: ViewGroup, screen: String, adsDetail: AdsDetail) {
        when (adsDetail.adsName) {
            AdsName.AD_MOB.value -> {
                val adView = AdView(activity)
                // Without a usable size the standard 320x50 banner is used.
                var adSize = getAdmobAdSize(activity, viewContain)
                if (adSize == null) {
                    adSize = AdSize.BANNER
                }
                adView.setAdSize(adSize)
                adView.adUnitId = adsDetail.idAds

                val adRequest: AdRequest = AdRequest.Builder().build()

                // Set paid revenue ads callback
                adView.onPaidEventListener = OnPaidEventListener {
                    showBannerAdmobPaidEvent(activity, adsDetail, adView, it)
                }

                // The listener receives this instance as bannerBackUp, along with the container
                // and the view it will place into it.
                adView.adListener = ShowBannerAdmobListener(
                    bannerBackUp = this,
                    screen = screen,
                    adsDetail = adsDetail,
                    activity = activity,
                    viewContain = viewContain,
                    adView = adView
                )
                adView.loadAd(adRequest)
            }
            AdsName.AD_MANAGER.value -> {
                val adView = AdManagerAdView(activity)
                var adSize = getAdmobAdSize(activity, viewContain)
                if (adSize == null) {
                    adSize = AdSize.BANNER
                }

                adView.setAdSize(adSize)
                adView.adUnitId = adsDetail.idAds

                val adRequest: AdManagerAdRequest = AdManagerAdRequest.Builder().build()

                // Set paid revenue ads callback
                adView.onPaidEventListener = OnPaidEventListener {
                    showBannerAdManagerPaidEvent(activity, adsDetail, adView, it)
                }

                adView.adListener = ShowBannerAdManagerListener(
                    bannerBackUp = this,
                    screen = screen,
                    adsDetail = adsDetail,
                    activity = activity,
                    viewContain = viewContain,
                    adView = adView
                )
                adView.loadAd(adRequest)
            }
            AdsName.AD_FAN.value -> {
                // Fixed 50 dp Audience Network banner, built with the primary config's idAds.
                val adView = com.facebook.ads.AdView(activity, adsDetail.idAds, com.facebook.ads.AdSize.BANNER_HEIGHT_50)

                val adListener = object : NativeAdListener {
                    // Unlike the backup FAN listener, a media download here reports nothing.
                    override fun onMediaDownloaded(ad: Ad) {
                    }

                    override fun onError(ad: Ad, adError: AdError) {
                        // The backup chain starts before logging and tracking. If the backup
                        // config also names AD_FAN, a second FAN load runs with the backup's
                        // idAds.
                        loadBackUpAds(activity, viewContain, screen)

                        Log.e("sdk_ads_tag", "Banner: onError ${adError.errorMessage}")
                        // Tracking events in this branch use the fixed screen "ads_banner", while
                        // bannerEventListener still receives the caller's screen.
                        sendActionAndStatusEvent(
                            ActionAdsName.BANNER,
                            StatusAdsResult.LOAD_FAIL,
                            AdsName.AD_FAN,
                            "ads_banner",
                            activity
                        )
                    }

                    override fun onAdLoaded(ad: Ad) {

                        viewContain.removeAllViews()
                        viewContain.addView(adView)

                        sendActionAndStatusEvent(
                            ActionAdsName.BANNER,
                            StatusAdsResult.SHOWED,
                            AdsName.AD_FAN,
                            "ads_banner",
                            activity
                        )
                        bannerEventListener?.onAdBannerLoaded(screen, AdsName.AD_FAN.value)
                        Log.e("sdk_ads_tag", "Banner: ${StatusAdsResult.LOADED}")
                    }

                    override fun onAdClicked(ad: Ad) {
                        sendActionAndStatusEvent(
                            ActionAdsName.BANNER,
                            StatusAdsResult.CLICKED,
                            AdsName.AD_FAN,
                            "ads_banner",
                            activity
                        )
                        bannerEventListener?.onAdBannerClicked(screen, AdsName.AD_FAN.value)
                    }

                    override fun onLoggingImpression(ad: Ad) {
                        sendActionAndStatusEvent(
                            ActionAdsName.BANNER,
                            StatusAdsResult.IMPRESSION,
                            AdsName.AD_FAN,
                            "ads_banner",
                            activity
                        )
                        bannerEventListener?.onAdImpression(screen, AdsName.AD_FAN.value)
                    }

                }
                val loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build()
                adView.loadAd(loadAdConfig)
            }
            // IronSource loading, including destroying the previous banner, is handled by
            // loadBannerIron.
            AdsName.AD_IRON.value -> {
                loadBannerIron(activity, viewContain, screen, adsDetail)
            }
            // MAX loading and its revenue reporting are handled by loadBannerMAX.
            AdsName.AD_MAX.value -> {
                loadBannerMAX(activity, viewContain, screen, adsDetail)
            }
            else -> {
                // Unknown network names report failure with the raw name and load nothing.
                bannerEventListener?.onAdBannerFailed(screen, adsDetail.adsName)
            }
        }
    }

}
