/*
 * Bitmap helpers for the image editor: a colour-matrix pass for contrast and brightness with
 * optional downscaling, plus rotate and flip, which go through CropUtils.
 */
package com.fendatec.wordoffice.business.editimage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import me.pqpo.smartcropperlib.utils.CropUtils

fun Bitmap.adjustedContrast(contrast: Float, brightness: Float = 0f, scale: Int = 1): Bitmap {
    // Each colour channel becomes value times contrast plus brightness, and alpha is kept.
    // Contrast 1.5 with brightness 10 turns a red of 100 into 160.
    val cm = ColorMatrix(floatArrayOf(
        contrast, 0f, 0f, 0f, brightness,
        0f, contrast, 0f, 0f, brightness,
        0f, 0f, contrast, 0f, brightness,
        0f, 0f, 0f, 1f, 0f))
    // Sizes use integer division, so a 1001-pixel width at scale 2 gives 500, and a scale of 0
    // throws. The config falls back to ARGB_8888 when the source has none.
    val ret = Bitmap.createBitmap(this.width / scale, this.height / scale, this.config ?: Bitmap.Config.ARGB_8888)
    val paint = Paint()
    paint.colorFilter = ColorMatrixColorFilter(cm)
    val canvas = Canvas(ret)
    // Scaling the canvas by the same factor shrinks the drawing to fit the smaller bitmap.
    canvas.scale(1f / scale, 1f / scale)
    canvas.drawBitmap(this, 0f, 0f, paint)
    return ret
}

/** The picture turned by degree. */
fun Bitmap.rotate(degree: Float): Bitmap = CropUtils.rotate(this, degree)

/** The picture mirrored left to right. */
fun Bitmap.flip(): Bitmap = CropUtils.flip(this)
