/*
 * Runs after the first-open ad is shown: it passes startMillis and the ad id to a main-thread
 * handler, then refreshes ad state and, when enabled, checks for updates.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FirstAdsShownAction(
    private val startMillis: Long,
    private val controller: BaseSdkController,
    private val activity: Activity?,
) : (Int) -> Unit {
    override fun invoke(adId: Int) {
        // launch returns at once, so the steps below run without waiting for the UI handler.
        controller.mConfigUiScope.launch(Dispatchers.Main) {
            activity.handleFirstAdsShownOnMain(startMillis, adId)
        }
        runCatching {
            controller.validCacheAds(activity ?: BaseSdkApplication.getInstance())
        }
        if (controller.mEnableAutoUpdate) {
            controller.checkUpdateApp { }
        }
        activity?.let { controller.checkUpdateCache(it, loadNow = true) }
    }
}
