/*
 * Top-level result that Gson builds from JSON, nesting the Attachments and ComponentsType lists;
 * timestamp and timeResult are kept as raw strings.
 */
package com.dortalor.sdk.android.chatapilib.dto.generate

import com.google.gson.annotations.SerializedName

/**
 * Unlike the snake_case keys in the nested types, the timeResult key is matched in camelCase.
 */
data class GenerateArtResult(
    @SerializedName("id") var id: String? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("attachments") var attachments: List<Attachments>? = null,
    @SerializedName("timestamp") var timestamp: String? = null,
    @SerializedName("components") var components: List<ComponentsType>? = null,
    @SerializedName("timeResult") var timeResult: String? = null
)
