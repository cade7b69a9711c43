/*
 * Opens the language screen, picks the row at adapter position 5, and confirms. The test checks
 * that the code "ko" is saved and that the screen returns to the running MainActivity by
 * reordering it to the front before it finishes.
 */
package com.fendatec.wordoffice.business.language

import android.content.Intent
import android.os.Looper
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.repository.SharedPrefRepository
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The language screen opened from the settings: the choice is saved and the running main screen comes back. */
@RunWith(RobolectricTestRunner::class)
class SettingLanguageActivityTest {
    @Test
    fun choosingALanguageGoesBackToMain() {
        // Drops the cached preferences object, so getInstance builds a new one for this test.
        SharedPrefRepository.prefRepository = null
        val screen = Robolectric.buildActivity(SettingLanguageActivity::class.java).setup().get()
        screen.mBinding!!.actLanguageRcv.findViewHolderForAdapterPosition(5)!!.itemView.performClick() // 한국인
        screen.mBinding!!.splashLanguageCheck.performClick()
        // Moves the main looper clock on by one second, so work the confirm button posted with a
        // delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals("ko", SharedPrefRepository.getInstance().getAppLanguage())
        val toMain = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        // The main screen is brought forward instead of being started again.
        assertTrue(toMain.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)
        assertTrue(screen.isFinishing)
    }
}
