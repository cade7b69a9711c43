/*
 * Removes the trashed document's record by its path, then reloads the trash folder.
 */
package com.fendatec.wordoffice.viewmodel

import com.fendatec.wordoffice.model.data.MyDocument

suspend fun MyDocumentViewModel.deleteFromTrash(item: MyDocument) {
    dbRepository?.documentDAO?.deleteTrashFile(item.path)
    loadTrashFolder()
}
