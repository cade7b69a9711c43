/*
 * Sorts the Word document list the same way and posts it through wordDocumentLiveData. Because it
 * uses postValue, it can be called off the main thread.
 */
package com.fendatec.wordoffice.viewmodel

import com.fendatec.wordoffice.business.main.document.utils.DocumentAction

fun MyDocumentViewModel.sortWordDocuments() {
    with(sortDocument(wordDocumentMutableList.toList())) {
        wordDocumentMutableList.clear()
        wordDocumentMutableList.addAll(this)
        wordDocumentLiveData.postValue(Pair(this, DocumentAction.ACTION_LOAD))
    }
}
