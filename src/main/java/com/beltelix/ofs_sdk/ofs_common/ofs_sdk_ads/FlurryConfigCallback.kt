/*
 * Handles Flurry config fetch and activation results for OfficeConfigAds. A successful fetch
 * triggers activation. The first completed activation, while backup config is enabled, marks the
 * manager's onFetchConfig flag and runs onFlurryActivateComplete on the main thread. Each step is
 * reported as an analytics action on a background executor, and most callbacks also send a
 * Firebase debug event. hashCache is only read for logging.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.flurry.android.FlurryConfigListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeLoggerAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

import kotlinx.coroutines.launch

internal class FlurryConfigCallback(
    private val activity: Activity,
    private val manager: OfficeConfigAds,
    private val hashCache: Ref.BooleanRef,
    private val appContext: Context
) : FlurryConfigListener {
    override fun onFetchError(statusChanged: Boolean) {
        trackFlurryAction("init_flurry_fetch_error")
        logDebugEvent("ConfigAds_ mFlurryConfig onFetchError")
    }

    override fun onFetchNoChange() {
        logDebugEvent("ConfigAds_ mFlurryConfig onFetchNoChange")
    }

    override fun onFetchSuccess() {
        trackFlurryAction("init_flurry_fetch_success")
        // Activates the fetched Flurry config values
        manager.mFlurryConfig?.activateConfig()
        logDebugEvent("ConfigAds_ mFlurryConfig onFetchSuccess")
    }

    override fun onActivateComplete(statusChanged: Boolean) {
        // When backup config is disabled, activation is ignored entirely and is neither tracked
        // nor logged.
        if (!manager.mEnableBackupConfig) return

        trackFlurryAction("init_flurry_active")
        OfficeLoggerAds.d("ConfigAds_ mFlurryConfig onActivateComplete:onFetchConfig=${manager.onFetchConfig}")
        // onFetchConfig is a one-shot guard shared with the manager. It is set before launching,
        // so a second activation that arrives before the coroutine runs is still blocked.
        if (manager.onFetchConfig) {
            OfficeLoggerAds.d("ConfigAds_ mFlurryConfig onActivateComplete block:onFetchConfig=${manager.onFetchConfig}, hashCache=${hashCache.element}")
            return
        }
        manager.onFetchConfig = true
        // The coroutine uses GlobalScope, so it is not cancelled with the activity.
        // Dispatchers.Main makes onFlurryActivateComplete run on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            manager.onFlurryActivateComplete(activity, appContext)
        }
    }

    // Reports the Flurry config step on a background thread
    private fun trackFlurryAction(actionName: String) {
        val param = arrayOf(Pair("action_name", actionName))
        // If getInstance() or newSingleThreadExecutor() returns null, the action is dropped
        // silently.
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
            logAdsEvent(activity, *param)
        }
    }

    /**
     * Works the same as in the backup listener: a prefixed message is sent as a
     * "debugException_debug" event, and any exception is printed.
     */
    private fun logDebugEvent(message: String) {
        val buffer = StringBuilder()
        buffer.append("[").append("").append(":").append(0).append("]")
        buffer.append(message)
        val errorDebug = buffer.toString()
        try {
            val analytics = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", errorDebug)
            analytics.logEvent("debugException_debug", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
