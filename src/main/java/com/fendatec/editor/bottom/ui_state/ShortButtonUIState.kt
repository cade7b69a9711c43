/*
 * Holds nine non-null flags for the selection kind, deletability, multiple or merged cells, and
 * whether draw, note, highlight or author display is on.
 */
package com.fendatec.editor.bottom.ui_state

data class ShortButtonUIState(
    val selectionIsText: Boolean,
    val canDeleteSelection: Boolean,
    val isDrawModeOn: Boolean,
    val isNoteModeOn: Boolean,
    val isTextHighlightModeOn: Boolean,
    val isAuthorShowing: Boolean,
    val isSelectionAutoShapeOrImage: Boolean,
    val isMultipleCellsSelected: Boolean,
    val isMergedCellSelected: Boolean
)
