/*
 * Collects image file paths for a picker-style screen and publishes them through LiveData.
 * loadAllImage refills listBaseImage from the app's own images folder on an IO coroutine, then
 * queues a MediaStore load as an ImageLoadRunnable on a single-thread executor.
 * loadImageSpecificFolder lists one folder's images, leaving out paths already in listBaseImage,
 * so its result depends on whether loadAllImage has run. loadFolderImage publishes the distinct
 * parent folders of MediaStore images behind an "all" entry, and saveImage writes captured bytes
 * into the same images folder. cancelRunningTask stops coroutines and shuts the executor down, and
 * the next load creates a new executor.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendatec.wordoffice.extension.isImageFile
import com.fendatec.wordoffice.extension.listExtImage
import com.fendatec.wordoffice.utility.excutor.ImageLoadRunnable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class ImageViewModel : ViewModel() {

    val tag = ImageViewModel::class.java.name


    /**
     * Null until the first load and again after abortLoadImages; getExecutorService creates it on
     * demand.
     */
    private var imageLoadExecutor: ExecutorService? = null

    val listImage: MutableLiveData<List<String>> by lazy { MutableLiveData() }
    val listFolderLiveData: MutableLiveData<List<String>> by lazy { MutableLiveData() }
    /**
     * Paths of images in the app's own images folder; loadImageSpecificFolder leaves these out of
     * its results.
     */
    val listBaseImage = mutableListOf<String>()


    fun cancelRunningTask() {
        // Only the running children are cancelled, so later launches from this ViewModel still
        // run.
        viewModelScope.coroutineContext.cancelChildren()
        abortLoadImages()
    }

    // Callback handed to ImageLoadRunnable when loading all images
    private class LoadAllImageCallback(private val model: ImageViewModel)

    private fun abortLoadImages() {
        /**
         * shutdown accepts no new tasks but does not interrupt a task already queued or running;
         * nulling the field makes the next getExecutorService build a fresh executor.
         */
        if (imageLoadExecutor != null) imageLoadExecutor!!.shutdown()
        imageLoadExecutor = null
    }

    private fun getExecutorService(): ExecutorService {
        // With one thread, runnables submitted to the same executor run one after another in
        // submission order.
        if (imageLoadExecutor == null) imageLoadExecutor = Executors.newSingleThreadExecutor()
        return imageLoadExecutor!!
    }

    fun loadAllImage(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Clearing before the rescan keeps paths from an earlier call from being listed
                // twice.
                listBaseImage.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val fileDir = context.getExternalFilesDir(null)
            val folderPath = "${fileDir?.path}${File.separator}images"
            val folder = File(folderPath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val folderHome = folder.path
            // Saved images are read synchronously on this coroutine before the MediaStore load is
            // queued, so listBaseImage is filled before the runnable starts.
            loadSavedImages(folderHome)
            val uriExternal = MediaStore.Images.Media.getContentUri("external")
            loadAllImage(context, uriExternal)

        }
    }

    fun loadFolderImage(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = mutableListOf<String>()
            // "all" stays at index 0, ahead of folder paths that follow the query's sort order.
            list.add("all")
            val uriExternal = MediaStore.Images.Media.getContentUri("external")
            val listFolder = loadAllFolder(context, uriExternal)
            list.addAll(listFolder)
            listFolderLiveData.postValue(list)
        }

    }

    fun loadImageSpecificFolder(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // An empty path posts nothing, so listImage keeps its previous value.
            if (path.isNotEmpty()) {
                val listImage = File(path).listFiles()
                val list = mutableListOf<String>()
                listImage?.forEach { fileImage ->
                    if (isImageFile(fileImage.name)) {
                        if (fileImage.isFile && fileImage.exists() && fileImage.length() > 0) {
                            // With listBaseImage empty, every matching non-empty file is kept.
                            if (!listBaseImage.contains(fileImage.path)) {
                                list.add(fileImage.path)
                            }
                        }
                    }
                }
                // Sorting on the lowercased path makes the order case-insensitive, so "/a/B.jpg"
                // comes before "/a/c.png".
                this@ImageViewModel.listImage.postValue(list.sortedBy { it.lowercase() })
            }
        }

    }


    /**
     * Each call returns its own LiveData, which receives the written file's path, or an empty
     * string when the write throws IOException.
     */
    fun saveImage(context: Context, capturedImage: ByteArray): LiveData<String> {
        val path = MutableLiveData<String>()
        viewModelScope.launch(Dispatchers.IO) {
            val fileDir = context.getExternalFilesDir(null)
            val folderPath = "${fileDir?.path}${File.separator}images"
            val folder = File(folderPath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val folderHome = folder.path
            // The file name is the current time in milliseconds followed by ".jpg".
            val imageName = System.currentTimeMillis().toString() + ".jpg"
            val newImageFile = File(folderHome, imageName)
            val imagePath = try {
                FileOutputStream(newImageFile.path).use { fos -> fos.write(capturedImage) }
                newImageFile.path
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }
            path.postValue(imagePath)
        }
        return path
    }

    /**
     * Appends without clearing, so callers clear listBaseImage first as loadAllImage does; only
     * existing, non-empty files that pass isImageFile are added.
     */
    internal fun loadSavedImages(folder: String) {
        val listImage = File(folder).listFiles()
        listImage?.forEach {
            if (it.exists()) {
                if (it.isFile) {
                    if (it.length() > 0) {
                        if (isImageFile(it.name)) {
                            listBaseImage.add(it.path)
                        }
                    }
                }
            }

        }
    }

    private fun loadAllImage(context: Context, uri: Uri) {
        // Only the application context is handed to the queued task, and this lets it work with
        // the ViewModel.
        getExecutorService().execute(
            ImageLoadRunnable(
                context.applicationContext,
                uri,
                this
            )
        )
    }

    private fun loadAllFolder(context: Context, uri: Uri): MutableList<String> {
        val listFolder = mutableListOf<String>()
        var selectionExt = ""

        listExtImage.forEach {
            // Builds an OR chain that matches each extension as a suffix of _data; for extensions
            // jpg and png it gives "_data LIKE '%jpg' OR _data LIKE '%png'", with no trailing OR
            // after the last.
            val extString = if (listExtImage.lastOrNull() == it)
                "_data LIKE '%$it'"
            else
                "_data LIKE '%$it' OR "
            selectionExt += extString
        }


        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // Newest-modified images come first, so folders are listed in order of their most recently
        // modified image.
        val sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC"
        val cursor = context.contentResolver.query(
            uri,
            projection,
            selectionExt,
            null,
            sortOrder
        )
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws if DATA is missing from the projection; here it is
                // the projection's only column.
                val columnId = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val path = cursor.getString(columnId)
                val file = File(path)
                // Rows whose file is no longer a regular file on disk are skipped.
                if (file.isFile) {
                    if (isImageFile(file.name)) {
                        file.parentFile?.let { parentFile ->
                            if (!listFolder.contains(parentFile.path)) {
                                listFolder.add(parentFile.path)
                            }
                        }
                    }
                }
            }
            cursor.close()
        }
        return listFolder
    }
}
