/*
 * Draws a see-through square in the middle of a dark overlay that covers the whole view, with
 * white bracket marks at the square's four corners. Each constructor calls init before any
 * drawing. init turns on drawing for this FrameLayout, gives it its own layer, and loads the
 * paints, the overlay color and the bracket sizes. Every onDraw works out the square again from
 * the current width and height. It stores the square in the public mFocusRect and mRectHeight, so
 * other code can read the area drawn last.
 */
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

class CameraTutorialView : FrameLayout {

    /**
     * Paint with the CLEAR transfer mode, used to cut the hole in the overlay.
     */
    private var mBackgroundPaint: Paint? = null
    /**
     * Filled paint for the corner bars; despite the name it is not a stroke style.
     */
    private var mBackgroundStroke: Paint? = null

    /**
     * Set only by onDraw, so it stays 0 until the first draw.
     */
    var mRectHeight = 0f
    private var mTutorialColor = Color.parseColor("#D20E0F02")
    /**
     * Length of each bracket bar; init replaces this default with a dimension resource.
     */
    private var mStrokeHeight = 24f
    /**
     * Thickness of each bracket bar, also used as its corner radius; init replaces it from
     * resources.
     */
    private var mStrokeWidth = 4f
    /**
     * onDraw replaces this with a new Rect on every draw, cutting the float bounds down to whole
     * pixels, so 200.7 becomes 200.
     */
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
        // A ViewGroup skips onDraw by default, so without this line neither the overlay nor the
        // brackets would appear.
        setWillNotDraw(false)
        // An offscreen layer lets the CLEAR rectangle erase only this view's own pixels, so
        // whatever lies behind the view shows through the hole.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        mBackgroundPaint = Paint()

        mBackgroundStroke = Paint()
        mBackgroundStroke?.isAntiAlias = true
        mBackgroundStroke?.style = Paint.Style.FILL
        mBackgroundStroke?.strokeCap = Paint.Cap.ROUND
        mBackgroundStroke?.color = ContextCompat.getColor(context, R.color.white)
        mStrokeWidth = context?.resources?.getDimension(com.officedocument.word.docx.document.viewer.R.dimen.qr_scanner_border_stroke) ?: 4f
        mBackgroundStroke?.strokeWidth = mStrokeWidth

        // CLEAR makes every pixel under the shape fully transparent, whatever the paint color is.
        mBackgroundPaint?.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // Replaces the initial value of the field, so the resource color is the one drawn.
        mTutorialColor = ContextCompat.getColor(context, com.officedocument.word.docx.document.viewer.R.color.color_transparent_60)
        mStrokeHeight = context?.resources?.getDimension(com.officedocument.word.docx.document.viewer.R.dimen.qr_scanner_border_height) ?: 24f
    }

    public override fun onDraw(canvas: Canvas) {
        // The overlay must be painted first, because the hole is then erased out of it.
        canvas.drawColor(mTutorialColor)

        // For a 1000x1600 view: side 600, x from 200 to 800, y from 500 to 1100.
        val side = width * 0.6f
        // The side depends only on the width, so if the height is less than 0.6 times the width,
        // the square reaches past the top and bottom edges.
        val rectLeft = (width / 2f - side / 2)
        val rectRight = (width / 2f + side / 2)
        val rectTop = (height * 0.5f - side / 2)
        val rectBottom = (height * 0.5f + side / 2)
        mFocusRect = Rect(rectLeft.toInt(), rectTop.toInt(), rectRight.toInt(), rectBottom.toInt())
        mRectHeight = rectBottom - rectTop

        // Erases the square out of the overlay just painted.
        mBackgroundPaint?.let { canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, it) }

        mBackgroundStroke?.let {

            // Top-left vertical bar: with a bar length of 24 and a thickness of 4, in the example
            // above it spans x 200 to 204 and y 500 to 524.
            canvas.drawRoundRect(
                rectLeft,
                rectTop + mStrokeHeight,
                rectLeft + mStrokeWidth,
                rectTop,
                mStrokeWidth,
                mStrokeWidth,
                mBackgroundStroke!!
            )
            // Top-left horizontal bar, running right from the corner along the top edge.
            canvas.drawRoundRect(
                rectLeft,
                rectTop,
                rectLeft + mStrokeHeight,
                rectTop + mStrokeWidth,
                mStrokeWidth,
                mStrokeWidth,
                mBackgroundStroke!!
            )
            // Bottom-left vertical bar, running up from the bottom edge.
            canvas.drawRoundRect(
                rectLeft,
                rectBottom - mStrokeHeight,
                rectLeft + mStrokeWidth,
                rectBottom,
                mStrokeWidth,
                mStrokeWidth,
                mBackgroundStroke!!
            )
            // Bottom-left horizontal bar along the bottom edge.
            canvas.drawRoundRect(
                rectLeft,
                rectBottom,
                rectLeft + mStrokeHeight,
                rectBottom - mStrokeWidth,
                mStrokeWidth,
                mStrokeWidth,
                mBackgroundStroke!!
            )

            // The right-side bars run leftward from rectRight, so they sit inside the square, just
            // as the left-side bars do.
            canvas.drawRoundRect(
                rectRight,
                rectTop + mStrokeHeight,
                rectRight - mStrokeWidth,
                rectTop,
                mStrokeWidth,
                mStrokeWidth,
                mBackgroundStroke!!
            )
            // Top-right horizontal bar.
            canvas.drawRoundRect(
                rectRight,
                rectTop,
                rectRight - mStrokeHeight,
                rectTop + mStrokeWidth,
                mStrokeWidth,
                mStrokeWidth,
                mBackgroundStroke!!
            )
            // Bottom-right vertical bar.
            canvas.drawRoundRect(
                rectRight,
                rectBottom - mStrokeHeight,
                rectRight - mStrokeWidth,
                rectBottom,
                mStrokeWidth,
                mStrokeWidth,
                mBackgroundStroke!!
            )
            // Bottom-right horizontal bar.
            canvas.drawRoundRect(
                rectRight,
                rectBottom,
                rectRight - mStrokeHeight,
                rectBottom - mStrokeWidth,
                mStrokeWidth,
                mStrokeWidth,
                mBackgroundStroke!!
            )
        }
    }

}
