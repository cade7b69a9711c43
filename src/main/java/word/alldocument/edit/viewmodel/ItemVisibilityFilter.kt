/*
 * Predicate that returns true for files and false for every directory.
 */
package word.alldocument.edit.viewmodel

import app.core.common.FileItem

object ItemVisibilityFilter : (FileItem) -> Boolean {
    override fun invoke(item: FileItem): Boolean {
        return !item.isDirectory
    }
}
