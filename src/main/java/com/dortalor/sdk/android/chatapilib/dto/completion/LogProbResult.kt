/*
 * Holds per-token log-probability data as nullable mutable lists, each defaulting to null.
 */
package com.dortalor.sdk.android.chatapilib.dto.completion

data class LogProbResult(
    var tokens: List<String>? = null,
    var tokenLogprobs: List<Double>? = null,
    var topLogprobs: List<Map<String, Double>>? = null,
    var textOffset: List<Int>? = null
)
