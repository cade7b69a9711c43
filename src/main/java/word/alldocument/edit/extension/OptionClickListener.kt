/*
 * Callback for per-document menu actions; some take a path, others the whole MyDocument, and only
 * onDelete returns a Boolean to its caller.
 */
package word.alldocument.edit.extension

import word.alldocument.edit.model.MyDocument

interface OptionClickListener {
    fun onShare(path: String)
    fun onDelete(doc: MyDocument): Boolean
    fun onFavorite(doc: MyDocument)
    fun onInformation(path: String)
    fun onCreateShortcut(path: String)
    fun onRestore(doc: MyDocument)
}
