package word.alldocument.edit.ui.activity

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.time.Duration
import office.file.ui.OpenFileActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import word.alldocument.edit.App
import word.alldocument.edit.extension.listExtPdf
import word.alldocument.edit.extension.listExtWord
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.fragment.ListItemFragment
import word.alldocument.edit.ui.fragment.RecentFragment
import word.alldocument.edit.ui.fragment.SettingFragment

/** The older main screen's document jobs on files the test wrote: the lists by type, favourites and recent,
 *  search (SecondaryActivity page 0), a document opened from outside through the splash, the settings' language and exit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MainActivityJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    // The app's own folder, which the document lists read beside the media store.
    private val report = File(app.cacheDir, "report.docx").apply { writeText("word") }
    private val paper = File(app.cacheDir, "paper.pdf").apply { writeText("pdf") }
    private val sheet = File(app.cacheDir, "sheet.xlsx").apply { writeText("sheet") }

    init {
        ShadowChoreographer.setPaused(true) // the main screen's banners animate without end
        ShadowEnvironment.addExternalDir(File(app.cacheDir, "sdcard").path)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    private fun <T> waitFor(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.documents(): List<MyDocument> {
        measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        layout(0, 0, 360, 720)
        return ((adapter as? ListAdapter<MyDocument, *>)?.currentList ?: emptyList()).filter { it.path.isNotEmpty() }
    }

    private fun RecyclerView.row(path: String): View {
        documents() // lays the rows out
        val position = (adapter as ListAdapter<*, *>).currentList.indexOfFirst { (it as MyDocument).path == path }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun names(list: List<MyDocument>) = list.map { File(it.path).name }.sorted()

    @Test
    fun listsByTypeFavouriteAndRecent() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun tab(types: List<String>) = waitFor("tab $types") {
            main.documentFragment.childFragmentManager.fragments.filterIsInstance<ListItemFragment>().firstOrNull { it.typeList == types }
                ?.view?.findViewById<RecyclerView>(R.id.rv_list)?.takeIf { it.documents().isNotEmpty() }
        }
        val all = tab(listOf("all"))
        assertEquals(listOf("paper.pdf", "report.docx", "sheet.xlsx"), names(all.documents()))
        assertEquals(listOf("paper.pdf"), names(tab(listExtPdf).documents()))
        assertEquals(listOf("report.docx"), names(tab(listExtWord).documents()))

        // The star keeps the document among the favourites; a tap opens it and records it as recent.
        all.row(report.path).findViewById<View>(R.id.iv_favourite).performClick()
        all.row(paper.path).performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(OpenFileActivity::class.java.name, open.component?.className)
        assertEquals(paper.path, open.data?.path)

        main.findViewById<ViewPager2>(R.id.vp_main).setCurrentItem(1, false)
        val recent = waitFor("recent tab") { main.supportFragmentManager.fragments.filterIsInstance<RecentFragment>().singleOrNull() }
        val favourites = waitFor("favourite") {
            recent.favoriteFileFragment.view?.findViewById<RecyclerView>(R.id.rv_favour_item)?.takeIf { it.documents().isNotEmpty() }
        }
        assertEquals(listOf("report.docx"), names(favourites.documents()))
        val recentList = waitFor("recent") {
            recent.recentFileFragment.view?.findViewById<RecyclerView>(R.id.rv_recent_item)?.takeIf { it.documents().isNotEmpty() }
        }
        assertEquals(listOf("paper.pdf"), names(recentList.documents()))
    }

    @Test
    fun searchFindsTheDocumentByNameAndOpensIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.iv_search).performClick()
        val page = shadowOf(main).nextStartedActivity
        val search = Robolectric.buildActivity(SecondaryActivity::class.java, page).setup().get()
        val field = search.findViewById<EditText>(R.id.ed_search)
        val results = search.findViewById<RecyclerView>(R.id.rv_search_item)
        waitFor("results") {
            field.setText("REP")
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            results.takeIf { it.isShown && it.documents().isNotEmpty() }
        }
        assertEquals(listOf("report.docx"), names(results.documents()))

        results.row(report.path).performClick()
        val open = shadowOf(search).nextStartedActivity
        assertEquals(OpenFileActivity::class.java.name, open.component?.className)
        assertEquals(report.path, open.data?.path)
        assertEquals("in_app_search", open.getStringExtra("FROM"))
    }

    @Test
    fun aDocumentSharedFromAnotherAppIsCopiedAndOpened() {
        for ((name, viewer) in listOf("shared.docx" to OpenFileActivity::class.java.name, "shared.hwp" to "com.lordedor.office.HwpViewerActivity")) {
            val uri = Uri.parse("content://other.app.files/$name")
            shadowOf(app.contentResolver).registerInputStream(uri, "bytes of $name".byteInputStream())
            val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, uri)).setup().get()
            val open = waitFor("viewer") { shadowOf(splash).nextStartedActivity }
            assertEquals(viewer, open.component?.className)
            val copy = File(open.data!!.path!!)
            assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name), copy)
            assertArrayEquals("bytes of $name".toByteArray(), copy.readBytes())
        }
    }
    @Test
    fun settingsStoreTheChosenLanguageAndBackLeavesThroughTheExitScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ln_setting_slide).performClick()
        val secondary = Robolectric.buildActivity(SecondaryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val settings = waitFor("settings") { secondary.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().firstOrNull()?.view }
        settings.findViewById<View>(R.id.ln_language).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(R.id.rb_ja).isChecked = true
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("ja", app.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).getString("LANGUAGE", null))
        assertEquals(SplashActivity::class.java.name, shadowOf(secondary).nextStartedActivity.component?.className)

        // Back on the main screen: no ad loads, so the exit screen follows at once and the main screen closes.
        main.onBackPressed()
        val exit = waitFor("exit screen") { shadowOf(main).nextStartedActivity }
        assertEquals(ExitActivity::class.java.name, exit.component?.className)
        assertTrue(main.isFinishing)
    }
}
