/*
 * Exercises the DAO from DatabaseModule and a DatabaseRepository that wraps it, writing through
 * the DAO and reading back through either one. The history and favourite inserts that end in
 * WithCheck keep one row per path, and the remove and delete calls take a row out by its path.
 */
package word.alldocument.edit.db

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import word.alldocument.edit.di.DatabaseModule
import word.alldocument.edit.model.FavouriteDocument
import word.alldocument.edit.model.TrashDocument
import word.alldocument.edit.repository.DatabaseRepository

/** Recent files, favourites and trash kept in "document_db", as the older version's Hilt module opens it. */
@RunWith(RobolectricTestRunner::class)
class DocumentDatabaseTest {
    private val dao = DatabaseModule.providesMangaDAO(DatabaseModule.providesDatabase(RuntimeEnvironment.getApplication()))
    private val repository = DatabaseRepository(dao)

    @Test
    fun recentFilesKeepEachPathOnceNewestFirst() = runBlocking {
        dao.insertHistoryWithCheck("/sdcard/a.docx")
        dao.insertHistoryWithCheck("/sdcard/b.pdf")
        // The repeated a.docx does not add a second row, and it comes first as the newest insert,
        // giving a, b.
        dao.insertHistoryWithCheck("/sdcard/a.docx")
        assertEquals(listOf("/sdcard/a.docx", "/sdcard/b.pdf"), dao.getHistory().map { it.path })
        dao.removeHistory("/sdcard/b.pdf")
        assertEquals(listOf("/sdcard/a.docx"), dao.getHistory().map { it.path })
    }

    @Test
    fun favouritesAddAndRemove() = runBlocking {
        dao.insertFavouriteWithCheck(FavouriteDocument("/sdcard/c.xlsx"))
        dao.insertFavouriteWithCheck(FavouriteDocument("/sdcard/c.xlsx"))
        assertEquals(1, dao.getFavourite().size)
        // isFavourite on the repository reads the same table that the DAO wrote.
        assertTrue(repository.isFavourite("/sdcard/c.xlsx"))
        dao.removeFavourite("/sdcard/c.xlsx")
        assertFalse(repository.isFavourite("/sdcard/c.xlsx"))
    }

    @Test
    fun trashListsMovedFilesUntilRestored() = runBlocking {
        dao.insertTrash(TrashDocument("/sdcard/d.pptx"))
        // The check compares whole TrashDocument values, so a record built fresh with the same
        // path must equal the stored one.
        assertEquals(listOf(TrashDocument("/sdcard/d.pptx")), repository.getTrashFile())
        dao.deleteTrashFile("/sdcard/d.pptx")
        assertTrue(repository.getTrashFile().isEmpty())
    }
}
