package com.fenvidor.android.show.common.view;

/**
 * One step of a fling of the view's scroller, run on the UI thread: moves the scroller to the
 * fling's position and posts itself again until the fling ends; then has the view draw in full.
 */
public final class ScrollTask implements Runnable {

    private final ZoomableSurfaceView view;

    public ScrollTask(ZoomableSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        DefaultShowScroller scroller = this.view.getFlowScroller();
        if (scroller == null) {
            return;
        }
        if (scroller.scroller.computeScrollOffset()) {
            scroller.scrollToPosition(scroller.scroller.getCurrY());
            this.view.postOnAnimation(this);
        } else {
            this.view.requestRedraw();
        }
    }
}
