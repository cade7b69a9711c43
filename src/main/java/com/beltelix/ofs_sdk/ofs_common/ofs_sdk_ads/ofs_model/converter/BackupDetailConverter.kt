/*
 * Converts a BackUpAdsDto to a JSON string and back with Gson. Each direction catches any
 * exception and returns a fallback value, so failures are not rethrown to callers.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.converter

import com.google.gson.Gson
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.BackUpAdsDto
import java.lang.reflect.Type

class BackupDetailConverter {
    fun fromList(
        value: BackUpAdsDto
    ): String {
        return try {
            val gson = Gson()
            Gson().toJson(value)
        } catch (e: Exception) {
            ""
        }
    }

    fun toList(
        value: String
    ): BackUpAdsDto {
        return try {
            val model: Any? = Gson().fromJson(value, BackUpAdsDto::class.java as Type)
            BackUpAdsDto::class.javaObjectType.cast(model)
        } catch (e: Exception) {
            // Fallback DTO built from two empty strings, returned when parsing or the cast throws.
            BackUpAdsDto("", "")
        }
    }
}
