/*
 * Holds the parameters of a text completion request, with Gson mapping each field to the JSON key
 * in its SerializedName annotation. Every field is nullable and defaults to null, so a caller sets
 * only what it needs.
 */
package com.dortalor.sdk.android.chatapilib.dto.completion

import com.google.gson.annotations.SerializedName

/**
 * With a default Gson instance, null fields are left out of the body; time has no annotation, so
 * its key is the field name itself.
 */
data class CompletionRequest(
    @SerializedName("model") var model: String? = null,
    @SerializedName("prompt") var prompt: String? = null,
    @SerializedName("max_tokens") var maxTokens: Int? = null,
    @SerializedName("temperature") var temperature: Double? = null,
    @SerializedName("top_p") var topP: Double? = null,
    @SerializedName("n") var n: Int? = null,
    @SerializedName("stream") var stream: Boolean? = null,
    @SerializedName("logprobs") var logprobs: Int? = null,
    @SerializedName("echo") var echo: Boolean? = null,
    @SerializedName("stop") var stop: List<String>? = null,
    @SerializedName("presence_penalty") var presencePenalty: Double? = null,
    @SerializedName("frequency_penalty") var frequencyPenalty: Double? = null,
    @SerializedName("best_of") var bestOf: Int? = null,
    @SerializedName("logit_bias") var logitBias: Map<String, Int>? = null,
    @SerializedName("user") var user: String? = null,
    var time: String? = null
)
