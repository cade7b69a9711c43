/*
 * Declares the text callbacks of the Edit tab: clipboard actions and styles arrive as enum
 * constants, alignment arrives as the document SDK's horizontal alignment, and the font, size and
 * colour pickers arrive as plain taps.
 */
package com.fendatec.editor.bottom.listener

import com.artifex.solib.SODoc
import com.fendatec.editor.activity.IndentType
import com.fendatec.editor.activity.TextActionType
import com.fendatec.editor.activity.TextFormatType

/** The Edit tab's text actions, handled by the editor fragment. */
interface BottomEditListener {
    fun onTextAction(action: TextActionType)
    fun onTextFormat(format: TextFormatType)
    fun onFontColorSelected()
    fun onFontSelected()
    fun onFontSizeSelected()
    fun onFontBackgroundColorSelected()
    fun onAlightText(align: SODoc.HorizontalAlignment)
    fun onIndent(indent: IndentType)
}
