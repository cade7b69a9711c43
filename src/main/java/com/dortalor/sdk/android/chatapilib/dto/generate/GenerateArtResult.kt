package com.dortalor.sdk.android.chatapilib.dto.generate

import com.dortalor.ikmAiSdk.sm5

/**
 * Components nest two levels deep, here and inside each ComponentsType. The "timeResult" key is
 * camelCase, unlike the snake_case keys elsewhere.
 */
data class GenerateArtResult(
    @sm5("id") var id: String? = null,
    @sm5("content") var content: String? = null,
    @sm5("attachments") var attachments: List<Attachments>? = null,
    @sm5("timestamp") var timestamp: String? = null,
    @sm5("components") var components: List<ComponentsType>? = null,
    @sm5("timeResult") var timeResult: String? = null
)
