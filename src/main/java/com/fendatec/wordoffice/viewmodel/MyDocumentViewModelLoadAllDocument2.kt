/*
 * Reloads every document category in two phases inside one coroutineScope. First, three loaders
 * run at the same time on Dispatchers.IO and fill the view model's shared mutable lists. awaitAll
 * holds back the second phase until all three are done. Then each of the seven category lists is
 * sorted and posted to its LiveData. After that, search, recent and favourite data are posted, and
 * prepareContentNotify gets a snapshot of the full list.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import com.fendatec.wordoffice.business.main.document.utils.DocumentAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * coroutineScope returns only when every async child has finished; a failure in one child cancels
 * the others and is rethrown here.
 */
suspend fun MyDocumentViewModel.loadAllDocument2(context: Context) =
    coroutineScope {
        // Runs before any loader starts, so it cannot race with their writes.
        clearDocumentList()

        setStartLoadTime(System.currentTimeMillis())

        // Load every document source in parallel on the IO dispatcher
        listOf(
            async(Dispatchers.IO) {
                loadTasks1()
            },

            async(Dispatchers.IO) {
                loadTasks2()
            },

            async(Dispatchers.IO) {
                loadDocuments(context, "app_data")
            },
        ).awaitAll()

        // Sort each category and publish it once all sources are loaded
        listOf(
            async {
                // These async blocks name no dispatcher, so they run in the caller's context
                // rather than on IO.
                sortAndPost(
                    allDocumentMutableList,
                    allDocumentLiveData,
                )
            },
            async {
                sortAndPost(
                    wordDocumentMutableList,
                    wordDocumentLiveData,
                )
            },
            async {
                sortAndPost(
                    pdfDocumentMutableList,
                    pdfDocumentLiveData,
                )
            },
            async {
                sortAndPost(
                    hwpDocumentMutableList,
                    hwpDocumentLiveData,
                )
            },
            async {
                sortAndPost(
                    excelDocumentMutableList,
                    excelDocumentLiveData,
                )
            },
            async {
                sortAndPost(
                    slideDocumentMutableList,
                    slideDocumentLiveData,
                )
            },
            async {
                sortAndPost(
                    otherDocumentMutableList,
                    otherDocumentLiveData,
                )
            },
        ).awaitAll()

        searchLiveData.postValue(allDocumentMutableList)
        recentDocumentLiveData.postValue(
            Pair(
                recentMutableList,
                DocumentAction.ACTION_LOAD
            )
        )
        favoriteDocumentLiveData.postValue(
            Pair(
                favoriteMutableList,
                DocumentAction.ACTION_LOAD
            )
        )
        // toList() hands over a copy, so later changes to allDocumentMutableList do not reach it.
        prepareContentNotify(context, allDocumentMutableList.toList())
    }
