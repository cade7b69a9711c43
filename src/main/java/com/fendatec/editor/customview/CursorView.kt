/*
 * Shows a cursor image inside a layout and moves it on demand. The constructor inflates the cursor
 * layout and installs CursorViewTouchListener, which reports drags through onScrollCallback.
 * updatePositionCursor places the cursor, makes it opaque and visible, then fades and hides it
 * after a delay. cursorUpdateJob is shared with the listener, which cancels it while a touch is
 * near the cursor so the cursor stays shown.
 */
package com.fendatec.editor.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.max

@SuppressLint("ClickableViewAccessibility")
class CursorView : ConstraintLayout {

    /**
     * Gets the touch y in this view's coordinates on each move near the cursor; when null, moves
     * are ignored.
     */
    var onScrollCallback: ((Float) -> Unit)? = null
    @JvmField
    var cursorUpdateJob: Job? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_cursor_read_file, this, true)
        val cursor = findViewById<AppCompatImageView>(R.id.cursorView)

        setOnTouchListener(CursorViewTouchListener(this, cursor, 0))
    }

    fun updatePositionCursor(y: Float) {
        val cursor = findViewById<AppCompatImageView>(R.id.cursorView)
        // The largest top position that keeps the cursor inside this view, clamped to 0 when the
        // cursor is taller, e.g. height 100 and cursor 150 give 0.
        val maxY = max(height - cursor.height, 0)

        cursor.y = y.coerceIn(0f, maxY.toFloat())

        // Stops a running fade so the alpha reset below takes effect.
        cursor.animate().cancel()
        cursor.alpha = 1f
        cursor.visible()

        // Only the latest call's fade is kept; a pending one is cancelled.
        cursorUpdateJob?.cancel()
        cursorUpdateJob = CoroutineScope(Dispatchers.Main).launch {
            if (!isActive) return@launch
            // The cursor stays fully visible for 500 ms, then fades over 600 ms and is set gone.
            delay(500)
            cursor.animate()
                .alpha(0f)
                .setDuration(600)
                .withEndAction {
                    cursor.gone()
                }
                .start()
        }
    }

    fun setHolding(isHolding: Boolean) {

    }

    companion object {
        // A touch counts when it lies within two cursor heights below or above the cursor's top edge.
        @JvmStatic
        fun isTouchInsideView(event: MotionEvent, cursorView: View): Boolean {
            val location = IntArray(2)
            cursorView.getLocationInWindow(location)

            val cursorTop = location[1]

            val touchY = event.rawY

            return (touchY in cursorTop.toFloat()..(cursorTop + cursorView.height * 2).toFloat() ||
                    touchY in (cursorTop - cursorView.height * 2).toFloat()..cursorTop.toFloat())

        }

    }

}
