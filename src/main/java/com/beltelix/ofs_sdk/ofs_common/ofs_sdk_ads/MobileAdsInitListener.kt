/*
 * Reacts to the ads SDK finishing initialization by logging one "MobileAds init" action through
 * logAdsEvent on a background executor, without looking at the returned status.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Application

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

class MobileAdsInitListener(
    private val application: Application
) : OnInitializationCompleteListener {

    override fun onInitializationComplete(status: InitializationStatus) {
        // The pairs are spread as varargs into logAdsEvent, and if getInstance or
        // newSingleThreadExecutor returns null the safe calls skip logging entirely.
        val params = arrayOf(
            Pair("action_name", "MobileAds init")
        )

        // Hand the follow-up work to a background single-thread executor
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
            logAdsEvent(application, *params)
        }
    }
}
