/*
 * Lists the direct children of one directory, keeps non-hidden folders and files whose names pass
 * the FileTypes checks, and sorts them. Listing and sorting run in the caller's coroutine context.
 * Only the hand-off moves to the main dispatcher, where AllFolderPoster publishes the list. A path
 * that cannot be listed still posts an empty list.
 */
package word.alldocument.edit.ui.viewmodel

import app.common.util.FileTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import word.alldocument.edit.model.MyDocument
import java.io.File

internal class AllFolderLoader(
    private val path: String,
    private val documentsOnly: Boolean,
    private val model: MyDocumentViewModel
) {

    suspend fun load() {
        val list = ArrayList<MyDocument>()
        // listFiles gives null for a non-directory or unreadable path, which skips the loop
        // entirely.
        val files: Array<File>? = File(path).listFiles()
        if (files != null) {
            for (file in files) {
                if (!file.isHidden) { // 숨기기 파일/폴더 숨기기

                    if (file.isDirectory) {
                        list.add(MyDocument(file.path))
                    } else {
                        // With documentsOnly set, six types pass; otherwise csv, html, xml and
                        // epub also pass. Folders are never filtered by type.
                        if (documentsOnly) {
                            if (
                                FileTypes.isWordFile(file.name) ||
                                FileTypes.isPdfFile(file.name) ||
                                FileTypes.isExcelFile(file.name) ||
                                FileTypes.isPowerPointFile(file.name) ||
                                FileTypes.isTextFile(file.name) ||
                                FileTypes.isRtfFile(file.name)
                            ) {
                                list.add(MyDocument(file.path))

                            }
                        } else {
                            if (
                                FileTypes.isWordFile(file.name) ||
                                FileTypes.isPdfFile(file.name) ||
                                FileTypes.isExcelFile(file.name) ||
                                FileTypes.isPowerPointFile(file.name) ||
                                FileTypes.isTextFile(file.name) ||
                                FileTypes.isRtfFile(file.name) ||
                                FileTypes.isCsvFile(file.name) ||
                                FileTypes.isHtmlFile(file.name) ||
                                FileTypes.isXmlFile(file.name) ||
                                FileTypes.isEpubFile(file.name)
                            ) {
                                list.add(MyDocument(file.path))
                            }
                        }
                    }
                }
            }

        }
        // false sorts before true, so folders come first and ties break on file name, e.g. folder
        // "z" precedes file "a.pdf".
        val sortSelector = compareBy<MyDocument>(NotDirectoryFilter, FileNameSelector)
        val listSorted = list.sortedWith(sortSelector)
        withContext(Dispatchers.Main) {
            AllFolderPoster(model, listSorted).post()
        }
    }
}
