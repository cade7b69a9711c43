/*
 * Clears the context's file dump, ignoring any exception it throws.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context

import okio.clearFileDump

private suspend fun MyDocumentViewModel.clearFileDump(context: Context) {
    runCatching { context.clearFileDump() }
}
