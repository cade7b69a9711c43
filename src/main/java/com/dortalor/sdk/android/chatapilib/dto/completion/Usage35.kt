/*
 * Holds prompt, completion and total token counts that Gson reads from snake_case JSON keys; a
 * count stays null when its key is absent.
 */
package com.dortalor.sdk.android.chatapilib.dto.completion

import com.google.gson.annotations.SerializedName

data class Usage35(
    @SerializedName(value = "prompt_tokens")
    var promptTokens: Int? = null,
    @SerializedName(value = "completion_tokens")
    var completionTokens: Int? = null,
    @SerializedName(value = "total_tokens")
    var totalTokens: Int? = null
)
