/*
 * Converts IKAdapterDto values, single or as an ArrayList, into strings through
 * SDKDataHolder.encryptObjectDb and back through getObjectDb, and any failure becomes an empty
 * string or null.
 */
package com.dortalor.android.sdk.data.converter

import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

/**
 * Converts IKAdapterDto and ArrayList<IKAdapterDto> to and from an encrypted string.
 */
class IKAdapterDtoConverter {

    /**
     * With no argument, null is handed to encryptObjectDb, and a null result or an exception
     * yields "".
     */
    fun fromList(list: ArrayList<IKAdapterDto>? = null): String {
        return runCatching {
            SDKDataHolder.encryptObjectDb(list, object : TypeToken<ArrayList<IKAdapterDto>>() {}.type)
        }.getOrNull() ?: ""
    }

    fun fromObject(dto: IKAdapterDto? = null): String {
        // A single object is not generic, so its class literal serves as the type.
        return runCatching { SDKDataHolder.encryptObjectDb(dto, IKAdapterDto::class.java) }.getOrNull() ?: ""
    }

    fun toList(value: String): ArrayList<IKAdapterDto>? {
        return runCatching {
            val type = object : TypeToken<ArrayList<IKAdapterDto>>() {}.type
            SDKDataHolder.getObjectDb(value, type) as java.util.ArrayList<IKAdapterDto>?
        }.getOrNull()
    }

    fun toObject(value: String): IKAdapterDto? {
        return runCatching {
            SDKDataHolder.getObjectDb(value, IKAdapterDto::class.java) as IKAdapterDto?
        }.getOrNull()
    }
}
