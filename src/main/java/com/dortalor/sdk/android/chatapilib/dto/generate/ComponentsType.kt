package com.dortalor.sdk.android.chatapilib.dto.generate

import com.dortalor.ikmAiSdk.sm5
import java.util.ArrayList

/**
 * Groups Components under one type. The list is a java.util.ArrayList, not a Kotlin List.
 */
data class ComponentsType(

    @sm5("type") var type: Int? = null,
    @sm5("components") var components: ArrayList<Components>? = null
)
