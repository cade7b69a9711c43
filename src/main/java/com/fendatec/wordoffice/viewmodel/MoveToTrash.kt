/*
 * Moves a document to trash by writing a trash row and clearing its favourite and recent rows,
 * then removes it from the view model's in-memory lists. The three database calls run in order on
 * the caller's coroutine. The four list updates run as separate child coroutines on the Default
 * dispatcher and are not awaited, so this returns before the lists change. Each update posts its
 * list with ACTION_REMOVE.
 */
package com.fendatec.wordoffice.viewmodel

import androidx.lifecycle.MutableLiveData
import com.fendatec.wordoffice.business.main.document.utils.DocumentAction
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.model.data.TrashDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.moveToTrash(
    model: MyDocumentViewModel,
    document: MyDocument,
    actionLiveData: MutableLiveData<Boolean>
) {
    // If dbRepository or documentDAO is null, all three database calls are skipped silently.
    model.dbRepository?.documentDAO?.insertTrash(TrashDocument(document.path))
    model.dbRepository?.documentDAO?.removeFavourite(document.path)
    model.dbRepository?.documentDAO?.removeRecent(document.path)

    launch(Dispatchers.Default){
        // Matching is by path, and only the first match is removed.
        model.allDocumentMutableList.firstOrNull { it.path == document.path }?.let {
            model.allDocumentMutableList.remove(it)
            model.getAllDocumentLiveData().postValue(Pair(model.allDocumentMutableList, DocumentAction.ACTION_REMOVE))
        }
    }

    launch(Dispatchers.Default) {
        model.findMutableDataByDocument(document)?.let { list ->
            list.firstOrNull { it.path == document.path }?.let { doc ->
                list.remove(doc)
                model.findLiveDataByDocument(doc)?.postValue(Pair(list, DocumentAction.ACTION_REMOVE))
            }
        }
        // This is posted even when no list held the document, and up to three coroutines post
        // true; postValue may merge posts made close together, so observers see at least one true.
        actionLiveData.postValue(true)
    }

    launch(Dispatchers.Default) {
        model.recentMutableList.firstOrNull { it.path == document.path }?.let {
            model.recentMutableList.remove(it)
            model.getRecentDocumentLiveData().postValue(Pair(model.recentMutableList, DocumentAction.ACTION_REMOVE))
        }
        actionLiveData.postValue(true)
    }

    launch(Dispatchers.Default) {
        model.favoriteMutableList.firstOrNull { it.path == document.path }?.let {
            model.favoriteMutableList.remove(it)
            model.getFavoriteDocumentLiveData().postValue(Pair(model.favoriteMutableList, DocumentAction.ACTION_REMOVE))
        }
        actionLiveData.postValue(true)
    }

}
