/*
 * Sort key mapping a document to fileName(), the secondary order in folder listings.
 */
package word.alldocument.edit.ui.viewmodel

import word.alldocument.edit.model.MyDocument

internal object FileNameSelector : (MyDocument) -> String {
    override fun invoke(document: MyDocument): String = document.fileName()
}
