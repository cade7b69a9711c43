/*
 * A banner ad view built on the SDK web view that keeps its ad state in a BannerAdImpl. Attaching
 * to a window hands the view to the impl, focus changes are forwarded to it, and the ad unit id
 * and listener properties read and write straight through to it. Detaching reports the ad closed,
 * drops the listener and stops any running refresher.
 */
package com.dortalor.android.sdk.ads.model.banner

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdListener
import com.dortalor.android.sdk.ads.view.DortaLorWebView
import com.dortalor.sdk.ads.AdLogger
import com.dortalor.sdk.ads.AdSizes
import com.dortalor.sdk.ads.AdStrings
import com.dortalor.sdk.ads.BannerAdImpl

class DortaLorAdView(context: Context) : DortaLorWebView(context) {

    /**
     * Holds the ad unit id, listener, refresher and network and revenue data that the properties
     * below expose.
     */
    private val impl = BannerAdImpl(context)

    init {
        // Width comes from AdSizes, height wraps content, centred inside a FrameLayout parent.
        layoutParams = FrameLayout.LayoutParams(AdSizes.width(), ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply { gravity = Gravity.CENTER }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AdLogger.log("onAttachedToWindow")
        impl.attach(this)
    }

    fun loadAd() {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AdLogger.log("onDetachedFromWindow")
        AdLogger.log("onAdClose ")
        // The listener is told about the close before it is cleared, so later impl events reach no
        // listener.
        impl.listener?.onAdClosed()
        impl.listener = null
        impl.refresher?.let {
            it.isRunning = false
            // Cancel the refresher's pending messages
            it.handler!!.removeMessages(1)
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        AdLogger.log("onWindowFocusChanged $hasWindowFocus")
        impl.onWindowFocusChanged(hasWindowFocus)
    }

    override fun destroy() {
        super.destroy()
    }

    var adUnitId: String?
        get() = impl.adUnitId
        set(value) { impl.adUnitId = value }

    var adListener: DortaLorAdListener?
        get() = impl.listener
        set(value) { impl.listener = value }

    val networkName: String
        get() = AdStrings.text(impl.networkName)

    /**
     * When the impl holds no revenue, -10000.1 is returned in place of null.
     */
    val revenue: Double
        get() = impl.revenue ?: -10000.1
}
