/*
 * Describes a document shown in local lists, with word-document icons by default and a modify time
 * in epoch seconds. It can also classify itself from its path and flags.
 */
package com.fendatec.wordoffice.model.data

import com.fendatec.wordoffice.extension.isExcelFile
import com.fendatec.wordoffice.extension.isHangulFile
import com.fendatec.wordoffice.extension.isOtherDocFile
import com.fendatec.wordoffice.extension.isPdfFile
import com.fendatec.wordoffice.extension.isSlideFile
import com.fendatec.wordoffice.extension.isWordFile
import com.fendatec.wordoffice.model.MyDocumentType
import com.officedocument.word.docx.document.viewer.R

import java.io.File

data class MyDocument(
    val path: String,
    val displayName: String,
    val iconId: Int = R.drawable.ic_doc_word,
    val gridIconId: Int = R.drawable.ic_grid_word,
    val modifyDate: Long = System.currentTimeMillis() / 1000,
    val size: Long = 0,
    val childCount: Int = 0,
    var isFavorite: Boolean = false,
    var isRecent: Boolean = false,
) {
    /**
     * Checks run top to bottom and the first match wins. So if a path passes a file-type check, it
     * is never reported as favourite, recent or directory, even when isFavorite or isRecent is
     * set.
     */
    fun documentType() =
        when {
            path.isWordFile() -> MyDocumentType.TYPE_WORD
            path.isPdfFile() -> MyDocumentType.TYPE_PDF
            path.isExcelFile() -> MyDocumentType.TYPE_EXCEL
            path.isSlideFile() -> MyDocumentType.TYPE_SLIDE
            path.isHangulFile() -> MyDocumentType.TYPE_HWP
            path.isOtherDocFile() -> MyDocumentType.TYPE_OTHER
            isFavorite -> MyDocumentType.TYPE_FAVORITE
            isRecent -> MyDocumentType.TYPE_RECENT
            isDirectory() -> MyDocumentType.TYPE_DIRECTORY
            else -> MyDocumentType.TYPE_ALL
        }

    /**
     * Asks the file system on every call, and gives false for a path that does not exist. Such a
     * path with neither flag set ends up as TYPE_ALL.
     */
    fun isDirectory() = File(path).isDirectory
}
