package com.fenvidor.android.calc.view.data;

/**
 * The columns that one pane shows, left to right (entries holds ColumnEntry items).
 */
public class ColumnAxis {
    public Object[] entries = new Object[0];

    /** The last column shown; null when the pane shows none. */
    public Object getLast() {
        return entries.length == 0 ? null : entries[entries.length - 1];
    }
}
