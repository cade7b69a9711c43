/*
 * Deletes a document's file and reports the outcome through two callbacks: success calls onDelete,
 * and failure calls onRequestSDCardPMS when it is given. The document is wrapped in a one-item
 * list and passed to a local loop that tries each path in turn.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context

import com.fendatec.wordoffice.model.ResultType
import com.fendatec.wordoffice.model.data.MyDocument

import java.io.File

import kotlin.getDocumentFile

import okio.rmdir

internal fun deleteFileEntries(
    document: MyDocument,
    context: Context,
    onDelete: (() -> Unit),
    onRequestSDCardPMS: (() -> Unit)?
) {
    fun MutableList<MyDocument>.deleteFileEntries(
        context: Context,
        onSuccess: (String, Boolean) -> Unit,
    ) {
        var result: ResultType = ResultType.LIMIT_SHARE_FILE
        // Keeps the result of the current entry; a throw is reported as a failure
        var pathDeleted = true
        // Stops at the first path that fails or throws, so later entries are never attempted.
        for (deleteFile in this) {
            val deletePath: String = deleteFile.path
            try {
                val file = File(deleteFile.path)
                val isDeleted = rmdir(context, file)
                // If rmdir removed the file, File.delete returns false but rmdir returns true, so
                // the else branch confirms the result by checking that the file is gone; only when
                // both fail is the DocumentFile route tried.
                pathDeleted = if (!file.delete() && !isDeleted) {
                    file.getDocumentFile(false, context)?.delete() ?: false
                } else {
                    !file.exists()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                result = ResultType.LIMIT_SHARE_FILE
                onSuccess.invoke(deleteFile.path, false)
                break
            }
            if (pathDeleted) {
                onSuccess.invoke(deletePath, true)
            } else {
                try {
                    onSuccess.invoke(deletePath, false)
                    result = ResultType.LIMIT_SHARE_FILE
                    break
                } catch (e: Exception) {
                    e.printStackTrace()
                    onSuccess.invoke(deleteFile.path, false)
                    result = ResultType.LIMIT_SHARE_FILE
                    break
                }
            }
        }
    }

    val resultList = mutableListOf(document)
    val deletingList = mutableListOf<MyDocument>()
    deletingList.addAll(resultList)
    // A null onRequestSDCardPMS turns a failure into no action.
    deletingList.deleteFileEntries(context, onSuccess = { _, success ->
        if (success) {
            onDelete.invoke()
        } else {
            onRequestSDCardPMS?.invoke()
        }
    })
}
