/*
 * A function object that turns draw mode (classId 0) or note mode (any other classId) on or off,
 * depending on enabled.
 */
package com.fendatec.editor.activity

class DocEditorModeAction(
    private val enabled: Boolean,
    private val fragment: DocEditorFragment,
    private val classId: Int,
) : () -> Unit? {
    override fun invoke(): Unit? {
        when (classId) {
            0 -> {
                // Returns null when the fragment has no document view; after a mode change it
                // returns Unit.
                val docView = fragment.mDocumentView ?: return null
                if (enabled) {
                    docView.setDrawModeOn()
                } else {
                    docView.setDrawModeOff()
                }
            }
            else -> {
                val docView = fragment.mDocumentView ?: return null
                if (enabled) {
                    docView.setNoteModeOn()
                } else {
                    docView.setNoteModeOff()
                }
            }
        }
        return Unit
    }

}
