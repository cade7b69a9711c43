/*
 * Holds an immutable snapshot of a text selection's editing state: clipboard actions, formatting
 * and selection activity, font, indentation, style flags and horizontal alignment.
 */
package com.fendatec.editor.bottom.ui_state

import com.artifex.solib.SODoc

/**
 * Only font name, font size and the indentation array may be null.
 */
data class EditUIState(
    val canCopySelection: Boolean,
    val canDeleteSelection: Boolean,
    val isFormatEnable: Boolean,
    val isSelectionActive: Boolean,
    val selectionFontName: String?,
    val selectionFontSize: String?,
    val indentationLevel: IntArray?,
    val canPaste: Boolean,
    val selectionIsBold: Boolean,
    val selectionIsItalic: Boolean,
    val selectionIsUnderlined: Boolean,
    val selectionIsLineThrough: Boolean,
    val selectionHorizontalAlignment: SODoc.HorizontalAlignment,
)
