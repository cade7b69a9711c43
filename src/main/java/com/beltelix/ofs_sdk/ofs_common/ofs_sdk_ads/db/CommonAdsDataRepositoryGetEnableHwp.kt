/*
 * Reads the "getEnableHwp" boolean from the shared OfficeBaseAdsPreferences instance, passing true
 * as the fallback value.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences

suspend fun CommonAdsDataRepository.getEnableHwpBlock(): Boolean {
    return OfficeBaseAdsPreferences.getInstance().getBoolean("getEnableHwp", true)
}
