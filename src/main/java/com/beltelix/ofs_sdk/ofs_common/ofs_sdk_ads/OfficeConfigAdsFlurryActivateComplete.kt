/*
 * Finishes a Flurry config activation by logging a debug event to Firebase Analytics, storing the
 * Flurry config on the IO dispatcher and clearing the fetch flag. It then runs any pending
 * first-ads action and logs a fetch success event on a background executor.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.annotation.RequiresApi

import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeLoggerAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
@DelicateCoroutinesApi
internal suspend fun OfficeConfigAds.onFlurryActivateComplete(
    activity: Activity,
    context: Context
) {

    // Analytics exceptions are printed and swallowed, so the config work below still runs.
    var mess = ""
    mess += "[:0]ConfigAds_ mFlurryConfig onActivateComplete:onFetchConfig running"
    try {
        val param = Bundle()
        param.putString("error_debug", mess)
        FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            .logEvent("debugException_debug", param)
    } catch (e: Exception) {
        e.printStackTrace()
    }


    // The flurry config is stored before the flag is cleared and the first ads are loaded.
    withContext(Dispatchers.IO) {
        getAllFlurryConfig(context)
    }

    onFetchConfig = false
    OfficeLoggerAds.d("ConfigAds_ mFlurryConfig onFetchConfig done")
    OfficeLoggerAds.d("ConfigAds_ mFlurryConfig start load first ads")
    // The action is nulled after invoking it, so it runs at most once.
    firstLoadAds?.invoke()
    firstLoadAds = null
    val eventValues: Array<Pair<String, String>> =
        arrayOf(Pair("action_name", "fetch_ad_success"))

    // If either call returns null, the success event is silently skipped.
    CommonAdsExecutor.getInstance()
        ?.newSingleThreadExecutor()
        ?.execute { logAdsEvent(activity, *eventValues) }
}
