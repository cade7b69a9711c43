package com.fenvidor.android.calcchart.view.data;

/**
 * The rows from start to end (inclusive) that a height holds.
 */
public class VerticalExtent {
    public int start;
    public int end;
}
