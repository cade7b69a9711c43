/*
 * Saves the constructor's enable flag under key getEnableHwp in the shared ads preferences
 * singleton.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences

class HwpPreferenceWriter(private val enable: Boolean) {
    suspend fun write() {
        OfficeBaseAdsPreferences.getInstance().putBoolean("getEnableHwp", enable)
    }
}
