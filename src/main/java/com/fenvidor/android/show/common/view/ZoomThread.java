package com.fenvidor.android.show.common.view;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draws a zoomable surface view on its surface while the surface lives: whenever the view asks
 * for a draw (or on resume), as long as the thread is active.
 */
public final class ZoomThread extends Thread {

    private final ZoomableSurfaceView view;
    public volatile boolean active = true;

    public ZoomThread(ZoomableSurfaceView view) {
        super("ZoomThread");
        this.view = view;
    }

    @Override
    public void run() {
        Object lock = ZoomableSurfaceView.getLock();
        while (ZoomableSurfaceView.isRunning(this.view)) {
            synchronized (lock) {
                if (!this.active || !this.view.needsRedraw && ZoomableSurfaceView.getDrawState(this.view) == 0) {
                    // A draw is asked for by a flag only, so the wait is short.
                    try {
                        lock.wait(20L);
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
            }
            this.view.needsRedraw = false;
            ZoomableSurfaceView.resetState(this.view, 0);
            SurfaceHolder holder = ZoomableSurfaceView.getSurfaceHolder(this.view);
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    // While a fling runs, slides not drawn yet show as blank paper.
                    this.view.drawContent(canvas, this.view.isScrollFinished());
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
