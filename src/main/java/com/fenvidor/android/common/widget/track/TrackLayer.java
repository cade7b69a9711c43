package com.fenvidor.android.common.widget.track;

import android.view.View;

/**
 * One layer of a slide view that follows what is selected on it (its shapes, or its comments);
 * update redraws the view with the given selection.
 */
public class TrackLayer extends ShapeTracker {

    public TrackLayer(View host) {
        super(host);
    }
}
