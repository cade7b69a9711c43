package com.fenvidor.android.calcchart.view.data;

/**
 * A horizontal point of a sheet as a column and the pixels from that column's left edge.
 */
public class ColumnPosition {
    public int index;
    public int offset;
}
