package com.dortalor.android.sdk.tracking.customevent.model

/**
 * Represents different types of trigger conditions for tracking rules.
 */
sealed class TriggerCondition {
    /**
     * Condition based on event count, optionally within a time window.
     */
    data class CountCondition(
        val eventType: String,
        val threshold: Int,
        val timeWindow: TimeWindow? = null
    ) : TriggerCondition()

    /**
     * Condition based on a revenue threshold, optionally within a time window.
     */
    data class RevenueCondition(
        val threshold: Double,
        val timeWindow: TimeWindow? = null
    ) : TriggerCondition()

    /**
     * Condition based on time since app install.
     */
    data class TimeBasedCondition(
        val afterInstall: Long
    ) : TriggerCondition()

    /**
     * Combination of multiple conditions with a logic operator.
     */
    data class CompositeCondition(
        val operator: LogicOperator,
        val conditions: List<TriggerCondition>
    ) : TriggerCondition()
}
