/*
 * Removes a document from the recent list in the database and in the in-memory list, then posts
 * the updated list to observers.
 */
package com.fendatec.wordoffice.viewmodel

import com.fendatec.wordoffice.business.main.document.utils.DocumentAction
import com.fendatec.wordoffice.model.data.MyDocument

suspend fun MyDocumentViewModel.removeRecentFile(myDocument: MyDocument) {
    dbRepository?.documentDAO?.removeRecent(myDocument.path)
    recentMutableList.remove(myDocument)
    recentDocumentLiveData.postValue(Pair(recentMutableList, DocumentAction.ACTION_ADD))
}
