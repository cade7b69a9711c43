package com.fenvidor.android.pdf.app;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

/** Moves the annotation toolbar: a long press on it or a button picks it up, the finger carries it, lifting it drops it inside its parent. */
final class TouchTracker implements View.OnLongClickListener, View.OnTouchListener {
    private final AnnotTools tools;

    TouchTracker(AnnotTools tools, byte unused) {
        this.tools = tools;
    }

    @Override
    public boolean onLongClick(View view) {
        Point touch = AnnotTools.getTouchPoint(tools);
        AnnotTools.getStartPoint(tools).set(touch.x, touch.y);
        view.setOnTouchListener(this);
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // the point in the toolbar's own coordinates, where the long press was
        float x = event.getX() + (view == tools ? 0 : view.getLeft());
        float y = event.getY() + (view == tools ? 0 : view.getTop());
        Point start = AnnotTools.getStartPoint(tools);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                tools.setX(tools.getX() + x - start.x);
                tools.setY(tools.getY() + y - start.y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setOnTouchListener(null);
                tools.keepInParent();
                return true;
            default:
                return true;
        }
    }
}
