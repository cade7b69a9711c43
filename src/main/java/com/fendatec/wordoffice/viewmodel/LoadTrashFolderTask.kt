/*
 * Rebuilds trashMutableList from the trash paths stored in the database and posts it with
 * ACTION_LOAD to trashListLiveData.
 */
package com.fendatec.wordoffice.viewmodel

import com.fendatec.wordoffice.business.main.document.utils.DocumentAction
import com.fendatec.wordoffice.repository.StorageRepository
import java.io.File

suspend fun MyDocumentViewModel.loadTrashFolderTask() {
    // Cleared first so repeated loads do not accumulate entries.
    trashMutableList.clear()
    val entries = dbRepository?.documentDAO?.getTrashFile()
    entries?.forEach {
        val doc = storageRepository?.let { it1 -> StorageRepository.parseDocument(File(it.path)) }
        doc?.run { trashMutableList.add(this) }
    }
    trashListLiveData.postValue(Pair(trashMutableList, DocumentAction.ACTION_LOAD))
}
