/*
 * Sort key that is false for folders, so compareBy places folders before files.
 */
package word.alldocument.edit.ui.viewmodel

import word.alldocument.edit.model.MyDocument

internal object NotDirectoryFilter : (MyDocument) -> Boolean {
    override fun invoke(myDocument: MyDocument): Boolean = !myDocument.isDirectory
}
