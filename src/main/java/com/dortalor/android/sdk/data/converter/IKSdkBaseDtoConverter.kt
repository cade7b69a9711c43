/*
 * Converts a list of IKSdkBaseDto to a string via SDKDataHolder.encryptObjectDb and back via
 * getObjectDb, and exceptions are caught so writing yields "" and reading yields null.
 */
package com.dortalor.android.sdk.data.converter

import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBaseDto

/**
 * Converts List<IKSdkBaseDto> to and from an encrypted string.
 */
class IKSdkBaseDtoConverter {

    fun fromList(list: List<IKSdkBaseDto>?): String {
        return runCatching {
            SDKDataHolder.encryptObjectDb(list, object : TypeToken<List<IKSdkBaseDto>>() {}.type)
        }.getOrNull() ?: ""
    }

    fun toList(value: String): List<IKSdkBaseDto>? {
        return runCatching {
            val type = object : TypeToken<List<IKSdkBaseDto>>() {}.type
            // The cast checks only that the result is a List, because element types are erased.
            SDKDataHolder.getObjectDb(value, type) as List<IKSdkBaseDto>?
        }.getOrNull()
    }
}
