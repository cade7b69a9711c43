/*
 * Checks loadAllFolder on a real temporary directory. Once the main looper is idled, allFolder
 * must list subfolders before documents, with documents sorted by name.
 */
package word.alldocument.edit.ui.viewmodel

import android.os.Looper
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import word.alldocument.edit.di.DatabaseModule
import word.alldocument.edit.repository.DatabaseRepository

/** The storage tab's folder listing, as StorageFragment asks the view model for it. */
@RunWith(RobolectricTestRunner::class)
class MyDocumentViewModelTest {
    private val viewModel = MyDocumentViewModel(
        DatabaseRepository(DatabaseModule.providesMangaDAO(DatabaseModule.providesDatabase(RuntimeEnvironment.getApplication())))
    )

    @Test
    fun folderListsSubfoldersFirstThenDocumentsByName() {
        val dir = Files.createTempDirectory("storage").toFile()
        for (name in listOf("b.pdf", "a.docx", "notes.txt", "photo.jpg", ".hidden.pdf")) File(dir, name).writeText("x")
        File(dir, "zfolder").mkdir()
        viewModel.loadAllFolder(dir.path)
        shadowOf(Looper.getMainLooper()).idle()
        // Of the six entries, photo.jpg and the dot-prefixed .hidden.pdf are expected to be left
        // out, and zfolder comes first even though it sorts last by name.
        assertEquals(listOf("zfolder", "a.docx", "b.pdf", "notes.txt"), viewModel.allFolder.value?.map { File(it.path).name })
    }
}
