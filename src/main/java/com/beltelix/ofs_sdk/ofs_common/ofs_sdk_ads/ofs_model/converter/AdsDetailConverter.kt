/*
 * Parses a JSON array string into a list of AdsDetail with Gson, using an anonymous TypeToken to
 * keep the element type.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsDetail

class AdsDetailConverter {

    fun toList(value: String): List<AdsDetail> {
        return try {
            Gson().fromJson(value, object : TypeToken<List<AdsDetail>>() {}.type)
        } catch (e: Exception) {
            // Any parse exception lands here, so callers get an empty mutable list instead of an
            // exception.
            mutableListOf()
        }
    }
}
