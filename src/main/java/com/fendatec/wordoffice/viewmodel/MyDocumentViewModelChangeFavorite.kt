/*
 * Toggles a document's favourite state and spreads it to every list that holds it: the database
 * and favourite list first, then the all-documents list and the type-specific list found for the
 * document, each matched by path and posted to its LiveData.
 */
package com.fendatec.wordoffice.viewmodel

import androidx.lifecycle.MutableLiveData

import com.fendatec.wordoffice.business.main.document.utils.DocumentAction
import com.fendatec.wordoffice.model.data.FavouriteDocument
import com.fendatec.wordoffice.model.data.MyDocument

private suspend fun MyDocumentViewModel.changeFavorite(
    favoriteLiveData: MutableLiveData<Boolean>, document: MyDocument
) {
    // The current flag decides the direction: false inserts a favourite row and appends, true
    // deletes the row and removes, and the flag is flipped to match.
    if (!document.isFavorite) {
        dbRepository?.documentDAO?.insertFavourite(FavouriteDocument(document.path))
        favoriteMutableList.add(document)
        document.isFavorite = true
    } else {
        dbRepository?.documentDAO?.removeFavourite(document.path)
        favoriteMutableList.remove(document)
        document.isFavorite = false
    }
    favoriteDocumentLiveData.postValue(Pair(favoriteMutableList, DocumentAction.ACTION_FAVORITE))

    // Update allDocumentMutableList based on path
    allDocumentMutableList.indexOfFirst { it.path == document.path }.let { index ->
        if (index != -1) {
            // Replaced with a copy rather than mutated, since the entry may be another instance
            // with the same path.
            val updatedDoc = allDocumentMutableList[index].copy(isFavorite = document.isFavorite)
            allDocumentMutableList[index] = updatedDoc
            allDocumentLiveData.postValue(
                Pair(
                    allDocumentMutableList, DocumentAction.ACTION_FAVORITE
                )
            )
        }
    }

    // Update the document's type-specific list and its LiveData based on path
    val topMutableList = findMutableDataByDocument(document)
    if (topMutableList != null) {
        topMutableList.indexOfFirst { it.path == document.path }.let { index ->
            if (index != -1) {
                topMutableList[index] = topMutableList[index].copy(isFavorite = document.isFavorite)
                allDocumentLiveData.postValue(
                    Pair(allDocumentMutableList, DocumentAction.ACTION_FAVORITE)
                )
            }
        }
        val topLiveData = findLiveDataByDocument(document)
        topLiveData?.postValue(Pair(topMutableList, DocumentAction.ACTION_FAVORITE))

    }
    // Signals the caller only after all list updates have been posted.
    favoriteLiveData.postValue(true)
}
