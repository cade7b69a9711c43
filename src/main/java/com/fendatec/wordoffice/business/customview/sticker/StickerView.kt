/*
 * Image view used as a movable sticker. setInEdit switches edit mode and redraws. In edit mode,
 * onDraw outlines the view's bounds in blue and onTouchEvent drags the view by changing its
 * translation. Outside edit mode it takes no touches and leaves them to its parent.
 */
package com.fendatec.wordoffice.business.customview.sticker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * A signature placed on a page: while in edit it shows its frame and follows the finger.
 */
class StickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    interface OperationListener {
        fun onDeletedClick()
    }

    var operationListener: OperationListener? = null

    /** The page the sticker was last placed on. */
    var lastPos = 0

    /**
     * Taken from the nanosecond clock when the view is built and never changed afterwards.
     */
    private val stickerId = System.nanoTime()
    private var inEdit = false
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Stroke only, 3 pixels wide, so the frame outlines the sticker without covering it.
     */
    private val framePaint = Paint().apply {
        color = Color.rgb(0, 150, 255)
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }

    fun getStickerId(): Long = stickerId

    fun setInEdit(isInEdit: Boolean) {
        inEdit = isInEdit
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (inEdit) canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), framePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false outside edit mode lets the touch go to the parent or the views beneath.
        if (!inEdit) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used because moving the view shifts its own
                // coordinate space, so view-local x and y would change as it moves.
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Adds the finger's movement since the last event: rawX going from 100 to 130
                // moves the sticker 30 pixels right.
                translationX += event.rawX - lastX
                translationY += event.rawY - lastY
                lastX = event.rawX
                lastY = event.rawY
            }
        }
        // Consumes every touch in edit mode, so the move events keep coming to this view.
        return true
    }
}
