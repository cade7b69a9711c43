package com.fendatec.editor.activity

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdView

internal class WidgetAdLoadListener(
    private val banner: IkmWidgetAdView,
    private val fragment: DocEditorFragment,
    private val classId: Int,
) : IKShowWidgetAdListener {
    override fun onAdShowed() = Unit
    /**
     * Both classId branches attach the banner to the fragment lifecycle, fetch the top ads layout
     * and load the banner again with a listener that hides it if that fails too; they differ only
     * in the classId passed on.
     */
    override fun onAdShowFail(error: IKAdError) {
        when (classId) {
            0 -> {
                // Ties the banner to the fragment's lifecycle events.
                banner.attachLifecycle(lifecycle = fragment.lifecycle)
                fragment.getTopAdsLayout()
                val bShouldReloadAds = shouldChangeAdsForAfterUser()
                if (bShouldReloadAds) {
                }
                banner.a(fragment.nativeScreenName(), WidgetAdShowFailListener(banner, fragment, 0))
            }
            else -> {
                banner.attachLifecycle(lifecycle = fragment.lifecycle)
                fragment.getTopAdsLayout()
                val bShouldReloadAds = shouldChangeAdsForAfterUser()
                if (bShouldReloadAds) {
                }
                banner.a(fragment.nativeScreenName(), WidgetAdShowFailListener(banner, fragment, 1))
            }
        }
    }

    override fun onAdClick() = Unit
}
