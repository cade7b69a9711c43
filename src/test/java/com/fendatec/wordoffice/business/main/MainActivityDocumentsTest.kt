/*
 * Runs the main screen against files on emulated external storage. The files are indexed in
 * MediaStoreTable, an in-memory SQLite files table registered under the MediaStore authority, so
 * the app's own queries read it. setUp resets the cached document database and repository, grants
 * all-files access, and writes four documents plus a row for a missing file and a file that is no
 * document. Each test starts MainActivity and drives it through views, fragments or finger taps.
 * It then polls with waitFor, which idles the main looper in 200 ms steps for up to 15 seconds.
 * PendingMediaScanner holds scan requests, so one test decides when a new file becomes indexed.
 */
package com.fendatec.wordoffice.business.main

import android.Manifest
import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import com.fendatec.wordoffice.fingerTap
import android.os.Process
import android.os.storage.StorageManager
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.wordoffice.TestWorkManager
import com.fendatec.wordoffice.business.dialog.FileOptionDialog
import com.fendatec.wordoffice.business.main.storage.StorageDetailFragment
import com.fendatec.wordoffice.business.share.ShareFileFragment
import org.robolectric.shadows.StorageVolumeBuilder
import android.provider.MediaStore
import android.view.inputmethod.EditorInfo
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.wordoffice.business.dialog.FileInfoDialog
import com.fendatec.wordoffice.business.main.document.ListItemFragment
import com.fendatec.wordoffice.business.main.document.ListItemHomeFragment
import com.fendatec.wordoffice.business.main.document.viewholder.HomeDetailAdsViewHolder
import com.fendatec.wordoffice.business.main.document.utils.DocumentAction
import com.fendatec.wordoffice.business.main.recent.FavouriteFragment
import com.fendatec.wordoffice.business.main.recent.LastOpenFragment
import com.fendatec.wordoffice.business.main.tool.ToolFragment
import com.fendatec.wordoffice.business.main.trash.TrashFragment
import com.fendatec.wordoffice.business.dialog.DeleteDialog
import android.view.View
import com.fendatec.wordoffice.business.search.SearchFragment
import com.fendatec.wordoffice.business.splash.SplashEditPDFActivity
import com.fendatec.wordoffice.databinding.DialogConfirmDeleteBinding
import com.fendatec.wordoffice.databinding.DialogSortBinding
import com.fendatec.wordoffice.databinding.FragmentToolBinding
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.db.DocumentDatabase
import com.fendatec.wordoffice.repository.DatabaseRepository
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** The device's MediaStore for these tests: one files table that answers the app's own SQL. */
class MediaStoreTable : ContentProvider() {
    /**
     * Created in onCreate as an in-memory database, so each provider instance starts with its own
     * empty table.
     */
    private lateinit var db: SQLiteDatabase
    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        // The tests insert only _data; the other columns stay null unless the app fills them.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER)")
        return true
    }
    /**
     * Only the path of MediaStore.Files.getContentUri("external") reaches the table. Any other uri
     * gets an empty cursor with the asked columns, or with just _data.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        if (uri.path == "/external/file") db.query("files", projection, selection, args, null, null, sort)
        else MatrixCursor(projection ?: arrayOf("_data"))
    /**
     * The returned uri carries the new row id. A failed insert gives -1 as the id.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("files", null, values))
    /**
     * Update and delete ignore the uri and act on the whole table, narrowed only by the selection.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = db.update("files", values, selection, args)
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete("files", selection, args)
    override fun getType(uri: Uri): String? = null
}

/** The device's media scanner for these tests: it keeps each request until the test completes the scan. */
@Implements(MediaScannerConnection::class)
class PendingMediaScanner {
    companion object {
        /**
         * Holds each path paired with its callback, in call order. It is shared by every use of
         * the shadow.
         */
        val requests = mutableListOf<Pair<String, MediaScannerConnection.OnScanCompletedListener?>>()

        @JvmStatic
        @Implementation
        fun scanFile(context: Context, paths: Array<String>, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
            // Adds one entry per path, all with the same callback. Nothing is scanned, and no
            // callback runs until a test calls it.
            paths.forEach { requests += it to callback }
        }
    }
}

/** The main screen's document jobs, on files that each test puts on the device's storage. */
@RunWith(RobolectricTestRunner::class)
class MainActivityDocumentsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var storage: File

    @Before
    fun setUp() {
        // Registers an emulated external directory, which getExternalStorageDirectory then
        // returns.
        ShadowEnvironment.addExternalDir("storage/emulated/0")
        storage = Environment.getExternalStorageDirectory()
        // FileProvider keeps each authority's roots from its first use in a static map, which outlives this test's folders.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Both the permission and the app op are granted, so the app sees all-files access
        // whichever of the two it checks.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED
        )
        TestWorkManager.start(app)
        // Each test's app gets its own documents' database.
        DocumentDatabase.instance = null
        DatabaseRepository.instance = null
        // A new provider each test, so rows from an earlier test do not leak in.
        Robolectric.setupContentProvider(MediaStoreTable::class.java, MediaStore.AUTHORITY)
        // Sizes 30, 10, 20 and 40 bytes of "x". Sorted by size descending this gives d.pptx,
        // a.docx, c.xlsx, b.pdf, the order the sort test expects.
        listOf("a.docx" to 30, "b.pdf" to 10, "c.xlsx" to 20, "d.pptx" to 40).forEach { (name, size) ->
            val file = File(storage, "Documents/$name").apply { parentFile!!.mkdirs(); writeText("x".repeat(size)) }
            app.contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply { put("_data", file.path) })
        }
        // A row whose file is gone, and a file that is no document, stay out of the lists.
        listOf(File(storage, "Documents/gone.docx"), File(storage, "Documents/notes.bin").apply { writeText("notes") }).forEach {
            app.contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply { put("_data", it.path) })
        }
    }

    /**
     * Checks first, so it returns at once when done already holds. Each round moves the main
     * looper clock 200 ms and sleeps 20 ms for background threads. After 15 seconds it throws,
     * naming what.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    /**
     * Swallows the timeout, so a failure is reported by assertEquals with the actual value instead
     * of a bare timeout.
     */
    private fun <T> awaitEquals(expected: T, actual: () -> T) {
        runCatching { waitFor("$expected") { actual() == expected } }
        assertEquals(expected, actual())
    }

    /**
     * setup runs create, start and resume. The main fragment may resume later, so start waits for
     * it.
     */
    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { waitFor("the main screen") { it.mainFragment.isResumed } }

    /**
     * Drops entries that are not MyDocument and documents with an empty path, leaving only real
     * files.
     */
    private fun ListItemFragment.names() =
        listAdapter?.currentList.orEmpty().filterIsInstance<MyDocument>().filter { it.path.isNotEmpty() }.map { it.displayName }

    /**
     * Switches the document pager without animation, then takes the child fragment at that
     * position. The cast fails if that child is not a ListItemHomeFragment.
     */
    private fun MainActivity.page(position: Int): ListItemHomeFragment {
        mainFragment.docFragment.mBinding!!.vpDocument.setCurrentItem(position, false)
        return mainFragment.docFragment.listFragmentAdapter!!.getChildAt(position) as ListItemHomeFragment
    }

    /**
     * Waits until a fragment of type T is added, then returns the first one. reified makes T
     * usable in the checks at run time.
     */
    private inline fun <reified T> androidx.fragment.app.FragmentActivity.shown(): T {
        waitFor(T::class.java.simpleName) { supportFragmentManager.fragments.any { it is T } }
        return supportFragmentManager.fragments.filterIsInstance<T>().first()
    }

    /** A finger on the window where the view is drawn, once it is. */
    private fun tap(view: View) {
        // Waits until the view is shown and has a width, so the tap lands on a laid-out view.
        waitFor("${view.javaClass.simpleName} drawn") { view.isShown && view.width > 0 }
        fingerTap(view)
    }

    /**
     * Throws NoSuchElementException if no listed document has that name.
     */
    private fun document(page: ListItemFragment, name: String) =
        page.listAdapter!!.currentList.filterIsInstance<MyDocument>().first { it.displayName == name }

    @Test
    fun documentTabsListTheStorageFilesByTypeAndATappedRowOpens() {
        val network = app.getSystemService(ConnectivityManager::class.java)
        // Reports the active network as Wi-Fi, so the app counts as online.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val main = start()
        val all = main.page(0)
        // Four documents: gone.docx has no file and notes.bin is no document.
        waitFor("all documents") { all.names().size == 4 }
        assertEquals(setOf("a.docx", "b.pdf", "c.xlsx", "d.pptx"), all.names().toSet())
        // Online, the ad row below the second file asks for its ad; none comes, so the row is hidden.
        val list = all.mBinding!!.rvList
        // Position 2 is the row after the second file.
        waitFor("the ad row") { list.findViewHolderForAdapterPosition(2) is HomeDetailAdsViewHolder }
        val ad = list.findViewHolderForAdapterPosition(2) as HomeDetailAdsViewHolder
        // After the ad job completes, the idle runs whatever it posted, including the visibility
        // change.
        waitFor("the ad's load") { ad.loadAdsJob?.isCompleted == true }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, ad.mBinding.nativeAds.visibility)
        // Fingers on the PDF tab and on its row: the tab shows its list, the row opens in the editor.
        tap(main.mainFragment.docFragment.mBinding!!.tabDocument.getTabAt(1)!!.view)
        val pdf = main.mainFragment.docFragment.listFragmentAdapter!!.getChildAt(1) as ListItemHomeFragment
        waitFor("the PDF tab") { pdf.names().isNotEmpty() }
        assertEquals(listOf("b.pdf"), pdf.names())
        // The match picks the row by the item behind it, not by its position.
        pdf.mBinding!!.rvList.clickRow("b.pdf") { (it as? MyDocument)?.displayName == "b.pdf" }
        waitFor("the editor") {
            generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == DocumentEditorActivity::class.java.name && it.data?.path?.endsWith("b.pdf") == true }
        }
        // Page 2 holds the Word documents, and only a.docx is one.
        val word = main.page(2)
        waitFor("the Word tab") { word.names().isNotEmpty() }
        assertEquals(listOf("a.docx"), word.names())
    }

    @Test
    fun theAllPageDrawsARowForEveryFileInListAndGridAndEachRowOpens() {
        // Four files of three kinds: a second .docx in place of the .pptx.
        val docx = File(storage, "Documents/e.docx").also { File(storage, "Documents/d.pptx").renameTo(it) }
        // Indexes e.docx. The d.pptx row stays in the table with no file behind it, so the lists
        // skip it like gone.docx.
        app.contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply { put("_data", docx.path) })
        val main = start()
        val all = main.page(0)
        val rows = all.mBinding!!.rvList
        val names = setOf("a.docx", "b.pdf", "c.xlsx", "e.docx")
        // Every file has a drawn row, those past the ad row too, and a finger on each opens its file.
        fun drawnAndOpened() {
            awaitEquals(names) { rows.drawnNames().toSet() }
            for (name in names) {
                // A row past the page's edge is scrolled into view.
                waitFor("$name's row") {
                    // A row counts only when it lies wholly inside the list. Otherwise the list
                    // scrolls to the item's index and the check reports false, so the next round
                    // looks again after layout.
                    rows.drawnRows().any { it.drawnName() == name && it.top >= 0 && it.bottom <= rows.height } ||
                        false.also { rows.scrollToPosition(rows.items().indexOfFirst { (it as MyDocument).displayName == name }) }
                }
                // The list value before the tap. A reload is detected by a new object, not by a
                // change of content.
                val shown = all.documentViewModel.allDocumentLiveData.value
                tap(rows.drawnRows().first { it.drawnName() == name })
                waitFor("$name in the editor") {
                    generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == DocumentEditorActivity::class.java.name && it.data?.path?.endsWith(name) == true }
                }
                // The opened file goes to Recent, and the page gets its list again and draws its rows anew.
                waitFor("$name in Recent") { all.documentViewModel.allDocumentLiveData.value !== shown }
            }
        }
        // First in the list layout, then again after switching to the grid through the sort sheet.
        drawnAndOpened()
        tap(main.mainFragment.mBinding!!.toolBar.btnSort)
        // The sort sheet is a FileInfoDialog whose binding is a DialogSortBinding.
        val sort = (ShadowDialog.getLatestDialog() as FileInfoDialog).mBinding as DialogSortBinding
        tap(sort.lnViewGrid)
        tap(sort.tvSortApply)
        // The grid has two columns.
        awaitEquals(2) { (rows.layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount }
        drawnAndOpened()
    }

    @Test
    fun sortButtonSortsTheListsAsChosen() {
        val main = start()
        val all = main.page(0)
        waitFor("all documents") { all.names().size == 4 }
        main.mainFragment.mBinding!!.toolBar.btnSort.performClick()
        val dialog = ShadowDialog.getLatestDialog() as FileInfoDialog
        val binding = dialog.mBinding as DialogSortBinding
        // Size descending: 40, 30, 20, 10 bytes give d, a, c, b.
        binding.rbSortSize.isChecked = true
        binding.rbOrderDesc.isChecked = true
        binding.lnViewGrid.performClick()
        binding.tvSortApply.performClick()
        awaitEquals(listOf("d.pptx", "a.docx", "c.xlsx", "b.pdf")) { all.names() }
        assertEquals(2, (all.mBinding!!.rvList.layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount)
        // The chosen sort is kept for the next start.
        val again = start().page(0)
        awaitEquals(listOf("d.pptx", "a.docx", "c.xlsx", "b.pdf")) { again.names() }
    }

    @Test
    fun openedFilesGoToRecentAndStarredOnesToFavourites() {
        val main = start()
        val all = main.page(0)
        waitFor("all documents") { all.names().size == 4 }
        // Calls the fragment's click handler directly, with no view, to open b.pdf.
        all.onItemClick(null, document(all, "b.pdf"), DocumentAction.OPEN_FILE)
        val editor = shadowOf(app).nextStartedActivity
        assertEquals(DocumentEditorActivity::class.java.name, editor.component!!.className)
        // The editor gets the file's absolute path as its uri path.
        assertEquals(File(storage, "Documents/b.pdf").path, editor.data!!.path)
        // Marks a.docx as a favourite through the same handler.
        all.onItemClick(null, document(all, "a.docx"), DocumentAction.ACTION_FAVORITE)

        // The main pager's page 1 holds the recent screen.
        main.mainFragment.mBinding!!.vpMain.setCurrentItem(1, false)
        val recent = main.mainFragment.childFragmentManager.fragments.filterIsInstance<com.fendatec.wordoffice.business.main.recent.RecentFragment>().first()
        waitFor("the recent page") { recent.childFragmentManager.fragments.any { it is LastOpenFragment } }
        val lastOpen = recent.childFragmentManager.fragments.filterIsInstance<LastOpenFragment>().first()
        awaitEquals(listOf("b.pdf")) { lastOpen.names() }
        // The page draws the file as a row.
        awaitEquals(listOf("b.pdf")) { lastOpen.mBinding!!.rvList.drawnNames() }
        // Page 1 of the recent pager holds the favourites.
        recent.mBinding!!.vpRecent.setCurrentItem(1, false)
        waitFor("the favourite page") { recent.childFragmentManager.fragments.any { it is FavouriteFragment } }
        val favourites = recent.childFragmentManager.fragments.filterIsInstance<FavouriteFragment>().first()
        awaitEquals(listOf("a.docx")) { favourites.names() }
        awaitEquals(listOf("a.docx")) { favourites.mBinding!!.rvList.drawnNames() }
    }

    /**
     * Reads the grid name view first and then the list's. Returns null when a row has neither, as
     * the ad row does not.
     */
    private fun View.drawnName() = (findViewById(com.officedocument.word.docx.document.viewer.R.id.tv_grid_doc_name)
        ?: findViewById<android.widget.TextView>(com.officedocument.word.docx.document.viewer.R.id.tv_doc_name))?.text?.toString()

    /**
     * Only the children now attached, that is the rows laid out, not every adapter item.
     */
    private fun RecyclerView.drawnRows() = (0 until childCount).map { getChildAt(it) }

    private fun RecyclerView.drawnNames() = drawnRows().mapNotNull { it.drawnName() }

    @Test
    fun deletedFilesGoToTheTrashWhereTheyAreRestoredOrDeletedForGood() {
        val main = start()
        val all = main.page(0)
        waitFor("all documents") { all.names().size == 4 }
        for (name in listOf("c.xlsx", "d.pptx")) {
            // Opens the delete confirmation, which the next line confirms.
            all.doDelete(document(all, name))
            ((ShadowDialog.getLatestDialog() as DeleteDialog).mBinding as DialogConfirmDeleteBinding).tvConfirmDelete.performClick()
            waitFor("$name out of the list") { name !in all.names() }
        }
        assertEquals(setOf("a.docx", "b.pdf"), all.names().toSet())

        // The main pager's page 3 holds the tools.
        main.mainFragment.mBinding!!.vpMain.setCurrentItem(3, false)
        val tools = { main.mainFragment.childFragmentManager.fragments }
        waitFor("the tools page") { tools().any { it is ToolFragment && it.isResumed } }
        (tools().first { it is ToolFragment } as ToolFragment).mBinding!!.lnTrash.performClick()
        val trash = main.shown<TrashFragment>()
        // The trash lists the last deleted file first: d.pptx was deleted after c.xlsx.
        awaitEquals(listOf("d.pptx", "c.xlsx")) { trash.names() }

        trash.onFileOptionClick(document(trash, "d.pptx"), 0)
        (ShadowDialog.getLatestDialog() as FileOptionDialog).mBinding!!.lnInfoRestore.apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        awaitEquals(listOf("c.xlsx")) { trash.names() }
        // The restored file returns to the all-documents page.
        waitFor("d.pptx back in the list") { "d.pptx" in all.names() }

        // Deleting from the trash removes the file itself.
        trash.onFileOptionClick(document(trash, "c.xlsx"), 0)
        (ShadowDialog.getLatestDialog() as FileOptionDialog).mBinding!!.lnInfoDelete.performClick()
        ((ShadowDialog.getLatestDialog() as DeleteDialog).mBinding as DialogConfirmDeleteBinding).tvConfirmDelete.performClick()
        // Success is measured on the device's storage, not in the list.
        waitFor("the file deleted") { !File(storage, "Documents/c.xlsx").exists() }
    }

    @Test
    fun searchFindsTheDocumentsWhoseNameHoldsTheText() {
        val main = start()
        main.mainFragment.mBinding!!.toolBar.btnSearch.performClick()
        val search = main.shown<SearchFragment>()
        waitFor("the search screen") { search.isResumed }
        val text = search.mBinding!!.textSearch
        // Upper-case "PDF" finds b.pdf, so the name match ignores case. a.docx, c.xlsx and d.pptx
        // hold no such text.
        text.setText("PDF")
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = search.mBinding!!.rvSearchItem
        awaitEquals(listOf("b.pdf")) { results.names() }

        // A result deleted from its option sheet goes to the trash, and the search runs again.
        results.clickRow("b.pdf") { true }
        waitFor("the editor") { shadowOf(app).nextStartedActivity?.component?.className == DocumentEditorActivity::class.java.name }
        results.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.officedocument.word.docx.document.viewer.R.id.iv_option).performClick()
        (ShadowDialog.getLatestDialog() as FileOptionDialog).mBinding!!.lnInfoDelete.performClick()
        ((ShadowDialog.getLatestDialog() as DeleteDialog).mBinding as DialogConfirmDeleteBinding).tvConfirmDelete.performClick()
        // After the delete the search runs again and finds nothing.
        awaitEquals(emptyList<String>()) { results.names() }
    }

    @Test
    fun aFileOpenedFromOutsideReachesTheEditorAndTheRecentList() {
        val file = File(storage, "Documents/b.pdf")
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf")
        // The manifest's VIEW filter hands the file to the PDF splash.
        assertTrue(app.packageManager.queryIntentActivities(view, 0).any { it.activityInfo.name == SplashEditPDFActivity::class.java.name })
        // Robolectric records intents but does not launch them, so the splash is built by hand
        // with the VIEW intent.
        Robolectric.buildActivity(SplashEditPDFActivity::class.java, view).setup()
        waitFor("the editor") {
            // The path must equal the file's path exactly.
            generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == DocumentEditorActivity::class.java.name && it.data?.path == file.path }
        }
        val main = start()
        main.mainFragment.mBinding!!.vpMain.setCurrentItem(1, false)
        val recent = main.mainFragment.childFragmentManager.fragments.filterIsInstance<com.fendatec.wordoffice.business.main.recent.RecentFragment>().first()
        waitFor("the recent page") { recent.childFragmentManager.fragments.any { it is LastOpenFragment } }
        val lastOpen = recent.childFragmentManager.fragments.filterIsInstance<LastOpenFragment>().first()
        awaitEquals(listOf("b.pdf")) { lastOpen.names() }
    }

    /**
     * Reads items from either list adapter type. Any other adapter gives an empty list, so a
     * lookup waits and then times out.
     */
    private fun RecyclerView.items(): List<Any> = when (val rows = adapter) {
        is androidx.recyclerview.widget.ListAdapter<*, *> -> rows.currentList.filterNotNull()
        is com.fendatec.wordoffice.base.ListAdapter<*, *> -> rows.currentList.filterNotNull()
        else -> emptyList()
    }

    private fun RecyclerView.row(what: String, match: (Any) -> Boolean): View {
        // Done once the item exists and its row is bound. If the item exists but has no row, the
        // list scrolls to it and the check reports false for another round.
        waitFor(what) { items().indexOfFirst(match).let { it >= 0 && (findViewHolderForAdapterPosition(it) != null || false.also { _ -> scrollToPosition(it) }) } }
        return findViewHolderForAdapterPosition(items().indexOfFirst(match))!!.itemView
    }

    private fun RecyclerView.clickRow(what: String, match: (Any) -> Boolean) = tap(row(what, match))

    /**
     * Casts to the androidx ListAdapter and throws for any other adapter. Unlike
     * ListItemFragment.names, it keeps documents with an empty path.
     */
    private fun RecyclerView.names() =
        (adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList.filterIsInstance<MyDocument>().map { it.displayName }

    @Test
    fun storageTabBrowsesTheDeviceFoldersAndOpensADocument() {
        // Adds a mounted volume at the test's storage, labelled "Internal storage", which the
        // storage page lists as its root.
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolumeBuilder("primary", storage, "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).build()
        )
        val main = start()
        tap(main.mainFragment.mBinding!!.bottomBar.lnStorage)
        waitFor("the storage page") { main.mainFragment.storageFragment.mBinding?.rvStorage?.adapter != null }
        main.mainFragment.storageFragment.mBinding!!.rvStorage.clickRow("the storage root") { (it as MyDocument).displayName == "Internal storage" }
        val folders = main.shown<StorageDetailFragment>().mBinding!!.rcvFile
        // Created after the storage page opens but before Documents is opened, so that listing
        // must read the folder fresh.
        File(storage, "Documents/sub").mkdirs()
        folders.clickRow("the Documents folder") { (it as MyDocument).displayName == "Documents" }
        // Folders first, then the documents; other files stay out.
        awaitEquals(listOf("sub", "a.docx", "b.pdf", "c.xlsx", "d.pptx")) { folders.names().take(1) + folders.names().drop(1).sorted() }
        folders.clickRow("b.pdf") { (it as MyDocument).displayName == "b.pdf" }
        waitFor("the editor") {
            generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == DocumentEditorActivity::class.java.name && it.data?.path?.endsWith("b.pdf") == true }
        }
    }

    @Test
    fun shareSendsTheFileToTheChosenAppThroughTheFileProvider() {
        // Installs a package with that name and a label, so the share screen has an app row to
        // match.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.gm"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.gm"; nonLocalizedLabel = "Gmail" }
        })
        val main = start()
        val all = main.page(0)
        waitFor("all documents") { all.names().size == 4 }
        all.onItemClick(null, document(all, "b.pdf"), DocumentAction.OPEN_OPTION)
        (ShadowDialog.getLatestDialog() as FileOptionDialog).mBinding!!.lnInfoShare.performClick()
        val share = main.shown<ShareFileFragment>()
        waitFor("the share screen") { share.mBinding?.rvShareApp != null }
        share.mBinding!!.rvShareApp.clickRow("the mail app") { (it as com.fendatec.wordoffice.model.data.AppShare).packageName == "com.google.android.gm" }
        // The share goes out as a chooser that wraps the send intent.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("com.google.android.gm", send.`package`)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The file goes out as a content uri of the app's FileProvider, not as a file path.
        assertEquals("com.officedocument.word.docx.document.viewer.provider", uri.authority)
        assertEquals("b.pdf", uri.lastPathSegment)
    }

    @Test
    fun fileInfoShowsTheDocumentsNameSizeAndFolder() {
        val main = start()
        val all = main.page(0)
        waitFor("all documents") { all.names().size == 4 }
        // Taps the option icon of a.docx's row. The row's id, iv_grid_option, names the grid
        // layout.
        tap(all.mBinding!!.rvList.row("a.docx") { (it as? MyDocument)?.displayName == "a.docx" }.findViewById(com.officedocument.word.docx.document.viewer.R.id.iv_grid_option))
        (ShadowDialog.getLatestDialog() as FileOptionDialog).mBinding!!.lnInfoInfo.performClick()
        waitFor("the info dialog") { ShadowDialog.getLatestDialog() is FileInfoDialog }
        val info = (ShadowDialog.getLatestDialog() as FileInfoDialog).mBinding as com.fendatec.wordoffice.databinding.DialogInfoBinding
        // 30 B comes from the 30 "x" bytes written in setUp. The path shown is the folder that
        // holds the file, not the file.
        assertEquals(listOf("a.docx", "30 B", File(storage, "Documents").path),
            listOf(info.tvName.text, info.tvSize.text, info.tvPath.text).map { it.toString() })
    }

    @Test
    @Config(shadows = [PendingMediaScanner::class])
    fun convertToPdfFromTheOptionSheetWritesThePdfAndHandsItToTheList() {
        val main = start()
        val all = main.page(0)
        waitFor("all documents") { all.names().size == 4 }
        all.onItemClick(null, document(all, "a.docx"), DocumentAction.OPEN_OPTION)
        (ShadowDialog.getLatestDialog() as FileOptionDialog).mBinding!!.lnInfoConvertToPDF.performClick()
        lateinit var intent: Intent
        // nextStartedActivity uses up each intent as it is read, so the editor's intent is kept
        // while polling.
        waitFor("the editor") { shadowOf(app).nextStartedActivity?.also { intent = it }?.component?.className == DocumentEditorActivity::class.java.name }
        // Robolectric records the start but does not run the editor, so it is built by hand.
        val editor = Robolectric.buildActivity(DocumentEditorActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (editor.supportFragmentManager.findFragmentById(com.officedocument.word.docx.document.viewer.R.id.frameContainer) as com.fendatec.editor.activity.DocEditorFragment)
            .mBinding!!.btnConvert.performClick()
        val screen = editor.shown<com.fendatec.editor.save.DocSaveAsFragment>()
        val list = screen.mBinding!!.rcvStorage
        waitFor("the folders") { list.adapter!!.itemCount > 0 }
        // Measured unconstrained and laid out at 1000 x 1000, so the first folder's row is bound.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // The first listed folder is picked. The PDF is then found by walking the whole storage.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.mBinding!!.btnFileSave.performClick()
        waitFor("the editor to close") { editor.isFinishing }
        // single throws if there is no a.pdf or more than one.
        val pdf = storage.walk().single { it.name == "a.pdf" }
        // ISO-8859-1 maps each byte to one character, so the binary file's "%PDF" header can be
        // read as text.
        assertTrue(pdf.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
        // The new file goes to the media scanner; once it has indexed the file, the lists reload and
        // the main screen names the new file.
        val (path, listener) = PendingMediaScanner.requests.single()
        assertEquals(pdf.path, path)
        // Indexes the file in the table, then calls the listener as a finished scan would.
        val uri = app.contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply { put("_data", path) })
        listener!!.onScanCompleted(path, uri)
        shadowOf(Looper.getMainLooper()).idle()
        val hint = main.mainFragment.mBinding!!.tvMainHint
        assertEquals(View.VISIBLE, hint.visibility)
        assertEquals(app.getString(com.officedocument.word.docx.document.viewer.R.string._s_was_created, "a.pdf"), hint.text.toString())
        awaitEquals(true) { "a.pdf" in all.names() }
        // The PDF tab, page 1, now has the new a.pdf beside b.pdf.
        awaitEquals(setOf("a.pdf", "b.pdf")) { main.page(1).names().toSet() }
    }

    @Test
    fun pinnedShortcutFromTheOptionSheetOpensTheFileInTheEditor() {
        val main = start()
        val all = main.page(0)
        waitFor("all documents") { all.names().size == 4 }
        all.onItemClick(null, document(all, "a.docx"), DocumentAction.OPEN_OPTION)
        (ShadowDialog.getLatestDialog() as FileOptionDialog).mBinding!!.lnInfoShortcut.performClick()
        // The option sheet pins exactly one shortcut.
        val pinned = app.getSystemService(android.content.pm.ShortcutManager::class.java).pinnedShortcuts.single()
        // The launcher starts the shortcut's activity, which the manifest declares.
        assertEquals(com.fendatec.wordoffice.business.splash.SplashShortcutActivity::class.java.name,
            app.packageManager.resolveActivity(pinned.intent, 0)?.activityInfo?.name)
        // Plays the launcher's part by building the shortcut's activity with the shortcut's
        // intent.
        Robolectric.buildActivity(com.fendatec.wordoffice.business.splash.SplashShortcutActivity::class.java, pinned.intent).setup()
        waitFor("the editor") {
            generateSequence { shadowOf(app).nextStartedActivity }.any {
                it.component?.className == DocumentEditorActivity::class.java.name && it.data?.path == File(storage, "Documents/a.docx").path
            }
        }
    }
}
