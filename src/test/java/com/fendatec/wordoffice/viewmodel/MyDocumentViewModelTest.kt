/*
 * Writes four small documents into documents under the app's external files folder and reads them
 * back through the document view model. The list LiveData values are pairs of a document list and
 * an action, so each wait names the state it needs: a size, an action or a non-empty list. The
 * last test builds a second view model over the same database, which shows that recents and the
 * trash carry over to a new screen.
 */
package com.fendatec.wordoffice.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.main.document.utils.DocumentAction
import com.fendatec.wordoffice.model.OrderByType
import com.fendatec.wordoffice.model.SortType
import com.fendatec.wordoffice.model.SortViewType
import com.fendatec.wordoffice.model.ViewType
import com.fendatec.wordoffice.model.data.MyDocument
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The document lists of the app's own folder: types, sort, favourites, recents and the trash. */
@RunWith(RobolectricTestRunner::class)
class MyDocumentViewModelTest {
    private val folder = File(OfficeApp.context().getExternalFilesDir(null), "documents").apply { mkdirs() }

    /**
     * The done check lets a wait skip values that are already set but not yet the wanted ones,
     * such as a list still loading or one from before a sort; the wait gives up after 10 seconds.
     */
    private fun <T> LiveData<T>.await(done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { if (done(it)) return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value")
    }

    private fun names(list: List<MyDocument>) = list.map { it.displayName }

    private fun loaded(): MyDocumentViewModel {
        // Each file holds text so that it is not empty, and the names are written out of
        // alphabetical order so that sorting by name has an effect.
        listOf("b.pdf", "a.docx", "c.xlsx", "d.pptx").forEach { File(folder, it).writeText("content of $it") }
        return MyDocumentViewModel().apply { loadAllDocument(OfficeApp.context()) }
    }

    @Test
    fun listsTheDocumentsByTypeAndSortsThemByName() {
        val model = loaded()
        // The per-type lists are read only after the full list holds all four files.
        assertEquals(4, model.allDocumentLiveData.await { it.first.size == 4 }.first.size)
        assertEquals(listOf("a.docx"), names(model.wordDocumentLiveData.await { true }.first))
        assertEquals(listOf("b.pdf"), names(model.pdfDocumentLiveData.await { true }.first))
        model.changeSortView(SortViewType(ViewType.VIEW_TYPE_LIST, SortType.SORT_BY_NAME, OrderByType.ORDER_ASC))
        val sorted = model.allDocumentLiveData.await { it.second == DocumentAction.ACTION_SORT }
        assertEquals(listOf("a.docx", "b.pdf", "c.xlsx", "d.pptx"), names(sorted.first))
    }

    @Test
    fun searchFindsTheDocumentsWhoseNameHoldsTheText() {
        val model = loaded()
        model.allDocumentLiveData.await { it.first.size == 4 }
        // The query is upper case while the name is lower case, so a match shows the search
        // ignores case.
        model.searchAllDocument("DOCX")
        assertEquals(listOf("a.docx"), names(model.searchLiveData.await { true }!!))
    }

    @Test
    fun favouritesRecentsAndTrashAreKeptInTheDatabase() {
        val model = loaded()
        val all = model.allDocumentLiveData.await { it.first.size == 4 }.first
        val word = all.first { it.displayName == "a.docx" }
        val pdf = all.first { it.displayName == "b.pdf" }
        assertEquals(DocumentAction.ACTION_ADD, model.changeFavorite(word).await { true })
        model.addRecentFile(pdf)
        assertEquals(listOf("b.pdf"), names(model.recentDocumentLiveData.await { it.first.isNotEmpty() }.first))
        // Trashing reports ACTION_DELETE, and the word then appears in the trash list.
        assertEquals(DocumentAction.ACTION_DELETE, model.moveToTrash(word).await { true })
        assertEquals(listOf("a.docx"), names(model.trashListLiveData.await { it.first.isNotEmpty() }.first))

        // A new screen reads the same database: the trashed file is out of the lists, the recent is kept.
        val again = MyDocumentViewModel().apply { loadAllDocument(OfficeApp.context()) }
        // The trashed a.docx is left out, so three remain, and its favourite is gone as well.
        assertEquals(3, again.allDocumentLiveData.await { it.first.size == 3 }.first.size)
        assertEquals(listOf("b.pdf"), names(again.recentDocumentLiveData.await { true }.first))
        assertEquals(emptyList<String>(), names(again.favoriteDocumentLiveData.await { true }.first))
        again.restoreFromTrash(word.path)
        assertEquals(4, again.allDocumentLiveData.await { it.first.size == 4 }.first.size)
    }
}
