/*
 * Writes a one-page PDF named report.pdf to the storage root, picks it through the password tool
 * of the tools tab, and enters "s3cret" twice in the form that opens. The protected copy,
 * report_protected.pdf beside the original, is written in the background, so the test polls it for
 * up to twenty seconds. It must open to one page with the password and refuse to open without one.
 */
package com.fendatec.wordoffice.business.password

import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.main.StartMain
import com.fendatec.wordoffice.business.main.StartMain.clickRow
import com.fendatec.wordoffice.business.main.StartMain.tab
import com.fendatec.wordoffice.business.main.StartMain.top
import com.fendatec.wordoffice.business.main.tool.ToolFragment
import com.officedocument.word.docx.document.viewer.R
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tools -> PDF password: a PDF chosen from the device's storage then asks for the password set. */
@RunWith(RobolectricTestRunner::class)
class PathPasswordFragmentTest {
    @Test
    fun chosenPdfAsksForThePasswordSet() {
        val activity = StartMain.start()
        PDFBoxResourceLoader.init(OfficeApp.context())
        val pdf = File(Environment.getExternalStorageDirectory(), "report.pdf")
        PDDocument().use { it.addPage(PDPage()); it.save(pdf) }
        activity.tab<ToolFragment>(R.id.ln_tool).requireView().findViewById<View>(R.id.ln_set_password).performClick()
        StartMain.idle()
        // The storage root row is opened first and then the file's row; picking the PDF must put
        // SetPasswordFragment on top, or the cast fails.
        val list = activity.top()!!.requireView().findViewById<RecyclerView>(R.id.rcvFile)
        list.clickRow("Internal storage")
        list.clickRow("report.pdf")
        val form = (activity.top() as SetPasswordFragment).requireView()
        form.findViewById<EditText>(R.id.ed_pass_1).setText("s3cret")
        form.findViewById<EditText>(R.id.ed_pass_2).setText("s3cret")
        form.findViewById<View>(R.id.tv_set_pass).performClick()
        val end = System.currentTimeMillis() + 20_000
        val locked = File(pdf.parentFile, "report_protected.pdf")
        // Null while the copy is missing, half written or not yet readable with the password.
        fun pages() = runCatching { PDDocument.load(locked, "s3cret").use { it.numberOfPages } }.getOrNull()
        while (pages() != 1 && System.currentTimeMillis() < end) { StartMain.idle(1); Thread.sleep(50) }
        assertEquals(1, pages())
        // Loading with no password must fail, which shows the copy is encrypted and not a plain
        // duplicate.
        assertThrows(InvalidPasswordException::class.java) { PDDocument.load(locked) }
    }
}
