/*
 * Converts a list of IKSdkProdWidgetDetailDto to a string via SDKDataHolder.encryptObjectDb and
 * back via getObjectDb, using one TypeToken type for both.
 */
package com.dortalor.android.sdk.data.converter

import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto

/**
 * Converts List<IKSdkProdWidgetDetailDto> to and from an encrypted string.
 */
class IKSdkProdWidgetDetailDtoConverter {

    fun fromList(list: List<IKSdkProdWidgetDetailDto>?): String {
        return runCatching {
            // Any exception or null result becomes "".
            SDKDataHolder.encryptObjectDb(list, object : TypeToken<List<IKSdkProdWidgetDetailDto>>() {}.type)
        }.getOrNull() ?: ""
    }

    fun toList(value: String): List<IKSdkProdWidgetDetailDto>? {
        return runCatching {
            val type = object : TypeToken<List<IKSdkProdWidgetDetailDto>>() {}.type
            // The cast checks only that a List came back, not its elements, and any failure
            // returns null.
            SDKDataHolder.getObjectDb(value, type) as List<IKSdkProdWidgetDetailDto>?
        }.getOrNull()
    }
}
