package com.fendatec.wordoffice.extension

import android.view.View
import android.view.ViewGroup
import com.fendatec.wordoffice.base.BaseFragment

/**
 * Folds the view's height to nothing over 200 ms, then hands the view to onEnd.
 */
fun View.collapse(onEnd: (View?) -> Unit) {
    val startHeight = height
    animate().setDuration(200).setUpdateListener { animator ->
        layoutParams = layoutParams.apply { height = (startHeight * (1 - animator.animatedFraction)).toInt() }
    }.withEndAction {
        layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        onEnd(this)
    }.start()
}

/**
 * Folds the view's height to nothing over 200 ms and leaves it at that height, then runs onEnd.
 */
fun View.collapseHeight(onEnd: () -> Unit) {
    val startHeight = height
    animate().setDuration(200).setUpdateListener { animator ->
        layoutParams = layoutParams.apply { height = (startHeight * (1 - animator.animatedFraction)).toInt() }
    }.withEndAction(onEnd).start()
}

/**
 * Shows the view at its full height, fading it in over 200 ms.
 */
fun View.expand() {
    alpha = 0f
    layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
    animate().setDuration(200).alpha(1f).start()
}

/**
 * Turns the view by degree from where it stands.
 */
fun View.rotate(degree: Float, duration: Long = 200) {
    animate().rotationBy(degree).setDuration(duration).start()
}

/**
 * Folds the screen's banner ad away, so that it does not cover the screen that comes next.
 */
fun BaseFragment<*>.collapseBigBanner() {
    nativeScreenLayout()?.gone()
}

/**
 * Turns the view by degree from where it stands, then runs onEnd.
 */
fun View.rotate(degree: Float, onEnd: () -> Unit) {
    animate().rotationBy(degree).setDuration(200).withEndAction(onEnd).start()
}
