/*
 * Stand-in for the drag-and-drop list library that the app carries under its own package: a row
 * that is dragged and swiped, with how far its container may slide (a share of its width, negative
 * to the left) and how far it stands slid.
 */
package com.sysafen.officemanager.actioncontrol.customwidget.recyclerview.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractDraggableSwipeableItemViewHolder extends RecyclerView.ViewHolder {

    private int mDragStateFlags;
    private int mSwipeStateFlags;
    private float mMaxLeftSwipeAmount = -1;
    private float mMaxRightSwipeAmount = 1;
    private float mSwipeItemSlideAmount;

    public AbstractDraggableSwipeableItemViewHolder(View itemView) {
        super(itemView);
    }

    /** The view that slides when the row is swiped. */
    public abstract View getSwipeableContainerView();

    public int getDragStateFlags() {
        return mDragStateFlags;
    }

    public void setDragStateFlags(int flags) {
        mDragStateFlags = flags;
    }

    public int getSwipeStateFlags() {
        return mSwipeStateFlags;
    }

    public void setSwipeStateFlags(int flags) {
        mSwipeStateFlags = flags;
    }

    public void setMaxLeftSwipeAmount(float amount) {
        mMaxLeftSwipeAmount = amount;
    }

    public float getMaxLeftSwipeAmount() {
        return mMaxLeftSwipeAmount;
    }

    public void setMaxRightSwipeAmount(float amount) {
        mMaxRightSwipeAmount = amount;
    }

    public float getMaxRightSwipeAmount() {
        return mMaxRightSwipeAmount;
    }

    /** Slides the container by a share of its width (-0.25 stands a quarter open to the left). */
    public void setSwipeItemSlideAmount(float amount) {
        mSwipeItemSlideAmount = amount;
        View container = getSwipeableContainerView();
        if (container != null)
            container.setTranslationX(amount * container.getWidth());
    }

    public float getSwipeItemSlideAmount() {
        return mSwipeItemSlideAmount;
    }
}
