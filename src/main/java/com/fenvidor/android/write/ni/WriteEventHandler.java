package com.fenvidor.android.write.ni;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenvidor.android.write.ni.view.WriteView;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

/**
 * The touch gestures on the document view: a drag scrolls the document, a double tap fits the page
 * width or returns to its real size, a long press asks for the context menu.
 */
public class WriteEventHandler extends GestureDetector.SimpleOnGestureListener {

    /** Where a touch on the document falls, for the context menu and the selection handles. */
    public enum SelectionState {
        NONE, ON_CARET, ON_LEFT, ON_RIGHT, ON_SHAPE
    }

    private final AbstractWriteActivity mWriteActivity;
    private final WriteView mWriteView;

    public WriteEventHandler(AbstractWriteActivity writeActivity, WriteView writeView) {
        mWriteActivity = writeActivity;
        mWriteView = writeView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        mWriteView.getWriteInterface().moveBy(mWriteActivity, distanceX, distanceY);
        mWriteActivity.onPositionChanged();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        WriteInterface writeInterface = mWriteView.getWriteInterface();
        float zoom = writeInterface.getZoom(mWriteActivity);
        writeInterface.changeZoom(mWriteActivity, zoom == 1.0f ? -1.0f : 1.0f);
        mWriteActivity.onPositionChanged();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (mWriteActivity.getWriteUIManager().getContextMenuHandler() != null) {
            mWriteActivity.getWriteUIManager().getContextMenuHandler().showContextMenu(e, SelectionState.NONE);
        }
    }
}
