package com.fenvidor.android.calc.view;

import com.tf.drawing.ShapeList;
import com.fenvidor.android.common.widget.track.ShapeTracker;

/**
 * The shape tracker of a sheet pane; a null target clears the selection.
 */
public class SheetTracker extends ShapeTracker {

    public SheetTracker(SheetView view) {
        super(view);
    }

    public void setTarget(ShapeList shapes) {
        update(shapes);
    }
}
