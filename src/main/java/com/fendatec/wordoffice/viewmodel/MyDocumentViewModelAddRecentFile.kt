/*
 * Records a document as recent: saves its path via the DAO if a repository exists, adds it to the
 * in-memory list once, then posts the list with ACTION_ADD.
 */
package com.fendatec.wordoffice.viewmodel

import com.fendatec.wordoffice.business.main.document.utils.DocumentAction
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.model.data.RecentDocument

private suspend fun MyDocumentViewModel.addRecentFile(document: MyDocument) {
    dbRepository?.documentDAO?.insertRecent(RecentDocument(document.path))
    if (!recentMutableList.contains(document)) {
        recentMutableList.add(document)
    }
    recentDocumentLiveData.postValue(Pair(recentMutableList, DocumentAction.ACTION_ADD))
}
