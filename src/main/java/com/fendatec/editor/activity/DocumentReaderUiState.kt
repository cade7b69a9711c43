/*
 * Reader UI states: the default state, or setting the app as default that either succeeds with a
 * file path or fails.
 */
package com.fendatec.editor.activity

sealed class DocumentReaderUiState {

    object Default : DocumentReaderUiState()

    sealed class SetAppDefault : DocumentReaderUiState() {
        data class Success(val filePath: String) : SetAppDefault()
        object Fail : SetAppDefault()
    }
}
