package com.fendatec.editor.bottom.listener

/** The Annotate tab's drawing and note actions, handled by the editor fragment. */
interface BottomAnnotateListener {
    fun onDrawChange(isOn: Boolean)
    fun onDrawColorChange(stringColorHex: String)
    fun onNoteModeChange(isOn: Boolean)
    fun onAuthor()
}
