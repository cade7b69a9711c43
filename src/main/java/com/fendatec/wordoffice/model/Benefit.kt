/*
 * Pairs an Int title resource with flags for the basic and premium tiers, which default to premium
 * only.
 */
package com.fendatec.wordoffice.model

data class Benefit(
    val titleRes: Int,
    val isBasicHave: Boolean = false,
    val isPremiumHave: Boolean = true
)
