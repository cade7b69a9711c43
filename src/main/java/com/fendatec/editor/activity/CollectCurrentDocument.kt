/*
 * Feeds every current-document value into a CurrentDocumentCollector with classId 2, suspending
 * for as long as the flow is collected.
 */
package com.fendatec.editor.activity

internal suspend fun DocEditorFragment.collectCurrentDocument() {
    documentViewModel.currentDocument
        .collect(CurrentDocumentCollector(this, 2))
}
