/*
 * Loads the Flurry config in a fire-and-forget GlobalScope coroutine on the main dispatcher, so
 * the caller never waits for it.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
@DelicateCoroutinesApi
@Suppress("OPT_IN_USAGE")
internal fun OfficeConfigAds.launchFlurryConfig(
    context: Context
) {
    GlobalScope.launch(Dispatchers.Main) {
        getAllFlurryConfig(context)
    }
}
