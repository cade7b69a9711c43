package com.tf.spreadsheet.doc;

import com.tf.cvcalc.doc.Cell;

import java.util.TreeMap;

/**
 * One row of a sheet: its cells by column, and the row's own height, format and outline state.
 */
public class Row {

    private final TreeMap<Integer, Cell> cells = new TreeMap<>();
    private short formatIndex;
    private short height = -1;
    private boolean hidden;
    private boolean collapsed;
    private boolean formatted;
    private boolean unsynced;
    private int outlineLevel;

    public Cell getCell(int col) {
        return cells.get(col);
    }

    public void setCell(int col, Cell cell) {
        cells.put(col, cell);
    }

    public boolean isEmpty() {
        return cells.isEmpty();
    }

    /** The first column that holds a cell; 0 for an empty row. */
    public int getFirstColumn() {
        return cells.isEmpty() ? 0 : cells.firstKey();
    }

    /** The last column that holds a cell; -1 for an empty row. */
    public short getLastColumn() {
        return cells.isEmpty() ? -1 : cells.lastKey().shortValue();
    }

    public short getFormatIndex() {
        return formatIndex;
    }

    public void setFormatIndex(short formatIndex) {
        this.formatIndex = formatIndex;
    }

    /** The height in twips; -1 for the sheet's default height. */
    public short getHeight() {
        return height;
    }

    public void setHeight(short height) {
        this.height = height;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public void setFormatted(boolean formatted) {
        this.formatted = formatted;
    }

    public void setUnsynced(boolean unsynced) {
        this.unsynced = unsynced;
    }

    public void setOutlineLevel(int outlineLevel) {
        this.outlineLevel = outlineLevel;
    }
}
