package com.fenvidor.android.calc.view.data;

/**
 * The rows that one pane shows, top to bottom (entries holds RowEntry items).
 */
public class RowAxis {
    public Object[] entries = new Object[0];

    /** The last row shown; null when the pane shows none. */
    public Object getLast() {
        return entries.length == 0 ? null : entries[entries.length - 1];
    }
}
