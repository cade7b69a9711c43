/*
 * Re-sorts the full document list in place with sortDocument and publishes the result to observers
 * as a load action.
 */
package com.fendatec.wordoffice.viewmodel

import com.fendatec.wordoffice.business.main.document.utils.DocumentAction

fun MyDocumentViewModel.sortAllDocuments() {
    // The list is copied first, so sortDocument works on a snapshot rather than on the list that
    // is cleared just below.
    with(sortDocument(allDocumentMutableList.toList())) {
        allDocumentMutableList.clear()
        allDocumentMutableList.addAll(this)
        allDocumentLiveData.postValue(Pair(this, DocumentAction.ACTION_LOAD))
    }
}
