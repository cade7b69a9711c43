package com.fenvidor.android.common.widget.track;

import android.view.View;

import com.tf.drawing.ShapeList;

/**
 * Follows the selected shapes of a view: target holds them, and update redraws the view that
 * shows them.
 */
public class ShapeTracker {
    public Object target;
    public final View host;

    public ShapeTracker(View host) {
        this.host = host;
    }

    public void update(ShapeList shapes) {
        this.target = shapes;
        this.host.postInvalidate();
    }
}
