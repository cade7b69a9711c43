/*
 * Bridges three listener interfaces to a DocEditorFragment: a page event moves the document view,
 * a failure flags an ad and prepares closing, and a success saves.
 */
package com.fendatec.editor.activity

import com.fendatec.editor.bottom.listener.BottomFileListener.SaveAction
import com.fendatec.editor.bottom.readmode.BottomReadModeView.AutoScrollEvent
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.listener.SingleActionCallback

class DocEditorAutoScrollCallback(private val owner: DocEditorFragment) : SingleActionCallback,
    AutoScrollEvent, SimpleActionCallback {

    // Page numbers arrive 1-based; the document view counts from 0.
    override fun onAction(page: Any?) {
        owner.mDocumentView?.goToPage(((page as Int) - 1))
    }

    override fun onFailure(value: Any?) {
        // The flag is set first, so it is already true when prefinishDocView runs.
        owner.needShowAd = true
        owner.prefinishDocView()
    }

    override fun onSuccess(value: Any?) {
        owner.onSaveAction(SaveAction.SAVE)
    }

}
