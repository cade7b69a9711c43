/*
 * Looks up the billing display entries for one screen from the remote config value
 * "sdk_iap_config", a JSON list of IKSdkBillingDto. Returns an empty list when the config is
 * blank, parsing fails, no entry matches, or the matched data is null.
 */
package com.meltato.android.sdk.billing

import com.meltato.android.sdk.billing.dto.IKSdkBillingDataDto
import com.meltato.android.sdk.billing.dto.IKSdkBillingDto
import com.meltato.android.sdk.core.SDKDataHolder
import com.google.gson.reflect.TypeToken
import config.RemoteConfigManager

object IKSdkBillingController {

    @JvmStatic
    fun getListConfigData(screen: String): ArrayList<IKSdkBillingDataDto> {
        val billingConfig =
            RemoteConfigManager.getInstance()
                .getRemoteConfigData()["sdk_iap_config"]

        if (billingConfig?.string.isNullOrBlank()) {
            return arrayListOf()
        }

        val listBillingData = runCatching {
            SDKDataHolder.getObject(
                billingConfig?.string,
                object : TypeToken<ArrayList<IKSdkBillingDto>>() {}.type
            ) ?: arrayListOf<IKSdkBillingDto>()
        }.getOrNull()

        // With duplicate screen names, only the first entry counts.
        val screenData = listBillingData?.firstOrNull { it.screen == screen }
        return screenData?.data ?: arrayListOf()
    }

}
