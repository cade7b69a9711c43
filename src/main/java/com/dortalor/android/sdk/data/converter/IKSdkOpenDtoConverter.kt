/*
 * Converts a list of IKSdkOpenDto to a string via SDKDataHolder.encryptObjectDb and back via
 * getObjectDb, and neither direction throws.
 */
package com.dortalor.android.sdk.data.converter

import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto

/**
 * Converts List<IKSdkOpenDto> to and from an encrypted string.
 */
class IKSdkOpenDtoConverter {

    fun fromList(list: List<IKSdkOpenDto>?): String {
        return runCatching {
            SDKDataHolder.encryptObjectDb(list, object : TypeToken<List<IKSdkOpenDto>>() {}.type)
        }.getOrNull() ?: ""
    }

    fun toList(value: String): List<IKSdkOpenDto>? {
        return runCatching {
            // An anonymous TypeToken subclass keeps the element type, which a plain class literal
            // would lose through erasure.
            val type = object : TypeToken<List<IKSdkOpenDto>>() {}.type
            SDKDataHolder.getObjectDb(value, type) as List<IKSdkOpenDto>?
        }.getOrNull()
    }
}
