// Stand-in for the SimpleCropView library's crop view (served by no registry): an image view with a
// crop frame over its picture. While the view is enabled a finger moves the frame's nearest corner;
// cropAsync cuts the shown picture to the frame on a background thread and hands the piece to the
// callback on the main thread.
package com.isseiaoki.simplecropview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.isseiaoki.simplecropview.callback.CropCallback
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.hypot

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var frameScale = 1f
    private var frameColor = 0
    private var handleColor = 0
    private var overlayColor = 0
    private var handleShadowEnabled = true
    /** The frame in the picture's own units; null until it is first needed for the picture shown. */
    private var frame: RectF? = null
    /** The corner that the finger holds: 0 top left, 1 top right, 2 bottom right, 3 bottom left. */
    private var corner = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /** The crop rectangle in the picture's own units: at first the middle of the picture, scaled by the frame scale. */
    val actualCropRect: RectF?
        get() = frame ?: drawable?.let {
            val w = it.intrinsicWidth.toFloat()
            val h = it.intrinsicHeight.toFloat()
            RectF(w * (1 - frameScale) / 2, h * (1 - frameScale) / 2, w * (1 + frameScale) / 2, h * (1 + frameScale) / 2)
                .also { rect -> frame = rect }
        }

    override fun setImageDrawable(drawable: Drawable?) {
        frame = null
        super.setImageDrawable(drawable)
    }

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

    /** Cuts the picture shown (sourceUri null) to the frame. */
    fun cropAsync(sourceUri: Uri?, callback: CropCallback) {
        val bitmap = (drawable as? BitmapDrawable)?.bitmap
        val rect = actualCropRect?.let { RectF(it) }
        val shownWidth = drawable?.intrinsicWidth ?: 1
        val shownHeight = drawable?.intrinsicHeight ?: 1
        val main = Handler(Looper.getMainLooper())
        mExecutor.submit {
            try {
                if (bitmap == null || rect == null) throw IllegalStateException("no picture to crop")
                val sx = bitmap.width / shownWidth.toFloat()
                val sy = bitmap.height / shownHeight.toFloat()
                val left = (rect.left * sx).toInt().coerceIn(0, bitmap.width - 1)
                val top = (rect.top * sy).toInt().coerceIn(0, bitmap.height - 1)
                val cropped = Bitmap.createBitmap(bitmap, left, top,
                    (rect.width() * sx).toInt().coerceIn(1, bitmap.width - left),
                    (rect.height() * sy).toInt().coerceIn(1, bitmap.height - top))
                main.post { callback.onSuccess(cropped) }
            } catch (e: Exception) {
                main.post { callback.onError(e) }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rect = actualCropRect
        if (!isEnabled || rect == null) return super.onTouchEvent(event)
        val point = floatArrayOf(event.x, event.y)
        Matrix().also { imageMatrix.invert(it) }.mapPoints(point)
        val w = drawable.intrinsicWidth.toFloat()
        val h = drawable.intrinsicHeight.toFloat()
        val x = point[0].coerceIn(0f, w)
        val y = point[1].coerceIn(0f, h)
        val corners = listOf(rect.left to rect.top, rect.right to rect.top, rect.right to rect.bottom, rect.left to rect.bottom)
        if (event.action == MotionEvent.ACTION_DOWN) {
            corner = corners.indices.minByOrNull { hypot(corners[it].first - x, corners[it].second - y) } ?: -1
        }
        // The frame keeps at least a tenth of the picture each way.
        val minW = w / 10
        val minH = h / 10
        when (corner) {
            0 -> { rect.left = x.coerceAtMost(rect.right - minW); rect.top = y.coerceAtMost(rect.bottom - minH) }
            1 -> { rect.right = x.coerceAtLeast(rect.left + minW); rect.top = y.coerceAtMost(rect.bottom - minH) }
            2 -> { rect.right = x.coerceAtLeast(rect.left + minW); rect.bottom = y.coerceAtLeast(rect.top + minH) }
            3 -> { rect.left = x.coerceAtMost(rect.right - minW); rect.bottom = y.coerceAtLeast(rect.top + minH) }
        }
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) corner = -1
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rect = frame ?: return
        val shown = RectF().also { imageMatrix.mapRect(it, rect) }
        paint.style = Paint.Style.FILL
        paint.color = overlayColor
        canvas.drawRect(0f, 0f, width.toFloat(), shown.top, paint)
        canvas.drawRect(0f, shown.bottom, width.toFloat(), height.toFloat(), paint)
        canvas.drawRect(0f, shown.top, shown.left, shown.bottom, paint)
        canvas.drawRect(shown.right, shown.top, width.toFloat(), shown.bottom, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 3f
        paint.color = frameColor
        canvas.drawRect(shown, paint)
        paint.style = Paint.Style.FILL
        paint.color = handleColor
        for ((x, y) in listOf(shown.left to shown.top, shown.right to shown.top, shown.right to shown.bottom, shown.left to shown.bottom)) {
            canvas.drawCircle(x, y, 12f, paint)
        }
    }
}
