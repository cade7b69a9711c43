package com.dortalor.android.sdk.tracking.customevent.model

/**
 * How a time window counts events: a sliding window covers the last duration before now.
 */
enum class WindowType {
    SLIDING
}
