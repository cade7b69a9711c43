/*
 * Turns a list of IKAdUnitDto into a string via SDKDataHolder.encryptObjectDb and back via
 * getObjectDb, both using the same generic TypeToken type.
 */
package com.dortalor.android.sdk.data.converter

import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto

/**
 * Converts List<IKAdUnitDto> to and from an encrypted string.
 */
class IKAdUnitDtoConverter {

    fun fromList(list: List<IKAdUnitDto>?): String {
        return runCatching {
            // The inner elvis covers a null result, and the outer one covers a thrown exception.
            SDKDataHolder.encryptObjectDb(list, object : TypeToken<List<IKAdUnitDto>>() {}.type) ?: ""
        }.getOrNull() ?: ""
    }

    fun toList(value: String): List<IKAdUnitDto>? {
        return runCatching {
            val type = object : TypeToken<List<IKAdUnitDto>>() {}.type
            SDKDataHolder.getObjectDb(value, type) as List<IKAdUnitDto>?
        }.getOrNull()
    }
}
