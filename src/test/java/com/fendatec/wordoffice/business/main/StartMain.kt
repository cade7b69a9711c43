package com.fendatec.wordoffice.business.main

import android.app.AppOpsManager
import android.os.Looper
import android.os.Process
import androidx.fragment.app.Fragment
import com.fendatec.wordoffice.TestWorkManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

/** Starts MainActivity as the splash does once a language is saved, with all-files access given. */
object StartMain {
    fun start(): MainActivity {
        ShadowEnvironment.addExternalDir("storage/emulated/0")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        TestWorkManager.start(app)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    fun idle(seconds: Long = 2) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The screen on top of the activity's stack. */
    fun MainActivity.top(): Fragment? = supportFragmentManager.fragments.lastOrNull()

    /** Moves the main pager by its bottom bar item and gives back the tab's fragment. */
    inline fun <reified T : Fragment> MainActivity.tab(itemId: Int): T {
        findViewById<android.view.View>(itemId).performClick()
        idle()
        return mainFragment.childFragmentManager.fragments.filterIsInstance<T>().first()
    }
}
