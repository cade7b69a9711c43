/*
 * Toggles the list style of the current selection. Id 0 switches between disc bullets and no list,
 * and any other id switches between decimal numbering and no list.
 */
package com.fendatec.editor.activity

import com.artifex.sonui.editor.DocumentViewOffice

class DocEditorFragmentDoBulletingListStyle11(
    private val documentView: DocumentViewOffice,
    private val fragment: DocEditorFragment,
    private val classId: Int,
) : Function0<Unit>{
    override fun invoke() {
        when (classId) {
            0 -> {
                // The style check uses the documentView passed in, but clearing goes through the
                // fragment's mDocumentView, which does nothing if that is not a
                // DocumentViewOffice.
                if (!documentView.selectionListStyleIsDisc) {
                    documentView.setSelectionListStyleDisc()
                } else {
                    (fragment.mDocumentView as? DocumentViewOffice)?.setSelectionListStyleNone()
                }
            }
            else -> {
                if (!documentView.selectionListStyleIsDecimal) {
                    documentView.setSelectionListStyleDecimal()
                } else {
                    (fragment.mDocumentView as? DocumentViewOffice)?.setSelectionListStyleNone()
                }
            }
        }
    }
}
