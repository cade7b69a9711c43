/*
 * Visibility, enablement and inflation shortcuts for views. Two animations grow a view from 1
 * pixel to its measured height, or shrink it to GONE, by rewriting layoutParams.height on each
 * frame. The three visibility helpers skip the assignment when the state already matches.
 */
package word.alldocument.edit.extension

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

fun View.gone() {
    if (visibility != View.GONE) visibility = View.GONE
}

fun View.visible() {
    if (visibility != View.VISIBLE) visibility = View.VISIBLE
}

fun View.invisible() {
    if (visibility != View.INVISIBLE) visibility = View.INVISIBLE
}

/**
 * Disabled views are also drawn at half opacity.
 */
fun View.setEnable(enable: Boolean) {
    alpha = if (enable) 1F else 0.5F
    isEnabled = enable
}

/**
 * Null and false both hide the view with GONE.
 */
fun View.setVisible(visible: Boolean?) {
    if (visible == true) {
        visibility = View.VISIBLE
    } else visibility = View.GONE
}

/**
 * Measuring at the parent's exact width gives the full content height. The final frame switches to
 * WRAP_CONTENT so the view can still resize later. Example: 300 px at density 2 gives 2 × 150 =
 * 300 ms.
 */
fun View.expandHeight(duration: Float = 1f) {
    measure(
        View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val targetHeight = measuredHeight

    layoutParams.height = 1
    visibility = View.VISIBLE
    val a: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            layoutParams.height =
                if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
            requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    a.duration = 2 * (targetHeight * duration / context.resources.displayMetrics.density).toLong()
    startAnimation(a)
}

// Với duration = 1 đại diện cho 1dp/ms
fun View.collapseHeight(duration: Float = 1f) {
    // Relies on the last measured height, so the view must already be laid out.
    val initialHeight = measuredHeight
    val a: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) visibility = View.GONE
            else {
                layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
            }
            requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    a.duration = (duration * initialHeight / context.resources.displayMetrics.density).toLong()
    startAnimation(a)
}

/**
 * Uses this group's layout params without attaching, so the caller adds the view.
 */
fun ViewGroup.inflate(layoutId: Int): View {
    return LayoutInflater.from(context).inflate(layoutId, this, false)
}
