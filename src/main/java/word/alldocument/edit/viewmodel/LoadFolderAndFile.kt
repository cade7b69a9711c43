/*
 * Lists one folder's direct children and turns visible folders and supported files into FileItems
 * through the model's repository. It then sorts them and posts the list to allFolderLiveData.
 * Hidden entries, unsupported names and entries the repository can't build are left out.
 */
package word.alldocument.edit.viewmodel

import app.core.common.FileItem
import app.core.common.isSupportedFileName
import java.io.File

suspend fun loadFolderAndFile(folderPath: String, model: MyDocumentViewModel) {
    val fileTree = arrayListOf<FileItem>()
    // listFiles returns null for an unreadable or non-directory path, and in that case an empty
    // list is still posted.
    File(folderPath).listFiles()?.forEach { e ->
        if (e.isHidden) return@forEach
        if (e.isDirectory) {
            val fi = model.storageRepository?.folderItem(e)
            fi?.let {
                fileTree.add(it)
            }
        } else {

            if (e.name.isSupportedFileName()) {
                val ffi = model.storageRepository?.fileItem(e)
                ffi?.let {
                    fileTree.add(it)
                }
            }
        }
    }
    // compareBy applies the second selector only to break ties left by the first.
    fileTree.sortedWith(
        compareBy(
            ItemVisibilityFilter,
            ItemVisibilitySelector
        )
    ).also {
        model.allFolderLiveData.postValue(it)
    }
}
