/*
 * Holds a parsed completion response; success fields and the error fields code, message, param and
 * type share one class, so either JSON shape can be read into it.
 */
package com.dortalor.sdk.android.chatapilib.dto.completion

import com.google.gson.annotations.SerializedName
import com.dortalor.sdk.android.chatapilib.dto.Usage

/**
 * A key absent from the JSON leaves created and errorCode at 0 and the other fields null.
 */
data class CompletionResult(
    @SerializedName("id") var id: String? = null,
    @SerializedName("text_completion") var textCompletion: String? = null,
    @SerializedName("created") var created: Long = 0,
    @SerializedName("model") var model: String? = null,
    @SerializedName("choices") var choices: List<CompletionChoice>? = null,
    @SerializedName("usage") var usage: Usage? = null,
    @SerializedName("error_code") var errorCode: Int = 0,
    @SerializedName("timeResult") var timeResult: String? = null,
    @SerializedName("code") val code: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("param") val param: String?,
    @SerializedName("type") val type: String?,
)
