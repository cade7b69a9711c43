/*
 * Converts a list of IKSdkCustomNCLDetailDto to a string through SDKDataHolder.encryptObjectDb and
 * back through getObjectDb, using one generic TypeToken type for both directions.
 */
package com.dortalor.android.sdk.data.converter

import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDetailDto

/**
 * Converts List<IKSdkCustomNCLDetailDto> to and from an encrypted string.
 */
class IKSdkCustomNCLConverter {

    fun fromList(list: List<IKSdkCustomNCLDetailDto>?): String {
        return runCatching {
            // Any exception or a null result becomes an empty string.
            SDKDataHolder.encryptObjectDb(list, object : TypeToken<List<IKSdkCustomNCLDetailDto>>() {}.type)
        }.getOrNull() ?: ""
    }

    fun toList(value: String): List<IKSdkCustomNCLDetailDto>? {
        return runCatching {
            val type = object : TypeToken<List<IKSdkCustomNCLDetailDto>>() {}.type
            // Any failure here, including a failed cast, returns null.
            SDKDataHolder.getObjectDb(value, type) as List<IKSdkCustomNCLDetailDto>?
        }.getOrNull()
    }
}
