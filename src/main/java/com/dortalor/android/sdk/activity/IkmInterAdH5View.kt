/*
 * Puts the interstitial layout inside a FrameLayout, so the ad can appear as a view instead of an
 * activity. Tapping the close area reports a dismissal to adEventCallback, and nothing happens
 * while that listener is null.
 */
package com.dortalor.android.sdk.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.dortalor.sdk.ik_sdk.activity.InterAdViewHolder
import com.dortalor.sdk.ik_sdk.listener.AdDismissListener
import com.officedocument.word.docx.document.viewer.R

class IkmInterAdH5View(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    var interAdViewHolder: InterAdViewHolder? = null

    var adEventCallback: AdDismissListener? = null
    init {
        // Attaches the layout to this view, so the close container lookup below searches the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.ikml_inter_activity, this, true)
        findViewById<View>(R.id.interAd_closeContainer)?.setOnClickListener {
            adEventCallback?.onAdDismiss()
        }
    }
}
