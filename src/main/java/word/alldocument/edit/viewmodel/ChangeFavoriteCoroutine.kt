/*
 * Toggles a document's favorite flag and persists it through the model's repository, adding or
 * removing the favorite record by path. It then copies the new flag into the model's in-memory
 * lists and posts each list, and finally posts true to result. If dbRepository is null, only the
 * in-memory state changes.
 */
package word.alldocument.edit.viewmodel

import androidx.lifecycle.MutableLiveData
import app.shared.core.MyDocument
import word.alldocument.edit.model.data.FavouriteDocument

internal suspend fun changeFavoriteCoroutine(
    mMyDocument: MyDocument,
    model: MyDocumentViewModel,
    result: MutableLiveData<Boolean>
) {
    // Only an explicit false adds the favorite; a null flag takes the removal branch.
    if (mMyDocument.favorite == false) {
        model.dbRepository?.favouriteDao?.insert(FavouriteDocument(mMyDocument.path))
        model.favoriteMutableList.add(mMyDocument)
        mMyDocument.favorite = true
    } else {
        model.dbRepository?.deleteFavourite(mMyDocument.path)
        model.favoriteMutableList.remove(mMyDocument)
        mMyDocument.favorite = false
    }
    model.favoriteDocumentLiveData.postValue(model.favoriteMutableList)
    // The all-documents list may hold a separate object for the same file, so the match is by
    // path.
    model.allDocumentMutableList.find { it.path == mMyDocument.path }?.favorite = mMyDocument.favorite
    model.allDocumentLiveData.postValue(model.allDocumentMutableList)
    model.findMutableDataByDocument(mMyDocument)?.let {
        it.find { it.path == mMyDocument.path }?.favorite = mMyDocument.favorite
        model.findLiveDataByDocument(mMyDocument)?.postValue(it)
    }
    result.postValue(true)
}
