/*
 * Pairs a string resource title with basic and premium flags, which default to premium only.
 */
package com.fendatec.wordoffice.model

import androidx.annotation.StringRes

data class PremiumBenefit(
    @StringRes val titleId: Int,
    val isBasic: Boolean = false,
    val isPremium: Boolean = true,
)
