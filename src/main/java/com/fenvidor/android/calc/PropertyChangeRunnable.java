package com.fenvidor.android.calc;

import java.beans.PropertyChangeEvent;

/**
 * Hands an event from another thread to the viewer on its UI thread.
 */
public class PropertyChangeRunnable implements Runnable {
    private final CalcViewerActivity activity;
    private final PropertyChangeEvent event;

    public PropertyChangeRunnable(CalcViewerActivity activity, PropertyChangeEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        this.activity.propertyChange(this.event);
    }
}
