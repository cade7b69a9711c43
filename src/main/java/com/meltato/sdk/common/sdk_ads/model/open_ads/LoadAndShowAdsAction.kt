/*
 * Wraps a call to AppOpenManager.showAdIfAvailable with fixed arguments as a no-argument function,
 * and each invoke repeats that same call.
 */
package com.meltato.sdk.common.sdk_ads.model.open_ads

import android.app.Activity

import com.meltato.sdk.common.sdk_ads.listener.ShowOpenAdsListener

class LoadAndShowAdsAction(
    private val manager: AppOpenManager,
    private val activity: Activity,
    private val delayTime: Long,
    private val trackingScreen: String,
    private val showAdsCallback: ShowOpenAdsListener?
) : () -> Unit {
    override fun invoke() {
        manager.showAdIfAvailable(
            activity,
            delayTime,
            trackingScreen,
            showAdsCallback
        )
    }
}
