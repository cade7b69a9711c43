/*
 * Gson maps the JSON keys "entries" and "country" onto these fields.
 */
package com.dortalor.android.sdk.data.dto.pub

import com.google.gson.annotations.SerializedName

data class CustomConfigPayload(
    @SerializedName("entries") val entries: Map<String, String>,
    @SerializedName("country") val country: String?,
)
