package com.fendatec.wordoffice

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A finger's tap at the view's centre in its window: the touch goes to whatever lies on top there. */
fun fingerTap(view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val time = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** A finger held at the view's centre until the window takes it for a long press, then lifted. */
fun fingerLongPress(view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val time = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    shadowOf(Looper.getMainLooper()).idleFor(
        Duration.ofMillis((ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout()).toLong()))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** A finger's drag across the view's centre by dx (and dy) pixels, frame by frame, held still before it lifts (no fling). */
@JvmOverloads
fun fingerDrag(view: View, dx: Float, dy: Float = 0f) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val time = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    for (step in 1..20)
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16L, MotionEvent.ACTION_MOVE, x + dx * step / 20, y + dy * step / 20, 0))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Frames run, 16 ms each, until the condition holds, and one more, which the last change asks for; a drawer slides,
 * and sets its shade over the content, as it is drawn (computeScroll).
 */
fun frames(view: View, until: () -> Boolean) {
    var held = false
    for (frame in 0 until 200) {
        held = until()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        view.computeScroll()
        if (held) break
    }
    assertTrue(held)
}
