/*
 * Defines integer codes for the parts of a table tracker that can be grabbed, plus a deactivated
 * code, and keeps a reference to the tracker info passed at construction.
 */
package com.fenvidor.android.write.ni.ui;

public class TableTrackerInfo$HandlerType {
    /**
     * The sixteen codes cover 0 through 15, each value used once, so every code names exactly one
     * part; 0 is the deactivated state.
     */
    public static final int ACTIVATED_SELECTION = 15;
    public static final int ACTIVATED_TEXT = 14;
    public static final int BOTTOM_RESIZE_HANDLER = 7;
    public static final int CELL_SELECTION_HANDLER = 13;
    public static final int COLUMN_WIDTH_RESIZE_HANDLER = 12;
    public static final int DEACTIVATED = 0;
    public static final int DELETE_TABLE_HANDLER = 10;
    public static final int LEFT_RESIZE_HANDLER = 4;
    public static final int MOVE_HANDLER = 9;
    public static final int NE_RESIZE_HANDLER = 3;
    public static final int NW_RESIZE_HANDLER = 1;
    public static final int RIGHT_RESIZE_HANDLER = 5;
    public static final int ROW_HEIGHT_RESIZE_HANDLER = 11;
    public static final int SE_RESIZE_HANDLER = 8;
    public static final int SW_RESIZE_HANDLER = 6;
    public static final int TOP_RESIZE_HANDLER = 2;
    /**
     * Assigned once from the constructor argument and never changed afterwards; a null argument is
     * stored as given.
     */
    public final TableTrackerInfo tableTrackerInfo;

    public TableTrackerInfo$HandlerType(TableTrackerInfo info) {
        tableTrackerInfo = info;
    }
}
