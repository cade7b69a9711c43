/*
 * Starts each older entry activity under Robolectric and checks which activity it starts next, the
 * extras it passes and whether it finishes. The three routing tests read nextStartedActivity right
 * after setup, so the hand-off must happen during create, start or resume. The crash test creates
 * the crash provider from its manifest entry, lets the handler that provider installs run, and
 * restores the previous default handler afterwards. The language test lays out the list by hand
 * before reading row holders.
 */
package word.alldocument.edit.ui.activity

import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.officedocument.word.docx.document.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import word.alldocument.edit.App
import word.alldocument.edit.ui.language.LanguageActivity

/** The older version's other entry screens: the crash screen, the trampoline splashes, the language screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OlderEntryScreensTest {
    /**
     * Application context used for the package manager, intents and shared preferences.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    @Config(shadows = [ProcessEnd::class])
    fun anUncaughtExceptionBringsUpTheCrashScreenWhichRestartsFromTheSplash() {
        // Saved so the finally block can put it back, because creating the provider replaces the
        // process-wide default handler.
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // The process's start creates the providers that the manifest declares.
        val provider = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!
            .single { it.name.startsWith("cat.ereza.customactivityoncrash") }
        // The class is loaded from its manifest name and created with that ProviderInfo, as
        // process start would do.
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        // A live screen gives the handler an activity to finish.
        val screen = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // A screen throws and nothing catches it: the runtime hands it to the default handler.
        try {
            // The handler is expected to end by throwing IllegalStateException out of this call.
            assertThrows(IllegalStateException::class.java) {
                Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), RuntimeException("boom"))
            }
        } finally {
            // Put back even when the assertion fails, so later tests keep the earlier handler.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertTrue(screen.isFinishing)
        // Read from the application, because the crash screen is not started by the screen that
        // threw.
        val shown = shadowOf(app).nextStartedActivity
        assertEquals(CrashActivity::class.java.name, shown.component!!.className)
        // The stack trace extra must carry the thrown message.
        assertTrue(shown.getStringExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE")!!.contains("boom"))
        val crash = Robolectric.buildActivity(CrashActivity::class.java, shown).setup().get()
        crash.findViewById<Button>(R.id.customactivityoncrash_error_activity_restart_button).performClick()
        // Restart sends the user to the splash, and the crash screen finishes.
        assertEquals(SplashActivity::class.java.name, shadowOf(crash).nextStartedActivity.component!!.className)
        assertTrue(crash.isFinishing)
    }

    @Test
    fun theScanSplashHandsTheFileToTheSplashAsAScan() {
        val scan = Robolectric.buildActivity(Office5SplashActivity::class.java,
            Intent(app, Office5SplashActivity::class.java).putExtra("fileName", "/sdcard/a.pdf")).setup().get()
        val next = shadowOf(scan).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // The path from "fileName" is forwarded unchanged, and "scanner" marks the start as a
        // scan.
        assertEquals("/sdcard/a.pdf", next.getStringExtra("fileName"))
        assertEquals("scanner", next.getStringExtra("scanner"))
        assertTrue(scan.isFinishing)
    }

    @Test
    fun theReaderSplashStartsTheSplashWithItsBundle() {
        val reader = Robolectric.buildActivity(SplashSignPDFReaderActivity::class.java).setup().get()
        val next = shadowOf(reader).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBundleExtra("bundle")!!.containsKey("key_from"))
        assertTrue(reader.isFinishing) // back from the splash leaves, not to a blank screen
    }

    @Test
    fun theLanguageScreenStoresTheLanguageTappedAndStartsAgain() {
        val screen = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.actLanguage_rcv)
        // measure(0,0) is UNSPECIFIED in both dimensions. layout then creates the row holders.
        list.measure(0, 0); list.layout(0, 0, 360, 720)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // Español
        // Laid out again so the clicked row is rebound with its new selection.
        list.measure(0, 0); list.layout(0, 0, 360, 720)
        // The tapped row's check image must be selected.
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.itFirstLanguage_imvCheck).isSelected)
        screen.findViewById<android.view.View>(R.id.id_menu_toolbar).performClick()
        // The choice is stored as the code "es" under "LANGUAGE" in "OfficeSubSharedPreferences".
        assertEquals("es", app.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).getString("LANGUAGE", null))
        assertEquals(SplashActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
