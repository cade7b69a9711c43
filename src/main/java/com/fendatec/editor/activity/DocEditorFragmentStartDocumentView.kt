/*
 * Reacts to document state: on load applies the fragment's edit permission and hides loading; when
 * done, starts the rate-app check.
 */
package com.fendatec.editor.activity

import com.artifex.sonui.editor.NUIView

class DocEditorFragmentStartDocumentView(private val owner:DocEditorFragment):NUIView.DocStateListener {
    override fun docLoaded() {
        owner.run {
            mDocumentView?.configOptions?.setEditingEnabled(isLegalEditMode)
            hideLoading()
        }
    }

    override fun done() {
        owner.checkRateApp(DocEditorFragmentBindView(owner, 8))
    }
}
