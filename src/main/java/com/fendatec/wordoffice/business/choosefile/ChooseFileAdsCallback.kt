package com.fendatec.wordoffice.business.choosefile

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.fendatec.wordoffice.extension.gone

/**
 * The storage picker's native ad listener: a failed ad hides its layout, so no empty space stays.
 */
class ChooseFileAdsCallback(
    private val fragment: ChooseFileFragment,
    private val classId: Int,
) : IKShowWidgetAdListener {
    override fun onAdShowed() {
    }

    override fun onAdShowFail(error: IKAdError) {
        fragment.nativeScreenLayout()?.gone()
    }

    override fun onAdClick() {
    }
}
