package com.fendatec.wordoffice.viewmodel

import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.model.ViewType

/**
 * UI state for the Documents screen.
 */
sealed interface DocumentUiState {
    /**
     * Both variants carry the loading and refreshing flags, so progress can be shown whether or
     * not any files exist.
     */
    val isLoading: Boolean
    val isRefreshing: Boolean

    /**
     * There are no documents to show.
     */
    data class NoFiles(
        override val isLoading: Boolean,
        override val isRefreshing: Boolean,
    ) : DocumentUiState

    /**
     * There are documents to display.
     */
    data class HasFiles(
        val viewType: ViewType,
        val files: List<MyDocument>,
        override val isLoading: Boolean,
        override val isRefreshing: Boolean
    ) : DocumentUiState
}
