package com.fendatec.editor.activity


/**
 * classId picks the mode: 0 draw, 1 note, and any other value draw plus a PDF UI refresh.
 */
class DocEditorFragmentOnDrawChange1(
    private val isEnable: Boolean,
    private val fragment: DocEditorFragment,
    private val classId: Int,
) : Function0<Unit?> {

    // classId 0: draw mode, 1: note mode, otherwise draw mode followed by a PDF UI refresh
    override fun invoke(): Unit? {
        return when (this.classId) {
            0 -> applyMode()
            1 -> applyMode2()
            else -> {
                // This branch requires fragment to be a PdfEditorFragment. The cast throws
                // ClassCastException otherwise.
                if (isEnable) {
                    (fragment as PdfEditorFragment).mDocumentView?.setDrawModeOn()
                } else {
                    (fragment as PdfEditorFragment).mDocumentView?.setDrawModeOff()
                }
                (fragment as PdfEditorFragment).updateUI()
                // This branch returns Unit even when the document view is null, because updateUI
                // runs regardless.
                Unit
            }
        }
    }

    // Yields null when the fragment has no document view
    private fun applyMode(): Unit? {
        return if (isEnable) {
            fragment.mDocumentView?.setDrawModeOn()
        } else {
            fragment.mDocumentView?.setDrawModeOff()
        }
    }

    // Yields null when the fragment has no document view
    private fun applyMode2(): Unit? {
        return if (isEnable) {
            fragment.mDocumentView?.setNoteModeOn()
        } else {
            fragment.mDocumentView?.setNoteModeOff()
        }
    }
}
