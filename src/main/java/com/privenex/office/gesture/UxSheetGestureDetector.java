package com.privenex.office.gesture;

import android.app.Activity;
import android.view.MotionEvent;

import com.privenex.office.common.EvCaretTask;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.OnGestureDetectEventListener;
import com.privenex.office.common.UiCoreEventListener;
import com.privenex.office.common.UxSurfaceView;

/**
 * The gestures on a sheet open for editing: a tap selects the touched cell, a long press goes to
 * the editor (which edits or picks a formula's range there). The flag of a select-all by keys is
 * cleared by it and by the next tap.
 */
public class UxSheetGestureDetector extends UxGestureDetector {

    private final UiCoreEventListener mCoreEventListener;
    private final EvCaretTask mCaretTask;
    private boolean mFirstSelectAll = false;

    public UxSheetGestureDetector(Activity activity, UxSurfaceView view, UiCoreEventListener coreEventListener, EvCaretTask caretTask, EvObjectProc objectProc, OnGestureDetectEventListener eventListener) {
        super(activity, view, objectProc, eventListener);
        mCoreEventListener = coreEventListener;
        mCaretTask = caretTask;
    }

    public void setFirstSelectAll(boolean firstSelectAll) {
        mFirstSelectAll = firstSelectAll;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        mFirstSelectAll = false;
        mCoreEventListener.onTouchPoint((int) e.getX(), (int) e.getY());
        if (mCaretTask != null)
            mCaretTask.updateCaret();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        mCoreEventListener.onLongPress((int) e.getX(), (int) e.getY());
    }
}
