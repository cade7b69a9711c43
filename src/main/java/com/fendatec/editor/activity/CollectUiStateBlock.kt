/*
 * Turns the root view's pre-draw events into a stream of soft-keyboard visibility flags and feeds
 * it to UiStateCollector with classId 0. Repeated flags are dropped, and nothing is collected when
 * the binding or its root is null.
 */
package com.fendatec.editor.activity

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fendatec.wordoffice.extension.onPreDrawFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class CollectUiStateBlock(private val fragment: DocEditorFragment) {
    suspend fun run() {
        fragment.mBinding?.apply {
            root?.let { rootView ->
                // Emits whether the soft keyboard is visible on each pre-draw
                rootView.onPreDrawFlow()
                    .map {
                        // Missing root insets count as hidden, because a null result does not
                        // equal true.
                        ViewCompat.getRootWindowInsets(rootView)
                            ?.isVisible(WindowInsetsCompat.Type.ime()) == true
                    }
                    .distinctUntilChanged()
                    .collect(UiStateCollector(fragment, 0))
            }
        }
    }
}
