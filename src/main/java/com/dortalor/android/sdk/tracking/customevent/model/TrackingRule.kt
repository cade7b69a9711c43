package com.dortalor.android.sdk.tracking.customevent.model

/**
 * Represents a single tracking rule.
 */
data class TrackingRule(
    val ruleId: String,
    val eventName: String,
    val triggerCondition: TriggerCondition,
    val preQualifyAction: TrackingAction,
    val postQualifyAction: TrackingAction,
    val enabled: Boolean = true,
    val targetCountries: List<String>? = null,
    val minSdkVersion: Int? = null
)
