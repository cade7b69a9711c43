package com.fendatec.editor.activity

import com.fendatec.editor.utils.OpenEditType

/**
 * E-books (epub and the like) open in the text editor's tabs, under their own tracking name.
 */
class EbookEditorFragment : TextEditorFragment() {
    override fun trackingFragmentName(): String =
        if (openType == OpenEditType.CONVERT_TO_PDF) "ConvertEbookToPDFPreviewFm" else "EbookEditorFm"
}
