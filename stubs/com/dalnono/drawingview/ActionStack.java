// Stand-in for an outside drawing-pad view library (served by no registry): the drawing actions
// recorded by a DrawingView, newest last.
package com.dalnono.drawingview;

import java.util.ArrayList;
import java.util.List;

public class ActionStack {
    private final List<DrawingAction> actions = new ArrayList<>();

    public void addAction(DrawingAction action) { actions.add(action); }
}
