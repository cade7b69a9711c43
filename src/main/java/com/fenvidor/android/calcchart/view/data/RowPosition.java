package com.fenvidor.android.calcchart.view.data;

/**
 * A vertical point of a sheet as a row and the pixels from that row's top edge.
 */
public class RowPosition {
    public int index;
    public int offset;
}
