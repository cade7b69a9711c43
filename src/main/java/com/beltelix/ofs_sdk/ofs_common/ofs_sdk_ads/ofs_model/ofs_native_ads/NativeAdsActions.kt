package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeMyAdsApp
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.TrackingManager
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsLayoutType
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.officedocument.word.docx.document.viewer.R
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref

/** Logs a native ad's status for the screen on the given executor (the ad front's "ad_track" event). */
fun dispatchAdsAction(
    activity: Activity,
    actionName: ActionAdsName,
    statusResult: StatusAdsResult,
    screen: String,
    executor: Executor
) {
    executor.execute {
        OfficeConfigAds.getInstance().initFBLogEventAdsTest(actionName, statusResult, activity, screen)
    }
}

/**
 * The Ad Manager native ad's load: the previous ad is destroyed, the new one is bound into the
 * layout of the layout type (as NativeAM binds its ads) and put into the container's native_ads slot.
 */
fun nativeAdListener(
    adRef: Ref.ObjectRef<NativeAd>,
    adViewRef: Ref.ObjectRef<NativeAdView>,
    layoutType: AdsLayoutType,
    activity: Activity,
    adsID: String,
    parentView: ViewGroup
): NativeAd.OnNativeAdLoadedListener = NativeAd.OnNativeAdLoadedListener { nativeAd ->
    adRef.element?.destroy()
    adRef.element = nativeAd
    val layout = when (layoutType) {
        AdsLayoutType.NORMAL_LAYOUT -> R.layout.ad_mob_unified
        AdsLayoutType.GRID_LAYOUT -> R.layout.ad_mob_unified_grid
        else -> R.layout.ad_mob_unified_round
    }
    val adView = LayoutInflater.from(activity).inflate(layout, null, false) as? NativeAdView
        ?: return@OnNativeAdLoadedListener
    adViewRef.element = adView
    NativeAM().defaultUnifiedNativeAdView(nativeAd, adView, adsID)
    parentView.findViewById<FrameLayout>(R.id.native_ads)?.let {
        it.removeAllViews()
        it.addView(adView)
    }
}

/** A native banner ad's status for the screen, as the "ad_track" event. */
fun logActionAds(actionName: ActionAdsName, statusResult: StatusAdsResult, type: String, screen: String) {
    TrackingManager.logEventAds(OfficeMyAdsApp.context(), actionName, statusResult, type, screen)
}

/** The same event, from the ad network's listener thread. */
fun CommonAdsExecutor.commonActionAds(
    actionName: ActionAdsName,
    statusResult: StatusAdsResult,
    screen: String,
    activity: Activity?,
    type: String = ""
) {
    TrackingManager.logEventAds(activity, actionName, statusResult, type, screen)
}

/** The native banner layout of a layout type (the round one for ROUND_ALL_LAYOUT). */
val AdsLayoutType.layout: Int
    get() = if (this == AdsLayoutType.ROUND_ALL_LAYOUT) R.layout.admod_native_banner_layout_round
    else R.layout.admod_native_banner_layout

object OfficeConfigAdsUtils {
    fun initLogEventBanner(
        actionName: ActionAdsName,
        statusResult: StatusAdsResult,
        activity: Activity,
        screen: String,
        executor: Executor
    ) = dispatchAdsAction(activity, actionName, statusResult, screen, executor)

    /** A paid impression: the "paid_ad_impression" event and Adjust's ad revenue. */
    fun report_RevenueLoggingEvent(
        context: Context?,
        adValue: AdValue,
        adUnitId: String,
        screen: String,
        adSourceName: String,
        analytics: FirebaseAnalytics,
        adapterName: String,
        format: String
    ) {
        val value = adValue.valueMicros / 1000000.0
        analytics.logEvent("paid_ad_impression", Bundle().apply {
            putDouble("value", value)
            putString("currency", adValue.currencyCode)
            putString("adunitid", adUnitId)
            putString("network", adSourceName)
            putString("adapter", adapterName)
            putString("ad_format", format)
            putString("screen", screen)
        })
        LibraryClass.getInstance().setRevenueAdValueC(context, adUnitId, adValue, adapterName, adSourceName, "", "")
    }
}

/** Runs a block off the main thread; a failure in it is the block's own to catch. */
object CoroutineUtils {
    fun init(block: suspend CoroutineScope.() -> Unit) {
        CoroutineScope(Dispatchers.IO).launch(block = block)
    }
}

/** A paid ad impression's revenue, reported to Adjust. */
class LibraryClass private constructor() {
    fun setRevenueAdValueC(
        context: Context?,
        adUnitId: String,
        adValue: AdValue,
        network: String,
        adSourceName: String,
        adSourceId: String,
        country: String
    ) {
        val revenue = AdjustAdRevenue(network)
        revenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
        revenue.setAdRevenueNetwork(adSourceName)
        revenue.setAdRevenueUnit(adUnitId)
        Adjust.trackAdRevenue(revenue)
    }

    companion object {
        private val instance = LibraryClass()
        fun getInstance(): LibraryClass = instance
    }
}
