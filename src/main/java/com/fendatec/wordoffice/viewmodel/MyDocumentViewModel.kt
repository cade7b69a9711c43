/*
 * Keeps the app's document catalogue in memory and publishes it to the screens. A scan of the
 * MediaStore external volume and of the app's own documents fills one list of all documents; the
 * same objects are also split into per-type, favourite and recent lists. Each list is sorted by
 * the saved sort state and posted through its own LiveData, paired with a DocumentAction that
 * tells observers what changed. Favourite, recent and trash changes go to the database repository
 * first, and the in-memory lists and LiveData follow from what it returns. Folder browsing, search
 * over the loaded list, screenshot suggestions, renaming and deleting files, and editor state held
 * in StateFlows build on the same lists and repositories, which init obtains before any method
 * runs.
 */
package com.fendatec.wordoffice.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.main.document.utils.DocumentAction
import com.fendatec.wordoffice.db.DocumentDatabase
import com.fendatec.wordoffice.extension.SingleLiveEvent
import com.fendatec.wordoffice.extension.isExcelFile
import com.fendatec.wordoffice.extension.isHangulFile
import com.fendatec.wordoffice.extension.isPdfFile
import com.fendatec.wordoffice.extension.isOtherDocFile
import com.fendatec.wordoffice.extension.isSlideFile
import com.fendatec.wordoffice.extension.isWordFile
import com.fendatec.wordoffice.extension.sortListDocument
import com.fendatec.wordoffice.model.MyDocumentType
import com.fendatec.wordoffice.model.OrderByType
import com.fendatec.wordoffice.model.SortType
import com.fendatec.wordoffice.model.SortViewType
import com.fendatec.wordoffice.model.ViewType
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.repository.DatabaseRepository
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.repository.StorageRepository
import com.fendatec.wordoffice.extension.isDocumentFile
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Most work runs in viewModelScope on Dispatchers.Default or IO, and the results reach the UI
 * through postValue, or through value set inside a Dispatchers.Main block.
 */
class MyDocumentViewModel : ViewModel() {
    /**
     * Starts as list view, sorted by type in ascending order; init replaces it with the state
     * saved in shared preferences, and changeSortView replaces it again.
     */
    var currentSortViewType = SortViewType(ViewType.VIEW_TYPE_LIST, SortType.SORT_BY_TYPE, OrderByType.ORDER_ASC)
    /**
     * The three repositories are filled in once, in init, from their shared instances; the ?.
     * calls below skip their work when one is null.
     */
    internal var dbRepository: DatabaseRepository?
    var sharedPrefRepository: SharedPrefRepository?
    internal var storageRepository: StorageRepository?

    val allFolderLiveData by lazy { SingleLiveEvent<Pair<List<MyDocument>, DocumentAction>>() }
    /**
     * Several file choosers observe this; getRootStorage posts the storage roots here as well as
     * to rootStorageLiveData.
     */
    val selectFileLiveData by lazy { MutableLiveData<Any>() }
    /**
     * Holds the storage roots that StorageRepository.getRootStorage returns.
     */
    val rootStorageLiveData by lazy { MutableLiveData<List<MyDocument>>() }

    /**
     * Every post pairs the list with the action that caused it, such as ACTION_LOAD, ACTION_SORT,
     * ACTION_ADD or ACTION_REMOVE.
     */
    val allDocumentLiveData by lazy { MutableLiveData<Pair<List<MyDocument>, DocumentAction>>() }
    /**
     * Holds every document found by the last scan that is not in the trash; each type list, and
     * the favourite and recent lists, holds the same objects. A flag set on one document therefore
     * shows in every list that holds it.
     */
    internal val allDocumentMutableList = mutableListOf<MyDocument>()

    val wordDocumentLiveData by lazy { MutableLiveData<Pair<List<MyDocument>, DocumentAction>>() }
    internal val wordDocumentMutableList = mutableListOf<MyDocument>()

    val pdfDocumentLiveData by lazy { MutableLiveData<Pair<List<MyDocument>, DocumentAction>>() }
    internal val pdfDocumentMutableList = mutableListOf<MyDocument>()

    val excelDocumentLiveData by lazy { MutableLiveData<Pair<List<MyDocument>, DocumentAction>>() }
    internal val excelDocumentMutableList = mutableListOf<MyDocument>()

    val hwpDocumentLiveData by lazy { MutableLiveData<Pair<List<MyDocument>, DocumentAction>>() }
    internal val hwpDocumentMutableList = mutableListOf<MyDocument>()

    val slideDocumentLiveData by lazy { MutableLiveData<Pair<List<MyDocument>, DocumentAction>>() }
    internal val slideDocumentMutableList = mutableListOf<MyDocument>()

    val otherDocumentLiveData by lazy { MutableLiveData<Pair<List<MyDocument>, DocumentAction>>() }
    internal val otherDocumentMutableList = mutableListOf<MyDocument>()

    val favoriteDocumentLiveData by lazy { MutableLiveData<Pair<List<MyDocument>, DocumentAction>>() }
    /**
     * Filled during the scan with documents whose isFavorite flag the database sets, and changed
     * later by changeFavorite and moveToTrash.
     */
    internal val favoriteMutableList = mutableListOf<MyDocument>()

    val recentDocumentLiveData by lazy { MutableLiveData<Pair<List<MyDocument>, DocumentAction>>() }
    /**
     * Filled during the scan from the database's recent flag; addRecentFile keeps the most recent
     * entry at index 0.
     */
    internal val recentMutableList = mutableListOf<MyDocument>()

    val trashListLiveData by lazy { MutableLiveData<Pair<List<MyDocument>, DocumentAction>>() }
    /**
     * clearDocumentList leaves this list alone; only loadTrashFolder rebuilds it, from the
     * database's trash entries.
     */
    internal val trashMutableList = mutableListOf<MyDocument>()


    /**
     * Only loadDocuments takes this lock. It keeps the two scans in loadAllDocument, which can run
     * on different threads, from adding to the lists at the same moment.
     */
    private val mutex = Mutex()
    /**
     * Nullable, because the convert and upload searches post null when allDocumentLiveData has no
     * value yet.
     */
    val searchLiveData by lazy { MutableLiveData<List<MyDocument>?>() }
    /**
     * Fed only by loadSaveAsBaseFolder, with the top-level folders of external storage.
     */
    val saveAsBaseLiveData = MutableLiveData<Pair<List<MyDocument>, DocumentAction>>()

    /** The document open in the editor; its option sheet reads it. */
    val currentDocument = MutableStateFlow<MyDocument?>(null)

    /** The read mode's auto scroll: on or off, playing or paused, and its speed. */
    data class AutoScrollState(val isOn: Boolean = false, val isPlay: Boolean? = false, val speed: Int = 1)

    /**
     * A StateFlow gives each new collector the current state at once; it starts off, not playing,
     * at speed 1.
     */
    val autoScrollState = MutableStateFlow(AutoScrollState())

    /**
     * Builds each shared repository only when its instance is still null, so every instance of
     * this ViewModel gets the same objects.
     */
    init {
        // shared repository instances, created on first use
        if (DatabaseRepository.instance == null) {
            val repository = DatabaseRepository()
            if (DocumentDatabase.instance == null) {
                // fallbackToDestructiveMigration makes Room drop and recreate "document_db" when
                // it finds no migration for a schema change, which loses the stored favourite,
                // recent and trash records.
                DocumentDatabase.instance = Room.databaseBuilder(OfficeApp.context(), DocumentDatabase::class.java, "document_db")
                    .fallbackToDestructiveMigration()
                    .build()
            }
            // The repository can only reach the database after this DAO is set, so this step comes
            // before the instance is published on the next line.
            repository.documentDAO = DocumentDatabase.instance!!.documentDAO()
            DatabaseRepository.instance = repository
        }
        dbRepository = DatabaseRepository.instance!!
        if (SharedPrefRepository.prefRepository == null) {
            SharedPrefRepository.prefRepository = SharedPrefRepository()
        }
        sharedPrefRepository = SharedPrefRepository.prefRepository!!
        if (StorageRepository.instance == null) {
            StorageRepository.instance = StorageRepository()
        }
        storageRepository = StorageRepository.instance!!
        // Reads the sort state saved by changeSortView, so a restart keeps the user's choice.
        sharedPrefRepository?.let {
            currentSortViewType = it.getDocumentSortState()
        }
    }

    /**
     * Stores and persists the sort state, then re-sorts every type list and posts each with
     * ACTION_SORT.
     */
    fun changeSortView(sortViewType: SortViewType) {
        // The sort works on a copy taken by toList, and each type list is filtered out of the
        // already sorted list, so every type list keeps the same order as the full list. The
        // favourite and recent lists are not sorted again here.
        viewModelScope.launch(Dispatchers.Default) {
            // The sort below reads currentSortViewType, so it is stored first.
            currentSortViewType = sortViewType
            sharedPrefRepository?.setDocumentSortState(sortViewType)
            // For example, with ORDER_DESC, a sorted full list of A.pdf, B.docx, C.pdf yields a
            // PDF list of A.pdf, C.pdf, in that order, without a second sort.
            val sortedList = allDocumentMutableList.toList().sortListDocument(currentSortViewType)
            val wordDocumentList = sortedList.filter { it.path.isWordFile() }
            val pdfDocumentList = sortedList.filter { it.path.isPdfFile() }
            val hwpDocumentList = sortedList.filter { it.path.isHangulFile() }
            val excelDocumentList = sortedList.filter { it.path.isExcelFile() }
            val slideDocumentList = sortedList.filter { it.path.isSlideFile() }
            val otherDocumentList = sortedList.filter { it.path.isOtherDocFile() }
            // The sorted copy is posted before allDocumentMutableList is refilled, so observers
            // get their own list rather than the mutable one.
            allDocumentLiveData.postValue(Pair(sortedList, DocumentAction.ACTION_SORT))
            allDocumentMutableList.clear()
            allDocumentMutableList.addAll(sortedList)
            wordDocumentMutableList.clear()
            wordDocumentMutableList.addAll(wordDocumentList)
            wordDocumentLiveData.postValue(Pair(wordDocumentList, DocumentAction.ACTION_SORT))
            pdfDocumentMutableList.clear()
            pdfDocumentMutableList.addAll(pdfDocumentList)
            pdfDocumentLiveData.postValue(Pair(pdfDocumentList, DocumentAction.ACTION_SORT))
            hwpDocumentMutableList.clear()
            hwpDocumentMutableList.addAll(hwpDocumentList)
            hwpDocumentLiveData.postValue(Pair(hwpDocumentList, DocumentAction.ACTION_SORT))
            excelDocumentMutableList.clear()
            excelDocumentMutableList.addAll(excelDocumentList)
            excelDocumentLiveData.postValue(Pair(excelDocumentList, DocumentAction.ACTION_SORT))
            slideDocumentMutableList.clear()
            slideDocumentMutableList.addAll(slideDocumentList)
            slideDocumentLiveData.postValue(Pair(slideDocumentList, DocumentAction.ACTION_SORT))
            otherDocumentMutableList.clear()
            otherDocumentMutableList.addAll(otherDocumentList)
            otherDocumentLiveData.postValue(Pair(otherDocumentList, DocumentAction.ACTION_SORT))
        }
    }

    /**
     * The result list is created on the calling thread and filled on Default; when the repository
     * is null, both LiveData get an empty list.
     */
    fun getRootStorage(context: Context) {
        val documentList = arrayListOf<MyDocument>()
        viewModelScope.launch(Dispatchers.Default) {
            storageRepository?.getRootStorage(context)?.let { documentList.addAll(it) }
            rootStorageLiveData.postValue(documentList)
            // The file choosers (merge, password, cloud upload) read the roots under this name.
            selectFileLiveData.postValue(documentList)
        }
    }

    /**
     * Called at the start of each full scan so documents are not added twice; the trash list is
     * left as it is.
     */
    private fun clearDocumentList() {
        allDocumentMutableList.clear()
        wordDocumentMutableList.clear()
        pdfDocumentMutableList.clear()
        hwpDocumentMutableList.clear()
        excelDocumentMutableList.clear()
        slideDocumentMutableList.clear()
        otherDocumentMutableList.clear()
        favoriteMutableList.clear()
        recentMutableList.clear()
    }

    //region GET LIST DOCUMENT
    internal fun findMutableDataByDocument(document: MyDocument): MutableList<MyDocument>? {
        return when (document.documentType()) {
            MyDocumentType.TYPE_WORD -> wordDocumentMutableList
            MyDocumentType.TYPE_PDF -> pdfDocumentMutableList
            MyDocumentType.TYPE_HWP -> hwpDocumentMutableList
            MyDocumentType.TYPE_EXCEL -> excelDocumentMutableList
            MyDocumentType.TYPE_SLIDE -> slideDocumentMutableList
            MyDocumentType.TYPE_OTHER -> otherDocumentMutableList
            else -> null
        }
    }

    /**
     * Mirrors findMutableDataByDocument, so for any document the list and the LiveData it returns
     * always belong to the same type.
     */
    internal fun findLiveDataByDocument(document: MyDocument): MutableLiveData<Pair<List<MyDocument>, DocumentAction>>? {
        return when (document.documentType()) {
            MyDocumentType.TYPE_WORD -> wordDocumentLiveData
            MyDocumentType.TYPE_PDF -> pdfDocumentLiveData
            MyDocumentType.TYPE_HWP -> hwpDocumentLiveData
            MyDocumentType.TYPE_EXCEL -> excelDocumentLiveData
            MyDocumentType.TYPE_SLIDE -> slideDocumentLiveData
            MyDocumentType.TYPE_OTHER -> otherDocumentLiveData
            else -> null
        }
    }

    /**
     * A scheme of "app_data" reads the app's own documents; any other value is used as a
     * MediaStore volume name for MediaStore.Files.getContentUri. Documents are only appended, so
     * callers clear the lists first and sort afterwards.
     */
    internal suspend fun loadDocuments(context: Context, scheme: String) {
        val documentList = if (scheme == "app_data") {
            storageRepository?.queryAppDataDocument(context)
        } else {
            storageRepository?.queryAllDocument(context, MediaStore.Files.getContentUri(scheme))
        }
        documentList?.forEach { document ->
            // documents in the trash, or without a database, are skipped
            if (dbRepository?.isTrashFile(document.path) != false) {
                return@forEach
            }
            // The favourite and recent flags are read from the database for each document, before
            // the lock is taken, so the slow reads do not hold the other scan back.
            document.isFavorite = dbRepository?.isFavourite(document.path) == true
            document.isRecent = dbRepository?.isRecent(document.path) == true
            // A document goes into the full list, into its type list, and into the favourite or
            // recent list when its flag is set; for example, a favourite PDF ends up in three
            // lists.
            mutex.withLock {
                allDocumentMutableList.add(document)
                if (document.isFavorite)
                    favoriteMutableList.add(document)
                if (document.isRecent)
                    recentMutableList.add(document)
                findMutableDataByDocument(document)?.add(document)
            }
        }
    }

    /**
     * Works on the snapshot it is given, so removeRecentFile changing recentMutableList does not
     * disturb this loop.
     */
    private fun prepareContentNotify(context: Context, listRemoveRecent: List<MyDocument>) {
        viewModelScope.launch(Dispatchers.Default) {
            // drop recent entries whose file no longer exists
            listRemoveRecent.forEach { document ->
                if (File(document.path).exists().not()) {
                    removeRecentFile(document)
                }
            }
        }
    }

    /**
     * Scans the external volume and the app's own documents, then publishes every list, as the
     * document tabs observe each type.
     */
    fun loadAllDocument2(context: Context) {
        // Unlike loadAllDocument, this version scans the two sources one after the other and marks
        // the load as unfinished in shared preferences until both are done.
        viewModelScope.launch(Dispatchers.Default) {
            startLoadTime = System.currentTimeMillis()
            clearDocumentList()

            sharedPrefRepository?.setLoadAllDocument(false)
            loadDocuments(context, EXTERNAL)
            loadDocuments(context, APP_DATA)

            sharedPrefRepository?.setLoadAllDocument(true)

            // Every list is sorted in place and posted with ACTION_LOAD. The full list comes
            // first, then each type list, then favourites and recents.
            sortAndPost(allDocumentMutableList, allDocumentLiveData)
            listOf(wordDocumentMutableList to wordDocumentLiveData, pdfDocumentMutableList to pdfDocumentLiveData,
                hwpDocumentMutableList to hwpDocumentLiveData, excelDocumentMutableList to excelDocumentLiveData,
                slideDocumentMutableList to slideDocumentLiveData, otherDocumentMutableList to otherDocumentLiveData)
                .forEach { (list, liveData) -> sortAndPost(list, liveData) }
            sortAndPost(favoriteMutableList, favoriteDocumentLiveData)
            sortAndPost(recentMutableList, recentDocumentLiveData)
        }
    }

    /**
     * Both scans run as async children of this coroutine on Default; the two awaits make sure all
     * documents are in the lists before any sort starts.
     */
    fun loadAllDocument(context: Context) {
        viewModelScope.launch(Dispatchers.Default) {
            startLoadTime = System.currentTimeMillis()
            clearDocumentList()
            val externalJob = async { loadDocuments(context, EXTERNAL) }
            val appJob = async { loadDocuments(context, APP_DATA) }
            externalJob.await()
            appJob.await()
            //save data
            sortAndPost(allDocumentMutableList, allDocumentLiveData)
            sortAndPost(wordDocumentMutableList, wordDocumentLiveData)
            sortAndPost(pdfDocumentMutableList, pdfDocumentLiveData)
            sortAndPost(hwpDocumentMutableList, hwpDocumentLiveData)
            sortAndPost(excelDocumentMutableList, excelDocumentLiveData)
            sortAndPost(slideDocumentMutableList, slideDocumentLiveData)
            sortAndPost(otherDocumentMutableList, otherDocumentLiveData)
            sortAndPost(favoriteMutableList, favoriteDocumentLiveData)
            sortAndPost(recentMutableList, recentDocumentLiveData)

            // Runs after the posts, on a copy of the recent list, so recent entries whose file has
            // gone are removed afterwards.
            prepareContentNotify(context, recentMutableList.toList())
        }
    }


    /**
     * Android Q and later use the query that also reads RELATIVE_PATH, a column that only exists
     * from Q on. Any exception, from either query, ends in the empty pair, as does finding no
     * screenshot.
     */
    private fun detectScreenShoot(context: Context, callBack: ((String) -> Unit)?): Pair<String, Long> {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                queryRelativeDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, callBack)
            } else {
                queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, callBack)
            }
        } catch (e: Exception) {
            "" to 0L
        }
    }

    /**
     * Gets the newest screenshot path from the DATA column, with its DATE_ADDED time.
     */
    private fun queryDataColumn(
        context: Context?,
        uri: Uri,
        callBack: ((String) -> Unit)? = null
    ): Pair<String, Long> {

        // Common columns in all cases
        val projections = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED)

        val returnedColumns = mutableSetOf<String>().apply { addAll(projections) }

        // DATE_ADDED is stored in seconds, so both bounds of the three-day window are divided by
        // 1000 from milliseconds below.
        val dateNow = Calendar.getInstance().time
        val dateEarlierThenThreeDay = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -3)
        }.time
        // Ordered by DATE_TAKEN, newest first, and limited to two rows, so at most the two newest
        // images are checked for a screenshot path.
        context?.contentResolver?.query(uri,
                returnedColumns.toTypedArray(),
                "${MediaStore.Images.Media.DATE_ADDED}>=? and ${MediaStore.Images.Media.DATE_ADDED}<=?",
                arrayOf("${dateEarlierThenThreeDay.time / 1000}", "${dateNow.time / 1000}"),
                "${MediaStore.Images.Media.DATE_TAKEN} DESC LIMIT 2")?.use { data ->
            val dataCol = data.getColumnIndex(MediaStore.MediaColumns.DATA)
            while (data.moveToNext()) {
                val path = data.getString(dataCol)
                val time = try {
                    data.getLong(data.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED))
                } catch (e: Exception) {
                    0L
                }
                // The first path that contains "screenshot", in any case, ends the search; the
                // callback gets the path before it is returned.
                if (path.contains("screenshot", true)) {
                    callBack?.invoke(path)
                    return path to time
                }
            }
        }
        return "" to 0L
    }

    @SuppressLint("InlinedApi")
    private fun queryRelativeDataColumn(
        context: Context?,
        uri: Uri,
        callBack: ((String) -> Unit)? = null
    ): Pair<String, Long> {

        // Common columns in all cases
        val projections = arrayOf(
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.RELATIVE_PATH,
                MediaStore.MediaColumns.DATE_ADDED
        )

        // Unlike queryDataColumn, this query filters on DATE_TAKEN, which is in milliseconds, so
        // the bounds are not divided; no row limit is set.
        val returnedColumns = mutableSetOf<String>().apply { addAll(projections) }

        val dateNow = Calendar.getInstance().time
        val dateEarlierThenThreeDay = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -3)
        }.time
        context?.contentResolver?.query(uri, returnedColumns.toTypedArray(), "${MediaStore.Images.Media.DATE_TAKEN}>=? and ${MediaStore.Images.Media.DATE_TAKEN}<=?", arrayOf("${dateEarlierThenThreeDay.time}", "${dateNow.time}"),
                "${MediaStore.Images.Media.DATE_TAKEN} DESC")?.use { data ->
            val relativePathCol = data.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH)
            val displayNameCol = data.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
            val dataCol = data.getColumnIndex(MediaStore.MediaColumns.DATA)
            while (data.moveToNext()) {
                val displayName = data.getString(displayNameCol)
                val relativePath = data.getString(relativePathCol)

                // `or` evaluates both sides, so display name and relative path are both read for
                // every row; a match on either one counts.
                if (displayName.contains("screenshot", true) or relativePath.contains("screenshot", true)) {
                    val time = try {
                        data.getLong(data.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED))
                    } catch (e: Exception) {
                        0L
                    }
                    val donePath = try {
                        data.getString(dataCol)
                    } catch (e: Exception) {
                        ""
                    }
                    // A row whose DATA path cannot be read or is blank is passed over, and the
                    // loop goes on to the next screenshot.
                    if (donePath.isNullOrBlank().not()) {
                        callBack?.invoke(donePath)
                        return donePath to time
                    }
                }
            }
        }
        return "" to 0L
    }

    /**
     * Sorts a copy and then refills the same list object, so later add and remove calls work on
     * the sorted order; the new copy, not the mutable list, is what gets posted.
     */
    internal suspend fun sortAndPost(list: MutableList<MyDocument>, liveData: MutableLiveData<Pair<List<MyDocument>, DocumentAction>>) {
        val newList = sortDocument(list.toList())
        list.clear()
        list.addAll(newList)
        liveData.postValue(newList to DocumentAction.ACTION_LOAD)
    }

    /**
     * The result depends on currentSortViewType at the moment of the call, so a folder load that
     * races changeSortView may use either setting.
     */
    internal fun sortDocument(list: List<MyDocument>): List<MyDocument> {
        return list.sortListDocument(currentSortViewType)
    }
    //endregion

    //region FAVORITE
    fun changeFavorite(document: MyDocument): LiveData<DocumentAction> {
        // Each call returns a new LiveData that reports this one change; ACTION_NONE is posted
        // when the repository returns neither type, or when it is null.
        return MutableLiveData<DocumentAction>().apply {
            viewModelScope.launch(Dispatchers.Default) {
                val actionFavorite = dbRepository?.changeFavorite(document)
                val actionNotify = when (actionFavorite) {
                    // The code treats TYPE_INSERT as a newly made favourite, put first in the
                    // list, and TYPE_UPDATE as one to take out of the list.
                    DatabaseRepository.TYPE_INSERT -> {
                        favoriteMutableList.add(0, document)
                        DocumentAction.ACTION_ADD
                    }
                    DatabaseRepository.TYPE_UPDATE -> {
                        favoriteMutableList.remove(document)
                        DocumentAction.ACTION_REMOVE
                    }
                    else -> DocumentAction.ACTION_NONE
                }
                if (actionNotify != DocumentAction.ACTION_NONE) {
                    // The four values are set one after another on the main thread, so observers
                    // of the full, type and favourite lists see the change before the returned
                    // LiveData reports it.
                    withContext(Dispatchers.Main) {
                        allDocumentLiveData.value = allDocumentMutableList to actionNotify
                        val listAll = findMutableDataByDocument(document)
                        val liveDataAll = findLiveDataByDocument(document)
                        if (listAll != null && liveDataAll != null) {
                            liveDataAll.value = listAll to actionNotify
                        }
                        favoriteDocumentLiveData.value = favoriteMutableList to actionNotify
                        value = actionNotify
                    }
                } else {
                    postValue(actionNotify)
                }
            }
        }
    }
    //endregion

    /** Turns the favourite of the document open in the editor over. */
    fun updateFavorite(context: Context) {
        // Does nothing when no document is open. The copy with the flipped flag is put in
        // currentDocument at once, while the database change still runs in the background.
        val document = currentDocument.value ?: return
        changeFavorite(document)
        currentDocument.value = document.copy(isFavorite = !document.isFavorite)
    }

    /**
     * Renames the file of the document open in the editor; newName keeps the file's extension when
     * it has none. onSuccess gets the new file and onError runs when the file can't be renamed,
     * both on the main thread.
     */
    fun renameFile(context: Context, newName: String, onSuccess: (File?) -> Unit, onError: () -> Unit) {
        val document = currentDocument.value ?: return onError()
        viewModelScope.launch(Dispatchers.IO) {
            val source = File(document.path)
            // Adds the source's extension only when newName has none; for example, "report" with
            // source "a.docx" becomes "report.docx", while "report.pdf" is kept as it is.
            val name = if (File(newName).extension.isEmpty()) "$newName.${source.extension}" else newName
            val target = File(source.parentFile, name)
            // An existing target is never overwritten; in that case, or when renameTo returns
            // false, onError runs and currentDocument stays unchanged.
            val renamed = !target.exists() && source.renameTo(target)
            if (renamed) currentDocument.value = StorageRepository.parseDocument(target)
            withContext(Dispatchers.Main) { if (renamed) onSuccess(target) else onError() }
        }
    }

    /** Whether the editor shows its page list, as the view-mode dialog last set it. */
    fun isShowPageList(): Boolean =
        sharedPrefRepository?.let { it.settingPref?.getBoolean(it.keyShowPage, false) } == true

    /** Keeps the brightness that the view-mode dialog set, for the next documents. */
    fun updateBrightness(brightness: Float) {
        // apply() writes the preference in the background and does not report failure.
        sharedPrefRepository?.let { it.settingPref?.edit()?.putFloat(it.keyBrightness, brightness)?.apply() }
    }

    //region RECENT
    fun addRecentFile(document: MyDocument) {
        // isRecent is set to true at the end whatever the database returned, even when no list
        // changed.
        viewModelScope.launch(Dispatchers.Default) {
            val actionRecent = dbRepository?.insertFileRecent(document.path)
            val actionNotify = when (actionRecent) {
                DatabaseRepository.TYPE_INSERT -> {
                    recentMutableList.add(0, document)
                    DocumentAction.ACTION_ADD
                }
                // The code treats TYPE_UPDATE as a file that is already recent: it moves to index
                // 0 and is posted as ACTION_CHANGE rather than ACTION_ADD.
                DatabaseRepository.TYPE_UPDATE -> {
                    recentMutableList.remove(document)
                    recentMutableList.add(0, document)
                    DocumentAction.ACTION_CHANGE
                }
                else -> DocumentAction.ACTION_NONE
            }
            if (actionNotify != DocumentAction.ACTION_NONE) {
                withContext(Dispatchers.Main) {
                    allDocumentLiveData.value = allDocumentMutableList to actionNotify
                    val listAll = findMutableDataByDocument(document)
                    val liveDataAll = findLiveDataByDocument(document)
                    if (listAll != null && liveDataAll != null) {
                        liveDataAll.value = listAll to actionNotify
                    }
                    recentDocumentLiveData.value = recentMutableList to actionNotify
                }
            }
            document.isRecent = true
        }
    }

    fun removeRecentFile(document: MyDocument) {
        viewModelScope.launch(Dispatchers.Default) {
            // The database entry is deleted and ACTION_REMOVE is posted even when the document was
            // not in the recent list.
            dbRepository?.deleteFileRecent(document.path)
            recentMutableList.remove(document)
            withContext(Dispatchers.Main) {
                allDocumentLiveData.value = allDocumentMutableList to DocumentAction.ACTION_REMOVE
                recentDocumentLiveData.value = recentMutableList to DocumentAction.ACTION_REMOVE
            }
            document.isRecent = false
        }
    }
    //endregion

    //region TRASH
    fun moveToTrash(myDocument: MyDocument): LiveData<DocumentAction> {
        return MutableLiveData<DocumentAction>().apply {
            viewModelScope.launch(Dispatchers.Default) {
                // Only TYPE_INSERT changes the lists. The document leaves the full, favourite,
                // recent and type lists, loses both flags, and goes to the front of the trash
                // list.
                val actionTrash = dbRepository?.insertTrashFile(myDocument.path)
                val actionNotify = when (actionTrash) {
                    DatabaseRepository.TYPE_INSERT -> {
                        allDocumentMutableList.remove(myDocument)
                        favoriteMutableList.remove(myDocument)
                        recentMutableList.remove(myDocument)
                        findMutableDataByDocument(myDocument)?.remove(myDocument)
                        myDocument.isRecent = false
                        myDocument.isFavorite = false
                        trashMutableList.add(0, myDocument)
                        DocumentAction.ACTION_DELETE
                    }
                    else -> DocumentAction.ACTION_NONE
                }
                // These posts run on Default through postValue, so the main thread may deliver
                // them after the returned LiveData's own value.
                if (actionNotify != DocumentAction.ACTION_NONE) {
                    trashListLiveData.postValue(trashMutableList to actionNotify)
                    allDocumentLiveData.postValue(allDocumentMutableList to actionNotify)
                    val listAll = findMutableDataByDocument(myDocument)
                    val liveDataAll = findLiveDataByDocument(myDocument)
                    if (listAll != null && liveDataAll != null) {
                        liveDataAll.postValue(listAll to actionNotify)
                    }
                    favoriteDocumentLiveData.postValue(favoriteMutableList to actionNotify)
                    recentDocumentLiveData.postValue(recentMutableList to actionNotify)
                }
                postValue(actionNotify)
            }
        }
    }

    /**
     * The trash list changes only when an entry has this path. The database trash record is
     * deleted either way, and addDocument brings the file back only when it exists and is not
     * already in the full list.
     */
    fun restoreFromTrash(path: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val index = trashMutableList.indexOfFirst { it.path == path }
            if (index != -1) {
                trashMutableList.removeAt(index)
                trashListLiveData.postValue(trashMutableList to DocumentAction.ACTION_RESTORE)
            }
            dbRepository?.deleteFileTrash(path)
            addDocument(path)
        }
    }

    /**
     * Removes only the trash record and the list entry; the file itself is not touched here,
     * unlike in deleteFile.
     */
    fun deleteFromTrash(item: MyDocument) {
        viewModelScope.launch(Dispatchers.Default) {
            dbRepository?.deleteFileTrash(item.path)
            trashMutableList.remove(item)
            trashListLiveData.postValue(trashMutableList to DocumentAction.ACTION_DELETE)
        }
    }
    //endregion

    fun getSuggestScreenShootFile(context: Context): LiveData<MyDocument?> {
        return MutableLiveData<MyDocument?>().apply {
            // Starts at null, so observers get null at once; the value changes again only when a
            // screenshot is found that was not suggested before.
            viewModelScope.launch(Dispatchers.Main) {
                value = null
                val resultData = withContext(Dispatchers.Default) {
                    detectScreenShoot(context, null)
                }
                val screenShotPath = resultData.first
                val timeStamp = resultData.second
                val file = File(screenShotPath)
                if (file.exists()) {
                    val saveTime = sharedPrefRepository?.getTimeSaveScreenShot()
                    // The stored time of the last suggestion keeps the same screenshot from being
                    // offered twice; when its time differs, the document is shown and its time
                    // saved.
                    if (saveTime != timeStamp) {
                        value = storageRepository?.parseDocument(file)
                        sharedPrefRepository?.setTimeSaveScreenShot(timeStamp)
                    }
                }
            }
        }
    }

    fun getFileSample(context: Context, extension: String): LiveData<MyDocument?> {
        return MutableLiveData<MyDocument?>().apply {
            viewModelScope.launch(Dispatchers.IO) {
                // Posts whatever the repository returns for the extension, including null.
                postValue(storageRepository?.getFileSample(context, extension))
            }
        }
    }

    /**
     * Rebuilds the trash list from the database, skipping entries that parseDocument cannot turn
     * into a document, and reads each item's favourite and recent flags.
     */
    fun loadTrashFolder() {
        viewModelScope.launch(Dispatchers.Default) {
            trashMutableList.clear()
            dbRepository?.getAllTrashFile()?.forEach { trash ->
                val item = storageRepository?.parseDocument(File(trash.path)) ?: return@forEach
                item.isRecent = dbRepository?.isRecent(item.path) == true
                item.isFavorite = dbRepository?.isFavourite(item.path) == true
                trashMutableList.add(item)
            }
            trashListLiveData.postValue(trashMutableList to DocumentAction.ACTION_ADD)
        }
    }

    //region DELETE
    /** Counts the cache clean-ups (clearFileDump); a new collector gets the current count at once. */
    val fileDataDump = MutableStateFlow(0)

    /**
     * Deletes everything in the cache folder, then adds one to the counter; when listFiles gives
     * null, nothing is deleted but the counter still goes up.
     */
    fun clearFileDump(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // remove temporary files left in the cache folder
            context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            fileDataDump.value += 1
        }
    }

    /**
     * Delete file in storage !!!
     */
    fun deleteFile(
            context: Context, document: MyDocument,
            onDelete: () -> Unit,
            onRequestSDCardPMS: () -> Unit
    ) {
        // viewModelScope runs on the main thread by default, so only the delete happens on IO and
        // both callbacks run on the main thread.
        viewModelScope.launch {
            val isDeleted = withContext(Dispatchers.IO) {
                File(document.path).delete()
            }
            // Any false result, including for a file that is already gone, leads to the SD-card
            // permission callback. The in-memory lists are not changed here.
            if (isDeleted) {
                onDelete.invoke()
            } else {
                onRequestSDCardPMS.invoke()
            }
        }
    }
    //endregion

    fun loadFolderAndFileExceptPDF(context: Context, parentPath: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val newParentFolder = parentPath.replace("file://", "")
            val currentParentFolder = File(newParentFolder)
            val folderList = mutableListOf<MyDocument>()
            // walk().maxDepth(1) also yields the folder itself, so the filter drops it along with
            // folders whose names start with a dot.
            currentParentFolder.walk().maxDepth(1)
                    .filter { it.isDirectory && (it.absolutePath != currentParentFolder.absolutePath) && (it.name.startsWith(".").not()) }
                    .sortedBy { it.name.lowercase(Locale.ROOT) }
                    .map {
                        MyDocument(displayName = it.nameWithoutExtension, path = it.absolutePath, iconId = R.drawable.ic_folder_storage, modifyDate = it.lastModified(), size = it.length())
                    }
                    .toCollection(folderList)
            // The folders come first, then the documents other than PDF under the folder.
            folderList.addAll(loadFolderAndFileExceptPdfTask(context, newParentFolder))
            allFolderLiveData.postValue(folderList to DocumentAction.ACTION_LOAD)
        }
    }

    fun loadFolderAndFile(path: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val currentParentFolder = File(path)
            //get list folder
            val mutableList = mutableListOf<MyDocument>()
            // Direct subfolders only, excluding the start folder and names that start with a dot;
            // for example, ".thumbnails" is skipped.
            currentParentFolder.walk().maxDepth(1)
                    .filter { it.isDirectory && (currentParentFolder.absolutePath != it.absolutePath) && (it.name.startsWith(".").not()) }
                    .map {
                        MyDocument(displayName = it.nameWithoutExtension, path = it.absolutePath, iconId = R.drawable.ic_folder_storage, modifyDate = it.lastModified(), size = it.length())
                    }
                    .sortedBy { it.displayName.lowercase(Locale.ROOT) }
                    .toCollection(mutableList)

            // The alphabetical order above is followed by the current sort setting; the folder's
            // documents follow its folders, sorted the same way.
            val documents = currentParentFolder.listFiles().orEmpty()
                .filter { it.isFile && !it.isHidden && it.name.isDocumentFile() }.mapNotNull { StorageRepository.parseDocument(it) }
            val sortedList = sortDocument(mutableList) + sortDocument(documents)
            allFolderLiveData.postValue(sortedList to DocumentAction.ACTION_LOAD)
        }
    }

    /**
     * Folders are listed even when their names start with a dot, while files with such names are
     * skipped; files of every type are listed, not only documents.
     */
    fun loadFolderAndDocument(path: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val currentParentFolder = File(path)
            val allFolderInLocal = mutableListOf<MyDocument>()
            currentParentFolder.walk().maxDepth(1)
                    .filter { it.isDirectory && (currentParentFolder.absolutePath != it.absolutePath) }
                    .sortedBy { it.name.lowercase() }
                    .map {
                        MyDocument(displayName = it.nameWithoutExtension, path = it.absolutePath, iconId = R.drawable.ic_folder_storage, modifyDate = it.lastModified(), size = it.length())
                    }
                    .toCollection(allFolderInLocal)
            val allFileInLocal = mutableListOf<MyDocument>()
            currentParentFolder.walk().maxDepth(1)
                    .filter { it.isFile && (it.name.startsWith(".").not()) }
                    .map {
                        // File entries get no folder icon and are built directly here rather than
                        // through parseDocument.
                        MyDocument(displayName = it.nameWithoutExtension, path = it.absolutePath, modifyDate = it.lastModified(), size = it.length())
                    }
                    .toCollection(allFileInLocal)

            val sortedList = sortDocument(allFolderInLocal).toMutableList()
            sortedList.addAll(sortDocument(allFileInLocal))
            allFolderLiveData.postValue(sortedList to DocumentAction.ACTION_LOAD)
        }
    }

    fun loadSaveAsBaseFolder(context: Context) {
        viewModelScope.launch(Dispatchers.Default) {
            // The root of external storage; only its direct subfolders are listed, and displayName
            // keeps the full name, extension included.
            val rootFolder = Environment.getExternalStorageDirectory()
            val folderList = mutableListOf<MyDocument>()
            rootFolder.walk().maxDepth(1)
                    .filter { it.isDirectory && (it.absolutePath != rootFolder.absolutePath) }
                    .sortedBy { it.name.lowercase(Locale.ROOT) }
                    .map {
                        MyDocument(displayName = it.name, path = it.absolutePath, iconId = R.drawable.ic_folder_storage, modifyDate = it.lastModified(), size = it.length())
                    }
                    .toCollection(folderList)
            val sortList = sortDocument(folderList)

            saveAsBaseLiveData.postValue(sortList to DocumentAction.ACTION_LOAD)
        }
    }

    fun loadPdfInPath(context: Context, parentPath: String) {
        viewModelScope.launch(Dispatchers.Default) {
            // Collects the PDFs of this one folder into a list of its own.
            val pdfList = mutableListOf<MyDocument>()
            File(parentPath).walk().maxDepth(1)
                    .filter { it.isFile && (it.name.startsWith(".").not()) && it.extension.equals("pdf", true) }
                    .sortedBy { it.name.lowercase(Locale.ROOT) }
                    .map {
                        MyDocument(displayName = it.name, path = it.absolutePath, modifyDate = it.lastModified(), size = it.length())
                    }
                    .toCollection(pdfList)
            val sortedList = sortDocument(pdfList)
            allFolderLiveData.postValue(sortedList to DocumentAction.ACTION_LOAD)
        }
    }

    /**
     * Runs on the calling thread over the full in-memory list, matching names by substring
     * regardless of case; if anything is thrown, the whole list is posted instead.
     */
    fun searchAllDocument(search: String) {
        try {
            val newAllDocument = mutableListOf<MyDocument>()
            allDocumentMutableList.forEach {
                if (it.displayName.contains(search, true)) {
                    newAllDocument.add(it)
                }
            }
            searchLiveData.postValue(newAllDocument)
        } catch (e: Throwable) {
            searchLiveData.postValue(allDocumentMutableList)
        }
    }

    fun searchConvertDocument(search: String) {
        // Reads the last value set on allDocumentLiveData, not the mutable list, so a post still
        // pending is not seen. The match leaves out PDF and Hangul files.
        val oldList: List<MyDocument>? = allDocumentLiveData.value?.first
        val newAllDocument = oldList?.filter {
            val path = it.path
            (it.displayName.contains(search, true)
                    && (path.isWordFile() || path.isSlideFile() || path.isExcelFile() || path.isOtherDocFile()))
        }
        searchLiveData.postValue(newAllDocument)
    }

    fun searchUploadDocument(search: String) {
        // Same filter as searchConvertDocument: the name matches regardless of case, and the file
        // is a Word, slide, Excel or other document.
        val oldList: List<MyDocument>? = allDocumentLiveData.value?.first
        val newAllDocument = oldList?.filter {
            val path = it.path
            (it.displayName.contains(search, true)
                    && (path.isWordFile() || path.isSlideFile() || path.isExcelFile() || path.isOtherDocFile()))
        }
        searchLiveData.postValue(newAllDocument)
    }

    /**
     * Stays -1 until a full load starts; loadAllDocument and loadAllDocument2 set it to the start
     * time in milliseconds.
     */
    var startLoadTime: Long = -1

    fun resetScreenShot() {
        viewModelScope.launch(Dispatchers.Default) {
            // -1 marks no stored time, so the next getListScreenShot takes the current time as its
            // new starting point.
            sharedPrefRepository?.setTimeDetectScreenShot(-1L)
        }
    }

    fun getListScreenShot(): LiveData<List<MyDocument>?> {
        return MutableLiveData<List<MyDocument>?>().apply {
            viewModelScope.launch(Dispatchers.Default) {
                // On the first call after a reset, the current time is stored and used, so only
                // screenshots the repository finds from that time on are listed.
                var timeScreenShoot = sharedPrefRepository?.getTimeDetectScreenShot() ?: -1L
                if (timeScreenShoot == -1L) {
                    timeScreenShoot = System.currentTimeMillis()
                    sharedPrefRepository?.setTimeDetectScreenShot(timeScreenShoot)
                }
                postValue(storageRepository?.getListScreenShot(timeScreenShoot))
            }
        }
    }

    fun addDocument(path: String) {
        // A path already in the full list is ignored, so restoring or adding the same file twice
        // leaves one entry.
        if (allDocumentMutableList.firstOrNull { it.path == path } != null) return
        val file = File(path)
        if (file.exists()) {
            val document = storageRepository?.parseDocument(file)
            if (document != null) {
                // A new document goes first in the full list and in its type list; the favourite
                // and recent lists are not changed.
                allDocumentMutableList.add(0, document)
                allDocumentLiveData.postValue(allDocumentMutableList to DocumentAction.ACTION_ADD)
                val listAll = findMutableDataByDocument(document)
                if (listAll != null) {
                    listAll.add(0, document)
                    findLiveDataByDocument(document)?.postValue(listAll to DocumentAction.ACTION_ADD)
                }
            }
        }
    }

    companion object {
        /**
         * The MediaStore name of the external volume, passed to getContentUri by loadDocuments.
         */
        const val EXTERNAL = "external"
        /**
         * The value that makes loadDocuments read the app's own documents instead of a MediaStore
         * volume.
         */
        const val APP_DATA = "app_data"
        /**
         * The MediaStore name of the internal volume.
         */
        const val INTERNAL = "internal"
    }
}
