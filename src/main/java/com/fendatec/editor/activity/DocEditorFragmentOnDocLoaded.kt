/*
 * Suspends until destroyed, running UI-state collection whenever started and cancelling it when
 * stopped.
 */
package com.fendatec.editor.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun DocEditorFragment.onDocLoadedWork() {
    repeatOnLifecycle(Lifecycle.State.STARTED, collectUIState(this@onDocLoadedWork))
}
