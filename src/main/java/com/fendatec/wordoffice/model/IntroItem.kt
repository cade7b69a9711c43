/*
 * Groups one drawable id with title and description string ids, each checked by lint.
 */
package com.fendatec.wordoffice.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class IntroItem(
    @DrawableRes val imgId: Int,
    @StringRes val titleId: Int,
    @StringRes val desId: Int
)
