package com.fendatec.editor.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import kotlin.math.roundToInt

class DottedLineView : View {
    private val mPaint: Paint
    private val mPath: Path
    private var mPattern: FloatArray
    private var lineWidthPx = 0
    /**
     * sets the color for the dotted line
     *
     * @param color the color of the line and dots.
     */
    private var color: Int = Color.BLACK

    fun setColor(value: Int) {
        color = value
        mPaint.color = value
        invalidate()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mPaint = Paint()
        mPath = Path()
        mPattern = FloatArray(0)
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        mPaint = Paint()
        mPath = Path()
        mPattern = FloatArray(0)
        init()
    }

    private fun init() {
        setWillNotDraw(false)
        mPaint.style = Paint.Style.STROKE
        // Scales a 6-dp width by xdpi rather than density; e.g. xdpi 320 gives 320 / 160 * 6 = 12
        // px. setPattern multiplies by this value, so it must be set here first.
        lineWidthPx = (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT * 6).roundToInt()
        mPaint.strokeWidth = lineWidthPx.toFloat()
        // Opaque black, matching the default of color; the color setter replaces it later.
        mPaint.setARGB(0xff, 0x00, 0x00, 0x00)
    }

    override fun onDraw(canvas: Canvas) {
        val w = measuredWidth
        var patternLen = 0f
        for (i in mPattern.indices) {
            patternLen += mPattern[i]
        }
        // Truncating integer length of one pattern period, in pixels. Integer division below needs
        // it to be at least 1, so a pattern with a nonzero total must be set before the first
        // draw.
        val len = patternLen.toInt()
        // Trims the line to a whole number of periods; e.g. pattern {1, 1} at 12 px gives len 24,
        // and w 1000 gives end 984.
        val end = w / len * len
        mPath.reset()
        mPath.moveTo(0f, 0f)
        mPath.lineTo(end.toFloat(), 0f)
        canvas.drawPath(mPath, mPaint)
    }

    /**
     * set the pattern of the dotted line. It is expected to be a repeating
     * series of segment lengths that is repeated till it spans the whole line.
     * Each element of the array represents line segment length in multiples
     * of the line width
     *
     * @param pattern an float array of even number of elements that
     * indicate line segment length
     * in multiples of the line width
     */
    fun setPattern(pattern: FloatArray) {
        // Copies the values so later changes to the caller's array don't affect the dashes. Values
        // are scaled to pixels here, e.g. 2 at 12 px becomes 24.
        mPattern = FloatArray(pattern.size)
        for (i in pattern.indices) {
            mPattern[i] = lineWidthPx * pattern[i]
        }
        // DashPathEffect needs an even number of intervals, at least two.
        mPaint.pathEffect = DashPathEffect(mPattern, 0f)
        invalidate()
    }
}
