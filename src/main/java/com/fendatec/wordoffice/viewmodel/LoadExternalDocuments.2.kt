package com.fendatec.wordoffice.viewmodel

import android.content.Context

/**
 * Loads documents for the "external" source through the shared loader.
 */
suspend fun MyDocumentViewModel.loadExternalDocuments(
    context: Context
) {
    loadDocuments(
        context,
        "external"
    )
}
