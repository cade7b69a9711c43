package com.tf.cvcalc.doc;

import java.io.Serializable;

/**
 * Where a shape sits on a sheet: its first and last cells, each with an offset into the cell. A
 * row offset is in 256ths of the row's height, a column offset in 1,024ths of the column's width.
 */
public class CellAnchor implements Serializable {

    public int firstRow;
    public int firstRowOffset;
    public int firstCol;
    public int firstColOffset;
    public int lastRow;
    public int lastRowOffset;
    public int lastCol;
    public int lastColOffset;

    /** Each row comes before its column. */
    public CellAnchor(int firstRow, int firstRowOffset, int firstCol, int firstColOffset, int lastRow,
            int lastRowOffset, int lastCol, int lastColOffset) {
        this.firstRow = firstRow;
        this.firstRowOffset = firstRowOffset;
        this.firstCol = firstCol;
        this.firstColOffset = firstColOffset;
        this.lastRow = lastRow;
        this.lastRowOffset = lastRowOffset;
        this.lastCol = lastCol;
        this.lastColOffset = lastColOffset;
    }
}
