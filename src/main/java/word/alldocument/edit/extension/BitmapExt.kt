/*
 * Returns a new bitmap whose RGB channels are multiplied by contrast and shifted by brightness,
 * with alpha kept, shrunk by an integer factor; for example, contrast 1.2 and brightness 10 turn a
 * channel value of 100 into 130.
 */
package word.alldocument.edit.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

fun Bitmap.adjustedContrast(contrast: Float, brightness: Float = 0f, scale: Int = 1): Bitmap {
    val cm = ColorMatrix(floatArrayOf(
        contrast, 0f, 0f, 0f, brightness,
        0f, contrast, 0f, 0f, brightness,
        0f, 0f, contrast, 0f, brightness,
        0f, 0f, 0f, 1f, 0f))
    // Integer division: 1001x750 at scale 2 gives 500x375, and scale 0 throws ArithmeticException.
    val ret = Bitmap.createBitmap(this.width/scale, this.height/scale, this.config)

    val canvas = Canvas(ret)

    val paint = Paint()
    paint.colorFilter = ColorMatrixColorFilter(cm)
    // Shrinking the canvas draws the whole source into the smaller bitmap.
    canvas.scale(1f / scale, 1f / scale)
    canvas.drawBitmap(this, 0f, 0f, paint)

    return ret
}
