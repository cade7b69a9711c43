/*
 * Robolectric tests that drive MainActivity's tools tab by clicks and check what each tool starts,
 * writes or shows. startToolsTab mounts a fresh temporary directory as primary storage, sets the
 * all-files access mode and opens the tab. Chooser and trash tests follow the started intent into
 * SecondaryActivity through openFirstItem, which waits for the list, lays it out and taps its
 * first row. PDF tools are answered through pickPdfs, and results produced in the background are
 * polled with waitFor. Each helper relies on the shared app and storage fields, so files must be
 * written into storage before the tab lists them.
 */
package word.alldocument.edit.ui.fragment

import android.app.Activity
import android.app.AppOpsManager
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.os.storage.StorageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.officedocument.word.docx.document.viewer.R
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import java.io.File
import java.net.URL
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.runBlocking
import office.file.ui.OpenFileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.StorageVolumeBuilder
import word.alldocument.edit.App
import word.alldocument.edit.di.DatabaseModule
import word.alldocument.edit.extension.getBaseDocumentFolder
import word.alldocument.edit.model.TrashDocument
import word.alldocument.edit.service.ftp.FtpService
import word.alldocument.edit.ui.activity.MainActivity
import word.alldocument.edit.ui.activity.SecondaryActivity

/** The tools tab: file to PDF and transfer open their chooser (SecondaryActivity page 8, 7), which lists the storage and opens the
 *  document tapped: file to PDF's viewer converts it, transfer serves the folder chosen over FTP; trash (page 6) lists the trashed
 *  files; merge, split and set password take PDFs from the system's picker; a tool asked for without storage access opens once
 *  access is granted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ToolFragmentTest {
    @Test
    fun fileToPdfOpensTheChosenDocumentWithTheConvertOffer() {
        // tapDocument(8) goes through the file-to-PDF chooser, so these extras are the ones that
        // chooser put on the intent opening report.docx.
        val open = tapDocument(8)
        assertEquals("file_convert", open.getStringExtra("FROM"))
        assertEquals(true, open.getBooleanExtra("SHOW_CONVERT", false))
    }

    @Test
    fun fileToPdfConvertsTheDocumentToAPdfAndOpensIt() {
        // The viewer is built from the very intent the chooser produced, so it opens report.docx
        // just as the app would.
        val viewer = Robolectric.buildActivity(OpenFileActivity::class.java, tapDocument(8)).setup().get()
        // Idling runs the tasks the viewer queued on the main looper during setup, so the convert
        // view is ready to click.
        shadowOf(Looper.getMainLooper()).idle()
        viewer.findViewById<View>(R.id.tv_convert_pdf).performClick()
        // The converted file is expected in the app's base document folder, named after the source
        // with a .pdf ending, and the viewer then starts an activity on it.
        val pdf = File(app.getBaseDocumentFolder(), "report.pdf")
        assertEquals(pdf.path, shadowOf(viewer).nextStartedActivity.data?.path)
        // The source holds a single short line, so the PDF is expected to have exactly one page.
        assertEquals(1, PDDocument.load(pdf).use { it.numberOfPages })
    }

    @Test
    fun transferServesTheChosenFolderOverFtp() {
        // The file is written before the tab starts, so the folder that the FTP server shares
        // already holds it.
        File(Environment.getExternalStorageDirectory(), "notes.txt").writeText("shared")
        val main = startToolsTab(AppOpsManager.MODE_ALLOWED).get()
        main.findViewById<View>(R.id.ln_transfer).performClick()
        val page = Robolectric.buildActivity(SecondaryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<View>(R.id.ln_root).performClick()
        page.findViewById<View>(R.id.tv_select).performClick()
        // Robolectric does not run started services itself, so the service intent the app started
        // is taken from the application and run through create and onStartCommand.
        val service = Robolectric.buildService(FtpService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        try {
            // The server is expected on loopback port 8989, serving the chosen root, so reading
            // notes.txt gives back "shared".
            assertEquals("shared", URL("ftp://127.0.0.1:8989/notes.txt").openStream().use { it.reader().readText() })
        } finally {
            // Destroying in finally ends the service even when the read or the assertion fails.
            service.destroy()
        }
    }

    /** The PDFs handed back by the system's document picker that a PDF tool opened. */
    private fun pickPdfs(main: MainActivity, vararg pdfs: File) {
        // Taking the next started-for-result intent also consumes it, and the action check
        // confirms the tool asked the system's document picker.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        val chosen = Intent().apply {
            // The first PDF seeds the ClipData with an empty label and each further PDF is added
            // as an item, so two PDFs give two items.
            clipData = ClipData.newRawUri("", Uri.fromFile(pdfs[0])).apply { pdfs.drop(1).forEach { addItem(ClipData.Item(Uri.fromFile(it))) } }
        }
        // The result is delivered to the activity as RESULT_OK for the picker's request, as if the
        // user had chosen these files.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, chosen)
    }

    /**
     * Writes a PDF with the given number of blank pages into storage, so pdf("two.pdf", 2) gives a
     * two-page file.
     */
    private fun pdf(name: String, pages: Int) = File(storage, name).apply { PDDocument().use { pdf -> repeat(pages) { pdf.addPage(PDPage()) }; pdf.save(this) } }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 seconds), idling the main looper each time so
     * results posted by background work arrive, and returns the first non-null value.
     */
    private fun <T> waitFor(get: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            // The sleep gives background threads time to run between idles.
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun mergeJoinsTheChosenPdfsAndOpensTheResult() {
        val main = startToolsTab(AppOpsManager.MODE_ALLOWED).get()
        main.findViewById<View>(R.id.ln_merge_to_pdf).performClick()
        pickPdfs(main, pdf("one.pdf", 1), pdf("two.pdf", 2))
        // nextStartedActivity consumes each intent, so any other activity started is dropped and
        // polling goes on until the viewer is started.
        val merged = waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == OpenFileActivity::class.java.name } }
        // The merged file must hold 1 + 2 = 3 pages.
        assertEquals(3, PDDocument.load(File(merged.data!!.path!!)).use { it.numberOfPages })
    }

    @Test
    fun splitWritesEachPageAsAPdf() {
        val main = startToolsTab(AppOpsManager.MODE_ALLOWED).get()
        main.findViewById<View>(R.id.ln_split_pdf).performClick()
        // The split parts are expected in the Download folder under external storage, created up
        // front so it exists.
        val download = File(Environment.getExternalStorageDirectory(), "Download").apply { mkdirs() }
        val source = pdf("two.pdf", 2)
        pickPdfs(main, source)
        // The parts are named split_test_ plus a zero-based page index, so the two-page source
        // yields _0 and _1.
        val parts = waitFor { listOf(File(download, "split_test_0.pdf"), File(download, "split_test_1.pdf")).takeIf { p -> p.all { it.exists() } } }
        assertEquals(listOf(1, 1), parts.map { part -> PDDocument.load(part).use { it.numberOfPages } })
        // The source still has two pages, so splitting leaves it unchanged.
        assertEquals(2, PDDocument.load(source).use { it.numberOfPages })
    }

    @Test
    fun setPasswordOpensThePasswordDialogForTheChosenPdf() {
        val main = startToolsTab(AppOpsManager.MODE_ALLOWED).get()
        main.findViewById<View>(R.id.ln_set_password).performClick()
        pickPdfs(main, pdf("plain.pdf", 1))
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog counts as the password dialog only if it is showing and contains tv_set_pass.
        assertTrue(dialog.isShowing && dialog.findViewById<View>(R.id.tv_set_pass) != null)
    }

    @Test
    fun transferOpensTheChosenDocument() {
        // tapDocument(7) goes through the transfer chooser, which marks the opened document as
        // coming from in_app_storage.
        assertEquals("in_app_storage", tapDocument(7).getStringExtra("FROM"))
    }

    @Test
    fun pictureToPdfWaitsForStorageAccessThenOpens() {
        // MODE_ERRORED leaves all-files access denied, so the click sends the user to the system
        // settings page instead of the tool.
        val main = startToolsTab(AppOpsManager.MODE_ERRORED)
        main.get().findViewById<View>(R.id.ln_pic_to_pdf).performClick()
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", shadowOf(main.get()).nextStartedActivity.action)
        grant(AppOpsManager.MODE_ALLOWED)
        // Pausing and resuming stands for the return from settings once access is granted, and the
        // tool is then expected to open with type_image_to_pdf.
        main.pause().resume()
        assertEquals("type_image_to_pdf", shadowOf(main.get()).nextStartedActivity.getStringExtra("type"))
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test gets its own temporary sdcard
     * directory.
     */
    private val storage = Files.createTempDirectory("sdcard").toFile()

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app-op for the app's uid and package, and the mode decides
     * whether the app sees all-files access.
     */
    private fun grant(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)

    private fun startToolsTab(mode: Int): ActivityController<MainActivity> {
        // Registers the temporary directory as a mounted primary volume, so storage listings find
        // the files written into it.
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolumeBuilder("primary", storage, "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).build())
        ShadowChoreographer.setPaused(true) // the main screen's banners animate without end
        ShadowEnvironment.addExternalDir(storage.path)
        grant(mode)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Page 3 of the main pager is the tools tab, and it is selected without smooth scrolling.
        main.get().findViewById<ViewPager2>(R.id.vp_main).setCurrentItem(3, false)
        // Advances the main looper's clock one second so tasks posted for the tab run before any
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return main
    }

    private fun tapDocument(page: Int): Intent {
        // The document is written before the tab starts, so the chooser lists it.
        File(storage, "report.docx").writeText("x")
        val main = startToolsTab(AppOpsManager.MODE_ALLOWED).get()
        // Page 8 selects file to PDF, and any other value selects transfer.
        main.findViewById<View>(if (page == 8) R.id.ln_file_to_pdf else R.id.ln_transfer).performClick()
        val open = openFirstItem(shadowOf(main).nextStartedActivity, R.id.rv_ftp)
        assertEquals(File(storage, "report.docx").path, open.data?.path)
        return open
    }

    @Test
    fun trashListsTheTrashedFilesAndOpensOne() {
        val file = File(storage, "old.pdf").apply { writeText("x") }
        // runBlocking waits for the insert, so the trash row exists before the trash page loads.
        runBlocking { DatabaseModule.providesMangaDAO(DatabaseModule.providesDatabase(app)).insertTrash(TrashDocument(file.path)) }
        val main = startToolsTab(AppOpsManager.MODE_ALLOWED).get()
        main.findViewById<View>(R.id.ln_trash).performClick()
        assertEquals(file.path, openFirstItem(shadowOf(main).nextStartedActivity, R.id.rv_trash).data?.path)
    }

    private fun openFirstItem(page: Intent, listId: Int): Intent {
        // Robolectric does not launch started activities, so the page is built here from the
        // intent the tool started.
        val activity = Robolectric.buildActivity(SecondaryActivity::class.java, page).setup().get()
        val list = activity.findViewById<RecyclerView>(listId)
        // Waits up to 200 rounds of 20 ms for the list's rows, which load in the background; if
        // none appear, the !! below fails.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(20)
        }
        // A RecyclerView creates its row views only during layout, so it is measured and laid out
        // at 360 by 720 by hand; without this, findViewHolderForAdapterPosition(0) gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 360, 720)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Idling runs what the row's click posted, so the started activity is recorded.
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(OpenFileActivity::class.java.name, open.component?.className)
        return open
    }
}
