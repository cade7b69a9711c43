/*
 * Handles Remote Config activation completion by logging a debug event and loading all remote
 * config on the IO dispatcher. It then clears the fetch flag, logs a done event and runs the
 * pending first-ads action once.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.annotation.RequiresApi

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
@DelicateCoroutinesApi
internal suspend fun OfficeConfigAds.remoteConfigDone(context: Context) {
    var runningMess = ""
    runningMess += "[:0]ConfigAds_ RemoteConfig onActivateComplete:onFetchConfig running"
    try {
        val param = Bundle()
        param.putString("error_debug", runningMess)
        FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            .logEvent("debugException_debug", param)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    withContext(Dispatchers.IO) {
        loadAllRemoteConfig(context)
    }

    // The flag is cleared only after loading finishes, because withContext suspends until the IO
    // work is done.
    onFetchConfig = false
    var mess = ""
    mess += "[:0]ConfigAds_ RemoteConfig onFetchConfig done, start load first ads"
    try {
        val param = Bundle()
        param.putString("error_debug", mess)
        FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            .logEvent("debugException_debug", param)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Nulling the action after invoking it means a later completion finds nothing to run.
    firstLoadAds?.invoke()
    firstLoadAds = null
}
