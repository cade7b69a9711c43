/*
 * Immutable preview state: a possibly null bitmap with its selection, load flag and position.
 */
package com.fendatec.wordoffice.model.data

import android.graphics.Bitmap

data class PDFPreviewItem(
    val isSelected: Boolean, val bitmap: Bitmap?, val isLoaded: Boolean, val position: Int
)
