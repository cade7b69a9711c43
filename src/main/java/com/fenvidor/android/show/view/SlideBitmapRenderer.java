package com.fenvidor.android.show.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import com.fenvidor.android.show.graphics.GraphicsHelper;
import com.tf.show.doc.Slide;

/**
 * Renders a slide into a new bitmap (the picture of a slide for thumbnails and slide views).
 */
public final class SlideBitmapRenderer {

    private SlideBitmapRenderer() {
    }

    /**
     * A width x height bitmap of the slide. scale is the display scale the bitmap is meant for
     * (1 at 160 dpi); it sets the bitmap's density, so a canvas of another density scales it.
     */
    public static Bitmap render(GraphicsHelper helper, Slide slide, int width, int height, float scale) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setDensity(Math.round(DisplayMetrics.DENSITY_DEFAULT * scale));
        helper.drawSlide(new Canvas(bitmap), slide, width, height);
        return bitmap;
    }
}
