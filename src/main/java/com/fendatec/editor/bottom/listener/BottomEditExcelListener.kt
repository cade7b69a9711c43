/*
 * Declares the callbacks of the spreadsheet edit tab: cell alignment arrives as one of nine pairs
 * of the document SDK's horizontal and vertical alignments, along with changes to the cell height
 * and width.
 */
package com.fendatec.editor.bottom.listener

import com.artifex.solib.SODoc

/** The Excel edit tab's cell actions. */
interface BottomEditExcelListener {
    /** A cell alignment: x the horizontal, y the vertical alignment. */
    enum class CellAlign(val x: SODoc.HorizontalAlignment, val y: SODoc.VerticalAlignment) {
        /**
         * The nine constants run top to bottom, then left to right, so the ordinal divided by 3
         * gives the row and the remainder gives the column; MID_RIGHT, ordinal 5, is row 1, column
         * 2.
         */
        TOP_LEFT(SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT, SODoc.VerticalAlignment.VERTICAL_ALIGN_TOP),
        TOP_CENTER(SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER, SODoc.VerticalAlignment.VERTICAL_ALIGN_TOP),
        TOP_RIGHT(SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT, SODoc.VerticalAlignment.VERTICAL_ALIGN_TOP),
        MID_LEFT(SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT, SODoc.VerticalAlignment.VERTICAL_ALIGN_CENTER),
        MID_CENTER(SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER, SODoc.VerticalAlignment.VERTICAL_ALIGN_CENTER),
        MID_RIGHT(SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT, SODoc.VerticalAlignment.VERTICAL_ALIGN_CENTER),
        BOTTOM_LEFT(SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT, SODoc.VerticalAlignment.VERTICAL_ALIGN_BOTTOM),
        BOTTOM_CENTER(SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER, SODoc.VerticalAlignment.VERTICAL_ALIGN_BOTTOM),
        BOTTOM_RIGHT(SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT, SODoc.VerticalAlignment.VERTICAL_ALIGN_BOTTOM)
    }

    fun onCellAlign(cellAlign: CellAlign)
    fun onCellHeightChange(value: Float)
    fun onCellWidthChange(value: Float)
    fun onCellWidthValue(width: Float)
}
