package com.fendatec.editor.bottom.listener

/** The File tab's PDF-only action. */
interface BottomFilePDFListener {
    fun onSetPassword()
}
