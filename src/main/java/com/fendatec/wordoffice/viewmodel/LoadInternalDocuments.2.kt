package com.fendatec.wordoffice.viewmodel

import android.content.Context

/**
 * Loads documents for the "internal" source through the shared loader.
 */
suspend fun MyDocumentViewModel.loadInternalDocuments(
    context: Context
) {
    loadDocuments(
        context,
        "internal"
    )
}
