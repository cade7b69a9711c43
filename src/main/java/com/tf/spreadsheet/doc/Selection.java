package com.tf.spreadsheet.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected ranges of a sheet and the active cell among them.
 */
public class Selection {

    public SheetRef sheetRef;
    private final List<CellRange> ranges = new ArrayList<>();
    private int activeRow;
    private int activeColumn;

    public void addRange(CellRange range) {
        ranges.add(range);
    }

    /** The first selected range; null when nothing is selected. */
    public CellRange getRange() {
        return ranges.isEmpty() ? null : ranges.get(0);
    }

    public List<CellRange> getRanges() {
        return ranges;
    }

    public void setActiveCell(int row, int col) {
        this.activeRow = row;
        this.activeColumn = col;
    }

    public int getActiveRow() {
        return activeRow;
    }

    public int getActiveColumn() {
        return activeColumn;
    }
}
