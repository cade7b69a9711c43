package com.fendatec.wordoffice.viewmodel

import android.content.Context
import android.provider.MediaStore
import com.fendatec.wordoffice.model.data.MyDocument

fun MyDocumentViewModel.loadFolderAndFileExceptPdfTask(context: Context, parentPath: String): List<MyDocument> {
    val allMyDocument = mutableListOf<MyDocument>()
    val listInternal = storageRepository?.run { queryExceptPdfDocument(
        context,
        MediaStore.Files.getContentUri("internal"),
        parentPath) }
    var listExternal: ArrayList<MyDocument>? = null
    if (storageRepository != null) {
        listExternal = storageRepository?.queryExceptPdfDocument(
            context,
            MediaStore.Files.getContentUri("external"),
            parentPath)
    }
    // External results come before internal ones. The list is given unsorted, and duplicates
    // between the two queries are kept.
    listExternal?.run { allMyDocument.addAll(this) }
    listInternal?.run { allMyDocument.addAll(this) }
    // When storageRepository is null, the list is empty.
    return allMyDocument
}
