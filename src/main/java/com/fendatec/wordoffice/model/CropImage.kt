/*
 * Holds mutable state for one image being cropped: its path, an optional bitmap, a rotation count,
 * crop and scan flags and optional corner points. equals and hashCode are written by hand because
 * the generated ones compare the Point array by reference, while these compare it element by
 * element.
 */
package com.fendatec.wordoffice.model

import android.graphics.Bitmap
import android.graphics.Point

data class CropImage(
    var path: String = "",
    var bitmap: Bitmap? = null,
    var rotateCount: Int = 0,
    var isAutoCrop: Boolean = true,
    var isScanned: Boolean = true,
    var cropPoints: Array<Point>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as CropImage

        if (path != other.path) return false
        if (bitmap != other.bitmap) return false
        if (rotateCount != other.rotateCount) return false
        if (isAutoCrop != other.isAutoCrop) return false
        if (isScanned != other.isScanned) return false
        // Two null arrays count as equal, but a null array never equals a non-null one.
        if (cropPoints != null) {
            if (other.cropPoints == null) return false
            if (!cropPoints.contentEquals(other.cropPoints)) return false
        } else if (other.cropPoints != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + (bitmap?.hashCode() ?: 0)
        result = 31 * result + rotateCount
        result = 31 * result + isAutoCrop.hashCode()
        result = 31 * result + isScanned.hashCode()
        // contentHashCode matches the contentEquals check in equals, so equal objects hash alike.
        result = 31 * result + (cropPoints?.contentHashCode() ?: 0)
        return result
    }
}
