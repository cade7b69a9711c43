package com.fenvidor.android.calc.view;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.util.ArrayList;

/**
 * Draws a SurfaceBookView on its own thread: it waits for events, applies them to the book view,
 * draws a frame on the surface and runs what waited for that frame. It idles while paused (the
 * surface is gone) and ends once it is no longer running.
 */
public class RenderThread extends Thread {
    private final SurfaceBookView view;
    private final SurfaceHolder holder;
    private volatile boolean running;
    private volatile boolean paused;

    public RenderThread(SurfaceBookView view, SurfaceHolder holder) {
        super("CalcRender");
        this.view = view;
        this.holder = holder;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void run() {
        while (this.running) {
            this.view.waitForEvents();
            if (!this.running) {
                break;
            }
            if (this.paused) {
                synchronized (this.view.lock) {
                    try {
                        this.view.lock.wait(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                continue;
            }
            this.view.processPendingEvents();
            Canvas canvas = this.holder.lockCanvas();
            if (canvas == null) {
                continue;
            }
            try {
                this.view.drawBook(canvas);
            } finally {
                this.holder.unlockCanvasAndPost(canvas);
            }
            ArrayList<?> runnables = SurfaceBookView.getPendingRunnables(this.view);
            SurfaceBookView.setPendingRunnables(this.view, new ArrayList<Runnable>());
            for (Object runnable : runnables) {
                ((Runnable) runnable).run();
            }
        }
    }
}
