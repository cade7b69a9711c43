/*
 * Reloads every document list held by a MyDocumentViewModel. It clears the lists and fills them
 * from three storage sources in parallel on the IO dispatcher. It then re-sorts each category list
 * and posts it to its LiveData with ACTION_LOAD. The function suspends only for the loading jobs;
 * the later steps run as child coroutines in the caller's scope.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context

import com.fendatec.wordoffice.business.main.document.utils.DocumentAction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

suspend fun CoroutineScope.loadAllDocumentCoroutine(model:MyDocumentViewModel, context: Context) {
    model.apply {
        clearDocumentList()
        // Stored on the model so the elapsed milliseconds can be logged at the end.
        startLoadTime = System.currentTimeMillis()
        // The three storage sources load in parallel; without a repository the loading is skipped
        storageRepository?.let { _storageRepository->
            val internalJob = async(Dispatchers.IO) {loadInternalTask(_storageRepository, context, model)}
            val externalJob = async(Dispatchers.IO) {loadExternalTask(_storageRepository, context, model)}
            val appDataJob = async(Dispatchers.IO) {loadAppDataTask(_storageRepository, context, model)}
            // Awaiting one after another still lets all three jobs run together, and a failure in
            // any job is rethrown here.
            internalJob.await()
            externalJob.await()
            appDataJob.await()
        }
    }

    // Each launch returns at once, so these steps run alongside each other and alongside the code
    // below.
    launch { loadAllDocumentStep2(model) }
    launch { loadAllDocumentStep3(model) }

    launch {
        model.apply {
            // toList takes a copy, so sortDocument works on a snapshot that the clear() below does
            // not empty.
            val sortedPdfDocument = sortDocument(pdfDocumentMutableList.toList())
            pdfDocumentMutableList.clear()
            pdfDocumentMutableList.addAll(sortedPdfDocument)
            // postValue works from background threads; if several values are posted before the
            // main thread handles one, only the latest is delivered.
            pdfDocumentLiveData.postValue(Pair(sortedPdfDocument, DocumentAction.ACTION_LOAD))
        }
    }
    launch {
        model.apply {
            val sortedHwpDocument = sortDocument(hwpDocumentMutableList.toList())
            hwpDocumentMutableList.clear()
            hwpDocumentMutableList.addAll(sortedHwpDocument)
            hwpDocumentLiveData.postValue(Pair(sortedHwpDocument, DocumentAction.ACTION_LOAD))
        }
    }
    launch {
        model.apply {
            val sortedExcelDocument = sortDocument(excelDocumentMutableList.toList())
            excelDocumentMutableList.clear()
            excelDocumentMutableList.addAll(sortedExcelDocument)
            excelDocumentLiveData.postValue(Pair(sortedExcelDocument, DocumentAction.ACTION_LOAD))
        }
    }
    launch {
        model.apply {
            val sortedSlideDocument = sortDocument(slideDocumentMutableList.toList())
            slideDocumentMutableList.clear()
            slideDocumentMutableList.addAll(sortedSlideDocument)
            slideDocumentLiveData.postValue(Pair(sortedSlideDocument, DocumentAction.ACTION_LOAD))
        }
    }

    launch {
        model.apply {
            val sortedOtherDocument = sortDocument(otherDocumentMutableList.toList())
            otherDocumentMutableList.clear()
            otherDocumentMutableList.addAll(sortedOtherDocument)
            otherDocumentLiveData.postValue(Pair(sortedOtherDocument, DocumentAction.ACTION_LOAD))
        }
    }

    launch {
        model.apply {
            // Unlike the category lists, these are posted as the mutable lists themselves, not
            // copies.
            searchLiveData.postValue(allDocumentMutableList)
            recentDocumentLiveData.postValue(Pair(recentMutableList,DocumentAction.ACTION_LOAD))
            favoriteDocumentLiveData.postValue(Pair(favoriteMutableList,DocumentAction.ACTION_LOAD))
        }


    }

    // Called without joining the launched jobs.
    model.prepareContentNotify(context, model.allDocumentMutableList.toList())
    val endTime = System.currentTimeMillis()
    logError((endTime - model.startLoadTime), "complete_load_file_time")
}
