/*
 * Exercises the reward dialog on a started main screen in two rounds: the video button with no ad
 * to play, then the premium button. Both rounds share one flag that the unlock callback would set,
 * so each check on it shows that neither path called the callback.
 */
package com.fendatec.editor.dialog

import android.os.Looper
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.business.premium.PremiumActivity
import com.fendatec.wordoffice.databinding.DialogRewardEditBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RewardDialogTest {
    @Test
    fun noRewardedVideoUnlocksAndThePremiumChoiceOpensTheOffer() {
        // Gives the emulated environment an external storage directory before the main screen is
        // built and set up.
        ShadowEnvironment.addExternalDir("sdcard")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var rewarded = false
        val video = RewardDialog(main, "save_header") { rewarded = true }.apply { show() }
        (video.mBinding as DialogRewardEditBinding).btnPlayVideo.performClick()
        // Advances the main looper five seconds so that delayed work the click scheduled runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // The rewarded ad never loads, so nothing is unlocked.
        assertFalse(rewarded)
        assertFalse(video.isShowing)

        val offer = RewardDialog(main, "save_header") { rewarded = true }.apply { show() }
        (offer.mBinding as DialogRewardEditBinding).btnPremium.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, started.component?.className)
        // The premium screen gets the dialog's tag with a prefix: save_header becomes
        // reward_save_header.
        assertEquals("reward_save_header", started.getStringExtra("PremiumFrom"))
        assertFalse(rewarded)
    }
}
