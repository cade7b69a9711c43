/*
 * Starts three collectors side by side in the given scope: errors from uiState, content events
 * from uiState, and current-document changes. Each keeps running until that scope is cancelled.
 */
package com.fendatec.editor.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchUiStateCollectors(fragment: DocEditorFragment) {
    launch { fragment.collectUiStateOne() }
    launch { fragment.collectUiStateTwo() }
    launch { fragment.collectCurrentDocument() }
}

private suspend fun DocEditorFragment.collectUiStateOne() {
    uiState.collect { result -> updateError(result) }
}

private suspend fun DocEditorFragment.collectUiStateTwo() {
    uiState.collect { event ->
        event.initContentOne.getContentIfNotHandled()?.let { success ->
            if (!success.isEmpty()) {
                (this as? com.fendatec.wordoffice.base.BaseFragment<*>)?.binding?.let(success)
            }
        }
    }
}
