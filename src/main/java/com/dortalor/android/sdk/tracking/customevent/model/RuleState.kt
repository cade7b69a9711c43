/*
 * Immutable per-rule tracking record; every field except ruleId defaults to zero, false or empty.
 */
package com.dortalor.android.sdk.tracking.customevent.model

/**
 * Changes need copy() to make a new instance, since every property is a val.
 */
data class RuleState(
    val ruleId: String,
    val isQualified: Boolean = false,
    val eventCount: Int = 0,
    val accumulatedRevenue: Double = 0.0,
    val lastEventTime: Long = 0L,
    val firstEventTime: Long = 0L,
    val lastSentRevenue: Double = 0.0,
    val triggerCount: Int = 0,
    val metadata: Map<String, Any> = emptyMap()
)
