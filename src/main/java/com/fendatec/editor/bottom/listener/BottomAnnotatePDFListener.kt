package com.fendatec.editor.bottom.listener

/** The Annotate tab's PDF highlight, plain or in the colour that the button's tag names. */
interface BottomAnnotatePDFListener {
    fun onHighlight()
    fun onHighlight(stringColorHex: String)
}
