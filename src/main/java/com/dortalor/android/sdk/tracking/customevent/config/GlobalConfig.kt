package com.dortalor.android.sdk.tracking.customevent.config

import com.google.gson.annotations.SerializedName

/**
 * Global configuration. Every field has a default, so Gson builds it through the no-argument
 * constructor and a flag missing from the JSON keeps its default.
 */
data class GlobalConfig(
    @SerializedName("ceo_adjust_token")
    val ceoAdjustToken: String = "",
    
    @SerializedName("enable_dear_tracking")
    val enableDearTracking: Boolean = true,
    
    @SerializedName("enable_ceo_tracking")
    val enableCeoTracking: Boolean = true
)
