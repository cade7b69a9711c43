/*
 * Calls DeleteTaskKotlin.doInBackground directly on one file and one non-empty folder in the app's
 * files directory. It then checks the overall result, the per-path callback and that nothing is
 * left on disk.
 */
package word.alldocument.edit.utils.storage

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import word.alldocument.edit.model.MyDocument

/** The file option "delete": documents and folders on storage are removed, each one reported. */
@RunWith(RobolectricTestRunner::class)
class DeleteTaskKotlinTest {
    @Test
    fun deletesFilesAndFoldersReportingEach() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "a.pdf").apply { writeText("%PDF") }
        val folder = File(context.filesDir, "folder").apply { mkdirs() }
        File(folder, "b.docx").writeText("doc")
        val reported = mutableListOf<Pair<String, Boolean>>()

        // The lambda is expected to be called once per document, in list order, with its path and
        // whether it was deleted.
        val result = DeleteTaskKotlin(context).doInBackground(arrayListOf(MyDocument(file.path), MyDocument(folder.path))) { path, ok ->
            reported.add(path to ok)
        }

        assertEquals(true, result.result)
        assertEquals(listOf(file.path to true, folder.path to true), reported)
        // The folder must be gone along with the b.docx it held.
        assertFalse(file.exists() || folder.exists())
    }
}
