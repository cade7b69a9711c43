package com.fendatec.wordoffice.business.splitpdf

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

/** Split PDF as the tools tab opens it (its tool type 5: SplitPDFPathFragment over ToolFragment):
 *  the tapped PDF comes out as one file a page beside it. */
@RunWith(RobolectricTestRunner::class)
class SplitPDFPathFragmentTest {
    @Test
    fun tappedPdfSplitsIntoOneFileAPage() {
        val activity = StartMain.start()
        PDFBoxResourceLoader.init(OfficeApp.context())
        val root = Environment.getExternalStorageDirectory()
        PDDocument().use { d -> repeat(3) { d.addPage(PDPage()) }; d.save(File(root, "s.pdf")) }
        activity.tab<ToolFragment>(R.id.ln_tool).addFragment(SplitPDFPathFragment(), true)
        StartMain.idle()
        val list = (activity.top() as SplitPDFPathFragment).requireView().findViewById<RecyclerView>(R.id.rcvFile)
        list.clickRow("Internal storage")
        list.clickRow("s.pdf")
        val preview = activity.top() as PreviewSplitPdfFragment
        // The page previews go through android.graphics.pdf.PdfRenderer, which has no JVM runtime
        // under Robolectric, so the flag that its first result would set is set here.
        StartMain.idle()
        preview.isReady = true
        preview.requireView().findViewById<View>(R.id.tv_save_preview).performClick()
        fun pages() = runCatching {
            root.listFiles()!!.filter { it.name.startsWith("preview_") }.sorted().map { f -> PDDocument.load(f).use { it.numberOfPages } }
        }.getOrNull()
        val end = System.currentTimeMillis() + 20_000
        while (pages() != listOf(1, 1, 1) && System.currentTimeMillis() < end) { StartMain.idle(1); Thread.sleep(50) }
        assertEquals(listOf(1, 1, 1), pages())
    }
}
