package com.fendatec.wordoffice.business.main

import android.app.AppOpsManager
import android.os.Environment
import android.os.Looper
import android.os.storage.StorageManager
import org.robolectric.shadows.StorageVolumeBuilder
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.wordoffice.model.data.MyDocument
import android.os.Process
import androidx.fragment.app.Fragment
import com.fendatec.wordoffice.TestWorkManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

/** Starts MainActivity as the splash does once a language is saved, with all-files access given and
 *  the device's storage as its one volume. */
object StartMain {
    fun start(): MainActivity {
        ShadowEnvironment.addExternalDir("storage/emulated/0")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(StorageVolumeBuilder(
            "primary", Environment.getExternalStorageDirectory(), "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).build())
        TestWorkManager.start(app)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    fun idle(seconds: Long = 2) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The screen on top of the activity's stack. */
    fun MainActivity.top(): Fragment? = supportFragmentManager.fragments.lastOrNull()

    /** Moves the main pager by its bottom bar item and gives back the tab's fragment. */
    inline fun <reified T : Fragment> MainActivity.tab(itemId: Int): T {
        mainFragment.requireView().findViewById<android.view.View>(itemId).performClick()
        idle()
        return mainFragment.childFragmentManager.fragments.filterIsInstance<T>().first()
    }

    /** Clicks the list's row of the document of this name, once the list shows it. */
    fun RecyclerView.clickRow(name: String) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle(1)
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 800)
            val row = (adapter as ListAdapter<*, *>).currentList.indexOfFirst { (it as MyDocument).displayName == name }
            if (row >= 0) findViewHolderForAdapterPosition(row)?.let { it.itemView.performClick(); idle(); return }
            Thread.sleep(20)
        }
        throw AssertionError("no row $name")
    }
}
