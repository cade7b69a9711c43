/*
 * Relays document events from the editor view to its fragment: on load it calls the fragment's
 * load handler, sets its back-event flag and hides loading; on done it calls the rate-app check
 * with finishing as the callback.
 */
package com.fendatec.editor.activity

import com.artifex.sonui.editor.NUIView

class DocEditorDocStateListener(
    private val fragment: DocEditorFragment,
) : NUIView.DocStateListener {
    override fun docLoaded() {
        fragment.onDocLoaded()
        fragment.isBackEventSetup = true
        fragment.hideLoading()
    }

    override fun done() {
        fragment.checkRateApp {
            fragment.finishEvent()
        }
    }
}
