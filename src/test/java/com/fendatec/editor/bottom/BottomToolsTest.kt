/*
 * Drives the editor's bottom edit tabs under Robolectric, end to end. edit() writes a document
 * into the app's files directory, opens it through DocumentEditorActivity and switches to edit
 * mode. tab() then opens the bottom panel on one tab fragment. Each test clicks that tab's buttons
 * and checks the document view, the saved file, a started activity or the dialog that follows.
 * idle() runs posted main-looper work between steps. buy() marks the purchase as owned, so
 * premium-gated buttons act instead of starting PremiumActivity.
 */
package com.fendatec.editor.bottom

import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.artifex.solib.SODoc
import com.artifex.sonui.editor.DocumentViewOffice
import com.dortalor.android.sdk.billing.IKBillingController
import com.fendatec.editor.activity.DocEditorFragment
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.editor.dialog.GoToPageDialog
import com.fendatec.editor.save.DocSaveAsFragment
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.business.premium.PremiumActivity
import com.fendatec.wordoffice.business.dialog.DeleteDialog
import com.fendatec.wordoffice.business.signature.SignatureFragment
import com.fendatec.wordoffice.databinding.DialogConfirmDeleteBinding
import com.fendatec.wordoffice.databinding.DialogGoToPageBinding
import com.fendatec.wordoffice.fingerDrag
import com.fendatec.wordoffice.fingerTap
import com.officedocument.word.docx.document.viewer.R
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/** The edit mode's bottom tabs, each run on a document that the test writes, reach the document. */
@RunWith(RobolectricTestRunner::class)
class BottomToolsTest {
    /**
     * The Robolectric application serves as context and as the root for filesDir and external
     * files. Its shadow records every started activity, which edit() and the premium test read
     * back.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Registers an external storage directory before each test. Code that lists or writes external
     * storage, such as the save-as folder list and the Documents folder, then has one to use.
     */
    @Before
    fun storage() {
        ShadowEnvironment.addExternalDir("storage/emulated/0")
    }

    /**
     * Advances the paused main looper's clock by one second and runs every task that falls due.
     * Delayed posts from clicks and page changes therefore finish before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Opens the file as the document list does, then the editor's edit mode with its tabs. */
    private fun edit(name: String, content: ByteArray): DocEditorFragment {
        // Writes the bytes to filesDir/name and passes a file Uri. startEditor's intent is only
        // recorded by the shadow application. The next line takes it with nextStartedActivity and
        // builds a live activity from it, with setup() running create, start and resume.
        DocumentEditorActivity.startEditor(app, Uri.fromFile(File(app.filesDir, name).apply { writeBytes(content) }), from = "in_app_list")
        val activity = Robolectric.buildActivity(DocumentEditorActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        // The cast fails at once if the container holds anything other than the editor fragment.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frameContainer) as DocEditorFragment
        // Edit mode is what shows the bottom edit panel, so this click must come before any tab()
        // call.
        fragment.mBinding!!.btnToolbarEdit.performClick()
        idle()
        return fragment
    }

    /** Opens the bottom panel, as its expand button does, and picks the tab of type T. */
    private inline fun <reified T> DocEditorFragment.tab(): T {
        // The expand button is clicked only while the panel reports itself collapsed. That matters
        // where a test calls tab() twice, as the sheets and annotate tests do.
        if (isBottomCollapse) mBinding!!.bottomEdit.btnEditCollapse.performClick()
        // The tab position is taken to be the fragment's index in the adapter's list. If no
        // fragment is a T, the index is -1, getTabAt returns null and the !! throws.
        val at = listFragmentAdapter!!.listFragment.indexOfFirst { it is T }
        mBinding!!.bottomEdit.bottomEditTabLayout.getTabAt(at)!!.select()
        // the page, still sliding in (no frames run the slide here), settles where a finger lands
        mBinding!!.bottomEdit.bottomEditViewPager.setCurrentItem(at, false)
        idle()
        // The cast to T is unchecked; it holds because the index was found by the same type test.
        return listFragmentAdapter!!.getChildAt(at) as T
    }

    /**
     * Plain-text documents are edited through one EditText child of the document view. single()
     * throws if there is none or more than one.
     */
    private fun DocEditorFragment.text(): EditText = (0 until mDocumentView!!.childCount).map { mDocumentView!!.getChildAt(it) }
        .filterIsInstance<EditText>().single()

    /**
     * queryIAPData() runs before mBillingProcess is read, and the !! requires that process to be
     * non-null by then.
     */
    private fun buy() {
        AdsConstant.queryIAPData()
        IKBillingController.mBillingProcess!!.setOwnedForTest("one_pay")
        idle()
    }

    @Test
    fun findTabSelectsTheNextAndThePreviousMatch() {
        val fragment = edit("notes.txt", "one two one".toByteArray())
        val find = fragment.tab<BottomFindFragment>().mBinding!!
        val text = fragment.text()
        find.edtInput.setText("one")
        find.btnFindNext.performClick(); idle()
        assertEquals(0 to 3, text.selectionStart to text.selectionEnd)
        find.btnFindNext.performClick(); idle()
        assertEquals(8 to 11, text.selectionStart to text.selectionEnd)
        find.btnFindPrev.performClick()
        assertEquals(0 to 3, text.selectionStart to text.selectionEnd)
    }

    @Test
    fun pageTabGoesToTheLastTheTypedAndTheFirstPage() {
        // PDFBox builds a blank three-page PDF in memory. The document view numbers its pages from
        // 1, so Last is 3 and First is 1.
        val pdf = ByteArrayOutputStream().also { out -> PDDocument().use { doc -> repeat(3) { doc.addPage(PDPage()) }; doc.save(out) } }
        val fragment = edit("three.pdf", pdf.toByteArray())
        val page = fragment.tab<BottomPageFragment>().mBinding!!
        page.btnLastPage.performClick(); idle()
        assertEquals(3, fragment.mDocumentView!!.pageNumber)
        page.btnGoToPage.performClick(); idle()
        (ShadowDialog.getLatestDialog() as GoToPageDialog).mBinding!!.let { it as DialogGoToPageBinding }.run {
            edtPage.setText("2"); btnOk.performClick()
        }
        assertEquals(2, fragment.mDocumentView!!.pageNumber)
        page.btnFirstPage.performClick(); idle()
        assertEquals(1, fragment.mDocumentView!!.pageNumber)
    }

    @Test
    fun slidesPageTabDuplicatesAndDeletesTheShownSlideAndCyclesReflow() {
        val fragment = edit("talk.pptx", "slides".toByteArray())
        val view = fragment.mDocumentView!!
        val page = fragment.tab<BottomPageFragment>().mBinding!!
        page.btnDuplicatePage.performClick(); idle()
        // Starting from one slide, the duplicate makes two slides and shows the copy as page 2.
        // Delete then removes the shown slide, bringing the count back to 1.
        assertEquals(2 to 2, view.pageCount to view.pageNumber)
        page.btnDeletePage.performClick(); idle()
        assertEquals(1, view.pageCount)
        page.btnReflow.performClick()
        // No idle() runs after the reflow click, so flowMode must change within the click.
        assertEquals(2, view.flowMode)
    }

    @Test
    fun sheetsCellAlignReachesTheDocumentAndMarksItsButtonInTheAlignPanel() {
        val fragment = edit("budget.xlsx", "cells".toByteArray())
        val view = fragment.mDocumentView as DocumentViewOffice
        fragment.tab<BottomEditExcelFragment>().mBinding!!.btnCellMidRight.performClick(); idle()
        // The middle-right cell button sets both axes in one click: right horizontally, centre
        // vertically.
        assertEquals(SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT to SODoc.VerticalAlignment.VERTICAL_ALIGN_CENTER,
            view.selectionHorizontalAlignment to view.selectionVerticalAlignment)
        val align = fragment.mBinding!!.bottomEdit.bottomEditCustomAlign
        val buttons = align.run { listOf(btnAlignTopLeft, btnAlignTopCenter, btnAlignTopRight, btnAlignCenterLeft, btnAlignCenterCenter,
            btnAlignCenterRight, btnAlignBotLeft, btnAlignBotCenter, btnAlignBotRight) }
        // filter keeps every activated button of the nine. Comparing with a one-item list
        // therefore also proves that no other alignment button is marked.
        assertEquals(listOf(align.btnAlignCenterRight), buttons.filter { it.isActivated })

        // with premium, a tap on the row height field edits the row, not the column: its width stays
        buy()
        // The column width is recorded before the tap, so the final assertion shows the row-height
        // edit left it untouched.
        val width = view.selectedColumnWidth
        val height = fragment.tab<BottomEditExcelFragment>().mBinding!!.cellHeight
        // the field lies below the panel's fold: a finger drags the panel up to it first
        val panel = generateSequence(height.parent) { it.parent }.filterIsInstance<NestedScrollView>().first()
        // Each value is the view's top in window coordinates plus half its height. With the
        // field's centre at 900 and the panel's at 500, the drag is 500 - 900 = -400, an upward
        // drag of 400.
        val (field, fold) = listOf<View>(height, panel).map { IntArray(2).also(it::getLocationInWindow)[1] + it.height / 2f }
        fingerDrag(panel, 0f, fold - field)
        fingerTap(height); idle()
        assertEquals(width, view.selectedColumnWidth)
    }

    @Test
    fun editTabsBoldIsFreeWhileStrikeThroughWaitsForPremium() {
        val fragment = edit("letter.docx", "hello".toByteArray())
        val view = fragment.mDocumentView as DocumentViewOffice
        val tab = fragment.tab<BottomEditFragment>().mBinding!!
        tab.btnEditBold.performClick(); idle()
        // Bold is asserted without buy(), so it works for a user who has not bought premium.
        assertTrue(view.selectionIsBold)
        tab.btnEditLineThrough.performClick(); idle()
        assertFalse(view.selectionIsStrikethrough)
        // nextStartedActivity removes the intent it returns. The editor's own intent was already
        // taken in edit(), so this one comes from the strike-through click.
        assertEquals(PremiumActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        buy()
        tab.btnEditLineThrough.performClick(); idle()
        assertTrue(view.selectionIsStrikethrough)
    }

    @Test
    fun fileTabsSaveAsWritesTheEditedTextInTheChosenFolder() {
        // The Documents folder is created before the editor opens, so the save-as folder list can
        // include it.
        val folder = File(Environment.getExternalStorageDirectory(), "Documents").apply { mkdirs() }
        val fragment = edit("notes.txt", "draft".toByteArray())
        // Only the editor's text changes to "final". The source file keeps "draft", which lets the
        // later asserts tell the copy from the original.
        fragment.text().setText("final")
        fragment.tab<BottomFileFragment>().mBinding!!.btnFileSaveAs.performClick(); idle()
        // The save-as screen is taken to be the last fragment added to the activity's manager.
        val screen = fragment.requireActivity().supportFragmentManager.fragments.last() as DocSaveAsFragment
        val list = screen.mBinding!!.rcvStorage
        val deadline = System.currentTimeMillis() + 5000
        // The folder list fills after posted work. Each pass idles the looper, and the loop gives
        // up after five seconds of wall time.
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < deadline) idle()
        // RecyclerView creates view holders only during layout, so without this measure and layout
        // findViewHolderForAdapterPosition returns null. The 1000 by 1000 bounds are just large
        // enough to hold rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // The first row is taken as the Documents folder, which the file assertion below requires.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.mBinding!!.btnFileSave.performClick(); idle()
        assertEquals("final", File(folder, "notes.txt").readText())
        assertEquals("draft", File(app.filesDir, "notes.txt").readText())
        assertEquals(app.getString(R.string.save_successfully), shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message)
    }

    @Test
    fun aStrokeDrawnInTheAnnotateTabIsSavedIntoThePdfAsAnInkAnnotation() {
        // Ownership is set before the editor opens.
        buy()
        // PDFBox builds a blank one-page PDF in memory.
        val fragment = edit("form.pdf", ByteArrayOutputStream().also { out -> PDDocument().use { it.addPage(PDPage()); it.save(out) } }.toByteArray())
        val draw = fragment.tab<BottomAnnotateFragment>().mBinding!!.btnDraw
        draw.performClick(); idle()
        val view = fragment.mDocumentView!!
        assertTrue(view.isDrawModeOn)
        // Down at (10,10), a move to (40,40) and up at (80,80) make one stroke of three points.
        // The arguments to obtain are downTime, eventTime, action, x, y and metaState.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 80f).forEach { (action, at) ->
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
        }
        // A second click on the draw button ends draw mode, which the next line checks before
        // saving.
        draw.performClick(); idle()
        assertFalse(view.isDrawModeOn)
        // Save in the file tab writes back to the same file in filesDir, which is reloaded below.
        fragment.tab<BottomFileFragment>().mBinding!!.btnFileSave.performClick(); idle()
        PDDocument.load(File(app.filesDir, "form.pdf")).use { pdf ->
            val ink = pdf.getPage(0).annotations.single() as PDAnnotationMarkup
            assertEquals(PDAnnotationMarkup.SUB_TYPE_INK, ink.subtype)
            // The stroke has one ink path. Three points stored as x,y pairs give 3 × 2 = 6 floats.
            assertEquals(6, ink.inkList.single().size)
        }
    }

    @Test
    fun aSignatureRemovedFromTheSignatureListIsDeletedOnceConfirmedAndNotPlaced() {
        // A 4×4 PNG written to signature/1.png in external files exists before the editor opens,
        // so the signature list has a row to remove.
        val png = File(app.getExternalFilesDir(null), "signature/1.png").apply {
            parentFile!!.mkdirs()
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val fragment = edit("form.pdf", ByteArrayOutputStream().also { out -> PDDocument().use { it.addPage(PDPage()); it.save(out) } }.toByteArray())
        val create = fragment.tab<BottomSignatureFragment>().mBinding!!.btnESignCreate
        fingerTap(create); idle()
        val list = fragment.requireActivity().supportFragmentManager.fragments.filterIsInstance<SignatureFragment>().single()
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rv_signature)
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to five seconds for the first row's view holder to appear, idling the
        // looper on each pass.
        while (rows.findViewHolderForAdapterPosition(0) == null && System.currentTimeMillis() < deadline) idle()
        fingerTap(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.iv_remove))
        val confirm = ShadowDialog.getLatestDialog() as DeleteDialog
        // The file is still present while the confirm dialog is showing, so deletion waits for the
        // confirmation.
        assertTrue(png.exists())
        fingerTap((confirm.mBinding as DialogConfirmDeleteBinding).tvConfirmDelete); idle()
        assertFalse(png.exists())
        // After the removal the signature list reports no selection, so the removed signature is
        // not the one placed.
        assertFalse(list.isSignatureSelected)
    }
}
