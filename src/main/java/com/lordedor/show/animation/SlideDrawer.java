package com.lordedor.show.animation;

import android.graphics.Canvas;

import com.tf.show.doc.Slide;
import com.fenvidor.android.show.graphics.GraphicsHelper;

/**
 * Draws a slide into the renderer's slide picture, as the viewer's thumbnails draw it
 * (GraphicsHelper.drawSlide).
 */
public class SlideDrawer {
    public final SlideRenderer renderer;
    /** The slide that the picture holds now. */
    public Slide drawnSlide;

    public SlideDrawer(SlideRenderer renderer) {
        this.renderer = renderer;
    }

    public void prepare(Slide slide) {
        if (this.renderer.slideBitmap == null || slide == null) {
            return;
        }
        new GraphicsHelper(this.renderer.activity).drawSlide(new Canvas(this.renderer.slideBitmap), slide,
                this.renderer.slideBitmap.getWidth(), this.renderer.slideBitmap.getHeight());
        this.drawnSlide = slide;
    }
}
