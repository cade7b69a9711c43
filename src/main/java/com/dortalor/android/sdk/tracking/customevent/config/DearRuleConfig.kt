package com.dortalor.android.sdk.tracking.customevent.config

import com.google.gson.annotations.SerializedName

/**
 * DEAR rule configuration
 * Each rule targets a specific event per country with a time window and threshold
 */
data class DearRuleConfig(
    @SerializedName("event_name")
    val eventName: String = "",
    
    @SerializedName("event_type")
    val eventType: String = "",
    val threshold: Int = 0,
    @SerializedName("time_window_hours")
    val timeWindowHours: Int = 0,
    
    @SerializedName("window_type")
    val windowType: String = "sliding",
    val country: String = "",
    val enabled: Boolean = true
)
