// Stand-in for the IK ad/remote-config/billing SDK, which no registry serves: called members only; no ad loads or shows, billing answers unpaid.
package com.dortalor.android.sdk.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IkmAdRequest
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

/** The ad slot: no ad loads, so it stays empty and hides itself. */
open class IkmWidgetAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** True while an ad is already shown in the slot; no ad ever is. */
    @JvmField
    var a_4 = false

    /** No ad ever loads, and none is loading. */
    val isIkmLoadSuccess: Boolean get() = false
    val isIkmWidgetLoading: Boolean get() = false

    /** True once an ad shows in the slot, or once the slot is destroyed; neither ever happens. */
    val isDisplayed = false
    val isDestroyed = false

    /** True while an ad is loading into the slot; none ever does. */
    @JvmField
    var c = false

    fun showNativeAd(activity: Activity, adLayout: IkmWidgetAdLayout, request: IkmAdRequest) {
        visibility = View.GONE
    }

    fun attachLifecycle(lifecycle: Lifecycle) {}

    /** The shimmer shown while an ad loads; none loads. */
    fun setEnableShimmer(enable: Boolean) {}

    /** Loads the widget ad of a screen: nothing loads, so the listener hears a failure. */
    fun a(screen: String, listener: IKShowWidgetAdListener?) {
        post { listener?.onAdShowFail(IKAdError(IKSdkErrorCode.NO_AD_READY)) }
    }
}

/** Where a native ad's picture or video would play. */
open class IkmWidgetMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** Whether a picture keeps its aspect ratio; no picture is ever shown. */
    fun setMediaAdjustViewBounds(adjust: Boolean) {}
}

/**
 * The full-screen native ad layout, in its landscape, portrait and square forms: the back-up ad
 * screens hand it the views of their ad layout; no ad fills them.
 */
open class IkmWALF @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var titleView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var mediaView: IkmWidgetMediaView? = null
    var storeView: View? = null
    var starRatingView: View? = null
    var titleViewPor: View? = null
    var bodyViewPor: View? = null
    var callToActionViewPor: View? = null
    var iconViewPor: View? = null
    var mediaViewPor: IkmWidgetMediaView? = null
    var titleViewPor2: View? = null
    var bodyViewPor2: View? = null
    var callToActionViewPor2: View? = null
    var iconViewPor2: View? = null
    var storeViewPor2: View? = null
    var starRatingViewPor2: View? = null
    var titleViewSquare: View? = null
    var bodyViewSquare: View? = null
    var callToActionViewSquare: View? = null
    var iconViewSquare: View? = null
    var mediaViewSquare: IkmWidgetMediaView? = null
    var storeViewSquare: View? = null
    var starRatingViewSquare: View? = null
    var containerNor: View? = null
    var containerPor: View? = null
    var containerSquare: View? = null

    /** An ad's call-to-action animation, its sound, a click outside its views and its icon's corners: no ad plays. */
    fun setCustomAnimateView(view: View?) {}
    fun setCustomAnimateView2(view: View?) {}
    fun setMute(mute: Boolean) {}
    fun enableClickOutside() {}
    fun setRoundIconValue(radius: Int) {}
}

/** The SDK's loading spinner shown while an ad would load. */
open class CommonCircleLoading @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : android.widget.ProgressBar(context, attrs)

/** An ad view loaded ahead of its screen; none ever loads. */
open class IkmDisplayWidgetAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

