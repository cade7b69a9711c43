/*
 * Toggles the list style of the current selection. classId 0 switches between decimal numbering
 * and none, and any other id switches between disc bullets and none.
 */
package com.fendatec.editor.activity

import com.artifex.sonui.editor.DocumentViewOffice


class ListStyleAction(private val office: DocumentViewOffice, private val fragment: DocEditorFragment,
                      private val classId: Int) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                // Turning a style on uses the office passed in. Turning it off goes through
                // fragment.mDocumentView instead, and does nothing if that view is not a
                // DocumentViewOffice.
                if (!office.selectionListStyleIsDecimal) {
                    office.setSelectionListStyleDecimal()
                } else {
                    (fragment.mDocumentView as? DocumentViewOffice)?.setSelectionListStyleNone()
                }
            }
            else -> {
                if (!office.selectionListStyleIsDisc) {
                    office.setSelectionListStyleDisc()
                } else {
                    (fragment.mDocumentView as? DocumentViewOffice)?.setSelectionListStyleNone()
                }
            }
        }
    }

}
