/*
 * Reads documents from the app's own storage through StorageRepository and files each non-trashed
 * one into the view model's shared lists, setting its favourite and recent flags from the
 * database.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import com.fendatec.wordoffice.repository.StorageRepository

suspend fun MyDocumentViewModel.loadAppDataDocuments(context: Context) {
    StorageRepository.queryAppDataDocument(context).forEach { document ->
        // Trashed documents are skipped, and so is everything when there is no database
        if (dbRepository?.isTrashFile(document.path) == false) {
            document.isFavorite = dbRepository?.isFavourite(document.path) ?: false
            document.isRecent = dbRepository?.isRecent(document.path) ?: false
            allDocumentMutableList.add(document)
            if (document.isFavorite) {
                favoriteMutableList.add(document)
            }
            if (document.isRecent) {
                recentMutableList.add(document)
            }
            // A document whose type has no matching list gets null here, so it lands only in the
            // all, favourite and recent lists.
            findMutableDataByDocument(document)?.add(document)
        }
    }
}
