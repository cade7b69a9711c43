package com.fenvidor.android.show.common.view;

/**
 * Run on the UI thread after the view's scale changed: shows the new zoom and lays the view out
 * at the new scale.
 */
public final class ZoomTask implements Runnable {

    private final ZoomableSurfaceView view;

    public ZoomTask(ZoomableSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.activity.showZoomPercent(this.view.getCurrentScale(), this.view.getFitScale());
        this.view.requestLayout();
        this.view.requestRedraw();
    }
}
