package com.dortalor.android.sdk.tracking.customevent.config

import com.google.gson.annotations.SerializedName

// ─────────────────────────────────────────────────────────────────
// Configuration Data Classes (JSON Schema)
// ─────────────────────────────────────────────────────────────────

/** Root configuration object for custom tracking. */
data class TrackingConfig(
    val config: GlobalConfig,
    @SerializedName("dear_rules") val dearRules: List<DearRuleConfig> = emptyList(),
    @SerializedName("ceo_thresholds") val ceoThresholds: List<CeoThresholdConfig> = emptyList(),
)
