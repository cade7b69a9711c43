/*
 * Drives the bottom note panel of DocEditorFragment as the document view shows or hides a note.
 * Showing a note fills the panel with its author, date and comment, focuses the text and opens the
 * keyboard. Confirm writes the edited text back into the same note handler and closes the panel,
 * while hiding closes it without saving.
 */
package com.fendatec.editor.activity

import com.artifex.sonui.editor.DocView
import com.artifex.sonui.editor.NoteEditor
import com.artifex.sonui.editor.Utilities
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.visible

internal class DocEditorNoteShowListener (
    private val docFragment: DocEditorFragment
) : DocView.NoteShowListener {
    override fun onNoteShow(noteInfo: NoteEditor.NoteDataHandler?) {
        docFragment.collapseBottomEditView()

        with(docFragment) {
            mBinding?.bottomNote?.root?.setOnWaitClickListener(false) { }
        }
        docFragment.mBinding?.bottomNote?.root?.visible()
        // A null note leaves the author, date and comment fields empty.
        docFragment.mBinding?.bottomNote?.textAuthor?.text =
            noteInfo?.author
        docFragment.mBinding?.bottomNote?.textDate?.text =
            noteInfo?.date
        docFragment.mBinding?.bottomNote?.textContent?.setText(
            noteInfo?.comment
        )
        docFragment.mBinding?.bottomNote?.textContent?.requestFocus()

        Utilities.showKeyboard(docFragment.activity)
        if (docFragment.mBinding?.bottomNote?.btnConfirm != null) {
            with(docFragment) {
                // The handler is replaced on every note show, so confirm saves into the note shown
                // most recently. An empty field stores an empty string rather than null.
                mBinding?.bottomNote?.btnConfirm?.setOnWaitClickListener(false) {
                    docFragment.mBinding?.bottomNote?.root?.gone()
                    noteInfo?.setComment(
                        docFragment.mBinding?.bottomNote?.textContent?.text?.toString() ?: ""
                    )
                    docFragment.mBinding?.bottomNote?.textContent?.clearFocus()

                    Utilities.hideKeyboard(docFragment.activity)
                }
            }
        }
    }

    /**
     * Edited text is dropped here; only confirm calls setComment.
     */
    override fun onNoteHide() {
        docFragment.mBinding?.bottomNote?.root?.gone()
        docFragment.mBinding?.bottomNote?.textContent?.clearFocus()
        Utilities.hideKeyboard(docFragment.activity)
    }
}
