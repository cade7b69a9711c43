/*
 * Decides whether the reader should offer to make the app the default handler for a file,
 * publishing Success or Fail on a state flow, and once the screen reports the prompt shown, later
 * checks fail and the state returns to Default.
 */
package com.fendatec.editor.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dortalor.android.sdk.IKSdkController

import com.fendatec.wordoffice.business.dialog.BottomSetAppDefault
import com.fendatec.wordoffice.business.dialog.SetAppDefaultType

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DocumentReaderViewModel : ViewModel() {

    internal val _uiState = MutableStateFlow<DocumentReaderUiState>(DocumentReaderUiState.Default)

    val uiState = _uiState.asStateFlow()

    /**
     * Once set, every later check publishes Fail for the life of this ViewModel.
     */
    private var mHasShownSetAppDefault = false

    fun checkShowSetAppDefault(filePath: String) {
        // remote config switch for offering to set the app as default
        val isSetAppDefaultInDocument = IKSdkController.getRemoteConfigData()["flow_splash_hzl_config"]?.getBoolean() == true

        // A missing key or a non-true value also counts as off, because the comparison with true
        // then fails.
        if (isSetAppDefaultInDocument == false) {
            _uiState.value = DocumentReaderUiState.SetAppDefault.Fail
            return
        }

        // else check has shown set app default
        if (mHasShownSetAppDefault) {
            _uiState.value = DocumentReaderUiState.SetAppDefault.Fail
            return
        }

        // The state keeps its current value until this lookup finishes.
        viewModelScope.launch {
            val setAppDefaultTypeDeferred = async {
                BottomSetAppDefault.canShowSetAppDefault(filePath)
            }
            val setAppDefaultType = setAppDefaultTypeDeferred.await()
            // Any type other than NONE counts as showable.
            if (setAppDefaultType != SetAppDefaultType.NONE) {
                _uiState.value = DocumentReaderUiState.SetAppDefault.Success(filePath)
            } else {
                _uiState.value = DocumentReaderUiState.SetAppDefault.Fail
            }
        }
    }

    fun notifySetAppDefaultShown() {
        mHasShownSetAppDefault = true

        // Clears a pending Success.
        _uiState.value = DocumentReaderUiState.Default
    }
}
