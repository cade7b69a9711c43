package com.fendatec.editor.bottom.listener

/** The File tab's actions, handled by the editor fragment. */
interface BottomFileListener {
    /** In this order: save in place, save as, save as PDF. */
    enum class SaveAction { SAVE, SAVE_AS, SAVE_TO_PDF }

    fun onSaveAction(action: SaveAction)
    fun onExtractText(text: String)
    fun onPrint()
    fun onShare()
}
