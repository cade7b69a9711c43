/*
 * Container whose content depends on the ad network: prepareForAdsName fills it with the view that
 * the caller should hand to that network.
 */
package com.meltato.android.sdk.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.meltato.android.sdk.model.dto.AdsName
import com.google.android.gms.ads.nativead.MediaView

class IkmWidgetMediaView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * AD_MOB and AD_MANAGER clear any earlier children and add a fresh Google MediaView, which is
     * returned, so repeated calls never stack views. AD_MAX returns this container unchanged, and
     * any other name returns null and leaves the children as they are.
     */
    fun prepareForAdsName(adsName: AdsName): FrameLayout? {
        var newMediaView: FrameLayout? = null
        when (adsName) {
            AdsName.AD_MOB -> {
                newMediaView = MediaView(context)
                removeAllViews()
                addView(newMediaView)
            }
            AdsName.AD_MANAGER -> {
                newMediaView = MediaView(context)
                removeAllViews()
                addView(newMediaView)
            }
            AdsName.AD_MAX -> {
                newMediaView = this
            }
            else -> {
                newMediaView = null
            }
        }
        return newMediaView
    }
}
