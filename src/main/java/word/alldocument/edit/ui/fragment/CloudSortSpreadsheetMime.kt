/*
 * Predicate true when the lower-cased MIME type contains
 * "application/vnd.google-apps.spreadsheet", the Google Sheets type.
 */
package word.alldocument.edit.ui.fragment

import word.alldocument.edit.model.MyCloudDocument
import java.util.Locale

object CloudSortSpreadsheetMime : (MyCloudDocument) -> Boolean {
    override fun invoke(fileItem: MyCloudDocument): Boolean {
        return fileItem.mimeType.lowercase(Locale.ROOT).contains(
            "application/vnd.google-apps.spreadsheet"
        )
    }
}
