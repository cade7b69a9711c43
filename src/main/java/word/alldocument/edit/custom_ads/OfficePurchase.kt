/*
 * Holds a purchase format, an id and an optional trialTime that defaults to null; @Keep stops
 * shrinking from removing or renaming it.
 */
package word.alldocument.edit.custom_ads

import androidx.annotation.Keep

@Keep
data class OfficePurchase(
    val format: String,
    val id: String,
    val trialTime: Int? = null
)
