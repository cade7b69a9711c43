package com.fendatec.editor.activity

import com.fendatec.editor.utils.OpenEditType

/**
 * OpenDocument files (odt, ods, odp) open in the text editor's tabs, under their own tracking name.
 */
class OpenDocumentEditorFragment : TextEditorFragment() {
    override fun trackingFragmentName(): String =
        if (openType == OpenEditType.CONVERT_TO_PDF) "ConvertOpenDocumentToPDFPreviewFm" else "OpenDocumentEditorFm"
}
