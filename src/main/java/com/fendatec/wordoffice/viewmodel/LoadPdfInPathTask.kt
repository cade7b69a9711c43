/*
 * Queries PDFs under parentPath from both the internal and external MediaStore files collections
 * and posts them to allFolderLiveData.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import android.provider.MediaStore
import com.fendatec.wordoffice.model.data.MyDocument

fun MyDocumentViewModel.loadPdfInPathTask(context: Context, parentPath: String) {
    val allMyDocument = mutableListOf<MyDocument>()
    val listInternal = storageRepository?.run { queryPdfDocument(
        context,
        MediaStore.Files.getContentUri("internal"),
        parentPath) }
    var listExternal: ArrayList<MyDocument>? = null
    if (storageRepository != null) {
        listExternal = storageRepository?.queryPdfDocument(
            context,
            MediaStore.Files.getContentUri("external"),
            parentPath)
    }
    // External results precede internal ones; the list stays unsorted and duplicates between the
    // queries are kept.
    listExternal?.run { allMyDocument.addAll(this) }
    listInternal?.run { allMyDocument.addAll(this) }
    // With no repository, an empty list is posted.
    allFolderLiveData.postValue(allMyDocument)
}
