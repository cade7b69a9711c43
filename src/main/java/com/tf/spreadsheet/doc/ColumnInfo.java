package com.tf.spreadsheet.doc;

/**
 * The width, format and outline state of the columns from firstColumn to lastColumn.
 */
public class ColumnInfo {

    public final int firstColumn;
    public final int lastColumn;
    private short width;
    private short formatIndex;
    private boolean hidden;
    private boolean customWidth;
    private boolean bestFit;
    private byte outlineLevel;
    private boolean collapsed;

    /** @param width the width in 1/256 of a character of the default font */
    public ColumnInfo(int firstColumn, int lastColumn, short width, short formatIndex) {
        this.firstColumn = firstColumn;
        this.lastColumn = lastColumn;
        this.width = width;
        this.formatIndex = formatIndex;
    }

    public boolean contains(int col) {
        return col >= firstColumn && col <= lastColumn;
    }

    public short getWidth() {
        return width;
    }

    public short getFormatIndex() {
        return formatIndex;
    }

    public void setFormatIndex(short formatIndex) {
        this.formatIndex = formatIndex;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** @param changed whether the user changed the width, as against the file setting it */
    public void setCustomWidth(boolean customWidth, boolean changed) {
        this.customWidth = customWidth;
    }

    public void setBestFit(boolean bestFit) {
        this.bestFit = bestFit;
    }

    public void setOutlineLevel(byte outlineLevel) {
        this.outlineLevel = outlineLevel;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }
}
