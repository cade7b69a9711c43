package com.fendatec.editor.bottom.listener

/** The Insert tab's actions. */
interface BottomInsertListener {
    fun onInsertImage()
    fun onInsertPhoto()
    fun onInsertShape()
}
