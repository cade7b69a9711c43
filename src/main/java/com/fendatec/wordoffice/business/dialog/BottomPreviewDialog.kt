package com.fendatec.wordoffice.business.dialog

/**
 * The preview sheet of the last file, offered once the document lists have loaded.
 */
class BottomPreviewDialog {
    companion object {
        /** Whether the sheet (and the rating flow after it) may show once files have loaded. */
        var allowShowAfterLoadingFile = true
    }
}
