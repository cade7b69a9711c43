/*
 * Converts a list of strings to a string through SDKDataHolder.encryptObjectDb and back through
 * getObjectDb, returning "" or null when anything fails.
 */
package com.dortalor.android.sdk.data.converter

import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.core.SDKDataHolder

/**
 * Converts List<String> to and from an encrypted string.
 */
class IKListStringConverter {

    fun fromList(list: List<String>?): String {
        return runCatching {
            SDKDataHolder.encryptObjectDb(list, object : TypeToken<List<String>>() {}.type) ?: ""
        }.getOrNull() ?: ""
    }

    fun toList(value: String): List<String>? {
        return runCatching {
            // The anonymous TypeToken subclass keeps List<String> available at runtime.
            val type = object : TypeToken<List<String>>() {}.type
            SDKDataHolder.getObjectDb(value, type) as List<String>?
        }.getOrNull()
    }
}
