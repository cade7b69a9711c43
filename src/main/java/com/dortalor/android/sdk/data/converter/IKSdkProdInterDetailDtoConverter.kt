/*
 * Converts a list of IKSdkProdInterDetailDto into a string through SDKDataHolder.encryptObjectDb
 * and restores it through getObjectDb with the same TypeToken type.
 */
package com.dortalor.android.sdk.data.converter

import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDetailDto

/**
 * Converts List<IKSdkProdInterDetailDto> to and from an encrypted string.
 */
class IKSdkProdInterDetailDtoConverter {

    fun fromList(list: List<IKSdkProdInterDetailDto>?): String {
        return runCatching {
            // runCatching with getOrNull turns any thrown exception into null, which the elvis
            // maps to "".
            SDKDataHolder.encryptObjectDb(list, object : TypeToken<List<IKSdkProdInterDetailDto>>() {}.type)
        }.getOrNull() ?: ""
    }

    fun toList(value: String): List<IKSdkProdInterDetailDto>? {
        return runCatching {
            val type = object : TypeToken<List<IKSdkProdInterDetailDto>>() {}.type
            // Returns null on any failure.
            SDKDataHolder.getObjectDb(value, type) as List<IKSdkProdInterDetailDto>?
        }.getOrNull()
    }
}
