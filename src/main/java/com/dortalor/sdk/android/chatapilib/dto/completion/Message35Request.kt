/*
 * Holds one role and content message pair that Gson maps to the JSON keys role and content.
 */
package com.dortalor.sdk.android.chatapilib.dto.completion

import com.google.gson.annotations.SerializedName

data class Message35Request(
    @SerializedName(value = "role")
    var role: String? = null,
    @SerializedName(value = "content")
    var content: String? = null
)
