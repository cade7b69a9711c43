// Stand-in for the SimpleCropView library's crop view (served by no registry): an image view that
// keeps the crop frame settings it is given and reports the whole image as its crop rectangle.
package com.isseiaoki.simplecropview

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var frameScale = 1f
    private var frameColor = 0
    private var handleColor = 0
    private var overlayColor = 0
    private var handleShadowEnabled = true

    /** The crop rectangle in the image's own pixels: the whole image, scaled by the frame scale. */
    val actualCropRect: RectF?
        get() = drawable?.let { RectF(0f, 0f, it.intrinsicWidth * frameScale, it.intrinsicHeight * frameScale) }

    fun setInitialFrameScale(scale: Float) {
        frameScale = scale
    }

    fun setFrameColor(color: Int) {
        frameColor = color
        invalidate()
    }

    fun setHandleColor(color: Int) {
        handleColor = color
        invalidate()
    }

    fun setOverlayColor(color: Int) {
        overlayColor = color
        invalidate()
    }

    fun setHandleShadowEnabled(enabled: Boolean) {
        handleShadowEnabled = enabled
    }
}
