/*
 * Assigns totalList to allDocList through value, so callers must be on the main thread.
 */
package word.alldocument.edit.ui.viewmodel

internal fun MyDocumentViewModel.publishAllDocumentList() {
    allDocList.value = totalList
}
