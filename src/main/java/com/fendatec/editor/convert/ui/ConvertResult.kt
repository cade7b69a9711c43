/*
 * Parcelable outcome that the convert screen returns to its caller through the fragment result
 * bundle.
 */
package com.fendatec.editor.convert.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ConvertResult : Parcelable {
    @Parcelize
    object Success: ConvertResult
    @Parcelize
    object Cancelled: ConvertResult
    @Parcelize
    object Error: ConvertResult
}
