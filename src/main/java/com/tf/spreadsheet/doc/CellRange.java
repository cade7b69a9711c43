package com.tf.spreadsheet.doc;

/**
 * A block of cells from (firstRow, firstCol) to (lastRow, lastCol), both ends included.
 */
public class CellRange {

    public int firstRow;
    public short firstCol;
    public int lastRow;
    public short lastCol;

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

    public CellRange copy() {
        return new CellRange(firstRow, firstCol, lastRow, lastCol);
    }

    public void copyFrom(CellRange other) {
        set(other.firstRow, other.firstCol, other.lastRow, other.lastCol);
    }

    public boolean contains(int row, int col) {
        return row >= firstRow && row <= lastRow && col >= firstCol && col <= lastCol;
    }
}
