package com.fenvidor.android.calcchart.view.data;

/**
 * The columns from start to end (inclusive) that a width holds.
 */
public class HorizontalExtent {
    public int start;
    public int end;
}
