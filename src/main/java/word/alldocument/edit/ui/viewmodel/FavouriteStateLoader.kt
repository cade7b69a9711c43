/*
 * Sets each document's favourite flag from a database lookup by path, then posts the list.
 */
package word.alldocument.edit.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import word.alldocument.edit.model.MyDocument

internal suspend fun MyDocumentViewModel.loadFavouriteStates(
    documents: List<MyDocument>,
    liveData: MutableLiveData<List<MyDocument>>
) {
    // The new list shares the same document objects, so callers' documents change too.
    val copy = documents.toList()
    for (document in copy) {
        document.favourite = dbRepository.isFavourite(document.path)
    }

    liveData.postValue(copy)
}
