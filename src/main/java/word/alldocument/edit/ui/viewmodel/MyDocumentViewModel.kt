/*
 * Holds the document lists and events behind the document screens, and fills them from MediaStore,
 * the app cache directory and the document database. preLoadAllDocument is the main load path: it
 * queries both storage volumes and the cache directory on a background dispatcher, drops paths
 * recorded as trash, marks favourites from the database, keeps the result in totalList and
 * publishes it on the main thread. Favourite, recent and trash operations write through
 * dbRepository.documentDAO and then post a path-and-flag pair or a reloaded list for observers.
 * The per-type base lists and their currentLoad counters are shared with reloadFavourite, which
 * hands on only the loaded part of each list.
 */
package word.alldocument.edit.ui.viewmodel

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import word.alldocument.edit.base.BaseViewModel
import word.alldocument.edit.extension.SingleLiveEvent
import word.alldocument.edit.extension.isDocFile
import word.alldocument.edit.extension.isExcelFile
import word.alldocument.edit.extension.isHangulFile
import word.alldocument.edit.extension.isOtherFile
import word.alldocument.edit.extension.isPdfFile
import word.alldocument.edit.extension.isSlideFile
import word.alldocument.edit.extension.listExtExcel
import word.alldocument.edit.extension.listExtHangul
import word.alldocument.edit.extension.listExtOther
import word.alldocument.edit.extension.listExtPdf
import word.alldocument.edit.extension.listExtSlide
import word.alldocument.edit.extension.listExtWord
import word.alldocument.edit.model.FavouriteDocument
import word.alldocument.edit.model.HistoryDocument
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.model.SortViewType
import word.alldocument.edit.model.TrashDocument
import word.alldocument.edit.repository.DatabaseRepository

/**
 * Every LiveData here is created lazily, on first access, so a screen that never observes a list
 * never allocates it.
 */
class MyDocumentViewModel @ViewModelInject constructor(
    val dbRepository: DatabaseRepository,
) : BaseViewModel() {
    /**
     * Each base list is paired with the currentLoad counter below it, and reloadFavourite passes
     * on only the first currentLoad entries. The counter must stay within the list size, or
     * subList throws IndexOutOfBoundsException.
     */
    val baseAllDocument = mutableListOf<MyDocument>()
    private var currentLoadAll = 0

    val baseDocDocument = mutableListOf<MyDocument>()
    private var currentLoadDoc = 0

    val basePdfDocument = mutableListOf<MyDocument>()
    private var currentLoadPdf = 0

    val basePptDocument = mutableListOf<MyDocument>()
    private var currentLoadPpt = 0

    val baseXlsDocument = mutableListOf<MyDocument>()
    private var currentLoadXls = 0

    val baseTxtDocument = mutableListOf<MyDocument>()
    private var currentLoadTxt = 0

    val allDocument: MutableLiveData<List<MyDocument>> by lazy {
        MutableLiveData()
    }
    val docDocument: MutableLiveData<List<MyDocument>> by lazy {
        MutableLiveData()
    }
    val pdfDocument: MutableLiveData<List<MyDocument>> by lazy {
        MutableLiveData()
    }
    val pptDocument: MutableLiveData<List<MyDocument>> by lazy {
        MutableLiveData()
    }
    val xlsDocument: MutableLiveData<List<MyDocument>> by lazy {
        MutableLiveData()
    }
    val txtDocument: MutableLiveData<List<MyDocument>> by lazy {
        MutableLiveData()
    }

    val allFolder: SingleLiveEvent<List<MyDocument>> by lazy {
        SingleLiveEvent()
    }
    val rootStorageLiveData: MutableLiveData<List<MyDocument>> by lazy {
        MutableLiveData()
    }

    val favouriteList: MutableLiveData<List<FavouriteDocument>> by lazy {
        MutableLiveData()
    }
    val recentList: MutableLiveData<List<HistoryDocument>> by lazy {
        MutableLiveData()
    }

    val allDocList: MutableLiveData<List<MyDocument>> by lazy {
        MutableLiveData()
    }
    /**
     * Replaced as a whole by each preLoadAllDocument run with the filtered, favourite-marked list;
     * it is never appended to here.
     */
    var totalList = mutableListOf<MyDocument>()

    val searchLiveData: SingleLiveEvent<List<MyDocument>> by lazy {
        SingleLiveEvent()
    }

    /**
     * Carries (path, isFavorite) so an observer can update a single row; true means added and
     * false means removed.
     */
    val newItemFavorite: MutableLiveData<Pair<String, Boolean>> by lazy {
        MutableLiveData()
    }
    /**
     * Same shape as newItemFavorite: setRecentFile posts true and removeRecentFile posts false.
     */
    val newItemRecent: MutableLiveData<Pair<String, Boolean>> by lazy {
        MutableLiveData()
    }

    /**
     * The pair is posted before the database write, so an observer that reloads favourites from
     * the database at once may still see the old state.
     */
    fun addFavorite(path: String, isFavorite: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            newItemFavorite.postValue(Pair(path, isFavorite))
            if (!isFavorite) {
                dbRepository.documentDAO.removeFavourite(path)
            } else {
                dbRepository.documentDAO.insertFavourite(FavouriteDocument(path = path))
            }
        }
    }

    fun setRecentFile(path: String) {
        viewModelScope.launch(Dispatchers.Default) {
            // Stored before the news goes out: the recent page reloads its list from the database on it.
            dbRepository.documentDAO.insertHistoryWithCheck(path)
            newItemRecent.postValue(Pair(path, true))
        }
    }

    fun removeRecentFile(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            dbRepository.documentDAO.removeHistory(path)
            newItemRecent.postValue(Pair(path, false))
        }
    }

    /**
     * Returns a new LiveData at once, and the sorted list arrives on it later from the IO
     * coroutine. Callers must observe the instance this call returns, since each call makes a
     * separate one.
     */
    fun changeSortType(
        whatList: List<MyDocument>, type: Int,
        order: Int
    ): LiveData<List<MyDocument>> {
        return MutableLiveData<List<MyDocument>>().apply {
            viewModelScope.launch(Dispatchers.IO) {
                sortDocumentsCoroutine(whatList, type, order, this@apply)
            }
        }
    }

    val updateItemViewLiveData: MutableLiveData<SortViewType> by lazy {
        MutableLiveData()
    }

    /**
     * Uses setValue, so it must be called on the main thread. Note that SortViewType takes
     * viewType before spancount, unlike this method's parameters.
     */
    fun changeSortView(whichObserver: String, spancount: Int, orientation: Int, viewType: Int) {
        updateItemViewLiveData.value =
            SortViewType(whichObserver, viewType, spancount, orientation)
    }

    val trashFileLiveData: MutableLiveData<List<TrashDocument>> by lazy {
        MutableLiveData()
    }

    fun deleteFile(
        context: Context,
        document: MyDocument,
        onDelete: () -> Unit,
        onRequestSDCardPMS: () -> Unit,
    ) {
        // viewModelScope runs on the main dispatcher, so deleteFileCoroutine starts there and the
        // callbacks are passed through to it unchanged.
        viewModelScope.launch {
            deleteFileCoroutine(document, context, onDelete, onRequestSDCardPMS)
        }
    }

    /**
     * Only records the path in the trash table. The document disappears from lists on the next
     * preLoadAllDocument, which filters out every trashed path.
     */
    fun moveToTrashFolder(document: MyDocument) {
        viewModelScope.launch(Dispatchers.IO) {
            dbRepository.documentDAO.insertTrash(TrashDocument(path = document.path))
        }
    }

    fun deleteFromTrash(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The delete and the reload run one after the other in the same coroutine, so the
            // reloaded list already lacks this path.
            dbRepository.documentDAO.deleteTrashFile(path)
            loadTrashFolder()
        }
    }

    fun restoreFromTrash(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            dbRepository.documentDAO.deleteTrashFile(path)
            loadTrashFolder()
        }
    }

    /**
     * The two calls start separate coroutines on different dispatchers, so the favourite and
     * history removals run in no fixed order.
     */
    fun removeDocument(context: Context, path: String) {
        addFavorite(path, false)
        removeRecentFile(path)
    }

    fun loadOnlyFavourite() {
        // Runs on the scope's main dispatcher; the copy from toList is what gets handed to
        // updateFavouriteList.
        viewModelScope.launch {
            val favouriteList = dbRepository.documentDAO.getFavourite().toList()
            withContext(Dispatchers.Main) {
                updateFavouriteList(favouriteList)
            }
        }
    }

    fun loadOnlyRecent() {
        // Reads history on Default, then switches to Main so updateRecentList runs on the main
        // thread.
        viewModelScope.launch(Dispatchers.Default) {

            val recentItems = dbRepository.documentDAO.getHistory().toList()

            withContext(Dispatchers.Main) {
                updateRecentList(recentItems)
            }
        }
    }

    /**
     * Case-insensitive substring match on each document's fileName(): a search of "Rep" matches
     * "annual_report.pdf". If allDocList holds no value yet, null is posted.
     */
    fun searchItem(context: Context, search: String) {
        val data = allDocList.value?.filter {
            it.fileName().lowercase().contains(search.lowercase())
        }
        searchLiveData.postValue(data)
    }


    fun reloadFavourite(whoAreYou: String) {
        // The first predicate that matches wins, and a name matching none of them does nothing.
        when {
            whoAreYou.isDocFile() -> loadFavourite(
                baseDocDocument.subList(0, currentLoadDoc),
                docDocument
            )
            whoAreYou.isPdfFile() -> loadFavourite(
                basePdfDocument.subList(0, currentLoadPdf),
                pdfDocument
            )
            whoAreYou.isSlideFile() -> loadFavourite(
                basePptDocument.subList(0, currentLoadPpt),
                pptDocument
            )
            whoAreYou.isExcelFile() -> loadFavourite(
                baseXlsDocument.subList(0, currentLoadXls),
                xlsDocument
            )
            whoAreYou.isOtherFile() -> loadFavourite(
                baseTxtDocument.subList(0, currentLoadTxt),
                txtDocument
            )
        }
    }

    fun reloadAllFavourite() {
        loadFavourite(baseAllDocument.subList(0, currentLoadAll), allDocument)
    }

    /**
     * Lists only the top level of cacheDir, without descending into subfolders. Unlike
     * queryAllDocument, it keeps Hangul files whatever the config flag says. A null from listFiles
     * yields an empty list.
     */
    private fun queryAppDataDocument(context: Context): List<MyDocument> {
        val list = mutableListOf<MyDocument>()
        val cachePath = context.cacheDir.path
        val fileCache = File(cachePath)
        if (fileCache.exists()) {
            fileCache.listFiles()?.forEach {
                if (it.path.isDocFile() || it.path.isExcelFile() ||
                    it.path.isPdfFile() || it.path.isHangulFile() ||
                    it.path.isSlideFile() || it.path.isOtherFile()
                ) {
                    list.add(MyDocument(path = it.path))
                }
            }
        }
        return list
    }

    /**
     * Builds a LIKE clause from every known extension, runs it against the given MediaStore volume
     * and keeps only paths that still exist on disk and pass the type checks.
     */
    private fun queryAllDocument(
        context: Context,
        contentUri: Uri,
    ): List<MyDocument> {
        val documentsList = mutableListOf<MyDocument>()
        val extensionList = mutableListOf<String>()
        extensionList.addAll(listExtWord)
        extensionList.addAll(listExtPdf)
        extensionList.addAll(listExtExcel)
        extensionList.addAll(listExtSlide)
        extensionList.addAll(listExtOther)
        extensionList.addAll(listExtHangul)

        // Match the file path against every supported extension
        var selection = ""
        for ((index, extension) in extensionList.withIndex()) {
            // With two extensions x and y the loop yields "_data LIKE '%x' OR _data LIKE '%y' ".
            // The extensions are written into the SQL text directly, since no selection arguments
            // are passed.
            selection = if (index == 0) {
                "${selection}_data LIKE '%$extension' "
            } else {
                "${selection}OR _data LIKE '%$extension' "
            }
        }

        // The only column requested is DATA, which is why getString(0) below reads the file path.
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
        )
        val cursor = context.contentResolver.query(
            contentUri,
            projection,
            selection,
            null,
            null
        )

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // A row that throws is logged and skipped, and the loop carries on with the next
                // one.
                try {
                    val path = cursor.getString(0)

                    var addItem = false
                    val file = File(path)

                    // MediaStore can still list files that have since been deleted, so each path
                    // is checked on disk.
                    if (file.exists()) {
                        if (path.isDocFile() || path.isExcelFile() ||
                            path.isSlideFile() || path.isPdfFile() ||
                            path.isOtherFile()
                        ) {
                            addItem = true
                        } else {
                            // HWP files are kept only when the remote config enables HWP.
                            // The query still returns them, so this check is where they are
                            // dropped.
                            val enableHwp = OfficeConfigAds.getInstance().mEnableHwp
                            if (enableHwp && path.isHangulFile()) {
                                addItem = true
                            }
                        }
                        if (addItem) {
                            documentsList.add(MyDocument(path = path))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            cursor.close()
        }
        return documentsList // your document list
    }

    fun preLoadAllDocument(context: Context, isReload: Boolean = false) {
        viewModelScope.launch(Dispatchers.Default) {
            // Filling a fresh list makes a reload replace the list rather than append to it.
            val loaded = mutableListOf<MyDocument>()

            // From API 30 the volume-name constants are used, and older levels pass the literal
            // names. In both cases internal, external and cache results are concatenated without
            // removing duplicates.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                loaded.addAll(queryAllDocument(context, MediaStore.Files.getContentUri(MediaStore.VOLUME_INTERNAL)))
                loaded.addAll(queryAllDocument(context, MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)))
                loaded.addAll(queryAppDataDocument(context))
            } else {
                loaded.addAll(queryAllDocument(context, MediaStore.Files.getContentUri("internal")))
                loaded.addAll(queryAllDocument(context, MediaStore.Files.getContentUri("external")))
                loaded.addAll(queryAppDataDocument(context))
            }


            // delete item in trash folder
            val trashList = dbRepository.getTrashFile()
            // Builds a TrashDocument from each path and looks it up in the stored trash list, so
            // the match depends on how TrashDocument compares.
            val filtered = loaded.filter {
                !trashList.contains(TrashDocument(it.path))
            }.toMutableList()

            //Update favourite
            dbRepository.documentDAO.getFavourite().forEach { fav ->
                filtered.forEach { doc ->
                    if (fav.path == doc.path) {
                        // Checks every favourite against every document, so the cost grows with
                        // favourites times documents.
                        doc.favourite = true
                    }
                }
            }

            totalList = filtered
            // Starts its own IO coroutine and is not awaited, so the list is published while the
            // save may still be running.
            saveStateDocument(context, filtered)
            withContext(Dispatchers.Main) {
                publishAllDocumentList()
            }
        }

    }

    fun loadAllFolder(
        path: String,
        recursive: Boolean = true,
    ) {
        viewModelScope.launch {
            // The loader gets this view model, so it can publish its results to this instance.
            AllFolderLoader(path, recursive, this@MyDocumentViewModel).load()
        }

    }

    fun getRootStorage(context: Context) {
        val listStorage = arrayListOf<MyDocument>()
        viewModelScope.launch {
            // The empty list is created here and filled by the loader, which also receives this
            // view model.
            RootStorageLoader(context, listStorage, this@MyDocumentViewModel).load()
        }
    }

    /**
     * Runs loadFavouriteStates off the main thread; the target LiveData decides which screen sees
     * the result.
     */
    private fun loadFavourite(
        list: List<MyDocument>,
        data: MutableLiveData<List<MyDocument>>,
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            loadFavouriteStates(list, data)
        }
    }

    fun searchDownloadFolder(context: Context) {
        // Fire-and-forget: nothing here waits for the search or publishes its result.
        viewModelScope.launch(Dispatchers.Default) {
            SearchDownloadFolderBlock.search(context)
        }
    }

    fun loadRestoreFile(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val newList = mutableListOf<MyDocument>()
            // The current list is copied into a new one so observers receive a new instance. The
            // path is appended at the end, once.
            val currentList = allDocList.value ?: emptyList()
            // Worked case: current [a, b, c] with path b gives [a, c, b]. With no current value
            // the result is just [path].
            newList.addAll(currentList.filter { it.path != path })
            newList.add(MyDocument(path = path))
            allDocList.postValue(newList)
        }
    }

    fun loadTrashFolder() {
        viewModelScope.launch(Dispatchers.IO) {
            // Posts a snapshot copy of the trash records, so later changes to the repository's
            // list do not reach observers.
            trashFileLiveData.postValue(dbRepository.getTrashFile().toList())
        }
    }

    fun saveStateDocument(context: Context, list: List<MyDocument>) {
        // Writes on IO in its own coroutine, separate from the caller's.
        viewModelScope.launch(Dispatchers.IO) {
            SaveStateDocumentBlock.save(list, context)
        }
    }
}
