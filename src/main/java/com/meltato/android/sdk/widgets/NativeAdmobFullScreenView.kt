/*
 * Full-screen native ad view that inflates its own layout once at construction. Afterwards,
 * callers can restyle the call-to-action button and the headline by resource id.
 */
package com.meltato.android.sdk.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAdView
import com.officedocument.word.docx.document.viewer.R

class NativeAdmobFullScreenView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {
    var adRootView: View? = null
    init {
        // With attachToRoot true, inflate returns the given root, so adRootView is this container
        // and later lookups search the inflated children.
        val rootLayout = LayoutInflater.from(context).inflate(R.layout.ad_mob_native_full_screen, this, true)
        adRootView = rootLayout
        if (rootLayout != null) {
            val unifiedAdView = rootLayout.findViewById<NativeAdView>(R.id.nativeFullScreenAdView)
        }
    }
    /**
     * The getter returns null on every access.
     */
    val adVideoController: VideoController? get() {
        return null
    }
    /**
     * Each setter looks its target up by id on every call and does nothing when the view is
     * absent, and runCatching also swallows errors such as an unknown resource id.
     */
    fun setActionButtonBackground(resId: Int){
        context?.let { ctx ->
            runCatching {
                adRootView?.findViewById<TextView>(R.id.nativeFullScreen_call_to_action)
                    ?.let { v ->
                        v.background = ContextCompat.getDrawable(ctx, resId)
                    }
            }
        }
    }

    /**
     * This takes a color resource id, not a color value, and resolves it through ContextCompat.
     */
    fun setActionButtonTextColor(res: Int){
        context?.let {
            runCatching {
                adRootView?.findViewById<TextView>(R.id.nativeFullScreen_call_to_action)
                    ?.let {
                        it.setTextColor(ContextCompat.getColor(context, res))
                    }
            }
        }
    }

    /**
     * Follows the same lookup pattern as the button setters, but targets the headline view.
     */
    fun setTitleTextColor(res: Int){
        context?.let {
            runCatching {
                adRootView?.findViewById<TextView>(R.id.nativeFullScreen_headline)
                    ?.let {
                        it.setTextColor(ContextCompat.getColor(context, res))
                    }
            }
        }
    }
}
