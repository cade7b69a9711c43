/*
 * Holds an immutable snapshot of a spreadsheet selection: allowed clipboard actions, font, text
 * style flags, alignment, column width, row height and whether several or merged cells are
 * selected.
 */
package com.fendatec.editor.bottom.ui_state

import com.artifex.solib.SODoc

/**
 * Only font name, font size and selection text may be null; every other field always holds a
 * value.
 */
data class EditExcelUIState(
    val canCopySelection: Boolean,
    val canDeleteSelection: Boolean,
    val selectionFontName: String?,
    val selectionFontSize: String?,
    val canPaste: Boolean,
    val selectionAsText: String?,
    val selectionCanEdit: Boolean,
    val selectionIsBold: Boolean,
    val selectionIsItalic: Boolean,
    val selectionIsUnderlined: Boolean,
    val selectionIsLineThrough: Boolean,
    val selectionHorizontalAlignment: SODoc.HorizontalAlignment,
    val selectionVerticalAlignment: SODoc.VerticalAlignment,
    val selectedColumnWidth: Float,
    val selectedRowHeight: Float,
    val isMultipleCellsSelected: Boolean,
    val isMergedCellSelected: Boolean
)
