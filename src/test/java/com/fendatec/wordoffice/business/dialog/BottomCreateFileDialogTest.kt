/*
 * Follows the create button of the main screen's bottom bar to the spreadsheet templates and taps
 * the blank workbook. It then checks that the editor receives a blank.xlsx file that is a real
 * workbook zip. The template screen copies its blank file asynchronously, so the test waits for
 * blankTemplateFile before tapping.
 */
package com.fendatec.wordoffice.business.dialog

import android.view.View
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.wordoffice.business.main.StartMain
import com.fendatec.wordoffice.business.main.StartMain.top
import com.fendatec.wordoffice.business.template.TemplateExcelFragment
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bottom bar's create sheet: a new blank workbook is copied out and opens in the editor. */
@RunWith(RobolectricTestRunner::class)
class BottomCreateFileDialogTest {
    @Test
    fun newBlankSheetOpensInTheEditor() {
        val activity = StartMain.start()
        // This button opens the bottom create sheet, which the fragment keeps in
        // bottomCreateFileDialog.
        activity.mainFragment.requireView().findViewById<View>(R.id.lottie_create).performClick()
        StartMain.idle()
        activity.mainFragment.bottomCreateFileDialog!!.findViewById<View>(R.id.ln_xls)!!.performClick()
        StartMain.idle()
        val templates = activity.top() as TemplateExcelFragment
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds until the blank template has been copied. Tapping earlier
        // would find no file to open.
        while (templates.blankTemplateFile == null && System.currentTimeMillis() < end) { StartMain.idle(1); Thread.sleep(20) }
        templates.requireView().findViewById<View>(R.id.btn_addBlankFile).performClick()
        StartMain.idle()
        // Drains the started intents until the editor's. nextStartedActivity returns null once
        // none are left, which ends the sequence, and then the editor is null.
        val editor = generateSequence { shadowOf(activity).nextStartedActivity }
            .firstOrNull { it.component?.className == DocumentEditorActivity::class.java.name }
        assertNotNull(editor)
        val file = File(editor!!.data!!.path!!)
        assertEquals("blank.xlsx", file.name)
        // An .xlsx is a zip, and a workbook always has an xl/workbook.xml entry.
        assertTrue(ZipFile(file).use { it.getEntry("xl/workbook.xml") != null })
    }
}
