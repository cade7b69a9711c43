/*
 * Caps horizontal flings on the page list at 1500 pixels per second and leaves other flings to
 * RecyclerView.
 */
package com.fendatec.editor.bottom.readmode

import androidx.recyclerview.widget.RecyclerView

class ListPageFlingListener(private val readModeView: BottomReadModeView) :
    RecyclerView.OnFlingListener() {
    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        val maxFlingVelocity = 1500
        if (Math.abs(velocityX) > maxFlingVelocity) {
            // Keeps the sign and swaps the size, so -3000 becomes -1500.
            val clampedVelocityX = maxFlingVelocity * Math.signum(velocityX.toDouble()).toInt()
            readModeView.mBinding?.listPageView?.fling(clampedVelocityX, velocityY)
            return true
        }
        // False lets RecyclerView run its normal fling.
        return false
    }
}
