/*
 * Lists a path's direct, non-hidden children, turns folders and names passing isDocumentFile into
 * MyDocument entries, and posts them, sorted, to allFolderLiveData.
 */
package com.fendatec.wordoffice.viewmodel

import com.fendatec.wordoffice.extension.isDocumentFile
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.repository.StorageRepository
import java.io.File

fun MyDocumentViewModel.loadFolderAndFileTask(path: String) {
    val allMyDocument = mutableListOf<MyDocument>()
    val file = File(path)

    // A missing or unreadable path gives null here, so an empty list is posted.
    file.listFiles()?.run {
        forEach {
            if (it.isHidden) {
                return@forEach
            }
            if (it.isDirectory) {
                val myDocument = storageRepository?.parseFolder(it)
                myDocument?.let { it1 -> allMyDocument.add(it1) }
            } else if (it.name.isDocumentFile()) {
                val doc = storageRepository?.let { it1 -> StorageRepository.parseDocument(it) }
                doc?.let { it1 -> allMyDocument.add(it1) }
            }
        }
    }
    // Folders first, as false sorts before true, then by displayName.
    allFolderLiveData.postValue(allMyDocument.sortedWith(compareBy({ !it.isDirectory }, { it.displayName })))
}
