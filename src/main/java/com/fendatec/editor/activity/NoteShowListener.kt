package com.fendatec.editor.activity

import com.artifex.sonui.editor.DocView
import com.artifex.sonui.editor.NoteEditor
import com.artifex.sonui.editor.Utilities
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.visible

/**
 * Shows and hides the note panel. Every binding access is null-safe, so nothing happens once the
 * binding is gone.
 */
class NoteShowListener(private val fragment: DocEditorFragment) : DocView.NoteShowListener {
    override fun onNoteShow(noteData: NoteEditor.NoteDataHandler?) {
        fragment.collapseBottomEditView()

        // the note panel takes clicks itself so they do not reach the document below
        fragment.mBinding?.bottomNote?.root?.let {
            fragment.setOnWaitClickListener(it, false) {}
        }
        fragment.mBinding?.bottomNote?.root?.visible()

        // show author, date
        fragment.mBinding?.bottomNote?.textAuthor?.text = noteData?.author
        fragment.mBinding?.bottomNote?.textDate?.text = noteData?.date
        // show comment in EditText
        fragment.mBinding?.bottomNote?.textContent?.setText(noteData?.comment)

        // focus and pop up keyboard
        fragment.mBinding?.bottomNote?.textContent?.requestFocus()
        Utilities.showKeyboard(fragment.activity, KeyboardCallbackImpl(fragment))

        // set the confirm listener only once
        if (fragment.mBinding?.bottomNote?.btnConfirm?.hasOnClickListeners() != true) {
            fragment.mBinding?.bottomNote?.btnConfirm?.let {
                fragment.setOnWaitClickListener(
                    it, false, NoteActionCallback(
                        fragment, noteData
                    )
                )
            }
        }
    }

    override fun onNoteHide() {
        fragment.mBinding?.bottomNote?.root?.gone()

        // clear focus before hiding the keyboard
        fragment.mBinding?.bottomNote?.textContent?.clearFocus()
        // A new KeyboardCallbackImpl is made on each call.
        Utilities.hideKeyboard(fragment.activity, KeyboardCallbackImpl(fragment))
    }
}
