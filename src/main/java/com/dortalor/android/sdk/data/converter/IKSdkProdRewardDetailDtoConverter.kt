/*
 * Converts a list of IKSdkProdRewardDetailDto to a string via SDKDataHolder.encryptObjectDb and
 * back via getObjectDb, and failures are caught so callers get "" when writing and null when
 * reading.
 */
package com.dortalor.android.sdk.data.converter

import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDetailDto

/**
 * Converts List<IKSdkProdRewardDetailDto> to and from an encrypted string.
 */
class IKSdkProdRewardDetailDtoConverter {

    fun fromList(list: List<IKSdkProdRewardDetailDto>?): String {
        return runCatching {
            SDKDataHolder.encryptObjectDb(list, object : TypeToken<List<IKSdkProdRewardDetailDto>>() {}.type)
        }.getOrNull() ?: ""
    }

    fun toList(value: String): List<IKSdkProdRewardDetailDto>? {
        return runCatching {
            // The anonymous subclass captures List<IKSdkProdRewardDetailDto> so the element type
            // survives erasure.
            val type = object : TypeToken<List<IKSdkProdRewardDetailDto>>() {}.type
            SDKDataHolder.getObjectDb(value, type) as List<IKSdkProdRewardDetailDto>?
        }.getOrNull()
    }
}
