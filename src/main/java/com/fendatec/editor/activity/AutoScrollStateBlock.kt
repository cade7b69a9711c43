/*
 * Collects the view model's auto-scroll state and passes each value to UiStateCollector with
 * classId 1.
 */
package com.fendatec.editor.activity

class AutoScrollStateBlock(private val fragment: DocEditorFragment) {
    suspend fun run() {
        fragment.documentViewModel.autoScrollState.collect(
            UiStateCollector(
                fragment,
                1
            )
        )
    }
}
