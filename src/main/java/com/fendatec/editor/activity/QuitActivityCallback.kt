package com.fendatec.editor.activity

import android.app.Activity
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

/**
 * The show listener that BaseActivity.showInterAd hands to the SDK: passes each ad event on to
 * the caller's listener while the activity is alive.
 */
class QuitActivityCallback(
    private val id: Int,
    private val activity: Activity,
    private val listener: IKShowAdListener?
) : IKShowAdListener {
    override fun onAdsDismiss() {
        if (!activity.isFinishing) listener?.onAdsDismiss()
    }

    override fun onAdsShowFail(error: IKAdError) {
        if (!activity.isFinishing) listener?.onAdsShowFail(error)
    }

    override fun onAdsShowed() {
        if (!activity.isFinishing) listener?.onAdsShowed()
    }

    override fun onAdsShowTimeout() {
        if (!activity.isFinishing) listener?.onAdsShowTimeout()
    }
}
