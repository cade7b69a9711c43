package com.fenvidor.android.calc.view;

import com.tf.cvcalc.doc.Sheet;

/**
 * What one drawing of a sheet covers: the sheet, its layout, the pane (focusIndex: 0 top left,
 * 1 top right, 2 bottom left, 3 bottom right; -1 the scrolling part alone) and the rows and
 * columns from start to end (inclusive).
 */
public class RenderContext {
    public Sheet sheet;
    public SheetLayout layout;
    public int focusIndex;
    public int rowCount;
    public int columnCount;
    public int startRow;
    public int startColumn;
    public int endRow;
    public int endColumn;

    public void setSheet(Sheet sheet) {
        this.sheet = sheet;
    }

    public void setLayout(SheetLayout layout) {
        this.layout = layout;
    }

    public void setFocusIndex(int focusIndex) {
        this.focusIndex = focusIndex;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public void setEndColumn(int endColumn) {
        this.endColumn = endColumn;
    }

    /** The x of the column's left edge on the pane's canvas. */
    public int getColumnX(int col) {
        int axis = (this.focusIndex & 1) != 0 ? 1 : 0;
        return this.layout.getColumnLeft(col, false) - this.layout.scrollLefts[axis];
    }

    /** The y of the row's top edge on the pane's canvas. */
    public int getRowY(int row) {
        int axis = (this.focusIndex & 2) != 0 ? 1 : 0;
        return this.layout.getRowTop(row, false) - this.layout.scrollTops[axis];
    }
}
