/*
 * Handles the banner's second failure to show: both classId branches hide the banner and the
 * bottom banner container, so the screen no longer keeps room for the ad.
 */
package com.fendatec.editor.activity

import com.fendatec.wordoffice.databinding.ActivityEditDocumentBinding
import com.fendatec.wordoffice.extension.gone
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdView

internal class WidgetAdShowFailListener(
    private val banner: IkmWidgetAdView,
    private val fragment: DocEditorFragment,
    private val classId: Int,
) : IKShowWidgetAdListener {
    /**
     * Showing and clicks need no handling, so only a failure changes the layout.
     */
    override fun onAdShowed() = Unit
    override fun onAdShowFail(error: IKAdError) {
        when (classId) {
            0 -> {
                banner.gone()
                (fragment.mBinding as ActivityEditDocumentBinding?)?.layoutBannerBottom?.gone()
            }
            else -> {
                banner.gone()
                (fragment.mBinding as ActivityEditDocumentBinding?)?.layoutBannerBottom?.gone()
            }
        }
    }

    override fun onAdClick() = Unit
}
