/*
 * Stand-in for the drag-and-drop list library's data model that the app carries under its own
 * package: the rows of a list that are moved and removed, each with its id, view type, the swipes
 * it reacts to and whether it stands pinned open.
 */
package com.sysafen.officemanager.actioncontrol.customwidget.recyclerview.common.data;

public abstract class AbstractDataProvider {

    public static abstract class Data {
        private boolean mPinnedToSwipeLeft;

        public abstract long getId();

        public int getViewType() {
            return 0;
        }

        /** The swipes that the row reacts to: to the left (the default, which reveals its button). */
        public int getSwipeReactionType() {
            return 1;
        }

        public boolean isPinnedToSwipeLeft() {
            return mPinnedToSwipeLeft;
        }

        public void setPinnedToSwipeLeft(boolean pinned) {
            mPinnedToSwipeLeft = pinned;
        }
    }

    public abstract int getCount();

    public abstract Data getItem(int index);

    public abstract void removeItem(int position);

    public abstract void moveItem(int fromPosition, int toPosition);
}
