/*
 * Builds the splash, language and main activities one after the other, handing each the intent the
 * previous one started, to check where a first run and a later run lead. The shared preference
 * holder is cleared and WorkManager started before each test, so each test begins as a fresh
 * install.
 */
package com.fendatec.wordoffice.business.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.fendatec.wordoffice.TestWorkManager
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.language.SplashLanguageActivity
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.repository.SharedPrefRepository
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The start: splash -> language screen on the first run -> main; a later run goes straight to main. */
@RunWith(RobolectricTestRunner::class)
class StartRoutingTest {
    @Before
    fun freshInstall() {
        // the repository is a process-wide holder: drop the one of the previous test's application
        SharedPrefRepository.prefRepository = null
        // Shared storage is mounted before any screen is built.
        ShadowEnvironment.addExternalDir("storage/emulated/0")
        // on a device the merged manifest's startup provider initialises WorkManager, once a process
        TestWorkManager.start(OfficeApp.context())
    }

    /**
     * Builds and sets up the activity, runs the looper twelve seconds forward so delayed
     * navigation fires, and returns the activity with the next intent it started, or null if it
     * started none.
     */
    private inline fun <reified T : Activity> start(intent: Intent? = null): Pair<T, Intent?> {
        val activity = Robolectric.buildActivity(T::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        return activity to shadowOf(activity).nextStartedActivity
    }

    @Test
    fun firstRunAsksTheLanguageAppliesTheChoiceAndGoesOnToMain() {
        val toLanguage = start<SplashActivity>().second!!
        assertEquals(SplashLanguageActivity::class.java.name, toLanguage.component!!.className)

        val language = Robolectric.buildActivity(SplashLanguageActivity::class.java, toLanguage).setup().get()
        val rows = language.mBinding!!.actLanguageRcv
        // The row at adapter position 2 must already be bound, or findViewHolderForAdapterPosition
        // returns null and the !! throws.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // Español
        language.mBinding!!.splashLanguageCheck.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val toMain = shadowOf(language).nextStartedActivity!!
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        // The choice is stored as the code "es" before main starts, and main's resource
        // configuration must then use it.
        assertEquals("es", SharedPrefRepository.getInstance().getAppLanguage())

        val main = start<MainActivity>(toMain).first
        assertEquals("es", main.resources.configuration.locales[0].language)
    }

    @Test
    fun laterRunGoesStraightToMain() {
        val (splash, toLanguage) = start<SplashActivity>()
        // The language screen is set up but left without a choice; showing the splash and that
        // screen once is enough for the next splash to skip the language screen.
        start<SplashLanguageActivity>(toLanguage)
        splash.finish()

        val toMain = start<SplashActivity>().second!!
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
    }
}
