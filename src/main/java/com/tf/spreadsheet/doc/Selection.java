package com.tf.spreadsheet.doc;

import com.tf.cvcalc.doc.Sheet;
import com.tf.spreadsheet.doc.util.CellRangeUtil;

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
    /** The selected range that holds the active cell (the first range when none does). */
    public CellRange activeRange;

    public void addRange(CellRange range) {
        ranges.add(range);
        updateActiveRange();
    }

    /** The first selected range; null when nothing is selected. */
    public CellRange getRange() {
        return ranges.isEmpty() ? null : ranges.get(0);
    }

    public CellRange getRange(int index) {
        return ranges.get(index);
    }

    public List<CellRange> getRanges() {
        return ranges;
    }

    /** Selects the one range from (firstRow, firstCol) to (lastRow, lastCol). */
    public void setRange(int firstRow, int firstCol, int lastRow, int lastCol) {
        ranges.clear();
        addRange(new CellRange(firstRow, firstCol, lastRow, lastCol));
    }

    /** The smallest range that holds every selected range; null when nothing is selected. */
    public CellRange getBounds() {
        return CellRangeUtil.getBounds(ranges);
    }

    /** The sheet that the selection is on. */
    public Sheet getSheet() {
        return (Sheet) sheetRef;
    }

    public void setActiveCell(int row, int col) {
        this.activeRow = row;
        this.activeColumn = col;
        updateActiveRange();
    }

    /** Takes the selected range that holds the active cell as the active range. */
    public void updateActiveRange() {
        activeRange = getRange();
        for (CellRange r : ranges) {
            if (r.contains(activeRow, activeColumn)) {
                activeRange = r;
                break;
            }
        }
    }

    public int getActiveRow() {
        return activeRow;
    }

    public int getActiveColumn() {
        return activeColumn;
    }
}
