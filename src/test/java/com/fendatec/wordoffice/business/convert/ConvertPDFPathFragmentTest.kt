/*
 * Opens the Tools tab's file-to-PDF picker on an external Documents folder that holds a sub
 * folder, a .docx and a .pdf, all indexed in MediaStoreTable. The test then walks from the storage
 * root into Documents and checks that the listing has the folder and the .docx but leaves out the
 * .pdf. It then taps the .docx and checks the intent that goes to the editor. The picker fills its
 * list off the main thread, so the test polls until the folder row appears.
 */
package com.fendatec.wordoffice.business.convert

import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.main.MediaStoreTable
import com.fendatec.wordoffice.business.main.StartMain
import com.fendatec.wordoffice.business.main.StartMain.clickRow
import com.fendatec.wordoffice.business.main.StartMain.tab
import com.fendatec.wordoffice.business.main.StartMain.top
import com.fendatec.wordoffice.business.main.tool.ToolFragment
import com.fendatec.wordoffice.model.data.MyDocument
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Tools -> file to PDF: a folder lists its sub folders and its documents other than PDF, and the chosen one goes to the
 *  editor to be converted. */
@RunWith(RobolectricTestRunner::class)
class ConvertPDFPathFragmentTest {
    @Test
    fun chosenDocumentOpensInTheEditorToBeConverted() {
        val activity = StartMain.start()
        // Registers the test's files table under the MediaStore authority, so the resolver inserts
        // below and the app's queries reach it.
        Robolectric.setupContentProvider(MediaStoreTable::class.java, MediaStore.AUTHORITY)
        // Old is an empty sub folder, so it is listed only as a folder.
        val folder = File(Environment.getExternalStorageDirectory(), "Documents").apply { File(this, "Old").mkdirs() }
        for (name in listOf("a.docx", "b.pdf")) {
            val file = File(folder, name).apply { writeText("x") }
            // Each file is indexed by its _data path alone; the other columns stay null.
            OfficeApp.context().contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply { put("_data", file.path) })
        }
        activity.tab<ToolFragment>(R.id.ln_tool).requireView().findViewById<View>(R.id.ln_file_to_pdf).performClick()
        StartMain.idle()
        val list = activity.top()!!.requireView().findViewById<RecyclerView>(R.id.rcvFile)
        list.clickRow("Internal storage")
        list.clickRow("Documents")
        fun rows() = (list.adapter as ListAdapter<*, *>).currentList.map { (it as MyDocument).displayName }
        // Polls for up to 10 seconds, sleeping 20 ms between rounds, until the folder row shows.
        // After a timeout the assertion below reports the rows.
        val end = System.currentTimeMillis() + 10_000
        while ("Old" !in rows() && System.currentTimeMillis() < end) { StartMain.idle(1); Thread.sleep(20) }
        // The folder comes first, and b.pdf is left out because it already is a PDF.
        assertEquals(listOf("Old", "a.docx"), rows())
        list.clickRow("a.docx")
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(DocumentEditorActivity::class.java.name, editor.component?.className)
        assertEquals(Uri.fromFile(File(folder, "a.docx")), editor.data)
        // The editor is told to convert by this extra, not by a separate screen.
        assertEquals("convert_to_pdf", editor.getStringExtra("open_type"))
    }
}
