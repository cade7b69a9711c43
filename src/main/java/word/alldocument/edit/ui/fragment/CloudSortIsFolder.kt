/*
 * Predicate returning the item's own isFolder flag, without looking at its MIME type.
 */
package word.alldocument.edit.ui.fragment

import word.alldocument.edit.model.MyCloudDocument

object CloudSortIsFolder : (MyCloudDocument) -> Boolean {
    override fun invoke(fileItem: MyCloudDocument): Boolean {
        return fileItem.isFolder
    }
}
