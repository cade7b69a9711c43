/*
 * Selector returning an item's name, for use as a sort key.
 */
package word.alldocument.edit.viewmodel

import app.core.common.FileItem

object ItemVisibilitySelector : (FileItem) -> Comparable<*>? {
    override fun invoke(item: FileItem): Comparable<*>? {

        return item.name
    }
}
