/*
 * Ad widget listener that hides its ad view when the ad fails to show, whatever classId is; a
 * shown or clicked ad does nothing.
 */
package com.fendatec.wordoffice.base

import android.view.View
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdView

class WidgetAdListener(val adView: IkmWidgetAdView, val classId: Int):
    IKShowWidgetAdListener {
    override fun onAdShowed() {
    }


    override fun onAdClick() {
    }

    override fun onAdShowFail(adError: IKAdError) {
        when(classId){
            0 ->{adView.visibility = View.GONE}
            1 ->{adView.visibility = View.GONE}
            else -> {adView.visibility = View.GONE}
        }
    }
}
