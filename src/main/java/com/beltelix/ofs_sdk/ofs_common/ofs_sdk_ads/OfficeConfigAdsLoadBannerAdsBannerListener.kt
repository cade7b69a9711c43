/*
 * Passes banner lifecycle events on to tracking and to the layout that hosts the banner. Every
 * event except opened queues a TrackingTask tagged BANNER and LOAD_ADS, carrying the screen name
 * and the event's ad type, on an executor taken from CommonAdsExecutor. Only failure and load also
 * change the UI: a failure hides the container and calls onFail, while a load clears the loading
 * placeholder and calls callbackDone.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.BannerEventListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionWithAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.TrackingTask
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeLoggerAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

class OfficeConfigAdsLoadBannerAdsBannerListener(
    private val activity: Activity,
    private val trackingScreen: String,
    private val viewGroup: ViewGroup,
    private val callbackDone: (() -> Unit)?,
    private val onFail: () -> Unit
) : BannerEventListener {
    override fun onAdBannerClicked(param: String, type: String?) {
        // If getInstance() or newSingleThreadExecutor() returns null, the safe calls drop the
        // tracking event without any error.
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingTask(
                StatusAdsResult.CLICKED,
                activity,
                ActionAdsName.BANNER,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                type
            )
        )

    }

    override fun onAdBannerClose(param: String, typeAds: String?) {
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingTask(
                StatusAdsResult.CLOSE,
                activity,
                ActionAdsName.BANNER,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                typeAds
            )
        )

    }

    override fun onAdBannerFailed(param: String, typeAds: String?) {
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingTask(
                StatusAdsResult.LOAD_FAIL,
                activity,
                ActionAdsName.BANNER,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                typeAds
            )
        )
        // Collapses the whole banner slot before onFail runs, so the caller already sees it
        // hidden.
        viewGroup.visibility = View.GONE
        OfficeLoggerAds.e("ConfigAds_ onAdBannerFailed")
        // onFail is non-nullable, so every reported failure reaches the caller, unlike the
        // optional callbackDone.
        onFail.invoke()
    }

    override fun onAdBannerLoaded(param: String, type: String?) {
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingTask(
                StatusAdsResult.LOADED,
                activity,
                ActionAdsName.BANNER,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                type
            )
        )

        // Looks up the placeholder inside viewGroup; if the layout has no bannerAds_loading view,
        // this step is skipped.
        viewGroup.findViewById<FrameLayout>(R.id.bannerAds_loading)?.run {
            // Drops the placeholder's children before hiding it, so nothing of the loading view
            // stays attached.
            removeAllViews()
            visibility = View.GONE
        }

        // Runs only after the placeholder has been cleared, so the caller reacts to a slot that
        // shows the banner alone.
        callbackDone?.invoke()
    }

    override fun onAdImpression(param: String, type: String?) {
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute(
            TrackingTask(
                StatusAdsResult.IMPRESSION,
                activity,
                ActionAdsName.BANNER,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                type
            )
        )
    }

    /**
     * Opened events are neither tracked nor passed on to the caller.
     */
    override fun onAdBannerOpened(param: String, type: String?) {

    }
}
