package com.fenvidor.android.calc.view.data;

/**
 * A row shown in a pane: its index, its top in the pane and its height, in pixels.
 */
public class RowEntry {
    public int index;
    public int top;
    public int height;

    public RowEntry(int index, int top, int height) {
        this.index = index;
        this.top = top;
        this.height = height;
    }
}
