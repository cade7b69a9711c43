/*
 * Runs the document repository against an in-memory Room database, so the test starts empty and
 * nothing reaches disk. It walks the return codes: TYPE_INSERT for a new row, TYPE_UPDATE when the
 * row already exists and TYPE_NONE for a second trash insert. Along the way it checks how the
 * favourite, recent and trash states of one path affect each other.
 */
package com.fendatec.wordoffice.repository

import androidx.room.Room
import com.fendatec.wordoffice.db.DocumentDatabase
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.repository.DatabaseRepository.Companion.TYPE_INSERT
import com.fendatec.wordoffice.repository.DatabaseRepository.Companion.TYPE_NONE
import com.fendatec.wordoffice.repository.DatabaseRepository.Companion.TYPE_UPDATE
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The favourite, recent and trash rules that the document lists rest on. */
@RunWith(RobolectricTestRunner::class)
class DatabaseRepositoryTest {
    /**
     * The DAO is assigned on a plain repository instance, so every call in the test goes to the
     * in-memory database.
     */
    private val repository = DatabaseRepository().apply {
        documentDAO = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DocumentDatabase::class.java)
            .build().documentDAO()
    }

    @Test
    fun favouritesToggleRecentsMoveAndTheTrashTakesAFileOutOfBoth() = runBlocking {
        val word = MyDocument("/storage/Documents/a.docx", "a.docx")
        // changeFavorite toggles: the first call inserts the row and the second updates it back,
        // and the flag on the word object follows the stored state each time.
        assertEquals(TYPE_INSERT, repository.changeFavorite(word))
        assertTrue(repository.isFavourite(word.path) && word.isFavorite)
        assertEquals(TYPE_UPDATE, repository.changeFavorite(word))
        assertFalse(repository.isFavourite(word.path) || word.isFavorite)

        assertEquals(TYPE_INSERT, repository.insertFileRecent("/storage/Documents/b.pdf"))
        assertEquals(TYPE_INSERT, repository.insertFileRecent(word.path))
        // A second recent insert of the same path updates its row instead of adding one, so three
        // inserts over two paths leave two recents.
        assertEquals(TYPE_UPDATE, repository.insertFileRecent("/storage/Documents/b.pdf"))
        assertEquals(2, repository.getRecentFile()!!.size)

        // The word is made a favourite again before trashing, so the check below shows that
        // trashing clears a favourite and a recent at once.
        repository.changeFavorite(word)
        assertEquals(TYPE_INSERT, repository.insertTrashFile(word.path))
        assertEquals(TYPE_NONE, repository.insertTrashFile(word.path))
        assertTrue(repository.isTrashFile(word.path))
        assertFalse(repository.isFavourite(word.path) || repository.isRecent(word.path))
        repository.deleteFileTrash(word.path)
        assertFalse(repository.isTrashFile(word.path))
    }
}
