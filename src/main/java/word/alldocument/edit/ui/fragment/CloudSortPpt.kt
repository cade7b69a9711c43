/*
 * Predicate true when the lower-cased MIME type contains ".ppt"; values containing ".pptx" match
 * as well.
 */
package word.alldocument.edit.ui.fragment

import word.alldocument.edit.model.MyCloudDocument
import java.util.Locale

object CloudSortPpt : (MyCloudDocument) -> Boolean {
    override fun invoke(fileItem: MyCloudDocument): Boolean {
        return fileItem.mimeType.lowercase(Locale.ROOT).contains(
            ".ppt"
        )
    }
}
