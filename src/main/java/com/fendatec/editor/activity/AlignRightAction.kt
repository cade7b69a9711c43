/*
 * Handles a tap on the right button of the short align bar. It logs the tap, right-aligns the
 * selected cells and then refreshes the align buttons through the fragment.
 */
package com.fendatec.editor.activity

import android.view.View

import com.artifex.solib.SODoc
import com.fendatec.wordoffice.databinding.LayoutReadShortAlignBinding

import com.fendatec.wordoffice.tracking.CustomTracking

class AlignRightAction(
    private val fragment: ExcelEditorFragment,
    private val textAlignBinding: LayoutReadShortAlignBinding
): Function1<View, Unit> {
    override fun invoke(view: View) {
        CustomTracking.trackingEditFileAction("click_short_align_right",fragment.userFilePath,fragment.userType)
        // If there is no document view this does nothing, but the button refresh below still runs.
        fragment.excelDocumentView?.setSelectionHorizontalAlignment(SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT)
        fragment.updateShortAlignUI(textAlignBinding)
    }
}
