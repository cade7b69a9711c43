/*
 * Pairs a string-resource title with its basic and premium availability flags.
 */
package word.alldocument.edit.model

import androidx.annotation.StringRes

data class Benefit(
    @StringRes val titleRes: Int,
    val isBasicHave: Boolean = false,
    val isPremiumHave: Boolean = true
)
