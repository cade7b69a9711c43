package com.sysafen.officemanager.customtext.control;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** Watches the edit view's touches; a fling tells the editor that the text is being scrolled. */
public class EditGestureDetector extends GestureDetector.SimpleOnGestureListener {

    private final GestureDetector mDetector;
    private final EditCtrl mEditCtrl;

    public EditGestureDetector(Context context, EditCtrl editCtrl) {
        mEditCtrl = editCtrl;
        mDetector = new GestureDetector(context, this);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mEditCtrl.onFling();
        return false;
    }
}
