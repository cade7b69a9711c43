/*
 * Handles a tap on the justify button of the short align bar. It logs the tap, justifies the
 * selected cells horizontally and then refreshes the align buttons through the fragment.
 */
package com.fendatec.editor.activity

import android.view.View

import com.artifex.solib.SODoc
import com.fendatec.wordoffice.databinding.LayoutReadShortAlignBinding

import com.fendatec.wordoffice.tracking.CustomTracking

class AlignJustifyAction(
    private val fragment: ExcelEditorFragment,
    private val textAlignBinding: LayoutReadShortAlignBinding
): Function1<View, Unit> {
    override fun invoke(view: View) {
        CustomTracking.trackingEditFileAction("click_short_align_justify",fragment.userFilePath,fragment.userType)
        // If there is no document view this does nothing, but the button refresh below still runs.
        fragment.excelDocumentView?.setSelectionHorizontalAlignment(SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_JUSTIFY)
        fragment.updateShortAlignUI(textAlignBinding)
    }
}
