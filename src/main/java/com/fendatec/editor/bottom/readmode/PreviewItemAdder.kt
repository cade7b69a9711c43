/*
 * Acts as a bitmap callback that inserts a preview item for its fixed index into the view's
 * preview list.
 */
package com.fendatec.editor.bottom.readmode

import android.graphics.Bitmap
import com.fendatec.wordoffice.model.data.PDFPreviewItem

class PreviewItemAdder(
    private val view: BottomReadModeView,
    private val index: Int,
    private val extra: Int
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        // The first flag is true only at index 0, and a null bitmap is passed through unchanged.
        view.listPreviewItem.add(index, PDFPreviewItem(index == 0, bitmap, false, extra))
    }
}
