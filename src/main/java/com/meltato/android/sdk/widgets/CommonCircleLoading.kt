/*
 * Draws a spinner of eight short radial strokes in a square view, whose opacities fade in turn to
 * suggest rotation. init sets up the paint, precomputes the unit sine and cosine for each stroke,
 * and starts an endless animator whose updates call invalidate. onMeasure fixes the size, stroke
 * width, radius and centre that onDraw then reads.
 */
package com.meltato.android.sdk.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.officedocument.word.docx.document.viewer.R
import kotlin.math.cos
import kotlin.math.sin

class CommonCircleLoading : View {

    companion object {
        const val INITIAL_INDEX = 0
    }

    // Variables
    private var centerX: Float = 0.0f
    private var centerY: Float = 0.0f
    private var radius: Float = 0.0f
    /**
     * A negative value means not yet set, so the first onMeasure replaces it with an eighth of the
     * side and later measures keep that value.
     */
    private var strokeWidth = -1.0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dots = ArrayList<Pair<Double, Double>>()
    /**
     * Animated from 0 to 255 every 500 ms, and onDraw turns it into an opacity offset shared by
     * all strokes.
     */
    private var alpha: Float = 255f
    private val animator =
        ValueAnimator.ofFloat(INITIAL_INDEX.toFloat(), 255f)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    private fun init(context: Context) {
        with(paint) {
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.color_ads)
        }
        dots.clear()
        // The range stops at 315, giving eight strokes 45 degrees apart. Sine is stored as the x
        // factor and cosine as the y factor, so angle 0 points up and the angles run clockwise.
        for (angle in 0..345 step 45) {
            val pair =
                sin(Math.toRadians(angle.toDouble()).toFloat().toDouble()) to cos(Math.toRadians(angle.toDouble())
                    .toFloat().toDouble())
            dots.add(pair)
        }

        animator.apply {
            duration = 500L
            addUpdateListener { valueAnimator ->
                alpha = (valueAnimator.animatedValue) as Float
                invalidate()
            }
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val offset = 255 - alpha
        dots.forEachIndexed { index, pair ->
            val x = centerX + radius * pair.first
            val y = centerY - radius * pair.second
            val lx = centerX + (radius - strokeWidth) * pair.first
            val ly = centerY - (radius - strokeWidth) * pair.second
            // Base opacity rises with index, from 0 for the first stroke to about 223 for the
            // eighth, and the offset shifts them all. Values above 255 wrap down by 255, so offset
            // 100 gives the eighth stroke 323.125, which wraps to 68, and gives the first stroke
            // 100.
            val alp = 255 - 255 * (8 - index) * 0.125 + offset
            paint.alpha = ((if (alp > 255) alp - 255 else alp).toInt())
            canvas.drawLine(
                x.toFloat(),
                y.toFloat(),
                lx.toFloat(),
                ly.toFloat(),
                paint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The view is forced square using the smaller side. For example, 80 by 120 gives side 80,
        // stroke 10, radius 35 and centre 40, so each stroke runs from 35 to 25 pixels out.
        val width = kotlin.math.min(measuredWidth, measuredHeight)
        setMeasuredDimension(width, width)

        if (strokeWidth < INITIAL_INDEX) {
            strokeWidth = (width / 8).toFloat()
        }
        radius = (width / 2).toFloat() - (strokeWidth / 2)
        paint.strokeWidth = strokeWidth
        centerX = width / 2.0f
        centerY = centerX
    }
}
