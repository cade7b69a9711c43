/*
 * Wraps a nullable list of per-country revenue entries, so a null list and an empty list stay
 * distinct.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

data class IKSdkAdjustRevenueThresholdConfig(
    val thresholds: List<IKSdkAdjustCountryRevenue>?
)
