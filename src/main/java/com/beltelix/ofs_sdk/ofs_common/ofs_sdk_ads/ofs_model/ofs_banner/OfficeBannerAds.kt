/*
 * Loads a banner ad for one of five adsName values into a caller's container and reports each ad
 * event twice: once to the BannerEventListener held by OfficeBannerAds, and once as an action and
 * status pair to OfficeBannerAdsExecutorHelper, which runs the logging on an executor from
 * CommonAdsExecutor. showBanner picks the network from AdsDetail.adsName and builds that network's
 * view and listener. Each network's load-failure callback then calls loadBackUpAds, which reads
 * its network and id from the OfficeConfigAds singleton rather than from a parameter. That config
 * must therefore be filled before a primary load can fail, and the backup never falls back any
 * further. getAdmobAdSize supplies the adaptive size for the two Google views. In every branch the
 * container receives a view only after that view has loaded.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_banner

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.BannerEventListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsDetail
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeLoggerAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_intertial.RevenueListener

/**
 * bannerEventListener is a public mutable field, and every ad listener below reads it when its
 * callback fires. Replacing it after a load has started sends that load's later events to the new
 * object. Setting it to null drops those notifications silently, while the status posts to
 * OfficeBannerAdsExecutorHelper still go out because they do not depend on it.
 */
class OfficeBannerAds(@JvmField var bannerEventListener: BannerEventListener?) {
    /**
     * Returns an anchored adaptive AdSize for the current orientation. Its width in dp comes from
     * bannerLayout's laid-out width, or from the display width when the view has not been measured
     * yet. Example: a width of 0 on a 1080 px display at density 2.625 gives 1080 / 2.625 = 411.4,
     * truncated to 411 dp. Returns null when neither a width nor a density is known, or when
     * anything inside throws.
     */
    fun getAdmobAdSize(context: Context, bannerLayout: View): AdSize? {
        var adSize: AdSize? = null
        try {
            // API 30 and above read the display from the context itself. Older levels go through
            // an Activity's WindowManager, so a context that is not an Activity yields a null
            // display there.
            val display: Display? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.display
            } else {
                val window = context as? Activity
                @Suppress("DEPRECATION")
                window?.windowManager?.defaultDisplay
            }
            // With a null display, getMetrics is skipped and the fresh DisplayMetrics keeps its
            // zero fields. Density is then 0, and the fallback width below is also 0.
            val outMetrics = DisplayMetrics()
            display?.getMetrics(outMetrics)

            val density: Float = outMetrics.density

            var adWidthPixels: Float = bannerLayout.width.toFloat()
            // A width of 0 means the container has not been laid out yet, so the full display
            // width in pixels is used instead.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            // Float division by a zero density does not throw; it yields Infinity or NaN. The
            // guard on the next line, not this line, keeps such a width away from the AdSize call.
            val adWidth = (adWidthPixels / density).toInt()
            // Both checks matter: a zero width would ask for a 0 dp banner, and a zero density
            // only occurs when display metrics were never filled in.
            if (adWidthPixels != 0f && density != 0f) {
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
            }
        } catch (e: Exception) {
            // no adaptive size; callers fall back to a fixed banner size
        }

        return adSize
    }

    companion object {
        /**
         * Tag for the Log.e lines in the load callbacks; loads and failures are logged at error
         * level.
         */
        private val TAG="sdk_ads_tag"
    }
    /**
     * Loads the fallback banner after a primary load in showBanner has failed. Only the
     * ads_manager, ads_mob and ads_fan entries actually load anything. ads_iron and ads_max report
     * failure at once, and any other adsName returns with no listener call at all. Nothing here
     * calls loadBackUpAds or showBanner again, so a failing backup ends with onAdBannerFailed.
     */
    fun loadBackUpAds(
        activity: Activity,
        viewContain: ViewGroup,
        screen: String
    ) {
        // The backup choice is read from the singleton when the failure happens, so it reflects
        // whatever OfficeConfigAds holds at that moment, not at the time showBanner was called.
        val instance = OfficeConfigAds.getInstance()
        // mOtherAdsDto.otherBanner is used only when its idAds is non-blank. A null DTO, a null
        // otherBanner, or an id such as "" or "  " all select mOtherBannerAds instead.
        val mCurrentIdErr = if (instance.mOtherAdsDto?.otherBanner?.idAds.isNullOrBlank()) {
            instance.mOtherBannerAds
        } else {
            instance.mOtherAdsDto?.otherBanner ?: instance.mOtherBannerAds
        }

        // adsName selects the branch below. idAds becomes the unit id for the Google views, or the
        // placement id given to the FAN AdView constructor.
        val mAdsType = mCurrentIdErr.adsName
        val mIdAds = mCurrentIdErr.idAds


        // Names are compared as exact strings, so a difference in case or spacing falls through
        // every branch without any callback.
        if (mAdsType == "ads_manager") {
            // In the backup path a failed load ends here: this lambda only notifies the listener,
            // and there is no retry.
            val mLoadFailAdmob: () -> Unit = {
                bannerEventListener?.onAdBannerFailed(
                    screen,
                    "ads_manager"
                )
            }
            val mAdView = AdManagerAdView(activity)
            // The size is computed from the container rather than from the new view, because the
            // new view has no width until it is attached.
            mAdView.adSize = getAdmobAdSize(activity, viewContain) ?: AdSize.BANNER
            mAdView.adUnitId = mIdAds
            val adRequest = AdManagerAdRequest.Builder().build()

            /* ad revenue */
            mAdView.onPaidEventListener =
                BannerPaidEventListener(activity, mIdAds, mAdView)

            // Each callback does two independent things. It forwards the event to
            // bannerEventListener and posts the matching StatusAdsResult for this screen. The post
            // is skipped whenever CommonAdsExecutor.getInstance() returns null.
            mAdView.adListener = object : AdListener() {
                override fun onAdClicked() {
                    bannerEventListener?.onAdBannerClicked(
                        screen,
                        "ads_mob"
                    )
                    CommonAdsExecutor.getInstance()?.let {
                        OfficeBannerAdsExecutorHelper.execute(
                            ActionAdsName.BANNER,
                            StatusAdsResult.CLICKED,
                            activity,
                            screen,
                            it.newSingleThreadExecutor()
                        )
                    }
                }

                // Closed maps to CLOSE and opened maps to SHOWED in the status posts, the same
                // mapping the showBanner branches use.
                override fun onAdClosed() {
                    bannerEventListener?.onAdBannerClose(
                        screen,
                        "ads_mob"
                    )
                    CommonAdsExecutor.getInstance()?.let {
                        OfficeBannerAdsExecutorHelper.execute(
                            ActionAdsName.BANNER,
                            StatusAdsResult.CLOSE,
                            activity,
                            screen,
                            it.newSingleThreadExecutor()
                        )
                    }
                }

                // The listener is told first, then the failure is logged and posted. The new view
                // was never added, so whatever the container already shows stays in place.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    mLoadFailAdmob.invoke()
                    Log.e(TAG, "Banner: ${StatusAdsResult.LOAD_FAIL}")
                    CommonAdsExecutor.getInstance()?.let {
                        OfficeBannerAdsExecutorHelper.execute(
                            ActionAdsName.BANNER,
                            StatusAdsResult.LOAD_FAIL,
                            activity,
                            screen,
                            it.newSingleThreadExecutor()
                        )
                    }
                }

                override fun onAdImpression() {
                    bannerEventListener?.onAdImpression(screen, "ads_mob")
                    CommonAdsExecutor.getInstance()?.let {
                        OfficeBannerAdsExecutorHelper.execute(
                            ActionAdsName.BANNER,
                            StatusAdsResult.IMPRESSION,
                            activity,
                            screen,
                            it.newSingleThreadExecutor()
                        )
                    }
                }

                // Calling removeAllViews before addView leaves exactly one child in the container.
                // It replaces anything previously shown there, including a banner from an earlier
                // call.
                override fun onAdLoaded() {
                    viewContain.removeAllViews()
                    viewContain.addView(mAdView)
                    Log.e(TAG, "Banner: ${StatusAdsResult.LOADED}")
                    CommonAdsExecutor.getInstance()?.let {
                        OfficeBannerAdsExecutorHelper.execute(
                            ActionAdsName.BANNER,
                            StatusAdsResult.LOADED,
                            activity,
                            screen,
                            it.newSingleThreadExecutor()
                        )
                    }
                    bannerEventListener?.onAdBannerLoaded("", "ads_mob")
                }

                override fun onAdOpened() {
                    bannerEventListener?.onAdBannerOpened(
                        screen,
                        "ads_mob"
                    )
                    CommonAdsExecutor.getInstance()?.let {
                        OfficeBannerAdsExecutorHelper.execute(
                            ActionAdsName.BANNER,
                            StatusAdsResult.SHOWED,
                            activity,
                            screen,
                            it.newSingleThreadExecutor()
                        )
                    }
                }
            }
            // loadAd runs last, after the revenue and ad listeners are set, so every callback from
            // this load reaches them.
            mAdView.loadAd(adRequest)

        } else if (mAdsType == "ads_mob") {
            // This branch repeats the ads_manager flow with a plain AdView and AdRequest. The
            // sizing, the view swap on load and the order of listener call and status post are the
            // same.
            val mLoadFailAdmob: () -> Unit = {
                bannerEventListener?.onAdBannerFailed(
                    screen,
                    "ads_mob"
                )
            }
            val mAdView = AdView(activity)
            mAdView.adSize = getAdmobAdSize(activity, viewContain) ?: AdSize.BANNER
            mAdView.adUnitId = mIdAds
            val adRequest = AdRequest.Builder().build()

            /* ad revenue */
            mAdView.onPaidEventListener =
                BannerPaidEventListener(activity, mIdAds, mAdView)

            mAdView.adListener = object : AdListener() {
                override fun onAdClicked() {
                    bannerEventListener?.onAdBannerClicked(
                        screen,
                        "ads_fan"
                    )
                    CommonAdsExecutor.getInstance()?.let {
                        OfficeBannerAdsExecutorHelper.execute(
                            ActionAdsName.BANNER,
                            StatusAdsResult.CLICKED,
                            activity,
                            screen,
                            it.newSingleThreadExecutor()
                        )
                    }
                }

                override fun onAdClosed() {
                    bannerEventListener?.onAdBannerClose(
                        screen,
                        "ads_fan"
                    )
                    CommonAdsExecutor.getInstance()?.let {
                        OfficeBannerAdsExecutorHelper.execute(
                            ActionAdsName.BANNER,
                            StatusAdsResult.CLOSE,
                            activity,
                            screen,
                            it.newSingleThreadExecutor()
                        )
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    mLoadFailAdmob.invoke()
                    Log.e(TAG, "Banner: ${StatusAdsResult.LOAD_FAIL}")
                    CommonAdsExecutor.getInstance()?.let {
                        OfficeBannerAdsExecutorHelper.execute(
                            ActionAdsName.BANNER,
                            StatusAdsResult.LOAD_FAIL,
                            activity,
                            screen,
                            it.newSingleThreadExecutor()
                        )
                    }
                }

                override fun onAdImpression() {
                    bannerEventListener?.onAdImpression(screen, "ads_fan")
                    CommonAdsExecutor.getInstance()?.let {
                        OfficeBannerAdsExecutorHelper.execute(
                            ActionAdsName.BANNER,
                            StatusAdsResult.IMPRESSION,
                            activity,
                            screen,
                            it.newSingleThreadExecutor()
                        )
                    }
                }

                override fun onAdLoaded() {
                    viewContain.removeAllViews()
                    viewContain.addView(mAdView)
                    Log.e(TAG, "Banner: ${StatusAdsResult.LOADED}")
                    CommonAdsExecutor.getInstance()?.let {
                        OfficeBannerAdsExecutorHelper.execute(
                            ActionAdsName.BANNER,
                            StatusAdsResult.LOADED,
                            activity,
                            screen,
                            it.newSingleThreadExecutor()
                        )
                    }
                    bannerEventListener?.onAdBannerLoaded("", "ads_mob")
                }

                override fun onAdOpened() {
                    bannerEventListener?.onAdBannerOpened(
                        screen,
                        "ads_fan"
                    )
                    CommonAdsExecutor.getInstance()?.let {
                        OfficeBannerAdsExecutorHelper.execute(
                            ActionAdsName.BANNER,
                            StatusAdsResult.SHOWED,
                            activity,
                            screen,
                            it.newSingleThreadExecutor()
                        )
                    }
                }
            }
            mAdView.loadAd(adRequest)

        } else if (mAdsType == "ads_fan") {
            /** FAN*/
            val mLoadFailFan: () -> Unit = {
                bannerEventListener?.onAdBannerFailed(
                    screen,
                    "ads_mob"
                )
            }
            // FAN banners use the fixed 50 dp height size rather than getAdmobAdSize, and they
            // receive the id at construction instead of through a setter.
            val adView = com.facebook.ads.AdView(activity, mIdAds, com.facebook.ads.AdSize.BANNER_HEIGHT_50)

            // The listener is attached through the load config that loadAd receives at the end of
            // this branch, not set on the view itself.
            val loadAdConfig = adView.buildLoadAdConfig()
                .withAdListener(object : NativeAdListener {
                    override fun onMediaDownloaded(ad: Ad) {
                        bannerEventListener?.onAdImpression(screen, "ads_fan")
                    }
                    // On load, the FAN view replaces the container's content before the status
                    // post and the listener call, so the listener sees it already attached.
                    override fun onAdLoaded(ad: Ad) {
                        viewContain.removeAllViews()
                        viewContain.addView(adView)
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.SHOWED,
                                activity,
                                screen,
                                it.newSingleThreadExecutor()
                            )
                        }
                        bannerEventListener?.onAdBannerLoaded( screen,"ads_fan")
                        Log.e(TAG, "Banner: ${StatusAdsResult.LOADED}")
                    }

                    // FAN reports load failures through onError. In the backup path this ends the
                    // attempt with the failure lambda, a log line and a LOAD_FAIL post.
                    override fun onError(ad: Ad, adError: AdError) {
                        mLoadFailFan()
                        Log.e(TAG, "Banner: onError " + adError.errorMessage)
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.LOAD_FAIL,
                                activity,
                                screen,
                                it.newSingleThreadExecutor()
                            )
                        }
                    }

                    override fun onAdClicked(ad: Ad) {
                        bannerEventListener?.onAdBannerClicked(
                            screen,
                            "ads_fan"
                        )
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.CLICKED,
                                activity,
                                screen,
                                it.newSingleThreadExecutor()
                            )
                        }
                    }

                    // onLoggingImpression is FAN's impression callback and maps to IMPRESSION.
                    override fun onLoggingImpression(ad: Ad) {
                        bannerEventListener?.onAdImpression(
                            screen,
                            "ads_fan"
                        )
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.IMPRESSION,
                                activity,
                                screen,
                                it.newSingleThreadExecutor()
                            )
                        }
                    }
                }).build()
            adView.loadAd(loadAdConfig)
        } else if (mAdsType == "ads_iron") {
            // ads_iron and ads_max backups are not loaded at all. Each reports failure at once
            // under its own name.
            bannerEventListener?.onAdBannerFailed(screen, "ads_iron")
        } else if (mAdsType == "ads_max") {
            bannerEventListener?.onAdBannerFailed(screen, "ads_max")
        }
    }

    /**
     * Loads the banner described by adsDetail, choosing the network from adsName. Every branch
     * returns as soon as an asynchronous load has started, and the container is filled only in
     * that network's loaded callback. A load failure hands over to loadBackUpAds with the same
     * activity, container and screen. An adsName outside the five handled values reports
     * onAdBannerFailed with that name and tries no backup.
     */
    fun showBanner(
        activity: Activity,
        viewContain: ViewGroup,
        screen: String,
        adsDetail: AdsDetail
    ) {
        // Each branch builds a fresh ad view per call. Calling showBanner again therefore starts a
        // new load and, on success, swaps the new view in over the old one.
        when (adsDetail.adsName) {
            "ads_mob" -> {
                // Status posts from this branch pass the fixed label "ads_banner" in the screen
                // slot, while the listener receives the caller's screen. The two event streams are
                // therefore keyed differently.
                val mAdView = AdView(activity)
                mAdView.adSize = getAdmobAdSize(activity, viewContain) ?: AdSize.BANNER
                mAdView.adUnitId = adsDetail.idAds
                // The paid-event listener set below receives the whole AdsDetail here, whereas
                // loadBackUpAds passes only the unit id.
                val adRequest = AdRequest.Builder().build()

                /* ad revenue */
                mAdView.onPaidEventListener =
                    BannerPaidEventListener(activity, adsDetail, mAdView)
                mAdView.adListener = object : AdListener() {
                    override fun onAdClicked() {
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.CLICKED,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                        bannerEventListener?.onAdBannerClicked(
                            screen,
                            "ads_mob"
                        )
                    }

                    override fun onAdClosed() {
                        bannerEventListener?.onAdBannerClose(
                            screen,
                            adsDetail.adsType
                        )
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.CLOSE,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                    }

                    // A failed primary load starts the backup before logging and posting. The
                    // backup uses the same container, so a successful backup fills the spot this
                    // banner would have taken.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        loadBackUpAds(activity, viewContain, screen)
                        Log.e(TAG, "Banner: ${StatusAdsResult.LOAD_FAIL}")
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.LOAD_FAIL,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                    }

                    override fun onAdImpression() {
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.IMPRESSION,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                        bannerEventListener?.onAdImpression(
                            screen,
                            "ads_mob"
                        )
                    }

                    // The status is logged and posted before the view is swapped in. The listener
                    // is told last, after the banner is attached.
                    override fun onAdLoaded() {
                        Log.e(TAG, "Banner: ${StatusAdsResult.LOADED}")
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.LOADED,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                        // The swap happens only on success; after a failure the container keeps
                        // its previous content unless the backup loads.
                        viewContain.removeAllViews()
                        viewContain.addView(mAdView)
                        bannerEventListener?.onAdBannerLoaded(
                            screen,
                            "ads_mob"
                        )
                    }

                    override fun onAdOpened() {
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.SHOWED,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                    }
                }
                mAdView.loadAd(adRequest)
            }
            "ads_manager" -> {
                // This branch uses the same sizing and revenue hookup as ads_mob, but with
                // AdManagerAdView and AdManagerAdRequest.
                val mAdView = AdManagerAdView(activity)
                mAdView.adSize = getAdmobAdSize(activity, viewContain) ?: AdSize.BANNER
                mAdView.adUnitId = adsDetail.idAds
                val adRequest = AdManagerAdRequest.Builder().build()

                /* ad revenue */
                mAdView.onPaidEventListener =
                    BannerPaidEventListener(activity, adsDetail, mAdView)

                mAdView.adListener = object : AdListener() {
                    override fun onAdClicked() {
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.CLICKED,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                        bannerEventListener?.onAdBannerClicked(
                            screen,
                            "ads_manager"
                        )
                    }

                    override fun onAdClosed() {
                        bannerEventListener?.onAdBannerClose(
                            screen,
                            adsDetail.adsType
                        )
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.CLOSE,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                    }

                    // This is the same hand-over as in ads_mob: the backup starts first and loads
                    // into this same container.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        loadBackUpAds(activity, viewContain, screen)
                        Log.e(TAG, "Banner: ${StatusAdsResult.LOAD_FAIL}")
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.LOAD_FAIL,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                    }

                    override fun onAdImpression() {
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.IMPRESSION,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                        bannerEventListener?.onAdImpression(
                            screen,
                            "ads_manager"
                        )
                    }

                    override fun onAdLoaded() {
                        Log.e(TAG, "Banner: ${StatusAdsResult.LOADED}")
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.LOADED,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                        viewContain.removeAllViews()
                        viewContain.addView(mAdView)
                        bannerEventListener?.onAdBannerLoaded(
                            screen,
                            "ads_manager"
                        )
                    }

                    override fun onAdOpened() {
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.SHOWED,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                        bannerEventListener?.onAdBannerOpened(
                            screen,
                            "ads_manager"
                        )
                    }
                }
                mAdView.loadAd(adRequest)
            }
            "ads_fan" -> {
                /** FAN*/
                val adView = com.facebook.ads.AdView(activity, adsDetail.idAds, com.facebook.ads.AdSize.BANNER_HEIGHT_50)

                // FAN here takes adsDetail.idAds as the placement id and the fixed 50 dp height.
                // Its listener is carried by the load config given to loadAd at the end of the
                // branch.
                val loadAdConfig = adView.buildLoadAdConfig()
                    .withAdListener(object : NativeAdListener {
                        // Media download is ignored in this path; impressions come only from
                        // onLoggingImpression.
                        override fun onMediaDownloaded(ad: Ad) {}
                        override fun onAdLoaded(ad: Ad) {
                            viewContain.removeAllViews()
                            viewContain.addView(adView)
                            CommonAdsExecutor.getInstance()?.let {
                                OfficeBannerAdsExecutorHelper.execute(
                                    ActionAdsName.BANNER,
                                    StatusAdsResult.SHOWED,
                                    activity,
                                    "ads_banner",
                                    it.newSingleThreadExecutor()
                                )
                            }
                            bannerEventListener?.onAdBannerLoaded(
                                screen,
                                "ads_fan"
                            )
                            Log.e(TAG, "Banner: ${StatusAdsResult.LOADED}")
                        }

                        // A failed FAN load arrives through onError, which starts the backup into
                        // the same container.
                        override fun onError(ad: Ad, adError: AdError) {
                            loadBackUpAds(activity, viewContain, screen)
                            Log.e(TAG, "Banner: onError ${adError.errorMessage}")
                            CommonAdsExecutor.getInstance()?.let {
                                OfficeBannerAdsExecutorHelper.execute(
                                    ActionAdsName.BANNER,
                                    StatusAdsResult.LOAD_FAIL,
                                    activity,
                                    "ads_banner",
                                    it.newSingleThreadExecutor()
                                )
                            }
                        }

                        override fun onAdClicked(ad: Ad) {
                            CommonAdsExecutor.getInstance()?.let {
                                OfficeBannerAdsExecutorHelper.execute(
                                    ActionAdsName.BANNER,
                                    StatusAdsResult.CLICKED,
                                    activity,
                                    "ads_banner",
                                    it.newSingleThreadExecutor()
                                )
                            }
                            bannerEventListener?.onAdBannerClicked(
                                screen,
                                "ads_fan"
                            )
                        }

                        override fun onLoggingImpression(ad: Ad) {
                            CommonAdsExecutor.getInstance()?.let {
                                OfficeBannerAdsExecutorHelper.execute(
                                    ActionAdsName.BANNER,
                                    StatusAdsResult.IMPRESSION,
                                    activity,
                                    "ads_banner",
                                    it.newSingleThreadExecutor()
                                )
                            }
                            bannerEventListener?.onAdImpression(
                                screen,
                                "ads_fan"
                            )
                        }
                    }).build()
                adView.loadAd(loadAdConfig)
            }
            "ads_iron" -> {
                // IronSource.init runs on every call, with adsDetail.idAds as the app key and
                // banner as the only ad unit. That id is not used again in this branch, since
                // createBanner and loadBanner take no unit id.
                IronSource.init(activity, adsDetail.idAds, IronSource.AD_UNIT.BANNER)

                // The banner stored by the previous call is destroyed before a new one is created,
                // so OfficeConfigAds keeps at most one banner made here. Any exception from that
                // destroy is logged and ignored, and loading continues.
                try {
                    IronSource.destroyBanner(OfficeConfigAds.getInstance().mCurrentIronBanner)
                } catch (e: Exception) {
                    OfficeLoggerAds.e("loadBannerIron,cancel banner:${e.stackTraceToString()}")
                }
                // ISBannerSize.BANNER is a fixed size; the adaptive result of getAdmobAdSize is
                // not used for IronSource.
                val mIronSourceBanner = IronSource.createBanner(activity, ISBannerSize.BANNER)
                // The listener is set before loadBanner so that load results reach it. In this
                // listener, screen-presented is reported as IMPRESSION and screen-dismissed as
                // CLOSE.
                mIronSourceBanner.bannerListener = object : BannerListener {

                    override fun onBannerAdClicked() {
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.CLICKED,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                        bannerEventListener?.onAdBannerClicked(
                            screen,
                            "ads_iron"
                        )
                    }

                    // A failed IronSource load falls back to loadBackUpAds. The nullable error
                    // only feeds the log line.
                    override fun onBannerAdLoadFailed(ironSourceError: IronSourceError?) {
                        loadBackUpAds(activity, viewContain, screen)
                        Log.e(TAG, "Banner: onError ${ironSourceError?.errorMessage}")
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.LOAD_FAIL,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                    }

                    override fun onBannerAdLoaded() {
                        viewContain.removeAllViews()
                        viewContain.addView(mIronSourceBanner)
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.LOADED,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                        bannerEventListener?.onAdBannerLoaded(
                            screen,
                            "ads_iron"
                        )
                    }

                    // Leaving the application is not reported to the listener or the status log.
                    override fun onBannerAdLeftApplication() {}

                    override fun onBannerAdScreenDismissed() {
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.CLOSE,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                        bannerEventListener?.onAdBannerClose(
                            screen,
                            "ads_iron"
                        )
                    }

                    override fun onBannerAdScreenPresented() {
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.IMPRESSION,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                        bannerEventListener?.onAdImpression(
                            screen,
                            "ads_iron"
                        )
                    }
                }
                // An exception thrown directly by loadBanner only notifies the listener. Unlike
                // onBannerAdLoadFailed, it does not start the backup.
                try {
                    IronSource.loadBanner(mIronSourceBanner)
                } catch (_: Exception) {
                    bannerEventListener?.onAdBannerFailed(
                        screen,
                        "ads_iron"
                    )
                }
                // The new banner is stored even when loadBanner threw, so the next ads_iron call
                // destroys this banner as well.
                OfficeConfigAds.getInstance().mCurrentIronBanner = mIronSourceBanner
            }
            "ads_max" -> {
                // MaxAdView takes the unit id first. Its size is set explicitly below rather than
                // through getAdmobAdSize.
                val mAdView = MaxAdView(adsDetail.idAds, activity)

                // Stretch to the full width of the container
                val widthPx = ViewGroup.LayoutParams.MATCH_PARENT

                // Banner height on phones and tablets is 50 and 90, respectively
                val heightDp = if (AppLovinSdkUtils.isTablet(activity)) 90 else 50
                // dpToPx scales by screen density: for example, 50 dp at density 3.0 becomes 150
                // px, and 90 dp at density 2.0 becomes 180 px.
                val heightPx = AppLovinSdkUtils.dpToPx(activity, heightDp)

                // The layout params are set before the view is attached, so the full-width,
                // fixed-height size is already on the view when onAdLoaded adds it to the
                // container.
                mAdView.layoutParams = FrameLayout.LayoutParams(widthPx, heightPx)

                /* ad revenue */
                mAdView.setRevenueListener(RevenueListener(activity))

                // Revenue goes to RevenueListener instead of BannerPaidEventListener. Expand and
                // collapse are ignored, onAdDisplayed is reported as an impression and onAdHidden
                // as a close.
                mAdView.setListener(object : MaxAdViewAdListener {
                    override fun onAdExpanded(ad: MaxAd?) {}

                    override fun onAdCollapsed(ad: MaxAd?) {}

                    override fun onAdLoaded(ad: MaxAd?) {
                        viewContain.removeAllViews()
                        viewContain.addView(mAdView)
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.LOADED,
                                activity,
                                screen,
                                it.newSingleThreadExecutor()
                            )
                        }
                        bannerEventListener?.onAdBannerLoaded(
                            screen,
                            "ads_max"
                        )
                    }

                    override fun onAdDisplayed(ad: MaxAd?) {
                        bannerEventListener?.onAdImpression(
                            screen,
                            "ads_max"
                        )
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.IMPRESSION,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                    }

                    override fun onAdHidden(ad: MaxAd?) {
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.CLOSE,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                        bannerEventListener?.onAdBannerClose(
                            screen,
                            "ads_max"
                        )
                    }

                    override fun onAdClicked(ad: MaxAd?) {
                        bannerEventListener?.onAdBannerClicked(
                            screen,
                            "ads_max"
                        )
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.CLICKED,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                    }

                    // A load failure starts the backup into the same container, as in the other
                    // networks.
                    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                        loadBackUpAds(activity, viewContain, screen)
                        Log.e(TAG, "Banner: onError ${error?.message}")
                        CommonAdsExecutor.getInstance()?.let {
                            OfficeBannerAdsExecutorHelper.execute(
                                ActionAdsName.BANNER,
                                StatusAdsResult.LOAD_FAIL,
                                activity,
                                "ads_banner",
                                it.newSingleThreadExecutor()
                            )
                        }
                    }

                    // A display failure, unlike a load failure, only notifies the listener and
                    // starts no backup.
                    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                        bannerEventListener?.onAdBannerFailed(
                            screen,
                            "ads_max"
                        )
                    }
                })
                // loadAd runs after the revenue and ad listeners are set, so this load's callbacks
                // reach both.
                mAdView.loadAd()
            }
            else -> {
                // For an unknown adsName, failure is reported under that same name and no backup
                // is attempted.
                bannerEventListener?.onAdBannerFailed(screen, adsDetail.adsName)
            }
        }
    }
}
