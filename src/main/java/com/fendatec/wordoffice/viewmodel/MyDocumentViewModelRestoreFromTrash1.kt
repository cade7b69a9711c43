/*
 * Restores a trashed path: drops its trash record, adds the document again, then reloads the trash
 * folder.
 */
package com.fendatec.wordoffice.viewmodel

suspend fun MyDocumentViewModel.restoreFromTrash(path: String) {
    dbRepository?.documentDAO?.deleteTrashFile(path)
    addDocument(path)
    loadTrashFolder()
}
