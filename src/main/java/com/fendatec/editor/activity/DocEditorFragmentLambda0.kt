/*
 * Runs one of several fragment actions chosen by the kind code fixed at construction, so one
 * Runnable class can be posted for starting the document view, refreshing the UI, showing the
 * native screen layout, moving the bottom edit view or revealing the AI option sheet.
 */
package com.fendatec.editor.activity

import com.fendatec.wordoffice.databinding.ActivityEditDocumentBinding
import com.fendatec.wordoffice.extension.visible
import com.dortalor.android.sdk.IKSdkOptions

/**
 * Runnable posted by [DocEditorFragment]; [kind] selects which action runs.
 */
class DocEditorFragmentLambda0(
    private val fragment: DocEditorFragment,
    private val kind: Int
) : Runnable {

    override fun run() {
        // Any kind outside 0 to 4, negative values included, falls to the AI option sheet branch.
        when (kind) {
            0 -> {
                fragment.startDocumentView()
                IKSdkOptions.c = true
            }
            1 -> fragment.updateUI()
            // If nativeScreenLayout() returns null, this branch does nothing.
            2 -> fragment.nativeScreenLayout()?.visible()
            3 -> fragment.collapseBottomEditView()
            4 -> fragment.expandBottomEditView()
            else -> {
                // Show the AI option sheet and its content container
                (fragment.mBinding as ActivityEditDocumentBinding?)?.bottomAiOption?.root?.visible()
                (fragment.mBinding as ActivityEditDocumentBinding?)?.bottomAiOption?.container?.visible()
            }
        }
    }
}
