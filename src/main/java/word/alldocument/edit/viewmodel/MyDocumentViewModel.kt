/*
 * Keeps the app's in-memory catalogue of documents, split into per-type, favorite, recent, trash
 * and search lists, and exposes each list as LiveData for screens to observe. loadAllDocument
 * builds the catalogue from MediaStore and the app's own documents folder. reloadStateDocument
 * then sorts it and places each entry in its type bucket. Later calls such as addDocument,
 * moveToTrash, changeFavorite and changeSortView edit those private lists in place or replace
 * them, then post the result. Persistent state lives in the shared DbRepository (favorite, recent
 * and trash rows) and SharedPrefRepository (sort settings, saved screenshot paths). The folder
 * browsers and screenshot helpers read the file system or MediaStore directly and leave the
 * catalogue alone.
 */
package word.alldocument.edit.viewmodel

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ax.bb.dd.DbRepository
import ax.bb.dd.DocumentSorter
import ax.bb.dd.FolderLiveData
import ax.bb.dd.MyDocument
import ax.bb.dd.ServiceHolder
import ax.bb.dd.SharedPrefRepository
import ax.bb.dd.StorageRepository
import ax.bb.dd.isExcel
import ax.bb.dd.isHwp
import ax.bb.dd.isOther
import ax.bb.dd.isPdf
import ax.bb.dd.isSlide
import ax.bb.dd.isSupported
import ax.bb.dd.isWord
import com.meltato.sdk.common.sdk_ads.BaseSdkController
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import word.alldocument.edit.model.MyDocumentType
import word.alldocument.edit.model.OrderByType
import word.alldocument.edit.model.SortType
import word.alldocument.edit.model.SortViewType
import word.alldocument.edit.model.ViewType
import word.alldocument.edit.model.data.FavoriteDocument
import word.alldocument.edit.model.data.RecentDocument
import word.alldocument.edit.model.data.TrashDocument

/**
 * Every load and edit is launched in viewModelScope, so pending work is cancelled when the view
 * model is cleared, and results reach observers later through postValue.
 */
class MyDocumentViewModel : ViewModel() {

    /**
     * Starts as list view sorted by type ascending and is replaced in init by the stored choice;
     * DocumentSorter reads it in reloadStateDocument and changeSortView.
     */
    var currentSortViewType = SortViewType(
        ViewType.VIEW_TYPE_LIST, SortType.SORT_BY_TYPE, OrderByType.ORDER_ASC
    )
    /**
     * Each repository field is set once in init from ServiceHolder and is not reassigned in this
     * class, so the null-safe calls below only satisfy the nullable type.
     */
    private var sharedPrefRepository: SharedPrefRepository? = null
    private var storageRepository: StorageRepository? = null
    private var dbRepository: DbRepository? = null
    /**
     * Only changeSortView writes this, setting it to true; nothing in this class reads or resets
     * it.
     */
    var isShorting = false
    /**
     * Shared output of all four folder loaders, so whichever loader posts last decides what its
     * observers see.
     */
    val allFolderLiveData by lazy { FolderLiveData<List<MyDocument>>() }
    val rootStorageLiveData by lazy { MutableLiveData<List<MyDocument>>() }
    /**
     * Each public LiveData is paired with the private list below it: the list is the working copy
     * that loads and edits change, and the LiveData carries the posted result. Several methods
     * post the list object itself, so an observer holding it also sees later in-place changes.
     */
    val allDocumentLiveData by lazy { MutableLiveData<List<MyDocument>>() }
    private var allDocumentMutableList = mutableListOf<MyDocument>()
    val wordDocumentLiveData by lazy { MutableLiveData<List<MyDocument>>() }
    private var wordDocumentMutableList = mutableListOf<MyDocument>()
    val pdfDocumentLiveData by lazy { MutableLiveData<List<MyDocument>>() }
    private var pdfDocumentMutableList = mutableListOf<MyDocument>()
    val excelDocumentLiveData by lazy { MutableLiveData<List<MyDocument>>() }
    private var excelDocumentMutableList = mutableListOf<MyDocument>()
    val hwpDocumentLiveData by lazy { MutableLiveData<List<MyDocument>>() }
    private var hwpDocumentMutableList = mutableListOf<MyDocument>()
    val slideDocumentLiveData by lazy { MutableLiveData<List<MyDocument>>() }
    private var slideDocumentMutableList = mutableListOf<MyDocument>()
    val otherDocumentLiveData by lazy { MutableLiveData<List<MyDocument>>() }
    private var otherDocumentMutableList = mutableListOf<MyDocument>()
    /**
     * Subset of the catalogue whose database favorite flag is set, built in reloadStateDocument
     * and kept current by refreshFavoriteList.
     */
    val favoriteDocumentLiveData by lazy { MutableLiveData<List<MyDocument>>() }
    private var favoriteMutableList = mutableListOf<MyDocument>()
    val recentDocumentLiveData by lazy { MutableLiveData<List<MyDocument>>() }
    private var recentMutableList = mutableListOf<MyDocument>()
    /**
     * Rebuilt only by loadTrashFolder from database trash rows, independent of the catalogue
     * lists.
     */
    val trashListLiveData by lazy { MutableLiveData<List<MyDocument>>() }
    private var trashMutableList = mutableListOf<MyDocument>()
    /**
     * Receives the full catalogue from loadAllDocument and filtered results from the three search
     * methods.
     */
    val searchLiveData by lazy { MutableLiveData<List<MyDocument>>() }

    /**
     * Created eagerly, unlike the lazy lists above; holds the top-level folders found by
     * loadSaveAsBaseFolder.
     */
    val saveAsBaseLiveData = MutableLiveData<List<MyDocument>>()

    init {
        // Each repository is created only when ServiceHolder has none yet, so later view models
        // reuse the same three instances; the !! cannot fail because the slot was just filled.
        if (ServiceHolder.dbRepository == null) {
            ServiceHolder.dbRepository = DbRepository()
        }
        dbRepository = ServiceHolder.dbRepository!!

        if (ServiceHolder.sharedPrefRepository == null) {
            ServiceHolder.sharedPrefRepository = SharedPrefRepository()
        }
        sharedPrefRepository = ServiceHolder.sharedPrefRepository!!

        if (ServiceHolder.storageRepository == null) {
            ServiceHolder.storageRepository = StorageRepository()
        }
        storageRepository = ServiceHolder.storageRepository!!

        // Reads the saved sort and view settings once, when the view model is created.
        sharedPrefRepository?.let {
            currentSortViewType = it.loadSortViewType()
        }
    }

    /**
     * Empties the catalogue buckets before a full reload; the trash list and search results are
     * untouched here, since loadAllDocument re-posts search and loadTrashFolder owns trash.
     */
    private fun clearDocumentList() {
        allDocumentMutableList.clear()
        favoriteMutableList.clear()
        recentMutableList.clear()
        wordDocumentMutableList.clear()
        pdfDocumentMutableList.clear()
        hwpDocumentMutableList.clear()
        excelDocumentMutableList.clear()
        slideDocumentMutableList.clear()
        otherDocumentMutableList.clear()
    }

    /**
     * With shortFirst true, the all list is first replaced by a sorted copy, so every bucket
     * inherits that order. Each document then gets its favorite and recent flags from the
     * database. It is appended to the favorite or recent list when flagged, and always to its type
     * bucket. The bucket's LiveData gets a snapshot after each append; three Word files post
     * snapshots of sizes 1, 2 and 3. Buckets are not cleared here, so callers must run
     * clearDocumentList first, as loadAllDocument does.
     */
    private suspend fun reloadStateDocument(shortFirst: Boolean) {
        if (shortFirst) {
            allDocumentMutableList = DocumentSorter
                .sort(allDocumentMutableList, currentSortViewType).toMutableList()
        }
        allDocumentMutableList.forEach {
            // A missing repository counts as neither favorite nor recent.
            it.isFavorite = dbRepository?.isFavorite(it.path) ?: false
            it.isRecent = dbRepository?.isRecent(it.path) ?: false
            if (it.isFavorite) favoriteMutableList.add(it)
            if (it.isRecent) recentMutableList.add(it)
            val mutableList = findMutableDataByDocument(it)
            mutableList?.add(it)
            // toList posts a new list, so later appends in this loop don't alter a value already
            // delivered.
            findLiveDataByDocument(it)?.postValue(mutableList?.toList())
        }
    }

    /**
     * Maps a document's type to its bucket; any type outside these six gives null, and such
     * documents stay only in the all list. findLiveDataByDocument must keep the same branches so
     * each list and its LiveData stay paired.
     */
    private fun findMutableDataByDocument(myDocument: MyDocument) =
        when (myDocument.documentType()) {
            MyDocumentType.TYPE_WORD -> wordDocumentMutableList
            MyDocumentType.TYPE_PDF -> pdfDocumentMutableList
            MyDocumentType.TYPE_HWP -> hwpDocumentMutableList
            MyDocumentType.TYPE_EXCEL -> excelDocumentMutableList
            MyDocumentType.TYPE_SLIDE -> slideDocumentMutableList
            MyDocumentType.TYPE_OTHER -> otherDocumentMutableList
            else -> null
        }

    private fun findLiveDataByDocument(myDocument: MyDocument) =
        when (myDocument.documentType()) {
            MyDocumentType.TYPE_WORD -> wordDocumentLiveData
            MyDocumentType.TYPE_PDF -> pdfDocumentLiveData
            MyDocumentType.TYPE_HWP -> hwpDocumentLiveData
            MyDocumentType.TYPE_EXCEL -> excelDocumentLiveData
            MyDocumentType.TYPE_SLIDE -> slideDocumentLiveData
            MyDocumentType.TYPE_OTHER -> otherDocumentLiveData
            else -> null
        }

    /**
     * Rebuilds the whole catalogue on Dispatchers.Default. It gathers documents from both
     * MediaStore volumes and the app's documents folder and leaves out trashed paths. It then
     * sorts, splits and posts every list.
     */
    fun loadAllDocument(context: Context) {
        viewModelScope.launch(Dispatchers.Default) {
            clearDocumentList()
            storageRepository?.let {
                // Both volumes are queried and their results are later concatenated without
                // removing a path that appears in more than one source.
                val uriInternal = MediaStore.Files.getContentUri("internal")
                val uriExternal = MediaStore.Files.getContentUri("external")
                val listInternal = it.queryFiles(context, uriInternal)
                val listExternal = it.queryFiles(context, uriExternal)
                val listDelta = mutableListOf<MyDocument>()
                // The app-specific documents folder is scanned directly with listFiles in addition
                // to the MediaStore results, and is created on first use.
                val folderDocumentFile =
                    File("${context.getExternalFilesDir(null)?.path}${File.separator}documents")
                if (!folderDocumentFile.exists()) folderDocumentFile.mkdirs()
                if (folderDocumentFile.exists()) {
                    folderDocumentFile.listFiles()?.forEach { file ->
                        if (file.path.isSupported()) {
                            // HWP files are kept only when the SDK config map holds enableHwp as
                            // Boolean true; a missing key or any other value skips them, while
                            // other supported files are converted either way.
                            if (BaseSdkController.getInstance().mOtherConfig["enableHwp"] == true) {
                                it.toMyDocument(file)?.let { document ->
                                    listDelta.add(document)
                                }
                            } else {
                                if (file.path.isHwp()) {
                                    // return@forEach skips just this file and continues with the
                                    // next one.
                                    return@forEach
                                } else {
                                    it.toMyDocument(file)?.let { document ->
                                        listDelta.add(document)
                                    }
                                }
                            }
                        }
                    }
                }
                // Filled in the order internal, external, app folder, leaving out any path the
                // database marks as trashed; because the check compares with false, a null result
                // from a missing repository also leaves the document out.
                allDocumentMutableList.clear()
                listInternal.forEach { document ->
                    if (dbRepository?.isTrashed(document.path) == false) {
                        allDocumentMutableList.add(document)
                    }
                }
                listExternal.forEach { document ->
                    if (dbRepository?.isTrashed(document.path) == false) {
                        allDocumentMutableList.add(document)
                    }
                }
                listDelta.forEach { document ->
                    if (dbRepository?.isTrashed(document.path) == false) {
                        allDocumentMutableList.add(document)
                    }
                }
            }
            // Sorting and bucketing finish before the posts below, so the lists posted there are
            // already ordered and complete.
            reloadStateDocument(true)
            // Runs in its own coroutine, so content URIs may still be filling in after the lists
            // below are posted.
            prepareContentNotify(context, allDocumentMutableList)
            // Posts the working lists themselves rather than copies; the per-type LiveData receive
            // the lists that reloadStateDocument already posted as snapshots.
            allDocumentLiveData.postValue(allDocumentMutableList)
            searchLiveData.postValue(allDocumentMutableList)
            wordDocumentLiveData.postValue(wordDocumentMutableList)
            pdfDocumentLiveData.postValue(pdfDocumentMutableList)
            hwpDocumentLiveData.postValue(hwpDocumentMutableList)
            excelDocumentLiveData.postValue(excelDocumentMutableList)
            slideDocumentLiveData.postValue(slideDocumentMutableList)
            otherDocumentLiveData.postValue(otherDocumentMutableList)
            recentDocumentLiveData.postValue(recentMutableList)
            favoriteDocumentLiveData.postValue(favoriteMutableList)
        }
    }

    /**
     * Puts one file at the top of the all list and of its type bucket without re-sorting or
     * reading its favorite and recent state. Nothing happens if the path no longer exists or
     * toMyDocument returns null. restoreFromTrash uses it to bring a restored file back.
     */
    fun addDocument(path: String) {
        val document = File(path)
        if (document.exists()) {
            storageRepository?.toMyDocument(document)?.let {
                allDocumentMutableList.add(0, it)
                allDocumentLiveData.postValue(allDocumentMutableList)
                val mutableList = findMutableDataByDocument(it)
                mutableList?.add(0, it)
                findLiveDataByDocument(it)?.postValue(mutableList)
            }
        }
    }

    /**
     * On Android Q and later, looks up each document's MediaStore id in the external volume and
     * stores the matching content URI on the document object itself; documents without an id keep
     * their current contentUri, and below Q nothing runs.
     */
    private fun prepareContentNotify(context: Context, listData: List<MyDocument>) {
        viewModelScope.launch(Dispatchers.Default) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return@launch
            listData.forEach {
                val contentUri = MediaStore.Files.getContentUri("external")
                val id = storageRepository?.getMediaId(context, contentUri, it.path)
                if (id != null) {
                    it.contentUri = ContentUris.withAppendedId(contentUri, id)
                }
            }
        }
    }

    /**
     * Lists one directory level: subfolders become folder entries, and files pass only when their
     * path is supported and toMyDocument accepts them. listFiles returns null for a missing or
     * unreadable path, and an empty list is then posted.
     */
    fun loadFolderAndDocument(path: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val rsList = mutableListOf<MyDocument>()
            File(path).listFiles()?.forEach {
                if (it.absolutePath.isSupported() || it.isDirectory) {
                    if (it.isDirectory) {
                        rsList.add(MyDocument(path = it.absolutePath, isFolder = true))
                    } else {
                        storageRepository?.toMyDocument(it)?.let { document ->
                            rsList.add(document)
                        }
                    }
                }
            }
            allFolderLiveData.postValue(rsList)
        }
    }

    /**
     * Same filtering and output as loadFolderAndDocument, so both feed allFolderLiveData the same
     * way.
     */
    fun loadFolderAndFile(path: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val rsList = mutableListOf<MyDocument>()
            File(path).listFiles()?.forEach {
                if (it.absolutePath.isSupported() || it.isDirectory) {
                    if (it.isDirectory) {
                        rsList.add(MyDocument(path = it.absolutePath, isFolder = true))
                    } else {
                        storageRepository?.toMyDocument(it)?.let { document ->
                            rsList.add(document)
                        }
                    }
                }
            }
            allFolderLiveData.postValue(rsList)
        }
    }

    /**
     * Asks the repository for non-PDF documents under parentPath on both volumes and posts
     * external results before internal ones; a null result from either volume adds nothing.
     */
    fun loadFolderAndFileExceptPDF(context: Context, parentPath: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val docInt =
                storageRepository?.queryNonPdfDocuments(
                    context,
                    MediaStore.Files.getContentUri("internal"),
                    parentPath
                )
            val docExt =
                storageRepository?.queryNonPdfDocuments(
                    context,
                    MediaStore.Files.getContentUri("external"),
                    parentPath
                )

            val rsList = mutableListOf<MyDocument>()
            docExt?.let { rsList.addAll(it) }
            docInt?.let { rsList.addAll(it) }

            allFolderLiveData.postValue(rsList)
        }
    }

    /**
     * Mirror of loadFolderAndFileExceptPDF using queryPdfDocuments, with the same
     * external-then-internal order.
     */
    fun loadPdfInPath(context: Context, parentPath: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val docInt =
                storageRepository?.queryPdfDocuments(
                    context,
                    MediaStore.Files.getContentUri("internal"),
                    parentPath
                )
            val docExt =
                storageRepository?.queryPdfDocuments(
                    context,
                    MediaStore.Files.getContentUri("external"),
                    parentPath
                )

            val rsList = mutableListOf<MyDocument>()
            docExt?.let { rsList.addAll(it) }
            docInt?.let { rsList.addAll(it) }

            allFolderLiveData.postValue(rsList)
        }
    }

    /**
     * Collects only the top-level directories of primary external storage, each converted with
     * toMyDocument; plain files at that level are skipped.
     */
    fun loadSaveAsBaseFolder(context: Context) {
        viewModelScope.launch(Dispatchers.Default) {
            val path = Environment.getExternalStorageDirectory().absolutePath
            val file = File(path)
            val listFile = file.listFiles()
            val item = mutableListOf<MyDocument>()
            listFile?.let {
                it.filter { folder -> folder.isDirectory }.forEach { folder ->
                    storageRepository?.toMyDocument(folder)?.let { document -> item.add(document) }
                }
            }
            saveAsBaseLiveData.postValue(item)
        }
    }

    /**
     * Posts a list of at most one entry, the app's documents folder, when toMyDocument accepts it,
     * and an empty list otherwise.
     */
    fun getRootStorage(context: Context) {
        val listOldData = mutableListOf<MyDocument>()
        viewModelScope.launch(Dispatchers.Default) {
            val externalFilesPath = context.getExternalFilesDir(null)?.path
            storageRepository?.toMyDocument(File("${externalFilesPath}${File.separator}documents"))
                ?.let { folder ->
                    listOldData.add(0, folder)
                }
            rootStorageLiveData.postValue(listOldData)
        }
    }

    /**
     * Returns a new LiveData per call. Saved screenshot paths from preferences are merged with any
     * path detectScreenShoot reports on Q and later. The merged list, saved paths first, is posted
     * and then written back under keyScreenShot, so the set grows across calls until
     * resetScreenShot clears it. A Set keeps a path that is seen again to a single entry.
     */
    fun getListScreenShot(): LiveData<List<String>> {
        val liveData = MutableLiveData<List<String>>()
        viewModelScope.launch(Dispatchers.Default) {
            val listMap = mutableSetOf<String>()
            listMap.addAll(sharedPrefRepository?.getListScreenShot() ?: mutableSetOf())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                detectScreenShoot(null) { path ->
                    listMap.add(path)
                }
            }
            listMap.toList().let {
                liveData.postValue(it)
            }
            // The first apply is Kotlin's scope function that fills the editor; the second is
            // SharedPreferences.Editor.apply, which writes asynchronously.
            sharedPrefRepository?.prefs?.edit()?.apply {
                putStringSet("keyScreenShot", listMap)
            }?.apply()
        }
        return liveData
    }

    /**
     * Looks for the newest screenshot on the IO dispatcher and posts its path with its date-added
     * value; when nothing matches or the query throws, the default pair with time 0 is posted.
     */
    fun getSuggestScreenShootFile(context: Context): LiveData<Pair<String, Long>> {
        val liveData = MutableLiveData<Pair<String, Long>>()
        viewModelScope.launch(Dispatchers.IO) {
            liveData.postValue(detectScreenShoot(context, null))
        }
        return liveData
    }

    /**
     * Filters the in-memory catalogue by a case-insensitive substring of the name; an empty search
     * matches every document, because every string contains the empty string.
     */
    fun searchAllDocument(search: String) {
        allDocumentMutableList.filter { it.name.contains(search, ignoreCase = true) }.let {
            searchLiveData.postValue(it)
        }
    }

    /**
     * Filters the last posted catalogue, keeping Word, slide, Excel and other types, so PDF and
     * HWP files never match. Before any catalogue is posted, value is null and null is posted.
     */
    fun searchUploadDocument(search: String) {
        allDocumentLiveData.value?.filter {
            it.name.contains(search, ignoreCase = true) && (it.path.isWord() || it.path.isSlide() || it.path.isExcel() || it.path.isOther())
        }.let {
            searchLiveData.postValue(it)
        }
    }

    /**
     * Same filter and output as searchUploadDocument.
     */
    fun searchConvertDocument(search: String) {
        allDocumentLiveData.value?.filter {
            it.name.contains(search, ignoreCase = true) && (it.path.isWord() || it.path.isSlide() || it.path.isExcel() || it.path.isOther())
        }.let {
            searchLiveData.postValue(it)
        }
    }

    /**
     * Picks the query by API level: from Q on it matches on display name or relative path, and
     * before that on the full data path. Any exception from either query is swallowed and the
     * default pair returned. With a null context the helpers skip their query.
     */
    private fun detectScreenShoot(context: Context?, onScreenshot: ((String) -> Unit)?): Pair<String, Long> {
        var pairResult: Pair<String, Long> = Pair("", 0)
        try {
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            pairResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                queryRelativeDataColumn(context, uri, onScreenshot)
            } else {
                queryDataColumn(context, uri, onScreenshot)
            }
        } catch (e: Exception) {
            // fall back to an empty result
        }

        return pairResult
    }

    /**
     * Queries images taken in the last three days, newest first, and returns the first one whose
     * display name or relative path contains screenshot in any case, with its path and date-added
     * value. The callback runs once for that hit, and returning from inside use still closes the
     * cursor.
     */
    private fun queryRelativeDataColumn(context: Context?, uri: Uri, onScreenshot: ((String) -> Unit)? = null): Pair<String, Long> {
        val projection = arrayOf(
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.Media.RELATIVE_PATH,
            MediaStore.Images.ImageColumns.DATE_ADDED
        )
        val endCalendar = Calendar.getInstance()
        val end = endCalendar.time
        // apply shifts endCalendar itself, but end was read before the shift. For end at T ms,
        // start is T − 259,200,000 ms, which is three days of 86,400,000 ms.
        val startCalendar = endCalendar.apply { add(Calendar.DAY_OF_YEAR, -3) }
        val start = startCalendar.time
        // datetaken is stored in milliseconds, so the bounds are passed as millisecond strings.
        context?.contentResolver?.query(
            uri, projection, "datetaken>=? and datetaken<=?",
            arrayOf(start.time.toString(), end.time.toString()), "datetaken DESC"
        )?.use { cursor ->
            val relativePathColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
            val displayNameColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
            val dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            while (cursor.moveToNext()) {
                val displayName = cursor.getString(displayNameColumnIndex)
                val relativePath = cursor.getString(relativePathColumnIndex)
                // Matching ignores case, so a name like Screenshot_1.png or a relative path
                // containing Screenshots both qualify.
                val hasSreenshotWithDisplayName = displayName.contains("screenshot", true)
                val hasSreenshotWithRelativePath = relativePath.contains("screenshot", true)
                if (hasSreenshotWithDisplayName or hasSreenshotWithRelativePath) {
                    // A failure reading DATA gives an empty path, which the blank check below
                    // rejects, so the loop moves on to the next row.
                    val path = try {
                        cursor.getString(dataColumnIndex)
                    } catch (e: Exception) {
                        ""
                    }

                    // DATE_ADDED is returned as stored, in seconds; a failure falls back to 0.
                    val dateAdded = try {
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED))
                    } catch (e: Exception) {
                        0L
                    }

                    if (path?.isNotBlank() == true) {
                        onScreenshot?.let { it(path) }
                        return Pair(path, dateAdded)
                    }
                }
            }
        }
        return Pair("", 0)
    }


    /**
     * Pre-Q variant that filters by date_added over the last three days and matches screenshot
     * anywhere in the full file path. date_added is in seconds, so the millisecond bounds are
     * divided by 1000: end T ms becomes T/1000 s, and start becomes T/1000 − 259,200 s. The sort
     * clause carries LIMIT 2, so at most two rows are checked.
     */
    private fun queryDataColumn(context: Context?, uri: Uri, onScreenshot: ((String) -> Unit)? = null): Pair<String, Long> {
        val projection = arrayOf(
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED
        )
        val endCalendar = Calendar.getInstance()
        val end = endCalendar.time
        val startCalendar = endCalendar.apply { add(Calendar.DAY_OF_YEAR, -3) }
        val start = startCalendar.time
        context?.contentResolver?.query(
            uri, projection, "date_added>=? and date_added<=?",
            arrayOf((start.time / 1000).toString(), (end.time / 1000).toString()), "datetaken DESC LIMIT 2"
        )?.use { cursor ->
            val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            while (cursor.moveToNext()) {
                val path = cursor.getString(columnIndex)
                val dateAdded = try {
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED))
                } catch (e: Exception) {
                    0L
                }

                //判断当前文件是否是截屏
                if (path.contains("screenshot", true)) {
                    onScreenshot?.let { it(path) }
                    return Pair(path, dateAdded)
                }
            }
        }
        return Pair("", 0)
    }

    /**
     * Flips the favorite row in the database based on the current flag, then flips the flag and
     * updates the in-memory favorite list. The returned LiveData receives true once this is done
     * and is never posted false.
     */
    fun changeFavorite(document: MyDocument): LiveData<Boolean> {
        val rs = MutableLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.Default) {
            if (document.isFavorite) dbRepository?.removeFavorite(document.path)
            else dbRepository?.addFavoriteToDb(FavoriteDocument(document.path))
            document.isFavorite = !document.isFavorite
            refreshFavoriteList(document, document.isFavorite)
            rs.postValue(true)
        }
        return rs
    }

    /**
     * Adding is skipped for a document already present, so repeated calls leave one entry; removal
     * drops the first equal entry. Both use MyDocument equality, and the same list object is
     * posted each time.
     */
    private fun refreshFavoriteList(document: MyDocument, add: Boolean) {
        if (add) {
            if (!favoriteMutableList.contains(document)) {
                favoriteMutableList.add(document)
            }
        } else {
            favoriteMutableList.remove(document)
        }
        favoriteDocumentLiveData.postValue(favoriteMutableList)
    }

    /**
     * Rebuilds the trash list from every trash row in the database; a row whose file toMyDocument
     * cannot convert is left out of the list but stays in the database.
     */
    fun loadTrashFolder() {
        viewModelScope.launch(Dispatchers.Default) {
            trashMutableList.clear()
            dbRepository?.documentDao?.getAllTrash()?.forEach {
                storageRepository?.toMyDocument(File(it.path))?.let { document ->
                    trashMutableList.add(document)
                }
            }
            trashListLiveData.postValue(trashMutableList)
        }
    }

    /**
     * Records the path as trashed and drops its favorite and recent rows. It then removes the
     * document from the in-memory favorite, recent, all and type lists and posts each one. The
     * file on disk is not touched, and the trash list changes only when loadTrashFolder runs.
     */
    fun moveToTrash(myDocument: MyDocument): LiveData<Boolean> {
        val rs = MutableLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.Default) {
            dbRepository?.documentDao?.insertTrash(TrashDocument(myDocument.path))
            dbRepository?.removeFavorite(myDocument.path)
            dbRepository?.removeRecent(myDocument.path)
            refreshFavoriteList(myDocument, false)
            refreshRecentList(myDocument, false)
            allDocumentMutableList.remove(myDocument)
            allDocumentLiveData.postValue(allDocumentMutableList)
            val mutableList = findMutableDataByDocument(myDocument)
            mutableList?.remove(myDocument)
            findLiveDataByDocument(myDocument)?.postValue(mutableList)
            rs.postValue(true)
        }
        return rs
    }

    /**
     * Inserts a recent row and appends the document to the in-memory recent list unless it is
     * already present; an existing entry keeps its position.
     */
    fun addRecentFile(document: MyDocument) {
        viewModelScope.launch(Dispatchers.Default) {
            dbRepository?.documentDao?.insertRecent(RecentDocument(document.path))
            refreshRecentList(document, true)
        }
    }

    private fun refreshRecentList(document: MyDocument, add: Boolean) {
        if (add) {
            if (!recentMutableList.contains(document)) {
                recentMutableList.add(document)
            }
        } else {
            recentMutableList.remove(document)
        }
        recentDocumentLiveData.postValue(recentMutableList)
    }

    /**
     * Removes the recent row first, then the in-memory entry, in one background coroutine.
     */
    fun removeRecentFile(document: MyDocument) {
        viewModelScope.launch(Dispatchers.Default) {
            dbRepository?.removeRecent(document.path)
            refreshRecentList(document, false)
        }
    }

    /**
     * Runs on viewModelScope's default main dispatcher. Recent and favorite rows are removed
     * before the delete is tried, whatever its outcome. Only when the repository reports success
     * are the trash row, the in-memory lists, the trash list and the onDelete callback handled.
     * onRequestSDCardPMS is passed to the repository unchanged.
     */
    fun deleteFile(
        context: Context,
        document: MyDocument,
        onDelete: () -> Unit,
        onRequestSDCardPMS: () -> Unit
    ) {
        viewModelScope.launch {
            dbRepository?.removeRecent(document.path)
            dbRepository?.removeFavorite(document.path)
            if (storageRepository?.deleteFile(document, context, onRequestSDCardPMS) == true) {
                dbRepository?.documentDao?.deleteTrash(document.path)
                // These helpers launch their own coroutines, so their list updates may finish
                // after onDelete has run.
                removeRecentFile(document)
                removeFavoriteFile(document)
                loadTrashFolder()
                onDelete.invoke()
            }
        }
    }

    private fun removeFavoriteFile(document: MyDocument) {
        viewModelScope.launch(Dispatchers.Default) {
            dbRepository?.removeFavorite(document.path)
            refreshFavoriteList(document, false)
        }
    }

    /**
     * Removes the trash row, puts the file back into the catalogue with addDocument, then reloads
     * trash so the entry disappears from it.
     */
    fun restoreFromTrash(path: String) {
        viewModelScope.launch(Dispatchers.Default) {
            dbRepository?.documentDao?.deleteTrash(path)
            addDocument(path)
            loadTrashFolder()
        }
    }

    /**
     * Only removes the trash row; the file stays on disk and joins the catalogue again at the next
     * loadAllDocument, since it is no longer marked trashed.
     */
    fun deleteFromTrash(item: MyDocument) {
        viewModelScope.launch(Dispatchers.Default) {
            dbRepository?.documentDao?.deleteTrash(item.path)
            loadTrashFolder()
        }
    }

    /**
     * Re-sorts the current catalogue with the new settings and rebuilds each type bucket from the
     * sorted list by path checks, so every bucket keeps the new order. New list objects replace
     * the old ones, while the favorite and recent lists keep their earlier order.
     */
    fun changeSortView(sortViewType: SortViewType) {
        isShorting = true
        viewModelScope.launch(Dispatchers.Default) {
            currentSortViewType = sortViewType
            val finalList = DocumentSorter.sort(allDocumentMutableList, currentSortViewType)
            allDocumentLiveData.postValue(finalList)
            allDocumentMutableList = finalList
            wordDocumentMutableList =
                finalList.filter { it.path.isWord() }.toMutableList()
            wordDocumentLiveData.postValue(wordDocumentMutableList)
            pdfDocumentMutableList =
                finalList.filter { it.path.isPdf() }.toMutableList()
            pdfDocumentLiveData.postValue(pdfDocumentMutableList)
            hwpDocumentMutableList =
                finalList.filter { it.path.isHwp() }.toMutableList()
            hwpDocumentLiveData.postValue(hwpDocumentMutableList)
            excelDocumentMutableList =
                finalList.filter { it.path.isExcel() }.toMutableList()
            excelDocumentLiveData.postValue(excelDocumentMutableList)
            slideDocumentMutableList =
                finalList.filter { it.path.isSlide() }.toMutableList()
            slideDocumentLiveData.postValue(slideDocumentMutableList)
            otherDocumentMutableList =
                finalList.filter { it.path.isOther() }.toMutableList()
            otherDocumentLiveData.postValue(otherDocumentMutableList)
        }
    }

    /**
     * Writes an empty set under the key getListScreenShot uses, so its next call starts from fresh
     * detection alone.
     */
    fun resetScreenShot() {
        viewModelScope.launch(Dispatchers.Default) {
            sharedPrefRepository?.prefs?.edit()?.apply {
                putStringSet("keyScreenShot", setOf())
            }?.apply()
        }
    }
}
