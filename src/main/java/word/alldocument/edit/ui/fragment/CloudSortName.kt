/*
 * Selector returning the item's name unchanged, with letter case kept.
 */
package word.alldocument.edit.ui.fragment

import word.alldocument.edit.model.MyCloudDocument

object CloudSortName : (MyCloudDocument) -> String {
    override fun invoke(fileItem: MyCloudDocument): String {
        return fileItem.name
    }
}
