/*
 * Immutable record of a country, revenue total, day and token, each nullable.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

data class IKSdkAdjustCountryRevenue(
    val country: String?,
    val totalRev: Double?,
    val day: Int?,
    val tokenAdjust: String?
)
