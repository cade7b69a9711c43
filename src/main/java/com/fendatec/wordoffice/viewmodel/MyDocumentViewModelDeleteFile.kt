/*
 * Deletes one document's file off the main thread: the work moves to the IO dispatcher and the
 * caller suspends until deleteFileEntries returns.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context

import com.fendatec.wordoffice.model.data.MyDocument

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun MyDocumentViewModel.deleteFile(
    document: MyDocument,
    context: Context,
    onDelete: (() -> Unit),
    onRequestSDCardPMS: (() -> Unit)?
) {
    withContext(Dispatchers.IO) {
        deleteFileEntries(document, context, onDelete, onRequestSDCardPMS)
    }
}
