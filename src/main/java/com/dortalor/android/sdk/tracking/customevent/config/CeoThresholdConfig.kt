package com.dortalor.android.sdk.tracking.customevent.config

import com.google.gson.annotations.SerializedName

/**
 * CEO threshold configuration
 * Holds a threshold per country within a time window
 */
data class CeoThresholdConfig(
    val country: String = "",
    val threshold: Double = 0.0,
    @SerializedName("time_window_hours")
    val timeWindowHours: Int = 96
)
