package com.fendatec.wordoffice.business.qr_code

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import sg.bigo.ads.R

/**
 * Dims the whole view and leaves a clear square in the middle, with white corner brackets drawn
 * around it.
 */
class CameraTutorialView : FrameLayout {

    private var mBackgroundPaint: Paint? = null
    private var mBackgroundStroke: Paint? = null

    var mRectHeight = 0f
    private var mTutorialColor = Color.parseColor("#D20E0F02")
    private var mStrokeHeight = 24f
    private var mStrokeWidth = 4f
    var mFocusRect = Rect()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    fun init() {
        // FrameLayout skips onDraw by default, so drawing has to be switched back on.
        setWillNotDraw(false)
        // The CLEAR paint needs this view's own layer; that way it clears only the dim fill drawn
        // here and shows what lies underneath.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        mBackgroundPaint = Paint()

        mBackgroundStroke = Paint()
        mBackgroundStroke?.isAntiAlias = true
        mBackgroundStroke?.style = Paint.Style.FILL
        mBackgroundStroke?.strokeCap = Paint.Cap.ROUND
        mBackgroundStroke?.color = ContextCompat.getColor(context, R.color.white)
        mStrokeWidth = context?.resources?.getDimension(com.officedocument.word.docx.document.viewer.R.dimen.qr_scanner_border_stroke) ?: 4f
        mBackgroundStroke?.strokeWidth = mStrokeWidth

        // CLEAR makes the pixels it covers fully transparent, whatever colour the paint has.
        mBackgroundPaint?.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        mTutorialColor = ContextCompat.getColor(context, com.officedocument.word.docx.document.viewer.R.color.color_transparent_60)
        mStrokeHeight = context?.resources?.getDimension(com.officedocument.word.docx.document.viewer.R.dimen.qr_scanner_border_height) ?: 24f
    }

    public override fun onDraw(canvas: Canvas) {
        // The dim fill must come before the clear square, or the square would be painted over.
        canvas.drawColor(mTutorialColor)

        // Despite their names, top and left hold the x edges and right and bottom hold the y
        // edges. For a 1000x1600 view: side 600, x from 200 to 800, y from 500 to 1100.
        val cRect = width * 0.6f
        val top = (width / 2f - cRect / 2)
        val left = (width / 2f + cRect / 2)
        val right = (height * 0.5f - cRect / 2)
        val bottom = (height * 0.5f + cRect / 2)
        // Stays an empty Rect until the first draw, and is rebuilt on every draw after that.
        mFocusRect = Rect(top.toInt(), right.toInt(), left.toInt(), bottom.toInt())
        // Always equals the square's side, 0.6 of the width.
        mRectHeight = bottom - right

        mBackgroundPaint?.let { canvas.drawRect(top, right, left, bottom, it) }

        // Each corner gets two bars, mStrokeHeight long and mStrokeWidth thick, with corners
        // rounded by mStrokeWidth.
        mBackgroundStroke?.let {

            canvas.drawRoundRect(
                top,
                right + mStrokeHeight,
                top + mStrokeWidth,
                right,
                mStrokeWidth,
                mStrokeWidth,
                mBackgroundStroke!!
            )
            canvas.drawRoundRect(
                top,
                right,
                top + mStrokeHeight,
                right + mStrokeWidth,
                mStrokeWidth,
                mStrokeWidth,
                mBackgroundStroke!!
            )
            canvas.drawRoundRect(
                top,
                bottom - mStrokeHeight,
                top + mStrokeWidth,
                bottom,
                mStrokeWidth,
                mStrokeWidth,
                mBackgroundStroke!!
            )
            canvas.drawRoundRect(
                top,
                bottom,
                top + mStrokeHeight,
                bottom - mStrokeWidth,
                mStrokeWidth,
                mStrokeWidth,
                mBackgroundStroke!!
            )

            canvas.drawRoundRect(
                left,
                right + mStrokeHeight,
                left - mStrokeWidth,
                right,
                mStrokeWidth,
                mStrokeWidth,
                mBackgroundStroke!!
            )
            canvas.drawRoundRect(
                left,
                right,
                left - mStrokeHeight,
                right + mStrokeWidth,
                mStrokeWidth,
                mStrokeWidth,
                mBackgroundStroke!!
            )
            canvas.drawRoundRect(
                left,
                bottom - mStrokeHeight,
                left - mStrokeWidth,
                bottom,
                mStrokeWidth,
                mStrokeWidth,
                mBackgroundStroke!!
            )
            canvas.drawRoundRect(
                left,
                bottom,
                left - mStrokeHeight,
                bottom - mStrokeWidth,
                mStrokeWidth,
                mStrokeWidth,
                mBackgroundStroke!!
            )
        }
    }

}
