/*
 * Receives the splash ad's outcome, relays it to the adapter on the UI thread, stops the wait
 * timer and runs at most one of the shown or fail actions held in the shared refs.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.os.CountDownTimer
import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListener
import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListenerAdapter
import kotlin.jvm.internal.Ref

internal class SplashAdsCallback(
    private val activity: Activity?,
    private val shownRef: Ref.ObjectRef<((Int) -> Unit)?>,
    private val failRef: Ref.ObjectRef<(() -> Unit)?>,
    private val adapter: CommonAdsListenerAdapter,
    private val timerRef: Ref.ObjectRef<CountDownTimer?>,
    private val controller: BaseSdkController,

    ) : CommonAdsListener {
    override fun onAdsShowFail() {
        // Clearing the shown action first means a later onAdsShowed cannot run it after this
        // failure.
        shownRef.element = null
        controller.setOnSplashAdsListener(null)
        activity?.runOnUiThread {
            adapter.onAdsShowFail()
            timerRef.element?.cancel()
        }
        // The fail action runs on the calling thread and is then cleared, so a repeated failure
        // does not run it again.
        failRef.element?.invoke()
        failRef.element = null
    }

    override fun onAdsDismiss() {
        controller.setOnSplashAdsListener(null)
        shownRef.element = null
        failRef.element = null
        activity?.runOnUiThread {
            adapter.onAdsDismiss()
            timerRef.element?.cancel()
        }
    }

    override fun onAdsShowed(id: Int) {
        activity?.runOnUiThread {
            adapter.onAdsShowed(id)
            timerRef.element?.cancel()
        }
        shownRef.element?.invoke(id)
        shownRef.element = null
        failRef.element = null
    }
}
