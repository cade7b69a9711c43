/*
 * Builds the save-as destination list in order: Documents, Downloads, the external storage root,
 * then an SD card entry if one is found, and posts it to saveAsBaseLiveData; missing folders are
 * created before parsing.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import android.os.Environment
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.repository.StorageRepository
import com.officedocument.word.docx.document.viewer.R
import java.io.File

fun MyDocumentViewModel.loadSaveAsBaseFolderTask(context: Context) {
    val allMyDocument = mutableListOf<MyDocument>()

    val pathDocument = File(
        Environment.getExternalStorageDirectory().path +
                File.separator + Environment.DIRECTORY_DOCUMENTS)
    if (pathDocument.exists().not()) {
        pathDocument.mkdirs()
    }
    val documentFolder = storageRepository?.let { StorageRepository.parseDocument(File(pathDocument.path)) }
    documentFolder?.run { allMyDocument.add(this) }

    val pathDownload = File(
        Environment.getExternalStorageDirectory().path +
                File.separator + Environment.DIRECTORY_DOWNLOADS)
    if (pathDownload.exists().not()) {
        pathDownload.mkdirs()
    }
    val downloadFolder = storageRepository?.let { StorageRepository.parseDocument(pathDownload) }
    downloadFolder?.run { allMyDocument.add(this) }

    // Unlike the two folders above, the root goes through parseFolder together with the
    // R.string.all text.
    val myDocument = storageRepository?.let {
        val rootFolder = File(Environment.getExternalStorageDirectory().path)
        if (rootFolder.exists().not()) {
            rootFolder.mkdirs()
        }
        it.parseFolder(File(rootFolder.path), context.getString(R.string.all))
    }
    myDocument?.run { allMyDocument.add(this) }

    var sdCardPath: String? = null
    // The EXTERNAL_STORAGE variable wins when it names an existing path; otherwise
    // /storage/sdcard0 is tried, and if neither exists no SD card entry is added.
    val sdCard = System.getenv("EXTERNAL_STORAGE")
    if (sdCard != null && File(sdCard).exists()) {
        sdCardPath = File(sdCard).path
    } else {
        val dirSDCard = File("/storage/sdcard0")
        if (dirSDCard.exists()) {
            sdCardPath = dirSDCard.path
        }
    }
    // This entry is built directly rather than through the repository, so it is added even when
    // storageRepository is null.
    sdCardPath?.let {
        MyDocument(it, context.getString(R.string.storage_sd_card))
    }?.run { allMyDocument.add(this) }
    saveAsBaseLiveData.postValue(allMyDocument)
}
