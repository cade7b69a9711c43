/*
 * Parcelable pair of long values, dateRange and randomRange, passable between Android components.
 */
package com.fendatec.wordoffice.custom_ads

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OfficeFeedbackDto(
    val dateRange: Long,
    val randomRange: Long
) : Parcelable
