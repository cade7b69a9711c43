package com.dortalor.android.sdk.tracking.customevent.model

/**
 * Time window configuration for events
 */
data class TimeWindow(
    val duration: Long,
    val type: WindowType = WindowType.SLIDING
)
