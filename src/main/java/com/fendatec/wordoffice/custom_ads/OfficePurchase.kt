/*
 * Purchase offer settings whose defaults, such as a seven-day trial, fill any omitted field.
 */
package com.fendatec.wordoffice.custom_ads

import androidx.annotation.Keep

@Keep
data class OfficePurchase(
    val id: String = "",
    val type: String = "",
    val position: Int = 0,
    val trialPeriod: Int = 7,
    val title: String = "",
    val description: String = ""
)
