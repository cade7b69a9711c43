/*
 * Stand-in for the drag-and-drop list library that the app carries under its own package (its
 * served release has another API): an adapter whose items are dragged to new positions.
 */
package com.sysafen.officemanager.actioncontrol.customwidget.recyclerview.draggable;

import androidx.recyclerview.widget.RecyclerView;

public interface DraggableItemAdapter<VH extends RecyclerView.ViewHolder> {
    /** Whether a drag may start at the touch point (x, y in the list). */
    boolean onCheckCanStartDrag(VH holder, int position, int x, int y);

    /** The positions that the item may be dropped within, or null for anywhere. */
    ItemDraggableRange onGetItemDraggableRange(VH holder, int position);

    void onMoveItem(int fromPosition, int toPosition);
}
