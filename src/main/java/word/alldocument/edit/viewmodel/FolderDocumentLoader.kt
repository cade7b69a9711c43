/*
 * Lists one directory's direct children, turns visible subfolders and supported document files
 * into items through the view model's storage repository, sorts folders before files, and posts
 * the list to the view model's folder LiveData; each call rescans the path.
 */
package word.alldocument.edit.viewmodel

import app.core.common.FileItem
import app.core.common.FileTypes
import java.io.File

class FolderDocumentLoader(
    private val path: String,
    private val viewModel: MyDocumentViewModel
) {
    operator fun invoke() {
        val folders = mutableListOf<FileItem>()

        val file = File(path)
        // listFiles gives null when the path is not a readable directory, so that case posts an
        // empty list.
        for (files in file.listFiles().orEmpty()) {
            if (!files.isHidden) {
                if (files.isDirectory) {
                    val folder = viewModel.storageRepository?.folderItem(files)
                    if (folder != null) {
                        folders.add(folder)
                    }
                } else {
                    val name: String = files.name
                    val documentFile = files
                    if (FileTypes.isSupportedFile(name)) {
                        val document = viewModel.storageRepository?.documentItem(documentFile)
                        if (document != null) {
                            folders.add(document)
                        }
                    }
                }
            }
        }

        // Folders first, then by name
        val result = folders.sortedWith(
            compareBy(
                { !it.isDirectory },
                { it.name })
        )

        viewModel.allFolderLiveData.postValue(result)
    }
}
