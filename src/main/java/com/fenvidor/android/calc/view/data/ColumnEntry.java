package com.fenvidor.android.calc.view.data;

/**
 * A column shown in a pane: its index, its left in the pane and its width, in pixels.
 */
public class ColumnEntry {
    public int index;
    public int left;
    public int width;

    public ColumnEntry(int index, int left, int width) {
        this.index = index;
        this.left = left;
        this.width = width;
    }
}
