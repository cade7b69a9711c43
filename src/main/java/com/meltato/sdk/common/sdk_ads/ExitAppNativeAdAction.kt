/*
 * Action that shows the preloaded exit-app native ad inside root, or takes a failure path. With no
 * ad view on the controller, it calls onAdsFail directly. Otherwise it places the singleton's ad
 * view into native_ads only when that view is also marked loaded.
 */
package com.meltato.sdk.common.sdk_ads

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.officedocument.word.docx.document.viewer.R

class ExitAppNativeAdAction(
    private val controller: BaseSdkController,
    private val root: ViewGroup,
    private val onAdsFail: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // Early exit when there is nothing to show. The caller's failure callback, if any, runs
        // here.
        if (controller.mAdMobViewExitApp == null) {
            onAdsFail?.invoke()
            return
        }

        val reLoad = ExitAppFallbackAction(onAdsFail)

        // Puts the already loaded exit-app ad into the container, else falls back
        if (BaseSdkController.getInstance().mAdViewExitAppLoaded
            && BaseSdkController.getInstance().mAdMobViewExitApp != null
        ) {
            val shimmer = root
                .findViewById<View>(R.id.nativeAdShimmer_container)
            // The shimmer placeholder is hidden before the ad is inserted.
            shimmer?.visibility = View.GONE
            val native_containerSplash = root
                .findViewById<FrameLayout>(R.id.native_ads)
            native_containerSplash?.removeAllViews()
            native_containerSplash?.addView(BaseSdkController.getInstance().mAdMobViewExitApp!!)
        } else {
            // The ad view is missing or not marked loaded, so the fallback built from onAdsFail
            // runs.
            reLoad.invoke()
        }
    }
}
