package com.tf.spreadsheet.doc;

/**
 * A block of cells from (firstRow, firstCol) to (lastRow, lastCol), both ends included.
 */
public class CellRange {

    public int firstRow;
    public short firstCol;
    public int lastRow;
    public short lastCol;
    public boolean firstRowRelative;
    public boolean firstColRelative;
    public boolean lastRowRelative;
    public boolean lastColRelative;

    public CellRange() {
    }

    public CellRange(int firstRow, int firstCol, int lastRow, int lastCol) {
        set(firstRow, firstCol, lastRow, lastCol);
    }

    public void set(int firstRow, int firstCol, int lastRow, int lastCol) {
        this.firstRow = firstRow;
        this.firstCol = (short) firstCol;
        this.lastRow = lastRow;
        this.lastCol = (short) lastCol;
    }

    /**
     * Sets the corners; each flag tells whether that bound is relative (in a formula, it moves
     * with the cell that the formula is written in).
     */
    public void setBounds(boolean firstRowRelative, int firstRow, boolean firstColRelative, int firstCol,
            boolean lastRowRelative, int lastRow, boolean lastColRelative, int lastCol) {
        set(firstRow, firstCol, lastRow, lastCol);
        this.firstRowRelative = firstRowRelative;
        this.firstColRelative = firstColRelative;
        this.lastRowRelative = lastRowRelative;
        this.lastColRelative = lastColRelative;
    }

    public CellRange copy() {
        CellRange range = new CellRange();
        range.copyFrom(this);
        return range;
    }

    public void copyFrom(CellRange other) {
        setBounds(other.firstRowRelative, other.firstRow, other.firstColRelative, other.firstCol,
                other.lastRowRelative, other.lastRow, other.lastColRelative, other.lastCol);
    }

    public boolean contains(int row, int col) {
        return row >= firstRow && row <= lastRow && col >= firstCol && col <= lastCol;
    }

    /** Whether the range runs over whole columns: from the first to the book's last row. */
    public boolean isWholeColumn(WorkbookPart book) {
        return firstRow == 0 && lastRow >= book.getMaxRowIndex();
    }

    /** Whether the range runs over whole rows: from the first to the book's last column. */
    public boolean isWholeRow(WorkbookPart book) {
        return firstCol == 0 && lastCol >= book.getMaxColumnIndex();
    }
}
