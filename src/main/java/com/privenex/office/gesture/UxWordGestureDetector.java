/*
 * A confirmed single tap, which GestureDetector reports only once no double tap follows, moves the
 * engine's caret to the tapped point and refreshes the caret task. Every other gesture comes from
 * the base detector.
 */
package com.privenex.office.gesture;

import android.app.Activity;
import android.view.MotionEvent;

import com.privenex.office.common.EvCaretTask;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.OnGestureDetectEventListener;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;

/**
 * The gestures on a word document open for editing: a tap puts the caret where it touched.
 */
public class UxWordGestureDetector extends UxGestureDetector {

    private final EvCaretTask mCaretTask;

    public UxWordGestureDetector(Activity activity, UxSurfaceView view, EvCaretTask caretTask, EvObjectProc objectProc, OnGestureDetectEventListener eventListener) {
        super(activity, view, objectProc, eventListener);
        mCaretTask = caretTask;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The tap's float position is truncated to whole pixels, and a null caret task simply
        // skips the refresh.
        CoCoreFunctionInterface.getInstance().caretMark((int) e.getX(), (int) e.getY());
        if (mCaretTask != null)
            mCaretTask.updateCaret();
        return true;
    }
}
