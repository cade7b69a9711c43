/*
 * Stand-in for the drag-and-drop list library that the app carries under its own package: an
 * adapter whose items are swiped. A reaction type of 0 allows no swipe; a swipe's result is 2 to
 * the left, 3 to the right (1 cancelled); the adapter answers a reaction (0 none, 1 remove the
 * item, 2 keep it slid to that side), which is then performed.
 */
package com.sysafen.officemanager.actioncontrol.customwidget.recyclerview.swipeable;

import androidx.recyclerview.widget.RecyclerView;

public interface SwipeableItemAdapter<VH extends RecyclerView.ViewHolder> {
    int onGetSwipeReactionType(VH holder, int position, int x, int y);

    /** The background under the item as it is swiped: 0 neutral, 1 left, 2 right. */
    void onSetSwipeBackground(VH holder, int position, int type);

    int onSwipeItem(VH holder, int position, int result);

    void onPerformAfterSwipeReaction(VH holder, int position, int result, int reaction);
}
