/*
 * Holds the raw documents, loading flags and view type, and turns them into the Documents screen's
 * UI state, choosing NoFiles or HasFiles by whether the list is empty.
 */
package com.fendatec.wordoffice.viewmodel

import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.model.ViewType

/**
 * An internal representation of the DocumentViewModel state, in a raw form
 */
data class DocumentViewModelState(
    val documents: List<MyDocument> = emptyList(),
    val isLoading: Boolean,
    val isRefreshing: Boolean = false,
    val viewType: ViewType = ViewType.VIEW_TYPE_LIST
) {

    /**
     * The flags pass through unchanged, but an empty list drops viewType, so it appears again only
     * once documents exist.
     */
    fun toUiState(): DocumentUiState =
        if (documents.isEmpty()) {
            DocumentUiState.NoFiles(
                isLoading = isLoading,
                isRefreshing = isRefreshing
            )
        } else {
            DocumentUiState.HasFiles(
                viewType = viewType,
                files = documents,
                isLoading = isLoading,
                isRefreshing = isRefreshing
            )
        }
}
