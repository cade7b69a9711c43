/*
 * Listens for the end of a text selection and for double-taps on text. Both read selectionAsText
 * from the fragment's document view and skip the read when none is set.
 */
package com.fendatec.editor.activity

import android.view.View
import com.artifex.sonui.editor.TextSelectionListener
import com.fendatec.editor.DocEditorActionListener

class DocEditorFragmentOnDocLoadCompleted3(
    private val fragment: DocEditorFragment
) : TextSelectionListener, DocEditorActionListener {
    override fun onStopSelection(focusView: View) {
        fragment.mDocumentView?.selectionAsText
    }
    override fun onDoubleTapText(focusView: View) {
        fragment.mDocumentView?.selectionAsText
    }
}
