package com.lordedor.show.animation;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draws the slide show view's frames (the renderer's slide, then the pen strokes) about 30 times
 * a second while the view runs, and waits on the view's lock while it is paused. It starts when
 * it is made; setRunning(false) ends it. A second display (dual view) gets the same frame scaled
 * to its height.
 */
public class RenderThread extends Thread {
    public final SlideShowView view;
    public final SurfaceHolder holder;
    public final SlideRenderer renderer;
    private volatile boolean running = true;

    public RenderThread(SlideShowView view, SurfaceHolder holder, SlideRenderer renderer) {
        super("SlideShowRender");
        this.view = view;
        this.holder = holder;
        this.renderer = renderer;
        this.start();
    }

    public void setRunning(boolean running) {
        this.running = running;
        Object lock = SlideShowView.getLock(this.view);
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        Object lock = SlideShowView.getLock(this.view);
        while (this.running) {
            synchronized (lock) {
                while (this.running && !SlideShowView.isRunning(this.view)) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
            if (!this.running) {
                return;
            }
            this.drawFrame(this.holder, false);
            if (this.view.hasDualView()) {
                this.drawFrame(this.view.dualView.getHolder(), true);
            }
            try {
                Thread.sleep(33L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void drawFrame(SurfaceHolder target, boolean dual) {
        // Nothing is drawn before the view has fitted the slide (and the pen) to its size.
        if (this.renderer.renderWidth <= 0) {
            return;
        }
        Canvas canvas = target.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            if (dual && this.view.getHeight() > 0) {
                float scale = (float) canvas.getHeight() / this.view.getHeight();
                canvas.translate((canvas.getWidth() - this.view.getWidth() * scale) / 2.0F, 0.0F);
                canvas.scale(scale, scale);
            }
            synchronized (this.renderer) {
                this.renderer.draw(canvas);
                SlideShowView.drawContent(this.view, canvas);
            }
        } finally {
            target.unlockCanvasAndPost(canvas);
        }
    }
}
