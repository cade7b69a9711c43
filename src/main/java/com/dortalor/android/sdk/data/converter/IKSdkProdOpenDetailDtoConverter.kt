/*
 * Converts a list of IKSdkProdOpenDetailDto into a string through SDKDataHolder.encryptObjectDb
 * and back through getObjectDb, both with the same generic TypeToken type.
 */
package com.dortalor.android.sdk.data.converter

import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDetailDto

/**
 * Converts List<IKSdkProdOpenDetailDto> to and from an encrypted string.
 */
class IKSdkProdOpenDetailDtoConverter {

    fun fromList(list: List<IKSdkProdOpenDetailDto>?): String {
        return runCatching {
            // A null result or any exception gives an empty string.
            SDKDataHolder.encryptObjectDb(list, object : TypeToken<List<IKSdkProdOpenDetailDto>>() {}.type)
        }.getOrNull() ?: ""
    }

    fun toList(value: String): List<IKSdkProdOpenDetailDto>? {
        return runCatching {
            val type = object : TypeToken<List<IKSdkProdOpenDetailDto>>() {}.type
            // Errors and failed casts return null instead of throwing.
            SDKDataHolder.getObjectDb(value, type) as List<IKSdkProdOpenDetailDto>?
        }.getOrNull()
    }
}
