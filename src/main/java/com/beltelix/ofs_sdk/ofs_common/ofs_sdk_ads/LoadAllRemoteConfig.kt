/*
 * Suspending wrapper that delegates directly to getAllRemoteConfig with the given context.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.content.Context

suspend fun OfficeConfigAds.loadAllRemoteConfig(context: Context) {
    getAllRemoteConfig(context)
}
