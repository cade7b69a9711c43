/*
 * Writes two blank PDFs of two and one pages to the root of external storage, picks both in the
 * merge chooser reached from the tools tab, and saves the preview. The merged file is written in
 * the background. The test therefore polls the Download folder for up to twenty seconds, until it
 * holds one PDF of 2 + 1 = 3 pages.
 */
package com.fendatec.wordoffice.business.mergepdf

import android.os.Environment
import android.view.View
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
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tools -> merge PDF: the chosen files of the device's storage come out as one PDF in Download. */
@RunWith(RobolectricTestRunner::class)
class MergePDFPathFragmentTest {
    /**
     * Saves a PDF with the given count of empty pages under the given name at the storage root,
     * and returns that file.
     */
    private fun pdf(name: String, pages: Int) = File(Environment.getExternalStorageDirectory(), name).also { f ->
        PDDocument().use { d -> repeat(pages) { d.addPage(PDPage()) }; d.save(f) }
    }

    @Test
    fun chosenFilesMergeIntoOnePdf() {
        val activity = StartMain.start()
        // PDFBox is set up with the app's context before any document is built or loaded.
        PDFBoxResourceLoader.init(OfficeApp.context())
        pdf("a.pdf", 2); pdf("b.pdf", 1)
        activity.tab<ToolFragment>(R.id.ln_tool).requireView().findViewById<View>(R.id.ln_merge_to_pdf).performClick()
        StartMain.idle()
        val chooser = activity.top() as MergePDFPathFragment
        val list = chooser.requireView().findViewById<RecyclerView>(R.id.rcvFile)
        // The chooser first lists the storage roots; this row opens the one the two files were
        // written to, so their rows can then be clicked.
        list.clickRow("Internal storage")
        list.clickRow("a.pdf"); list.clickRow("b.pdf")
        chooser.requireView().findViewById<View>(R.id.btnSelect).performClick()
        StartMain.idle()
        val preview = activity.top() as PreviewMergePdfFragment
        preview.requireView().findViewById<View>(R.id.tv_save_preview).performClick()
        val download = File(Environment.getExternalStorageDirectory(), "Download")
        // Null while the folder is empty, holds more than one file, or the file cannot yet be read
        // as a whole PDF; single() and load failures are both caught by runCatching.
        fun pages() = runCatching { PDDocument.load(download.listFiles()!!.single()).use { it.numberOfPages } }.getOrNull()
        val end = System.currentTimeMillis() + 20_000
        while (pages() != 3 && System.currentTimeMillis() < end) { StartMain.idle(1); Thread.sleep(50) }
        assertEquals(3, pages())
    }
}
