package com.fenvidor.android.show.graphics;

import android.graphics.Canvas;

import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.SlideUtils;
import com.tf.show.doc.Slide;

/**
 * Draws a slide of the open presentation for the show's views. A slide is drawn the way the slide
 * cache draws its thumbnails (SlideUtils): white paper, and each shape's text in its bounds.
 */
public final class GraphicsHelper {

    public final ShowActivity activity;

    public GraphicsHelper(ShowActivity activity) {
        this.activity = activity;
    }

    /**
     * Draws the slide over width x height of the canvas, from its top left corner. A slide that is
     * not loaded yet is loaded first, on the calling thread.
     */
    public void drawSlide(Canvas canvas, Slide slide, int width, int height) {
        if (slide.empty) {
            slide.load();
        }
        SlideUtils.drawSlide(canvas, slide, width, height);
    }
}
