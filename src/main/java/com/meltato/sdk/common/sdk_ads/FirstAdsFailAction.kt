/*
 * Runs after the first-open ad fails: it passes startMillis to a main-thread handler, then
 * refreshes ad state and, when enabled, checks for an app update.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FirstAdsFailAction(
    private val startMillis: Long,
    private val controller: BaseSdkController,
    private val activity: Activity?,
) : () -> Unit {
    override fun invoke() {
        controller.mConfigUiScope.launch(Dispatchers.Main) {
            activity.handleFirstAdsFailOnMain(startMillis)
        }
        // Exceptions here are swallowed so the later steps still run; with no activity the
        // application instance is used.
        runCatching {
            controller.validCacheAds(activity ?: BaseSdkApplication.getInstance())
        }
        if (controller.mEnableAutoUpdate) {
            controller.checkUpdateApp { }
        }
        activity?.let { controller.checkUpdateCache(it, loadNow = true) }
    }
}
