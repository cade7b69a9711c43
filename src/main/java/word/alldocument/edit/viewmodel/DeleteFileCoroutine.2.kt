/*
 * Deletes one document on the IO dispatcher through a new FileHelper and reports the outcome by
 * calling onSuccess or onError. The document is placed in the helper's documents list, and the
 * loop calls the callback once for each document it processes. An exception is caught and reported
 * as a failure.
 */
package word.alldocument.edit.viewmodel

import android.content.Context
import app.shared.core.FileHelper
import app.shared.core.MyDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteFileCoroutine(
    file: MyDocument,
    context: Context,
    onSuccess: () -> Unit,
    onError: () -> Unit
) {
    // Both callbacks run inside this IO context, not on the caller's thread.
    withContext(Dispatchers.IO) {
        val files = mutableListOf<MyDocument>()
        files.addAll(arrayListOf(file))
        val fileHelper = FileHelper(context)
        // The path is ignored, and only the boolean state chooses which callback runs.
        val callbackUpdate: (String, Boolean) -> Unit = { path, state ->
            if (state) onSuccess() else onError()
        }
        var deleted = true
        // Clearing first means the helper deletes only the document passed in.
        fileHelper.documents.clear()
        fileHelper.documents.addAll(files)
        if (fileHelper.documents.size != 0) {
            // Reports each file and stops at the first one that could not be deleted
            for (document in fileHelper.documents) {
                try {
                    deleted = fileHelper.deleteDocument(document)
                    if (!deleted) {
                        callbackUpdate(document.path, deleted)
                        break
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // An exception counts as a failed delete, so onError fires and the loop stops.
                    deleted = false
                    callbackUpdate(document.path, deleted)
                    break
                }
                callbackUpdate(document.path, deleted)
            }
        }
    }
}
