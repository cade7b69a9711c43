// Stand-in for the IK ad/remote-config/billing SDK, which no registry serves: called members only; no ad loads or shows, billing answers unpaid.
package com.dortalor.android.sdk.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dortalor.android.sdk.data.dto.pub.IkmAdRequest

/** The ad slot: no ad loads, so it stays empty and hides itself. */
open class IkmWidgetAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun showNativeAd(activity: Activity, adLayout: IkmWidgetAdLayout, request: IkmAdRequest) {
        visibility = View.GONE
    }
}

/** The layout a native ad would fill. */
open class IkmWidgetAdLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val assetViews = HashMap<String, View?>()
    fun setTitleView(view: View?) { assetViews["title"] = view }
    fun setBodyView(view: View?) { assetViews["body"] = view }
    fun setCallToActionView(view: View?) { assetViews["call_to_action"] = view }
    fun setIconView(view: View?) { assetViews["icon"] = view }
}

/** The SDK's loading spinner shown while an ad would load. */
open class CommonCircleLoading @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : android.widget.ProgressBar(context, attrs)
