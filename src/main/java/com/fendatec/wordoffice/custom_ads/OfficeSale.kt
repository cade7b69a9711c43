/*
 * Sale offer settings whose defaults give two showings, a seven-day trial and a two-day countdown.
 */
package com.fendatec.wordoffice.custom_ads

import androidx.annotation.Keep

@Keep
data class OfficeSale(
    val timesToShow: Int = 2,
    val id: String = "",
    val type: String = "",
    val trialPeriod: Int = 7,
    val title: String = "",
    val countDownDay: Int = 2,
)
