/*
 * Each pinch step multiplies the stored zoom by the step's factor, clamps it, and applies the
 * result to the view's own scale on both axes, so the whole view grows or shrinks.
 */
package com.fendatec.wordoffice.business.editimage.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that a pinch zooms between its own size and four times that.
 */
class ZoomableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var zoom = 1f
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // For example, zoom 3.5 with factor 1.5 gives 5.25, which is held at 4, and zoom 1.5
            // with factor 0.5 gives 0.75, which is held at 1.
            zoom = (zoom * detector.scaleFactor).coerceIn(1f, 4f)
            scaleX = zoom
            scaleY = zoom
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // Returning true claims every touch sequence, so a pinch's later pointer events keep
        // reaching the detector.
        return true
    }
}
