/*
 * Builds the fixed list of starting locations for a save-as picker and posts it to
 * saveAsBaseLiveData. Up to four entries are added, in this order. The first two are the Documents
 * and Download folders under external storage, which are created if absent. Next comes the storage
 * root, labelled with the "all" string, and last an SD card entry. Each entry is skipped when the
 * repository or the path is unavailable.
 */
package word.alldocument.edit.viewmodel

import android.content.Context
import android.os.Environment
import app.core.common.FileItem
import com.officedocument.word.docx.document.viewer.R
import java.io.File

suspend fun loadSaveAsBaseFolder(context: Context, model: MyDocumentViewModel) {
    val fileTree = ArrayList<FileItem>()
    val folderFileItem = File(Environment.getExternalStorageDirectory().path + File.separator + "Documents")
        .run {
            if (this.exists().not()) this.mkdirs()
            return@run this.path
        }.let {
            model.storageRepository?.fileItem(File(it))
        }

    folderFileItem?.let {
        fileTree.add(it)
    }
    val downloadFileItem = File(Environment.getExternalStorageDirectory().path + "${File.separator}Download").apply {
        if (!this.exists()) this.mkdirs()
    }.let {
        model.storageRepository?.fileItem(it)
    }
    downloadFileItem?.let {
        fileTree.add(it)
    }
    val allFolderItem = model.storageRepository?.folderItem(
        File(Environment.getExternalStorageDirectory().path).apply {
            if (this.exists().not()) this.mkdirs()
        },
        context.getString(R.string.all)
    )
    allFolderItem?.let {
        fileTree.add(it)
    }

    // EXTERNAL_STORAGE is used when it is set and exists, else /storage/sdcard0 if it exists;
    // otherwise no SD card entry is added.
    val externalStorage = System.getenv("EXTERNAL_STORAGE")?.run {
        return@run File(this)
    }?.takeIf {
        it.exists()
    }?.path ?: File("/storage/sdcard0").takeIf {
        it.exists()
    }?.path
    val storageFileItem = externalStorage?.run {
        FileItem(this, context.getString(R.string.storage_sd_card))
    }
    storageFileItem?.let {
        fileTree.add(it)
    }
    model.saveAsBaseLiveData.postValue(fileTree)

}
