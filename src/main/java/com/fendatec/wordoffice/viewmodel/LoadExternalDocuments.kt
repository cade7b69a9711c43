/*
 * Queries the MediaStore "external" files collection and spreads each non-trashed document across
 * the view model's all, favourite, recent and per-type lists, with flags read from the database.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import android.provider.MediaStore
import com.fendatec.wordoffice.repository.StorageRepository

suspend fun MyDocumentViewModel.loadExternalDocuments(context: Context) {
    val uri = MediaStore.Files.getContentUri("external")
    StorageRepository.queryAllDocument(context, uri).forEach { document ->
        // Trashed documents are skipped, and so is everything when there is no database
        if (dbRepository?.isTrashFile(document.path) == false) {
            document.isFavorite = dbRepository?.isFavourite(document.path) ?: false
            document.isRecent = dbRepository?.isRecent(document.path) ?: false
            // The same document object goes into every list it qualifies for, so a later change to
            // its flags is seen from each of those lists.
            allDocumentMutableList.add(document)
            if (document.isFavorite) {
                favoriteMutableList.add(document)
            }
            if (document.isRecent) {
                recentMutableList.add(document)
            }
            findMutableDataByDocument(document)?.add(document)
        }
    }
}
