/*
 * Opens files in DefaultUIActivity under Robolectric, works the chosen document fragment through
 * its views, and checks fragment types, labels, started intents and the bytes written to disk.
 * start turns editing on and clears the data-leak handlers before it builds the activity, then
 * idles the main looper so that work posted while loading runs first. open writes a three-page PDF
 * with PDFBox before it calls start; openOffice writes the same short text under whatever name it
 * is given. Every test reads the fragment held in modern_ui_container. editingOff turns the
 * editing flag off after each test, so no test inherits it switched on.
 */
package com.artifex.sonui.phoenix

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.artifex.solib.ArDkLib
import com.artifex.solib.SODoc
import com.artifex.sonui.editor.DocumentViewDoc
import com.artifex.sonui.editor.DocumentViewPdf
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.pdf.EditRibbonFragment
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DefaultUIActivityTest {

    /**
     * One path per test instance in the app's files dir; open() rewrites it, and the share,
     * save-as and drawing tests later compare against or reload this same file.
     */
    private val file = File(RuntimeEnvironment.getApplication().filesDir, "report.pdf")

    /** Opens the document in the SDK's UI, as an intent naming the activity does. */
    private fun start(document: File): DefaultUIActivity {
        // The host app turns editing on and hands in no data-leak handlers, so the UI runs its own actions.
        ArDkLib.getAppConfigOptions().isEditingEnabled = true
        Utilities.setDataLeakHandlers(null)
        // The document travels as a file: URI in the intent's data, and the activity picks the
        // fragment from it.
        val intent = Intent(RuntimeEnvironment.getApplication(), DefaultUIActivity::class.java).setData(Uri.fromFile(document))
        // setup() runs the activity through create, start and resume, so the fragment is attached
        // before the looper is idled.
        val activity = Robolectric.buildActivity(DefaultUIActivity::class.java, intent).setup().get()
        // Runs the tasks posted to the main looper so the document has loaded and the fragment has
        // its views before any caller looks them up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Opens a three-page PDF that the test writes. */
    private fun open(): Pair<DefaultUIActivity, PDFDocumentFragment> {
        // Three blank pages, which the page-count and footer checks depend on; use closes the
        // PDDocument once it is saved.
        PDDocument().use { pdf -> repeat(3) { pdf.addPage(PDPage()) }; pdf.save(file) }
        val activity = start(file)
        // The cast throws, and so fails the test, if the activity put any other fragment in the
        // container.
        return activity to activity.supportFragmentManager.findFragmentById(R.id.modern_ui_container) as PDFDocumentFragment
    }

    /** Opens an office document that the test writes (the stand-in engine opens any readable file). */
    private inline fun <reified T> openOffice(name: String): T {
        // Every kind gets the same content, so only the name's extension differs between the
        // office documents the tests open.
        val document = File(RuntimeEnvironment.getApplication().filesDir, name).apply { writeText("office") }
        // Because T is reified the cast is checked at run time against the caller's fragment
        // class.
        return start(document).supportFragmentManager.findFragmentById(R.id.modern_ui_container) as T
    }

    /**
     * Runs after each test, passing or failing, so the editing flag set in start is always
     * switched back.
     */
    @After
    fun editingOff() {
        ArDkLib.getAppConfigOptions().isEditingEnabled = false
    }

    @Test
    fun aPdfOpensInThePdfFragmentWithItsPagesAndEditRibbon() {
        val (_, fragment) = open()
        val view = fragment.requireView()
        assertTrue(fragment.mDocumentView is DocumentViewPdf)
        // Three pages because open() added exactly three.
        assertEquals(3, fragment.mDocumentView.pageCount)
        // The footer counts from 1, so the first of three pages reads "Page 1 of 3".
        assertEquals("Page 1 of 3", view.findViewById<TextView>(R.id.pageIndication).text.toString())
        assertEquals("report.pdf", view.findViewById<TextView>(R.id.fileName).text.toString())

        // The edit ribbon lives as a child fragment of the document fragment, found by its tag.
        assertTrue(fragment.childFragmentManager.findFragmentByTag("edit_ribbon_fragment") is EditRibbonFragment)
        val ribbon = view.findViewById<View>(R.id.editRibbon)
        // The ribbon starts INVISIBLE rather than GONE, and one click on the toggle makes it
        // VISIBLE.
        assertEquals(View.INVISIBLE, ribbon.visibility)
        view.findViewById<ImageButton>(R.id.buttonToggleEditRibbon).performClick()
        assertEquals(View.VISIBLE, ribbon.visibility)
    }

    @Test
    fun shareFromTheMenuSendsACopyOfTheDocument() {
        val (activity, fragment) = open()
        val view = fragment.requireView()
        // The share button sits inside the overflow menu, which must be opened and visible before
        // it can be clicked.
        view.findViewById<ImageButton>(R.id.buttonMore).performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.menuOptionsScrollView).visibility)
        view.findViewById<Button>(R.id.menu_btn_share).performClick()
        // The share is posted to the main looper, so nothing has been started until it is idled.
        shadowOf(Looper.getMainLooper()).idle()

        // Robolectric records started intents; this takes the next one, which must be the chooser.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared copy keeps the document's file name at the end of its URI.
        assertTrue(uri.toString().endsWith("/report.pdf"))
        // Reads the shared URI through the content resolver and must match the file on disk byte
        // for byte.
        val shared = activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertArrayEquals(file.readBytes(), shared)
    }

    @Test
    fun saveAsWritesTheDocumentWhereThePickerPointsAndNamesIt() {
        val (activity, fragment) = open()
        val view = fragment.requireView()
        view.findViewById<ImageButton>(R.id.buttonMore).performClick()
        view.findViewById<Button>(R.id.menu_btn_save_as).performClick()

        // The save-as click starts a create-document picker for a result rather than writing
        // anything yet.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.intent.action)
        val target = File(activity.filesDir, "copy.pdf")
        // Answers the picker as if the user chose copy.pdf in the files dir; the result carries a
        // file: URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        shadowOf(Looper.getMainLooper()).idle()

        // The target holds exactly the bytes of the open document.
        assertArrayEquals(file.readBytes(), target.readBytes())
        // After the save-as the title label shows the new name, not report.pdf.
        assertEquals("copy.pdf", view.findViewById<TextView>(R.id.fileName).text.toString())
    }

    @Test
    fun anotherKindThatMuPdfOpensGetsThePlainFragment() {
        // An .epub name with plain text in it; the fragment must be the generic one, not the PDF
        // one.
        val book = File(RuntimeEnvironment.getApplication().filesDir, "book.epub").apply { writeText("epub") }
        val activity = start(book)

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.modern_ui_container)
        assertTrue(fragment is PDFOtherDocumentFragment)
        val footer = fragment!!.requireView().findViewById<TextView>(R.id.pageIndication)
        // The file shows as a single page, so the footer reads "Page 1 of 1".
        assertEquals("Page 1 of 1", footer.text.toString())
    }

    @Test
    fun wordExcelAndPowerPointDocumentsOpenInTheirFragments() {
        val kinds = mapOf("report.docx" to WordDocumentFragment::class.java, "sheet.xlsx" to ExcelDocumentFragment::class.java,
            "slides.pptx" to PowerPointDocumentFragment::class.java)
        for ((name, kind) in kinds) {
            // Asking only for a Fragment keeps the cast from failing, so the exact class check
            // below is the one that reports a wrong kind.
            val fragment = openOffice<androidx.fragment.app.Fragment>(name)
            // Comparing javaClass demands the exact class; a subclass would fail.
            assertEquals(kind, fragment.javaClass)
            assertEquals(name, fragment.requireView().findViewById<TextView>(R.id.fileName).text.toString())
            // Each of these documents shows as one page.
            assertEquals("Page 1 of 1", fragment.requireView().findViewById<TextView>(R.id.pageIndication).text.toString())
        }
    }

    @Test
    fun theWordEditRibbonSetsTheSelectionsStyleAndAlignment() {
        val fragment = openOffice<WordDocumentFragment>("letter.docx")
        val view = fragment.requireView()
        view.findViewById<ImageButton>(R.id.buttonToggleEditRibbon).performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.editRibbon).visibility)

        // The Word fragment's document view must be the DocumentViewDoc, whose selection state the
        // ribbon buttons change.
        val docView = fragment.mDocumentView as DocumentViewDoc
        view.findViewById<ImageButton>(R.id.button_bold).performClick()
        assertTrue(docView.selectionIsBold)
        // The bold button also marks itself selected to mirror the selection's state.
        assertTrue(view.findViewById<ImageButton>(R.id.button_bold).isSelected)
        view.findViewById<ImageButton>(R.id.button_align_center).performClick()
        assertEquals(SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER, docView.selectionHorizontalAlignment)
        view.findViewById<ImageButton>(R.id.buttonBulletList).performClick()
        assertTrue(docView.selectionListStyleIsDisc)
    }

    @Test
    fun aRectangleDrawnWithThePdfDrawingToolIsSavedIntoThePage() {
        val (_, fragment) = open()
        val view = fragment.requireView()
        view.findViewById<ImageButton>(R.id.buttonToggleEditRibbon).performClick()
        // A long click on the draw tool opens its tool choices, from which drawingTool_C is
        // picked.
        view.findViewById<ImageButton>(R.id.buttonDrawTool).performLongClick()
        view.findViewById<View>(R.id.drawingTool_C).performClick()

        val docView = fragment.mDocumentView
        // obtain takes down time, event time, action, x, y and meta state; the times are left at 0
        // here.
        fun touch(action: Int, x: Float, y: Float) =
            docView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        // A drag from (20, 30) through (120, 90) to (160, 130) in document view coordinates.
        touch(MotionEvent.ACTION_DOWN, 20f, 30f)
        touch(MotionEvent.ACTION_MOVE, 120f, 90f)
        touch(MotionEvent.ACTION_UP, 160f, 130f)
        // The finished stroke marks the document modified, which the save below then writes out.
        assertTrue(docView.isDocumentModified)

        view.findViewById<ImageButton>(R.id.buttonMore).performClick()
        // Plain save writes back over the opened file, which is reloaded below.
        view.findViewById<Button>(R.id.menu_btn_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Reloads the saved file with PDFBox and lists the subtypes of page one's annotations.
        val annots = PDDocument.load(file).use { pdf -> pdf.getPage(0).annotations.map { it.subtype } }
        // Exactly one annotation, of PDF subtype Square, the subtype PDF uses for rectangle
        // annotations.
        assertEquals(listOf("Square"), annots)
    }

    @Test
    fun theSheetsCellsRibbonFreezesTheTopRow() {
        val fragment = openOffice<ExcelDocumentFragment>("sheet.xlsx")
        val view = fragment.requireView()
        view.findViewById<ImageButton>(R.id.buttonToggleCellsRibbon).performClick()
        view.findViewById<View>(R.id.buttonFreezeOptions).performClick()
        // The freeze choices appear in their own container once the options button is clicked.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.freezeToolsFragmentContainer).visibility)
        view.findViewById<View>(R.id.freezeTool_A).performClick()

        // Choosing freezeTool_A shows the freeze on the sheet's view.
        assertTrue((fragment.mDocumentView as com.artifex.sonui.editor.DocumentViewXls).freezeShown)
        // Picking a choice hides the container again.
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.freezeToolsFragmentContainer).visibility)
    }

    @Test
    fun theSlidesDrawRibbonTurnsInkDrawingOn() {
        val fragment = openOffice<PowerPointDocumentFragment>("slides.pptx")
        val view = fragment.requireView()
        view.findViewById<ImageButton>(R.id.buttonToggleDrawInsertRibbon).performClick()
        // The lookup is scoped to drawInsertRibbon so that a view sharing the buttonDrawTool id
        // elsewhere in the layout is not clicked instead.
        view.findViewById<View>(R.id.drawInsertRibbon).findViewById<ImageButton>(R.id.buttonDrawTool).performClick()
        assertTrue(fragment.mDocumentView.isDrawModeOn)
    }

    @Test
    fun theNumberFormatPanelAppliesTheDateFormatOfTheCountryTurnedTo() {
        val fragment = openOffice<ExcelDocumentFragment>("dates.xlsx")
        val view = fragment.requireView()
        view.findViewById<ImageButton>(R.id.buttonToggleCellsRibbon).performClick()
        view.findViewById<View>(R.id.buttonNumberFormat).performClick()
        view.findViewById<View>(R.id.dateTimeButton).performClick()

        // A tap below the middle of the country wheel turns it one item on, to the first country.
        val wheel = view.findViewById<View>(R.id.country_cell_wheel)
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 500f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 500f, 0))

        // The selected cell takes the date format of the country the wheel turned to.
        assertEquals("m/d/yyyy", (fragment.mDocumentView as com.artifex.sonui.editor.DocumentViewXls).getSelectedCellFormat())
    }

    @Test
    fun aDocumentSentAfterTheScreenTurnsOpens() {
        // Sets up by hand what start does, because this test needs the controller to recreate the
        // activity.
        ArDkLib.getAppConfigOptions().isEditingEnabled = true
        Utilities.setDataLeakHandlers(null)
        val app = RuntimeEnvironment.getApplication()
        // Writes a fresh file for each name and wraps its file: URI in an intent for the activity.
        fun intent(name: String) = Intent(app, DefaultUIActivity::class.java)
            .setData(Uri.fromFile(File(app.filesDir, name).apply { writeText("office") }))
        val controller = Robolectric.buildActivity(DefaultUIActivity::class.java, intent("report.docx")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Turning the screen builds the activity again, with its document screen restored.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // A second document delivered to the recreated activity through onNewIntent.
        controller.newIntent(intent("other.docx"))
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.modern_ui_container)!!
        // The new document replaces the restored one, so the label shows other.docx.
        assertEquals("other.docx", fragment.requireView().findViewById<TextView>(R.id.fileName).text.toString())
    }
}
