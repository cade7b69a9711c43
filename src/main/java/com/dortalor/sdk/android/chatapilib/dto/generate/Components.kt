package com.dortalor.sdk.android.chatapilib.dto.generate

import com.dortalor.ikmAiSdk.sm5

/**
 * Every field defaults to null; type and style are raw Ints.
 */
data class Components(

    @sm5("type") var type: Int? = null,
    @sm5("style") var style: Int? = null,
    @sm5("label") var label: String? = null,
    @sm5("custom_id") var customId: String? = null
)
