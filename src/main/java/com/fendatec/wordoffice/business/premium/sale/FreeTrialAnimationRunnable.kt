/*
 * Starts the given animation on the free trial button container each time it runs; the sale
 * fragment reposts it after every bounce ends.
 */
package com.fendatec.wordoffice.business.premium.sale

import android.view.animation.Animation
import com.fendatec.wordoffice.databinding.FragmentPremiumVerticalSaleBinding

class FreeTrialAnimationRunnable(
    private val binding: FragmentPremiumVerticalSaleBinding, private val animation: Animation
) : Runnable {
    override fun run() {
        binding.flBtnFreeTrialContainer.startAnimation(animation)
    }
}
