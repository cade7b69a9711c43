/*
 * Stand-in for the drag-and-drop list library that the app carries under its own package: the
 * positions that a dragged item may be dropped within.
 */
package com.sysafen.officemanager.actioncontrol.customwidget.recyclerview.draggable;

public class ItemDraggableRange {
    private final int mStart;
    private final int mEnd;

    public ItemDraggableRange(int start, int end) {
        mStart = start;
        mEnd = end;
    }

    public int getStart() {
        return mStart;
    }

    public int getEnd() {
        return mEnd;
    }
}
