/*
 * Seeds the stored remote config with an intro dialog entry and starts the main screen. It checks
 * that the main screen starts IntroActivity, then builds that activity by hand and taps skip. Skip
 * must close the intro, keep the main screen and turn the onboarding preference off. The table is
 * cleared after the test, so the stored intro does not carry into other tests that use the same
 * database.
 */
package com.fendatec.wordoffice.business.intro

import android.content.Intent
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.main.StartMain
import com.fendatec.wordoffice.custom_ads.DialogIntroDto
import com.fendatec.wordoffice.db.CustomConfigDatabase
import com.fendatec.wordoffice.logging.Logger
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The onboarding: once the remote config has stored an intro, the main screen shows it the first time; its skip goes back
 *  to the main screen, and it is not shown again. */
@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {
    @After
    fun dropStoredConfig() {
        // Room refuses database work on the main thread, so the tables are cleared on a separate
        // thread. The join makes sure clearing has finished before the next test.
        Thread { CustomConfigDatabase.getInstance(OfficeApp.context()).clearAllTables() }.apply { start(); join() }
    }

    @Test
    fun storedIntroShowsOnceAndSkipGoesBackToMain() {
        // Stores the intro entry before the main screen starts, so the main screen finds it on its
        // first check.
        runBlocking { Logger.providesCustomConfigRepository().insertDialogIntro(DialogIntroDto(true, true, true, true, true)) }
        val main = StartMain.start()
        // Drains every started intent. The assertion message lists their class names if the intro
        // is missing.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue("$started", IntroActivity::class.java.name in started)
        // Robolectric records the start but does not run the activity, so the intro screen is
        // built here.
        val intro = Robolectric.buildActivity(IntroActivity::class.java, Intent(main, IntroActivity::class.java)).setup().get()
        StartMain.idle()
        val fragment = intro.supportFragmentManager.fragments.filterIsInstance<IntroFragment>().single()
        fragment.requireView().findViewById<android.view.View>(R.id.btnSkip).performClick()
        StartMain.idle()
        assertTrue(intro.isFinishing)
        // Skip closes only the intro and leaves the main screen running.
        assertFalse(main.isFinishing)
        assertEquals(false, SharedPrefRepository.getInstance().showOnBoarding())
    }
}
