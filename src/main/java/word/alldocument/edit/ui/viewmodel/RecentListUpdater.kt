/*
 * Publishes the recent list with postValue, so callers need not be on the main thread.
 */
package word.alldocument.edit.ui.viewmodel

import word.alldocument.edit.model.HistoryDocument

internal fun MyDocumentViewModel.updateRecentList(list: List<HistoryDocument>) {
    recentList.postValue(list)
}
