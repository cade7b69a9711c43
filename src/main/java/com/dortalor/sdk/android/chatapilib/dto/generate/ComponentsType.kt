/*
 * Groups Components items under a numeric type; each one is an entry of GenerateArtResult's
 * components list.
 */
package com.dortalor.sdk.android.chatapilib.dto.generate

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ComponentsType(

    @SerializedName("type") var type: Int? = null,
    @SerializedName("components") var components: ArrayList<Components>? = null
)
